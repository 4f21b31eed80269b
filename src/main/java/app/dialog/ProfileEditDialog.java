/*
 * Shows a list of kid profiles that slides down on open and up on close; a tap selects a profile,
 * and in edit mode dragging an item deletes it through DragDeleteCallback. onResume subscribes to
 * the view model's kids, delete progress, delete results and errors and to the adapter's selection
 * and add clicks, then requests the kids; onPause clears those subscriptions. The edit button
 * subscribes to the kid count, and each count emission flips the adapter's edit mode. Selecting a
 * kid outside edit mode plays the exit animation, whose end dismisses the dialog, after which
 * onDismiss reloads the current kid.
 */
package app.dialog;

import touch.DragDeleteCallback;

import io.reactivex.disposables.Disposable;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.Resource;
import app.core.Singleton;
import app.databinding.GalleryBinding;

import adapter.ProfileAdapter;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.Kid;
import com.obvira.smartsketcher.domain.model.User;
import com.obvira.smartsketcher.ui.activity.ProfileCreationActivity;
import com.obvira.smartsketcher.ui.fragment.UiHelperFragment;
import com.obvira.smartsketcher.viewmodel.KidSetupViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ProfileEditDialog extends BaseDialogFragment {
	public static final String TAG = "l1";

	ViewModelProviderFactory viewModelFactory;

	private DragDeleteCallback scrollHelper;
	private GalleryBinding binding;
	private ProfileAdapter profilesAdapter;
	private Disposable disposable;
	private KidSetupViewModel profileViewModel;
	private SoundEffectViewModel soundEffectsViewModel;
	private ItemTouchHelper touchHelper;
	/**
	 * Kept so that starting the enter animation again cancels the running one; animateOutEdit does
	 * the same with exitAnimator.
	 */
	private AnimatorSet enterAnimator;
	private AnimatorSet exitAnimator;

	public static ProfileEditDialog newInstance() {
		return new ProfileEditDialog();
	}

	/**
	 * One of six observe methods onResume calls (all but observeEditToggle); onPause clears
	 * disposables, so each resume subscribes afresh.
	 */
	private void observeProfileClicks() {
		disposables.add(profilesAdapter.getKidSelections().subscribe(this::onProfileClicked));
	}

	private void observeAddClicks() {
		disposables.add(profilesAdapter.addClicks.subscribe(this::onAddProfileClick));
	}

	private void observeMessages() {
		disposables.add(
				profileViewModel.errorMessage
						.subscribe(this::showFragmentMessage)
		);
	}

	private void observeApiProgress() {
		disposables.add(
				profileViewModel.deleting
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(this::showProgress)
		);
	}

	private void observeDialogState() {
		disposables.add(
				profileViewModel.deleted
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(this::onDialogStateChanged));
	}

	/**
	 * Runs from the edit button, and from add or profile taps while in edit mode so the mode is
	 * flipped back before the creation screen opens; each count emission toggles the mode once and
	 * errors are only logged.
	 */
	private void observeEditToggle() {
		disposables.add(
				profileViewModel.countKids()
						.subscribe(this::onSelectionCountChanged, ProfileEditDialog::onEditToggleError));
	}

	private void observeProfiles() {
		disposables.add(
				profileViewModel.kids
						.subscribe(this::onProfilesLoaded));
	}

	/**
	 * A running exit animation is cancelled before a new one is built, so two sets never drive the
	 * same views. dismissAllowingStateLoss() is called only from onAnimationEnd, never on cancel.
	 */
	public void animateOutEdit() {
		if (exitAnimator != null && exitAnimator.isStarted()) {
			// AnimatorSet.cancel also calls onAnimationEnd, so the listeners are removed first to
			// keep the old set from dismissing the dialog.
			exitAnimator.removeAllListeners();
			exitAnimator.cancel();
		}

		exitAnimator = new AnimatorSet();
		// The root slides up by its own height while the top area and controls fade out, all over
		// 500 ms: a 600 px tall root goes from 0 to -600.
		ObjectAnimator slideIn = ObjectAnimator.ofFloat(binding.rootLayout, "translationY", 0, -1 * binding.rootLayout.getHeight());
		ObjectAnimator alphaIn = ObjectAnimator.ofFloat(binding.topContainer, "alpha", 1, 0);
		ObjectAnimator alphaControls = ObjectAnimator.ofFloat(binding.controlsRow, "alpha", 1, 0);

		slideIn.setDuration(500);
		alphaIn.setDuration(500);
		alphaControls.setDuration(500);

		exitAnimator.playTogether(slideIn, alphaIn, alphaControls);
		exitAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {

			}

			@Override
			public void onAnimationEnd(Animator animator) {
				dismissAllowingStateLoss();
			}

			@Override
			public void onAnimationCancel(Animator animator) {

			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}
		});
		exitAnimator.start();

	}

	public void onBackClick(View view) {
		soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.BACK);
		animateOutEdit();
	}

	public void onEditClick(View view) {
		soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);
		// The button does not change the mode itself; the flip happens when countKids emits.
		observeEditToggle();
	}

	@Override
	protected void initStrings() {
		super.initStrings();
		updateTitle();
		binding.titleText.setText(translations.getString2("mn_drag_to_delete"));
	}

	// *********************************************************************
	// Lifecycle methods
	// *********************************************************************

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(2, android.R.style.Theme_Holo_Light);

		// Added only when absent, so a recreated dialog keeps the helper restored by the child
		// fragment manager instead of adding a second one; showFragmentMessage finds it by the
		// same tag.
		if (getChildFragmentManager().findFragmentByTag(UiHelperFragment.TAG) == null) {
			getChildFragmentManager().beginTransaction().add(UiHelperFragment.newInstance(), UiHelperFragment.TAG).commitAllowingStateLoss();
		}

		profileViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(KidSetupViewModel.class);
		soundEffectsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(SoundEffectViewModel.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_profile_edit, container, false);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		// disposables is nulled once disposed, and onPause checks for null before clearing it.
		if (disposables != null) {
			disposables.dispose();
			disposables = null;
		}

		if (binding != null) {
			binding.unbind();
		}
		super.onDestroyView();
	}

	@Override
	public void onDismiss(@NonNull DialogInterface dialog) {
		super.onDismiss(dialog);
		// Whatever closes the dialog, the view model then reloads the current kid.
		profileViewModel.loadCurrentKid();
	}

	@Override
	public void onPause() {
		if (disposables != null) {
			// clear, unlike dispose, leaves the container usable, so the observe calls in the next
			// onResume can add to it.
			disposables.clear();
		}
		super.onPause();
	}

	@Override
	protected void relayoutWindow(DialogInterface dialog) {
		super.relayoutWindow(dialog);
		// animateIn runs after the base class's relayoutWindow, starting from the offset set in
		// onResume's layout listener.
		animateIn();
	}

	@Override
	public void onResume() {
		super.onResume();
		Handler handler = new Handler();
		// setupWindow runs one second later on the main thread, and only if the dialog still
		// exists by then.
		handler.postDelayed(() -> { if (getDialog() != null) setupWindow(); }, 1000);

		observeProfiles();
		observeProfileClicks();
		observeAddClicks();
		observeDialogState();
		observeMessages();
		observeApiProgress();

		profileViewModel.loadKids();

		// The listener removes itself on its first call, so this runs once per resume, after
		// layout has given midGuideline its real position.
		binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (binding.getRoot().getViewTreeObserver().isAlive()) {
					binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
				// Then the root is moved up by its full height, unless that is still zero, which
				// is the start point animateIn slides from.
				setupItemTouch();

				// Slide in dialog if required
				if (binding.rootLayout.getHeight() != 0)
					binding.rootLayout.setTranslationY(-1 * binding.rootLayout.getHeight());
			}
		});
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The adapter starts empty and is filled by onProfilesLoaded; profiles are laid out in one
		// horizontal row.
		profilesAdapter = new ProfileAdapter(new ArrayList<>(), true, translations);
		binding.itemList.setAdapter(profilesAdapter);
		binding.itemList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
		binding.playImage.setOnClickListener(this::onBackClick);
		binding.closeImage.setOnClickListener(this::onEditClick);
	}

	// *********************************************************************
	// Private methods
	// *********************************************************************

	private static void onEditToggleError(Throwable throwable) throws Exception {
		Log.e(TAG, "Error toggling edit mode: " + throwable.getMessage());
	}

	private static void onProfileDeleted() throws Exception {
		Log.d(TAG, "Profile deleted");
	}

	private void onAddProfileClick(Singleton ignore) throws Exception {
		soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);

		// In edit mode the mode is flipped back first; the creation screen then opens with a null
		// kid.
		if (profilesAdapter.isEditMode()) observeEditToggle();

		User user = profileViewModel.getUser();
		Intent intent = ProfileCreationActivity.createIntent(requireContext(), user, null, true);
		startActivity(intent);
	}

	/**
	 * A delete result of false clears the adapter selections. The drag state and background are reset in
	 * either case.
	 */
	private void onDialogStateChanged(Boolean deleted) throws Exception {
		if (scrollHelper != null) scrollHelper.reset();
		binding.topContainer.setBackgroundResource(R.color.bg_dialog_main);

		if (!deleted) profilesAdapter.clearSelections();
	}

	/**
	 * In edit mode a tap opens the creation screen for this kid. Otherwise the exit animation
	 * starts and the kid is passed to selectKid.
	 */
	private void onProfileClicked(Kid kid) throws Exception {
		soundEffectsViewModel.play(requireContext(), SoundEffectViewModel.SoundEffect.CLICK);

		if (profilesAdapter.isEditMode()) {
			if (profilesAdapter.isEditMode()) observeEditToggle();
			User user = profileViewModel.getUser();
			Intent intent = ProfileCreationActivity.createIntent(requireContext(), user, kid, true);
			startActivity(intent);
		} else {
			// The exit animation starts before selectKid; when it ends the dialog is dismissed and
			// onDismiss reloads the current kid.
			animateOutEdit();
			profileViewModel.selectKid(kid);
		}
	}

	private void onProfilesLoaded(Resource<List<Kid>> resource) throws Exception {
		// Results are ignored while the exit animation runs. setupItemTouch is called here when
		// layout has not built the helpers yet, because setEditModeVisible needs scrollHelper;
		// delete controls show only in edit mode with two or more kids.
		if ((resource.getStatus() == Resource.Status2.SUCCESS) && ((exitAnimator == null) || (!exitAnimator.isStarted()))) {
			if ((scrollHelper == null) || (touchHelper == null)) {
				setupItemTouch();
			}
			profilesAdapter.setKids(resource.getValue());
			setEditModeVisible(profilesAdapter.isEditMode() && resource.getValue().size() > 1);
		} else if (resource.getStatus() == Resource.Status2.ERROR)
			Toast.makeText(requireContext(), "Couldn't retrieve profiles list", Toast.LENGTH_SHORT).show();
	}

	private void onSelectionCountChanged(Integer count) throws Exception {
		// The mode flips on every emission, then the title and delete controls follow it; a count
		// of 1 keeps the controls hidden even in edit mode.
		profilesAdapter.toggleEditMode();
		updateTitle();
		setEditModeVisible(profilesAdapter.isEditMode() && count > 1);
	}

	/**
	 * The position comes from the drag callback. It is looked up in the adapter before the kid is
	 * deleted.
	 */
	private void onSwipeToDelete(Integer position) throws Exception {
		// Failures are only logged; a successful delete is logged by onProfileDeleted.
		Kid kid = profilesAdapter.getKid(position);
		profileViewModel.deleteKid(kid)
				.doOnComplete(ProfileEditDialog::onProfileDeleted)
				.subscribe(() -> {}, throwable -> Log.e(TAG, "Error deleting profile: " + throwable.getMessage()));
	}

	private void setEditModeVisible(boolean visible) {
		// Needs scrollHelper, which is why onProfilesLoaded sets up the touch helper first when it
		// is missing.
		scrollHelper.setDeleteEnabled(visible);
		binding.controlsRow.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void animateIn() {
		if (enterAnimator != null && enterAnimator.isStarted()) {
			enterAnimator.cancel();
		}

		enterAnimator = new AnimatorSet();
		// Slides the root from one height above down to 0 while fading the top area in over 500
		// ms; unlike animateOutEdit it has no listener, so cancelling needs no cleanup.
		ObjectAnimator slideIn = ObjectAnimator.ofFloat(binding.rootLayout, "translationY", -1 * binding.rootLayout.getHeight(), 0);
		ObjectAnimator alphaIn = ObjectAnimator.ofFloat(binding.topContainer, "alpha", 0, 1);

		slideIn.setDuration(500);
		alphaIn.setDuration(500);

		enterAnimator.playTogether(slideIn, alphaIn);
		enterAnimator.start();
	}

	private void setupItemTouch() {

		// The guideline's Y is read now, so this needs a finished layout to pass the drag helper a
		// real position.
		float midGuidelinePosition = binding.midGuideline.getY();
		scrollHelper = new DragDeleteCallback(binding.topContainer, midGuidelinePosition);
		touchHelper = new ItemTouchHelper(scrollHelper);
		touchHelper.attachToRecyclerView(null);
		touchHelper.attachToRecyclerView(binding.itemList);

		// The previous helper's subscription is disposed first, so only the newest helper's
		// positions reach onSwipeToDelete.
		if ((disposable != null) && (!disposable.isDisposed())) disposable.dispose();
		disposable = scrollHelper.deletePositions
				.subscribe(this::onSwipeToDelete);
	}

	private void showFragmentMessage(String message) {
		UiHelperFragment fragment = (UiHelperFragment) getChildFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
		if (fragment != null) fragment.showMessage(message);
	}

	private void showProgress(boolean b) {
		// When hidden the scrim is GONE but the loading view is INVISIBLE, so the loading view
		// keeps its layout space.
		binding.scrim.setVisibility(b ? View.VISIBLE : View.GONE);
		binding.loadingView.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
	}

	private void updateTitle() {
		if (profilesAdapter.isEditMode()) {
			binding.subtitleText.setText(translations.getString2("mn_select_profile_edit"));
		} else {
			binding.subtitleText.setText(translations.getString2("mn_select_profile"));
		}
	}
}
