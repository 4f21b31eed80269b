/*
 * Shows a grid of seven selectable avatars, records the chosen avatar id in the kid's profile
 * form, and signals completion through an observable. The form arrives in the fragment's
 * arguments, and the setup, profile and sound view models come from the activity through the
 * injected factory. When the view is built, the avatar views are collected in order and bound to
 * the avatar list. After the first layout pass, a start position is computed for each avatar and
 * all avatars are animated back to their laid-out places together. The create button emits on the
 * done subject only once an avatar id has been set.
 */
package com.obvira.smartsketcher.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.core.Singleton;
import app.databinding.AvatarGridBinding;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.Avatar;
import com.obvira.smartsketcher.domain.model.AnimationPoints;
import com.obvira.smartsketcher.domain.model.KidDataForm;
import com.obvira.smartsketcher.domain.model.TagId;
import com.obvira.smartsketcher.domain.model.ValidationResult;
import com.obvira.smartsketcher.ui.customview.AvatarView;
import com.obvira.smartsketcher.viewmodel.KidProfileViewModel;
import com.obvira.smartsketcher.viewmodel.KidSetupViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;


import dagger.android.support.AndroidSupportInjection;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Assert;
import org.parceler.Parcels;

public class ProfileAvatarFragment extends BaseProfileFragment {

    /**
     * Both values are in milliseconds; the delay and duration are applied to the combined rise
     * animation of all avatars.
     */
    private static final int AVATAR_RISE_ANIMATION_DELAY = 300;
    private static final int AVATAR_RISE_ANIMATION_DURATION = 500;
    public final static String TAG = ProfileAvatarFragment.class.getSimpleName();

    private AvatarGridBinding binder;

    /**
     * Slot i here is bound to avatar i of the setup view model's list, so the order set in
     * initAvatarViewsList matters.
     */
    private final List<AvatarView> avatarViews = new ArrayList<>();

    /**
     * Left non-private because the members injector assigns it directly; it must be set before
     * onCreate builds the view models.
     */
    ViewModelProviderFactory viewModelFactory;

    private KidSetupViewModel profileViewModel;
    private KidProfileViewModel profileCreationViewModel;
    private KidDataForm profileData;

    /**
     * Filled once per layout in initAvatarPositions; prepareAvatarAnimation reads it and skips
     * views with no entry.
     */
    private final HashMap<AvatarView, AnimationPoints> avatarPositionMap = new HashMap<>();

    /**
     * Emits TRUE to current subscribers when an avatar has been chosen and create is tapped;
     * earlier emissions are not replayed.
     */
    private final PublishSubject<Boolean> profileDataDoneSubject = PublishSubject.create();
    private SoundEffectViewModel soundEffectsViewModel;

    /**
     * Stores, for each avatar, its laid-out X and Y, an X moved one column toward the horizontal
     * center, and the canvas height. With a 1000 px wide root (center 500, column 150), an avatar
     * at x=100 gets 250 and one at x=700 gets 550.
     */
    private void initAvatarPositions(float canvasHeight, float canvasCenter, float columnWidth) {
        for (AvatarView av: avatarViews) {
            avatarPositionMap.put(av, new AnimationPoints(av.getX(),
                    av.getY(),
                    av.getX() + ((av.getX() < canvasCenter) ? 1 : -1) * columnWidth,
                    canvasHeight));
        }
    }

