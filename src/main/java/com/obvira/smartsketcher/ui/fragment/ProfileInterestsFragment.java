/*
 * Shows a set of interest covers for a kid profile, lets the user toggle each cover's tag in the
 * profile data, and animates the covers rising into place once layout is known. onViewCreated
 * subscribes to the tag list, fills the ordered view list, asks the setup view model for tags, and
 * then waits for the first global layout to record start points and run the rise animation. Each
 * click toggles a TagId in profileData and recomputes the button's disabled state from
 * interestsValid. The button emits true on profileDataDoneSubject unless the creation view model
 * reports loading, and the loading stream is watched only between onResume and onPause.
 */
package com.obvira.smartsketcher.ui.fragment;

import io.reactivex.disposables.Disposable;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.domain.model.AnimationPoints;
import com.obvira.smartsketcher.domain.model.KidDataForm;
import com.obvira.smartsketcher.domain.model.Tag;
import com.obvira.smartsketcher.domain.model.TagId;
import com.obvira.smartsketcher.domain.model.ValidationResult;
import com.obvira.smartsketcher.ui.customview.InterestView;
import com.obvira.smartsketcher.viewmodel.KidProfileViewModel;
import com.obvira.smartsketcher.viewmodel.KidSetupViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import app.core.Resource;
import app.core.Singleton;
import app.databinding.InterestsBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.junit.Assert;
import org.parceler.Parcels;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Observable;

public class ProfileInterestsFragment extends BaseProfileFragment {

    public static final String TAG = ProfileInterestsFragment.class.getSimpleName();

    /**
     * Filled once, on the first layout, by initInterestPositions and read by
     * prepareInterestAnimation; the keys are the same view instances held in interestViews.
     */
    private final HashMap<InterestView, AnimationPoints> interestPositionMap = new HashMap<>();
    /**
     * Cover views in a fixed order; index i is bound to the i-th tag returned by the setup view
     * model, so this order must match the order of the tag list.
     */
    private final List<InterestView> interestViews = new ArrayList<>();
    /**
     * Emits true when the user finishes this step; the host gets it through
     * getDataEditDoneObservable.
     */
    private final PublishSubject<Boolean> profileDataDoneSubject = PublishSubject.create();

    /**
     * Subscription to the loading stream, created in onResume and disposed in onPause, so at most
     * one is live while the fragment is resumed.
     */
    private Disposable apiDisposable;
    private static final int INTEREST_RISE_ANIMATION_DELAY = 300;
    private static final int INTEREST_RISE_ANIMATION_DURATION = 500;

    /**
     * Package-visible so ProfileInterestsFragment_MembersInjector can set it; it must be set
     * before onCreate, which passes it to every ViewModelProvider.
     */
    ViewModelProviderFactory viewModelFactory;

    private KidDataForm profileData;
    private KidSetupViewModel profileViewModel;
    private SoundEffectViewModel soundEffectsViewModel;
    private KidProfileViewModel profileCreationViewModel;

    private InterestsBinding binder;

    private void initInterestAnimations() {

        // Calling playTogether once per view adds each view's set to the same parent, so all
        // covers rise at once; the duration set afterwards applies to every child and overrides
        // theirs.
        AnimatorSet globalSet = new AnimatorSet();

        for (InterestView view: interestViews) {
            globalSet.playTogether(prepareInterestAnimation(view));
        }

        globalSet.setDuration(INTEREST_RISE_ANIMATION_DURATION);
        // During this 300 ms delay the covers already sit at their start points, because
        // prepareInterestAnimation moved them there while building the set.
        globalSet.setStartDelay(INTEREST_RISE_ANIMATION_DELAY);
        globalSet.start();
    }

    /**
     * globalY is the root height, so every cover starts at the bottom edge, and its X is shifted
     * by displayOffset toward centerX. For a root 1000 wide, centerX is 500 and the offset is 150,
     * so a cover at x 200 starts at 350 and one at x 700 starts at 550. The view's current layout
     * position is stored as the end point.
     */
    private void initInterestPositions(float globalY, float centerX, float displayOffset) {

        for (InterestView interestView: interestViews) {

            float animationStartX = interestView.getX();

            // A cover whose X equals centerX takes the else branch and is shifted left.
            if (interestView.getX() < centerX) {
                animationStartX += displayOffset;
            } else {
                animationStartX -= displayOffset;
            }

            interestPositionMap.put(interestView, new AnimationPoints(interestView.getX(), interestView.getY(), animationStartX, globalY));
        }
    }