    /**
     * Requires initAvatarViewsList to have run first and the avatar list to have at most seven
     * entries, since avatarViews.get(i) throws past the last view.
     */
    private void initAvatarViews() {
        List<Avatar> avatars = profileViewModel.getAvatars();
        for(int i = 0; i < avatars.size(); i++) {
            final Avatar avatar = avatars.get(i);
            avatarViews.get(i).setAvatarResId(avatar.getAvatarResId());
            // Pre-checks the avatar already stored in the form, so returning to this screen shows
            // the earlier choice.
            if (profileData.getAvatarId() == avatar.getAvatarId()) {
                avatarViews.get(i).setIsChecked(true);
            }
            avatarViews.get(i).setOnClickListener(v -> {
                soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);
                // Unchecks every view before checking the tapped one, so exactly one avatar shows
                // as checked after any tap.
                for (AvatarView view: avatarViews) {
                    view.setIsChecked(false);
                }
                ((AvatarView) v).setIsChecked(true);
                profileData.setAvatarId(avatar.getAvatarId());
            });
        }
    }

    private void initAvatarViewsList() {
        avatarViews.add(binder.avAvatar1);
        avatarViews.add(binder.avAvatar2);
        avatarViews.add(binder.avAvatar3);
        avatarViews.add(binder.avAvatar4);
        avatarViews.add(binder.avAvatar5);
        avatarViews.add(binder.avAvatar6);
        avatarViews.add(binder.avAvatar7);
    }

    /**
     * Each playTogether call adds one avatar's set, so all avatars move at the same time; the
     * duration set on this parent set applies to every child animation.
     */
    private void initAvatarAnimations() {
        AnimatorSet animatorSet = new AnimatorSet();

        for (AvatarView avatarView : avatarViews) {
            animatorSet.playTogether(prepareAvatarAnimation(avatarView));
        }
        animatorSet.setDuration(AVATAR_RISE_ANIMATION_DURATION);
        animatorSet.setStartDelay(AVATAR_RISE_ANIMATION_DELAY);
        animatorSet.start();
    }

    /**
     * Returns an empty set when positions are not yet known or the view has no entry, so calling
     * it early animates nothing instead of failing.
     */
    private AnimatorSet prepareAvatarAnimation(AvatarView avatarView) {
        AnimatorSet animatorSet = new AnimatorSet();
        if (avatarPositionMap.isEmpty())
            return animatorSet;
        AnimationPoints animationPoints = avatarPositionMap.get(avatarView);
        if (animationPoints == null)
            return animatorSet;
        // Moves the view to its start point right away, so it sits there during the start delay
        // instead of jumping when the animation begins.
        avatarView.setX(animationPoints.getAnimationStartX());
        avatarView.setY(animationPoints.getAnimationStartY());
        ValueAnimator animatorY = ValueAnimator.ofFloat(animationPoints.getAnimationStartY(), animationPoints.getInitialY());
        animatorY.addUpdateListener(animation -> avatarView.setY((float) animation.getAnimatedValue()));
        ValueAnimator animatorX = ValueAnimator.ofFloat(animationPoints.getAnimationStartX(), animationPoints.getInitialX());
        animatorX.addUpdateListener(animation -> avatarView.setX((float) animation.getAnimatedValue()));
        animatorSet.playTogether(animatorX, animatorY);
        // The overshoot interpolator carries each avatar slightly past its target before it
        // settles.
        animatorSet.setInterpolator(new OvershootInterpolator());
        return animatorSet;
    }

    public ProfileAvatarFragment() {
    }

    /**
     * The form is wrapped with Parceler under KEY_PROFILE_DATA; onCreate unwraps it with the same
     * key.
     */
    public static ProfileAvatarFragment newInstance(KidDataForm profileData) {
        Bundle args = new Bundle();
        args.putParcelable("KEY_PROFILE_DATA", Parcels.wrap(profileData));
        ProfileAvatarFragment fragment = new ProfileAvatarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void observeApiProgress() {
        // Drives the action button's spinner from the profile view model's loading stream for as
        // long as the subscription is held.
        disposable.add(profileCreationViewModel.loadingSubject.subscribe(this::showProgress));
    }

    private void showProgress(boolean shouldShowLoader) {
        if (shouldShowLoader) {
            binder.spbAction.startLoading();
        }
        else {
            binder.spbAction.stopLoading();
        }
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
        // This fragment offers no add-profile stream and returns null, so callers must check for
        // null.
        return null;
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        binder.tvTitle.setText(stringRepository.getString("prf_avatar_title"));
        binder.spbAction.setText(stringRepository.getString("prf_create"));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ConstraintSet set = new ConstraintSet();
        // Reloads the constraints from the layout and reapplies them to the root, so a
        // configuration change restores the layout's original placement.
        set.clone(getContext(), R.layout.fragment_prfl_avatar);
        set.applyTo((ConstraintLayout) binder.getRoot());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the ViewModelProvider calls, which need viewModelFactory.
        AndroidSupportInjection.inject(this);
        // Scoping to the activity shares these view models with the other profile fragments of the
        // same activity.
        profileViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(KidSetupViewModel.class);
        profileCreationViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(KidProfileViewModel.class);

        Bundle arguments = getArguments();
        // An AssertionError is thrown if the fragment was created without newInstance or if the
        // wrapped form is null.
        Assert.assertNotNull(arguments);

        profileData = Parcels.unwrap(arguments.getParcelable("KEY_PROFILE_DATA"));
        Assert.assertNotNull(profileData);
        soundEffectsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(SoundEffectViewModel.class);
    }

    public void onCreateClick(View view) {
        soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);

        // An id of 0 means no avatar was chosen yet; the click sound still plays but nothing is
        // emitted.
        if (profileData.getAvatarId() == 0) {
            return;
        }

        // Adds an interest with tag id 1 to the form before signalling completion.
        profileData.getInterests().add(new TagId(1));
        profileDataDoneSubject.onNext(Boolean.TRUE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binder = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_prfl_avatar, container, false);
        initAvatarViewsList();
        initAvatarViews();
        // Positions depend on measured sizes, which are only known after layout; the listener
        // removes itself so the animation runs once per view.
        binder.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing a listener from a dead observer throws, hence the check.
                if (binder.getRoot().getViewTreeObserver().isAlive()) {
                    binder.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                final float animationStartY = binder.getRoot().getHeight();
                final float animationStartX = binder.getRoot().getWidth() / 2f;
                // For example, a 1080 px wide root gives a center of 540 and a column width of
                // 162.
                final float columnWidth = binder.getRoot().getWidth() * .15f;
                initAvatarPositions(animationStartY, animationStartX, columnWidth);
                initAvatarAnimations();
            }
        });
        return binder.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (binder != null) {
            binder.unbind();
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        super.onDestroyView();
    }

    @Override
    public void onFormValidation() {
        // Only an INVALID state produces feedback; any other state leaves the screen unchanged.
        if (profileData.getInternalDataState() == ValidationResult.INVALID) {
            Toast.makeText(requireContext(), stringRepository.getString("invalid_data_state_error"), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        observeApiProgress();
        binder.spbAction.setOnClickListener(this::onCreateClick);
    }
}