    private void initInterestViews(List<Tag> tags) {

        SmartSketcherApp.logTaggedMessage("Sketcher_interests", "ProfileInterestsFragment initInterestViews > " + tags.size());

        // Bind each interest view to its tag
        for (int i = 0; i < interestViews.size(); i++) {

            // Assumes tags has at least as many entries as interestViews, in matching order; tag i
            // sets the colour and icon of view i.
            Tag tag = tags.get(i);
            final TagId tagId = new TagId(tag.getInterestId());

            // Relies on TagId equality: a new TagId built from the tag's interest id has to equal
            // the one stored in the profile for an existing selection to be found.
            if (profileData.getInterests().contains(tagId)) {
                interestViews.get(i).pause();
            }

            interestViews.get(i).setColorResourceId(tag.getColorResId());
            interestViews.get(i).setIconResourceId(tag.getInterestResId());

            // Click listener to toggle selection
            interestViews.get(i).setOnClickListener(v -> {
                soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);
                // The toggle runs before the button refresh, so the enabled state reflects the new
                // selection.
                updateProfileInterest(tagId);
                updateButtonState();
            });
        }
    }

    private void initInterestViewsList() {

        // Organize the interests covers
        interestViews.add(binder.ivInterestBoat);

        interestViews.add(binder.ivInterestManga);
        interestViews.add(binder.ivInterestPortrait);
        interestViews.add(binder.ivInterestSakura);
        interestViews.add(binder.ivInterestSpaceship);
        interestViews.add(binder.ivInterestTatoo);
        interestViews.add(binder.ivInterestWildlife);
        interestViews.add(binder.ivInterestCalligraphy);
        interestViews.add(binder.ivInterestDesign);

        interestViews.add(binder.ivInterestInterior);
        interestViews.add(binder.ivInterestLandscape);
    }

    /**
     * The form is wrapped under KEY_PROFILE_DATA, and onCreate reads it back under the same key
     * and asserts it is there, so the fragment has to be built through this factory.
     */
    public static ProfileInterestsFragment newInstance(@NonNull KidDataForm profileData) {

        Bundle args = new Bundle();
        args.putParcelable("KEY_PROFILE_DATA", Parcels.wrap(profileData));

        ProfileInterestsFragment fragment = new ProfileInterestsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private void observeApiProgress() {
        // Each emission starts or stops the progress button's loading state.
        apiDisposable = profileCreationViewModel.loadingSubject.subscribe(this::showProgress);
    }

    private void observeInterestViews() {

        disposable.add(profileViewModel.tags.subscribe(listResource -> {

            // Any status other than SUCCESS shows a toast and leaves the covers unbound.
            if (listResource.getStatus() == Resource.Status2.SUCCESS) {
                initInterestViews(listResource.getValue());
            } else {
                Toast.makeText(requireContext(), "Couldn't fetch interest data", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Returns an empty set when no positions have been recorded or this view has no entry; an
     * empty child does nothing inside the parent set.
     */
    private AnimatorSet prepareInterestAnimation(@NonNull InterestView interestView) {

        final AnimatorSet animatorSet = new AnimatorSet();

        if (interestPositionMap.isEmpty()) {
            return animatorSet;
        }

        final AnimationPoints points = interestPositionMap.get(interestView);

        if (points == null) {
            return animatorSet;
        }

        // Place the view at its start position
        interestView.setX(points.getAnimationStartX());
        interestView.setY(points.getAnimationStartY());

        //rise vertically
        ValueAnimator translateY = ValueAnimator.ofFloat(points.getAnimationStartY(), points.getInitialY());
        // The update listeners write the animated values straight to the view, so the view ends at
        // the stored initial position.
        translateY.addUpdateListener(animation -> interestView.setY((Float) animation.getAnimatedValue()));

        //move horizontally
        ValueAnimator translateX = ValueAnimator.ofFloat(points.getAnimationStartX(), points.getInitialX());
        translateX.addUpdateListener(animation -> interestView.setX((Float) animation.getAnimatedValue()));

        //play
        animatorSet.playTogether(translateX, translateY);
        // OvershootInterpolator lets both axes go slightly past the final position before settling
        // back.
        animatorSet.setInterpolator(new OvershootInterpolator());

        return animatorSet;
    }

    private void showProgress(boolean show) {

        if (show) {
            binder.btnProgressButton.startLoading();
        } else {
            binder.btnProgressButton.stopLoading();
        }
    }

    private void updateButtonState() {
        // The button is disabled whenever the profile's interestsValid returns false.
        binder.btnProgressButton.setDisabled(!profileData.interestsValid());
    }

    private void updateProfileInterest(TagId id) {

        // Membership is toggled by equality: contains and remove use TagId.equals, and remove
        // drops only the first equal element. The change is written into the list that
        // getInterests returns.
        final List<TagId> interests = profileData.getInterests();

        if (interests.contains(id)) {
            interests.remove(id);
        } else {
            interests.add(id);
        }
    }

    public void createProfileClick(View v) {

        // Clicks are ignored while the creation view model reports loading; a null current value
        // counts as not loading.
        if (Boolean.TRUE.equals(profileCreationViewModel.loadingSubject.getValue())) {
            return;
        }

        // Data done
        profileDataDoneSubject.onNext(true);
    }

    @Override
    protected void initStrings() {
        super.initStrings();

        binder.tvInterestTitle.setText(stringRepository.getString("prf_interests_title"));

        if (profileCreationViewModel.isUserLoggedIn()) {
            binder.btnProgressButton.setText(stringRepository.getString("prf_another"));
        } else {
            binder.btnProgressButton.setText(stringRepository.getString("prf_create"));

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All three view models are scoped to the activity, so they are shared with anything else
        // that requests the same classes from that activity.
        profileViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(KidSetupViewModel.class);

        Bundle bundledData = getArguments();
        // Assert.assertNotNull throws an AssertionError when the arguments or the unwrapped form
        // are missing.
        Assert.assertNotNull(bundledData);

        profileData = Parcels.unwrap(bundledData.getParcelable("KEY_PROFILE_DATA"));
        Assert.assertNotNull(profileData);

        soundEffectsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(SoundEffectViewModel.class);
        profileCreationViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(KidProfileViewModel.class); // Requires the activity as scope
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binder = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_prfl_interests, container, false);
        return  binder.getRoot();
    }

    @Override
    public Observable<Boolean> getDataEditDoneObservable() {
        return profileDataDoneSubject;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public Observable<Singleton> getProfileAddObservable() {
        // This step has no add-profile stream and returns null, unlike ProfileSummaryFragment.
        return null;
    }

    @Override
    public void onDestroyView() {

        if (binder != null) {
            binder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onFormValidation() {

        // Only the INVALID state produces a message; any other state does nothing here.
        if (profileData.getInternalDataState() == ValidationResult.INVALID) {
            Toast.makeText(requireContext(), stringRepository.getString("invalid_data_state_error"), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {

        // Disposing here pairs with observeApiProgress in onResume, so going back to the screen
        // does not stack subscriptions.
        if (apiDisposable != null && !apiDisposable.isDisposed()) {
            apiDisposable.dispose();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        observeApiProgress();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both the subscription and the filled interestViews come before loadTags, so a result
        // that loadTags triggers finds every cover ready to bind.
        observeInterestViews();

        // List of the views in the order passed as ids
        initInterestViewsList();

        profileViewModel.loadTags();

        // Positions are known once the layout has been done
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                ViewTreeObserver viewObserver = view.getViewTreeObserver();

                if (viewObserver.isAlive()) {
                    // The listener is removed on its first call, so positions are captured only
                    // once; the isAlive check avoids the IllegalStateException that a dead
                    // observer throws.
                    viewObserver.removeOnGlobalLayoutListener(this);
                }

                // Sizes are read here because they are still zero before layout.
                final float height = view.getHeight();
                final float centerX = view.getWidth() / 2f;
                // The horizontal shift toward the centre is 15% of the root width.
                final float offset = view.getWidth() * .15f;

                initInterestPositions(height, centerX, offset);
                initInterestAnimations();
            }
        });

        // Sets the initial disabled state from the profile data passed in, before any tags arrive.
        updateButtonState();
        binder.btnProgressButton.setOnClickListener(this::createProfileClick);
    }
}
