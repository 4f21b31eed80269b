/*
 * Plays an exercise step by step, shows each step's image or frame animation, and keeps the
 * projector in sync. Navigation goes through StepViewModel, whose step stream drives onStepChanged
 * and showStep. Online, each action is also forwarded to the projector through pairViewModel, and
 * projector alerts in reactToProjectorActions can switch the exercise or the step. Offline,
 * sendDiffOrNext compares the previous and current step images and asks for a full or a partial
 * image transfer. onImageSendState then feeds the prepared data to the projector in slice ranges.
 * Subscriptions are created in onResume and cleared in onPause, and the controls stay disabled
 * from each action until a transfer, replay or projector reply finishes.
 */
package com.obvira.smartsketcher.ui.activity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsLogger;
import app.core.ImageFiles;
import app.core.RectHelper;
import app.core.SdCardPaths;
import app.core.Singleton;
import app.databinding.PlayerControlsBinding;
import app.styleable.GlideApp;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.domain.model.Exercise;
import com.obvira.smartsketcher.domain.model.ExerciseState;
import com.obvira.smartsketcher.domain.model.LanguageTranslation;
import com.obvira.smartsketcher.domain.model.SdCard;
import com.obvira.smartsketcher.domain.model.SdCardItem;
import com.obvira.smartsketcher.domain.model.SdCardItemAnimation;
import com.obvira.smartsketcher.viewmodel.AccountSettingsViewModel;
import com.obvira.smartsketcher.viewmodel.ImageFilterViewModel;
import com.obvira.smartsketcher.viewmodel.ProjectorViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.StepViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Assert;
import org.parceler.Parcels;

import app.ble.protocol.SdCardState;
import dagger.android.AndroidInjection;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Activity where users can navigate through exercise steps.
 */
public class ExerciseStepsActivity extends ProjectorPairBaseActivity {

	private static final String			TAG				= ExerciseStepsActivity.class.getSimpleName();
	/**
	 * Filled in onResume and cleared in onPause, so the step, button, volume, transfer and alert
	 * subscriptions never stack across resumes.
	 */
	private final CompositeDisposable			disposables		= new CompositeDisposable();
	/**
	 * The same factory builds all three view models in onCreate.
	 */
	ViewModelProviderFactory			stepsModelFactory;
	private PlayerControlsBinding		binding;
	private StepViewModel				stepsViewModel;
	private ImageFilterViewModel		imageProcessingViewModel;
	private AccountSettingsViewModel	settingsViewModel;
	private Exercise					exercise;
	/** Flag indicating that greeting card mode is enabled. */
	private boolean						greetingCardMode;
	/**
	 * Taken from the card's isSubscriptionType in onCreate; reactToProjectorActions clears it when
	 * an offline subscription session switches to online.
	 */
	private boolean						subscriptionType;
	private boolean						offlineMode;
	/** Flag indicating that we have already fully sent diff image to Projector at least once. */
	private boolean						finalStepSent;
	/** Flag toggled after each slide animation of the top section. */
	private boolean						isFlipped;
	/** Size of top section. */
	private int							slideOffset;
	/** Number of image slices requested so far. */
	private int							bytesSent		= 0;
	/** Number of image slices sent per request. */
	private int							sliceSize		= 4;
	/** Rect representing diff file's edited area. Includes position, width and height. */
	int[]								diffRect;
	/**
	 * Holds the latest replay subscription, whether started by the button or by a projector alert;
	 * it is kept apart from disposables and disposed in onPause.
	 */
	private Disposable			playbackDisposable;


	/**
	 * Intent for this activity.
	 *
	 * @param context		  Calling context.
	 * @param offlineMode	  Whether the exercise runs in offline mode.
	 * @param greetingCardMode Whether greeting card mode is enabled.
	 * @param exercise		  Exercise to show.
	 * @return Intent for launching this activity.
	 */
	public static Intent newIntent (final Context context, final boolean offlineMode, final boolean greetingCardMode, final Exercise exercise) {
		final Intent intent = new Intent(context, ExerciseStepsActivity.class);
		// offlineMode is read back with a default of true, so an intent that lacks this key runs
		// offline.
		intent.putExtra("KEY_OFFLINE_MODE", offlineMode);
		intent.putExtra("KEY_GREETING_CARD_MODE", greetingCardMode);
		intent.putExtra("KEY_EXERCISE_ID", Parcels.wrap(exercise));
		return intent;
	}


	@Override
	protected boolean isSdCardDependent () {
		return true;
	}


	/**
	 * Handles click event on "back arrow" button.
	 *
	 * @param v The view that was clicked
	 */
	public void onBackClick (final View v) {
		// The controls stay disabled until a transfer finishes or the projector answers.
		this.setUiEnabled(false);
		if (this.offlineMode && this.greetingCardMode) {
			// Clearing the flag lets the final greeting-card diff be sent again the next time the
			// last step is reached.
			this.finalStepSent = false;
		}
		this.stepsViewModel.goToPreviousStep();
		if (!this.offlineMode) {
			this.pairViewModel.requestPreviousStep();
		}
		if (this.offlineMode) {
			// Offline, the image for the new step is prepared locally from the new
			// previous/current pair.
			this.sendDiffOrNext();
		}
	}


	@Override
	public void onBackPressed () {
		// Back always restarts at MainActivity instead of returning to the previous screen.
		this.startActivity(MainActivity.intentForRestart(this));
	}


	/**
	 * Handles click event on "back" button.
	 *
	 * @param v The view that was clicked
	 */
	public void onCloseClick (final View v) {
		this.onBackPressed();
	}


	/**
	 * Handles click event on "counter" section (currently top-left frame).
	 *
	 * @param v The view that was clicked
	 */
	public void onCounterClick (final View v) {
		this.animateSlide();
	}


	@Override
	protected void onCreate (final Bundle savedInstanceState) {
		// Injection runs before super.onCreate, as dagger-android requires for activities.
		AndroidInjection.inject(this);
		super.onCreate(savedInstanceState);

		final Bundle bundle = this.getIntent().getExtras();
		Assert.assertNotNull("Bundle should not be null", bundle);
		this.offlineMode = bundle.getBoolean("KEY_OFFLINE_MODE", true);
		this.greetingCardMode = bundle.getBoolean("KEY_GREETING_CARD_MODE");
		this.exercise = Parcels.unwrap(bundle.getParcelable("KEY_EXERCISE_ID"));
		// The exercise from the intent is dereferenced immediately, so it must be present.
		this.subscriptionType = this.exercise.getSdCard().isSubscriptionType();

		this.binding = DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.activity_exercise_steps, this.getContentContainer(), true);
		this.initPermissionHelper();
		this.stepsViewModel = new ViewModelProvider(this, this.stepsModelFactory).get(StepViewModel.class);
		this.stepsViewModel.setExercise(this.exercise);
		this.imageProcessingViewModel = new ViewModelProvider(this, this.stepsModelFactory).get(ImageFilterViewModel.class);
		this.settingsViewModel = new ViewModelProvider(this, this.stepsModelFactory).get(AccountSettingsViewModel.class);

		// Both views start hidden; the title text is still updated on each step change.
		this.binding.flTopContainer.setVisibility(View.GONE);
		this.binding.tvTitle.setVisibility(View.GONE);

		if (!this.offlineMode) {
			// Online, the projector is asked to open the exercise by the current item's name.
			this.pairViewModel.requestExercise(this.currentItem().getName());
		}

		this.binding.ibNext.setOnClickListener(this::onCloseClick);
		this.binding.flBottomContainer.setOnClickListener(this::onCounterClick);
		this.binding.ibPlay.setOnClickListener(this::onNextClick);
		this.binding.ibPrevious.setOnClickListener(this::onBackClick);
		this.binding.ibClose.setOnClickListener(this::onReplayClick);
		// Reports the exercise as started; updateNavButtons reports it again with false once the
		// ONLY_BACK state arrives.
		this.analyticsManager.onActivityChanged(this.exercise, true);
	}


	/**
	 * Handles click event on "forward arrow" button.
	 *
	 * @param v The view that was clicked
	 */
	public void onNextClick (final View v) {
		this.setUiEnabled(false);
		if (this.offlineMode && this.greetingCardMode) {
			this.finalStepSent = false;
		}
		// The new step reaches the screen through the step stream observed in onResume.
		this.stepsViewModel.nextStep();
		if (!this.offlineMode) {
			this.pairViewModel.requestNextStep();
		}
		if (this.offlineMode) {
			this.sendDiffOrNext();
		}
	}


	@Override
	protected void onPause () {
		// Stops audio and the replay timer, then clears all resume-time subscriptions so the next
		// onResume can subscribe again without duplicates.
		this.stepsViewModel.stopAudio();
		if (this.playbackDisposable != null && !this.playbackDisposable.isDisposed()) {
			this.playbackDisposable.dispose();
		}
		this.disposables.clear();
		this.binding.vVolumeSlider.stopObserving();
		super.onPause();
	}


	/**
	 * Handles click event on "replay" button.
	 *
	 * @param v The view that was clicked
	 */
	public void onReplayClick (final View v) {
		this.setUiEnabled(false);
		// Online, the projector is told to replay as well; the local delayed replay re-enables the
		// controls through onReplayResult.
		if (!this.offlineMode) {
			this.pairViewModel.requestReplayStep();
		}
		this.playbackDisposable = this.stepsViewModel.replayStepWithDelay().subscribe(this::onReplayResult);
	}


	@Override
	protected void onResume () {
		super.onResume();
		// Observers are attached first, then the stored current step is applied again, and the
		// controls are disabled until the projector or a transfer answers.
		this.observeStepChanges();
		this.observeButtonState();
		this.binding.vVolumeSlider.startObserving();
		this.disposables.add(this.binding.vVolumeSlider.volumeChanges.subscribe(this::playPing));
		this.stepsViewModel.goToStep(this.stepsViewModel.getCurrentStep());
		this.setUiEnabled(false);

		// Online, the activity listens for projector alerts and asks where the projector is, and
		// it watches transfers only in greeting card mode. Offline, it starts an image send at
		// once, always watches transfers, and listens for alerts only for subscription cards.
		if (!this.offlineMode) {
			this.observeProjectorActions();
			this.pairViewModel.requestWhereAmI();
			if (this.greetingCardMode) {
				this.observeImageSend();
			}
		} else {
			this.sendDiffOrNext();
			this.observeImageSend();
			if (this.subscriptionType) {
				this.observeProjectorActions();
			}
		}
	}


	/**
	 * Reacts to SD card changes.
	 *
	 * @param sdState		 Current SD card state.
	 * @param analyticsEvent Screen reported to the base class.
	 */
	@Override
	protected void sdCardReact (final SdCardState sdState, final AnalyticsLogger.ScreenName analyticsEvent) {
		// Run some logic on SdCard status
		try {
			// Online, a card without a package id restarts the app.
			if (!this.offlineMode) {
				if (sdState.getPackageId() == null) {
					this.startActivity(MainActivity.intentForRestart(this));
				} else {
					SmartSketcherApp.logMessage(
							this.getClass().getName() + " sdCardReact (offline=false): " + sdState.getPackageId() + ", FWVer: " + this.pairViewModel.getSdId());
				}
			} else {
				// Offline subscription cards reload the package the projector reports; other
				// offline cards switch the app to online and restart it as soon as any package is
				// visible.
				if (this.exercise.getSdCard().getType().equals("subscriptionPackage")) {
					if (sdState.getPackageId() != null) {
						SmartSketcherApp.logMessage(
								this.getClass().getName() + " sdCardReact (offline=true, sub=true): " + sdState.getPackageId() + ", FWVer: " + this.pairViewModel.getSdId());
						// Falls back to "en" when there is no string repository, no current
						// translation or no language code.
						String languageCode = "en";
						if (this.stringRepository != null) {
							LanguageTranslation currentTranslation = this.stringRepository.getCurrentTranslation();
							if (currentTranslation != null && currentTranslation.languageCode != null) {
								languageCode = currentTranslation.languageCode;
							}
						}
						String currentVisibleSDPackageId = sdState.getPackageId();
						// The package id is remapped by language before loading: "43" becomes "45"
						// for "bg", and "45" becomes "43" for "es" or "pt". Language codes are
						// compared ignoring case, package ids exactly, and every other id is
						// passed on unchanged.
						if (currentVisibleSDPackageId.equals("43") && languageCode.equalsIgnoreCase("bg")) {
							currentVisibleSDPackageId = "45";
						} else if (currentVisibleSDPackageId.equals("45") && (languageCode.equalsIgnoreCase("es") || languageCode.equalsIgnoreCase("pt"))) {
							currentVisibleSDPackageId = "43";
						}
						this.stepsViewModel.loadSdCard(currentVisibleSDPackageId);
					}
				} else {
					if (sdState.getPackageId() != null) {
						this.offlineMode = false;
						this.settingsViewModel.setOfflineMode(false);
						this.settingsViewModel.setCurrentSdCard(null);
						this.startActivity(MainActivity.intentForRestart(this));
						SmartSketcherApp.logMessage(this.getClass().getName() + " sdCardReact (offline=true, sub=false): " + sdState.getPackageId() + ", FWVer: " + this.pairViewModel.getSdId());
					}
				}
			}

		} finally {
			// The finally block always forwards to the base class with this screen's analytics
			// name, whatever was passed in.
			super.sdCardReact(sdState, AnalyticsLogger.ScreenName.ExerciseStepsScreen);
		}
	}


	/**
	 * Enable or disable UI controls (buttons).
	 *
	 * @param changeState New UI state. If set to {@code true}, - UI controls are enabled.
	 */
	private void setUiEnabled (final boolean changeState) {
		Log.d(ExerciseStepsActivity.TAG, "changeUiState " + changeState);

		// Only the previous, play and close buttons are toggled; ibNext, which is wired to
		// onCloseClick, is left enabled.
		this.binding.ibPrevious.setEnabled(changeState);
		this.binding.ibPlay.setEnabled(changeState);
		this.binding.ibClose.setEnabled(changeState);
	}


	/** Animate counter view expand or collapse. */
	private void animateSlide () {
		// When not flipped, the value runs from -slideOffset to 0, and when flipped from 0 to
		// -slideOffset; with an offset of 200 the first tap goes from -200 to 0. The flag flips
		// only when the animation ends, so a tap during a slide repeats the same direction.
		final ValueAnimator slideAnimator = ValueAnimator.ofInt(this.isFlipped ? 0 : this.slideOffset * -1, this.isFlipped ? this.slideOffset * -1 : 0);
		slideAnimator.addUpdateListener(this::onSlideUpdate);
		slideAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationCancel (final Animator animation) {
			}


			@Override
			public void onAnimationEnd (final Animator animation) {
				ExerciseStepsActivity.this.isFlipped = !ExerciseStepsActivity.this.isFlipped;
			}


			@Override
			public void onAnimationRepeat (final Animator animation) {
			}


			@Override
			public void onAnimationStart (final Animator animation) {
			}
		});
		slideAnimator.setDuration(300);
		slideAnimator.start();
	}


	/**
	 * Looked up anew on every call, so it follows the exercise swaps made in
	 * reactToProjectorActions.
	 */
	private SdCardItem currentItem () {
		return this.exercise.getSdCard().getSdCardItemById(this.exercise.getExerciseId());
	}


	private void onSlideUpdate (final ValueAnimator valueAnimator) {
		final int value = (int) valueAnimator.getAnimatedValue();
		final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.binding.flTopContainer.getLayoutParams();
		// The animated value becomes the top container's bottom margin; a negative margin pulls
		// the views below it upward.
		layoutParams.bottomMargin = value;
		this.binding.flTopContainer.setLayoutParams(layoutParams);
	}


	/**
	 * Computes current difference image rectangle (used for removing already processed drawings).
	 *
	 * @return Rect array representing diff file's edited area. Includes position, width and height (ints 0-3).
	 */
	private int[] computeDiffRect () {
		int[] result;
		// Step 0 has no previous image, so null is returned, which sendDiffOrNext treats as a
		// request for a full image.
		if (this.stepsViewModel.getCurrentStep() == 0) {
			result = null;
		} else {
			String previous = this.imagePath(this.stepsViewModel.getPreviousStep(), this.currentItem());
			String current = this.imagePath(this.stepsViewModel.getCurrentStep(), this.currentItem());
			// The diff compares the image files of the previous and current steps and yields [x,
			// y, width, height], or null.
			result = this.imageProcessingViewModel.computeImageDiff(previous, current);
			if (result != null) {
				Log.d(ExerciseStepsActivity.TAG, "OpenCV diff rect: " + result[0] + ", " + result[1] + ", " + result[2] + ", " + result[3]);
			}
		}
		return result;
	}


	private String imagePath (final int step, final SdCardItem item) {
		// The path is built from the app's external directory, the card id, the item and the step
		// index.
		return SdCardPaths.stepImagePathAt(ImageFiles.getExternalDir(this.getApplicationContext()).getPath(), this.exercise.getSdCard().getId(), item, step);
	}


	private File imageFile (final int step, final SdCardItem item) {
		return new File(this.imagePath(step, item));
	}


	/**
	 * Handles image transfer states reported by the Projector; the slice size is refreshed on every request.
	 */
	private void onImageSendState (final ProjectorViewModel.TransferState sendStart) throws Exception {

		boolean isGreetingCardFinalStep;

		// A transfer starts with SEND or PARTIAL_SEND, which prepare the data and send slices [0,
		// stripeCount). Each SENDING requests the next range, and DONE or CANCELED resets the
		// counter and re-enables the controls.
		switch (sendStart) {
		case SENDING:
			this.sliceSize = this.imageProcessingViewModel.getStripeCount();
			// With a stripe count of 4: SEND sends 0..4 and leaves bytesSent at 4, the next
			// SENDING moves it to 8 and sends 4..8, and so on.
			this.bytesSent += this.sliceSize;
			Log.d(ExerciseStepsActivity.TAG, "[ESA] Image send sending progress. SLICE_SIZE = " + this.sliceSize);
			this.pairViewModel.sendImage(this.imageProcessingViewModel.getPreparedData(), this.bytesSent - this.sliceSize, this.bytesSent);

			break;

		case DONE:
			Log.d(ExerciseStepsActivity.TAG, "[ESA] Image send done. SLICE_SIZE = " + this.sliceSize);
			this.bytesSent = 0;
			this.imageProcessingViewModel.clearPreparedData();
			this.setUiEnabled(true);

			// In offline greeting card mode, the diff is sent once after the last step's image
			if (this.offlineMode && this.greetingCardMode // Greeting card mode is activated
					&& this.stepsViewModel.getCurrentStep() == this.currentItem().getNumOfSteps() - 1 // Last step
					&& this.imageProcessingViewModel.hasCameraTempFile() // Diff file is present
					&& !this.finalStepSent) { // Diff file was not sent before
				this.finalStepSent = true;
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run () {
						ExerciseStepsActivity.this.startSendingDiff();
					}
				}, 500);
			}
			break;

		case CANCELED:
			Log.d(ExerciseStepsActivity.TAG, "[ESA] Image send cancelled");
			this.bytesSent = 0;
			this.imageProcessingViewModel.clearPreparedData();
			this.setUiEnabled(true);
			break;

		case SEND:
			Log.d(ExerciseStepsActivity.TAG, "[ESA] Image send start sending");
			// The full step image is split using the projector's reported MTU.
			byte[][] dataSlices = this.imageProcessingViewModel.prepareImageData(this.imageFile(this.stepsViewModel.getCurrentStep(), this.currentItem()),
					this.pairViewModel.getMtu());
			this.sliceSize = this.imageProcessingViewModel.getStripeCount();
			this.bytesSent = this.sliceSize;
			this.pairViewModel.sendImage(dataSlices, 0, this.bytesSent);
			break;

		case PARTIAL_SEND:
			Log.d(ExerciseStepsActivity.TAG, "[ESA] Image send start partial sending");
			// Means greeting card mode on the last step; offline, the previous DONE must also have
			// set finalStepSent, so the camera file is used only for the send that
			// startSendingDiff starts.
			isGreetingCardFinalStep = this.greetingCardMode && this.stepsViewModel.getCurrentStep() == this.currentItem().getNumOfSteps() - 1;
			if (this.offlineMode && this.greetingCardMode) {
				isGreetingCardFinalStep = isGreetingCardFinalStep && this.finalStepSent;
			}
			// On the greeting card's final step the camera file is sent instead of the step image
			File actualImageFile = isGreetingCardFinalStep ? this.imageProcessingViewModel.getCameraTempFile() : this.imageFile(this.stepsViewModel.getCurrentStep(), this.currentItem());
			File uploadFile = new File(this.imagePath(this.stepsViewModel.getCurrentStep(), this.currentItem()));
			// diffRect was set just before, either by sendDiffOrNext or by startSendingDiff.
			byte[][] data = this.imageProcessingViewModel.preparePartialImageData(actualImageFile, this.diffRect, isGreetingCardFinalStep, uploadFile);
			this.sliceSize = this.imageProcessingViewModel.getStripeCount();
			this.bytesSent = this.sliceSize;
			this.pairViewModel.sendImage(data, 0, this.bytesSent);
			break;
		default:
			break;
		}
	}


	private void reactToProjectorActions (final ExerciseState state) {
		Log.d(ExerciseStepsActivity.TAG, "reactToProjectorActions");
		// Offline subscription session: a replay alert only asks the projector where it is. Any
		// other alert switches the activity to online and adopts the exercise and step the
		// projector names, if the loaded card contains that exercise.
		if (this.offlineMode && this.subscriptionType) {
			final SdCard sdCard = this.stepsViewModel.getSdCard();
			// A null card, not yet loaded through loadSdCard, skips the switch, and only the
			// controls are re-enabled.
			if (null != sdCard) {
				if (state.isReplay()) {
					// Check what is visible
					this.pairViewModel.requestWhereAmI();
					return;
				}
				// Both flags are cleared even when the alert carries no exercise name.
				this.offlineMode = false;
				this.subscriptionType = false;

				final String exName = state.getExerciseName();
				if (exName != null) {
					final SdCardItem item = sdCard.getSdCardItemByName(exName);
					if (null != item) {
						this.exercise = new Exercise(sdCard, item.getId());
						this.stepsViewModel.setExercise(this.exercise);
						this.stepsViewModel.goToStep(state.getExerciseStepIndex());
						this.showStep(state.getExerciseStepIndex());
					}
				}
			}
			this.setUiEnabled(true);
			return;
		}
		// Replay disables the controls until the delayed step back finishes in onProjectorReplayDone.
		if (state.isReplay()) {
			this.setUiEnabled(false);
			this.playbackDisposable = this.stepsViewModel.replayStepWithDelay().subscribe(this::onProjectorReplayDone);
			return;
		}
		// An exercise name missing from the card restarts the app, except in greeting card mode,
		// where the alert is ignored.
		final SdCardItem item = this.exercise.getSdCard().getSdCardItemByName(state.getExerciseName());
		if (item == null) {
			if (!this.greetingCardMode) {
				this.startActivity(MainActivity.intentForRestart(this));
			}
			return;
		}
		if (item.getId() != this.exercise.getExerciseId()) {
			// Switch to the exercise shown by the projector
			this.exercise = new Exercise(this.exercise.getSdCard(), item.getId());
			this.stepsViewModel.setExercise(this.exercise);
			this.stepsViewModel.goToStep(state.getExerciseStepIndex());
			this.showStep(state.getExerciseStepIndex());
		} else {
			// The step is changed only when it differs, which avoids redrawing a step that is
			// already shown.
			if (state.getExerciseStepIndex() != this.stepsViewModel.getCurrentStep()) {
				this.stepsViewModel.goToStep(state.getExerciseStepIndex());
			}
		}
		this.setUiEnabled(true);

		// With 5 steps, an alert at index 4 triggers the delayed camera-diff send, if a camera
		// temp file exists.
		if (this.greetingCardMode && state.getExerciseStepIndex() == item.getNumOfSteps() - 1) {
			if (this.imageProcessingViewModel.hasCameraTempFile()) {
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run () {
						ExerciseStepsActivity.this.startSendingDiff();
					}
				}, 500);
			}
		}
	}


	/**
	 * Partial image send on active step for greeting card
	 */
	final void startSendingDiff () {
		// The controls stay disabled until the resulting transfer reports DONE or CANCELED.
		this.setUiEnabled(false);

		// Stores a fixed rectangle at (6, 23) with RectHelper's aspect size so that PARTIAL_SEND
		// crops with the same area the projector was asked for.
		this.diffRect = new int[] { 6, 23, RectHelper.aspectWidth, RectHelper.aspectHeight };
		this.pairViewModel.sendPartialImage(6, 23, RectHelper.aspectWidth, RectHelper.aspectHeight);

		// The blended preview is shown 300 ms after the partial send is requested.
		new Handler().postDelayed(this::showDiffFrame, 300);

	}


	/**
	 * Handles displaying of preview image that is being sent to the Projector.
	 */
	private void showDiffFrame () {
		File file = new File(this.imagePath(this.stepsViewModel.getCurrentStep(), this.currentItem()));
		File actualImageFile = this.imageProcessingViewModel.getCameraTempFile();

		BitmapFactory.Options options = new BitmapFactory.Options();
		// Both files are decoded as mutable RGB_565 bitmaps; BitmapFactory returns null for a file
		// it cannot decode.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inMutable = true;

		Bitmap uploadBitmap = BitmapFactory.decodeFile(file.getPath(), options);
		Bitmap actualImage = BitmapFactory.decodeFile(actualImageFile.getPath(), options);

		// The blended camera-over-step result replaces the step thumbnail.
		Bitmap finalBitmap = this.imageProcessingViewModel.blendCircleCrop(actualImage, uploadBitmap);
		GlideApp.with(this).load(finalBitmap).applyStepOptions().into(this.binding.ivThumbnail2);
	}


	private void sendDiffOrNext () {
		// Cleared first so that a full-image request never carries an old rectangle into
		// PARTIAL_SEND.
		this.diffRect = null;
		// Computing diff is done here
		int[] diff = this.computeDiffRect();

		// With 5 steps, moving from step 4 back to step 3 in offline greeting mode forces a full
		// image, because the projector showed the camera image rather than step 4.
		if (this.offlineMode && this.greetingCardMode && this.stepsViewModel.getPreviousStep() == this.currentItem().getNumOfSteps() - 1
				&& this.stepsViewModel.getCurrentStep() == this.currentItem().getNumOfSteps() - 2) {
			// No diff is sent when moving from the final step to step nr. N-2
			diff = null;
		}

		// A null diff, from step 0, a diff with no result or the case above, asks for a full
		// image.
		if (diff == null) {
			this.pairViewModel.requestImageSend();
		} else {
			// Zero width and height mean nothing changed, so no transfer starts and the controls
			// are re-enabled here.
			if (diff[2] == 0 && diff[3] == 0) {
				// Empty rect, do nothing
				this.setUiEnabled(true);
			} else {
				// PARTIAL_SEND reads this rectangle when the projector answers the partial-send
				// request.
				this.diffRect = diff;
				this.pairViewModel.sendPartialImage(diff[0], diff[1], diff[2], diff[3]);
			}
		}
	}


	@SuppressLint("CheckResult")
	private void playStepAnimation (final int index, final SdCardItem item, final SdCardItemAnimation animation) {
		final AnimationDrawable animationDrawable = new AnimationDrawable();
		// The step image name without its extension must be numeric: "3.png" gives 3, and a
		// non-numeric name throws NumberFormatException.
		final String baseImageName = item.getStepImages().get(index).split("\\.")[0];
		final int imgType = Integer.parseInt(baseImageName);
		for (final String animImages : animation.getAnimationImages()) {
			final File animImgFile = new File(SdCardPaths.stepImagePath(ImageFiles.getExternalDir(this.getApplicationContext()).getPath(),
					this.exercise.getSdCard().getId(), item, imgType, index) + "/" + animImages);
			if (animImgFile.exists()) {
				final Drawable image = Drawable.createFromPath(animImgFile.getPath());
				if (null != image) {
					// Each frame lasts 63 ms; frame files that are missing or cannot be decoded
					// are skipped.
					animationDrawable.addFrame(image, 63);
				}
			}
		}
		if (animationDrawable.getNumberOfFrames() > 0) {
			animationDrawable.stop();
			animationDrawable.setOneShot(true);
			// The one-shot run lasts frames × 63 ms, so 10 frames take 630 ms; after that the
			// timer hides the overlay. The static step image is loaded underneath in ivThumbnail2
			// while the animation plays.
			final int duration = animationDrawable.getNumberOfFrames() * 63;

			this.binding.ivThumbnail1.setVisibility(View.VISIBLE);
			this.binding.ivThumbnail1.setImageDrawable(animationDrawable);
			animationDrawable.start();
			this.loadStepImage(index, item);

			Completable.timer(duration, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::hideAnimationView);
		} else {
			// With no usable frames, only the static image is shown.
			this.loadStepImage(index, item);
		}
	}


	private void hideAnimationView () throws Exception {
		this.binding.ivThumbnail1.setVisibility(View.GONE);
		this.binding.ivThumbnail1.setImageDrawable(null);
	}


	/**
	 * Used as the error consumer for transferStates so that stream errors do not reach RxJava's
	 * global error handler.
	 */
	private static void ignoreError (final Throwable error) throws Exception {
		// Ignore
	}


	private void loadStepImage (final int index, final SdCardItem item) {
		File file = this.imageFile(index, item);
		GlideApp.with(this).load(file).applyStepOptions().into(this.binding.ivThumbnail2);
	}


	private void observeButtonState () {
		this.disposables.add(this.stepsViewModel.getButtonStates().subscribe(this::updateNavButtons));
	}


	private void observeImageSend () {
		this.disposables.add(this.pairViewModel.transferStates.subscribe(state -> {
			try {
				// A failure in the handler resets the transfer just as CANCELED does, so the
				// controls come back on.
				this.onImageSendState(state);
			} catch (Exception e) {
				Log.e(ExerciseStepsActivity.TAG, "[ESA] Image send failed", e);
				this.bytesSent = 0;
				this.imageProcessingViewModel.clearPreparedData();
				this.setUiEnabled(true);
			}
		}, ExerciseStepsActivity::ignoreError));
	}


	private void observeProjectorActions () {
		this.disposables.add(this.pairViewModel.alerts.subscribe(this::reactToProjectorActions));
	}


	private void observeStepChanges () {
		// Step changes are delivered on the main thread because onStepChanged updates views.
		this.disposables.add(this.stepsViewModel.getStepStream().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onStepChanged));
	}


	/**
	 * Re-enables the controls once the replay triggered by the "replay" button has finished.
	 *
	 * @param v Result of the replay
	 */
	private void onReplayResult (final Singleton v) throws Exception {
		this.setUiEnabled(true);
	}


	private void onStepChanged (final Integer step) throws Exception {
		// Shows the step as 1-based: step 2 of 5 reads "3/5".
		this.binding.tvTitle.setText(String.format("%1$s/%2$s", step + 1, this.stepsViewModel.getNumOfSteps()));
		this.onStepShown(step);
		this.showStep(step);
	}


	private void onStepShown (final int step) {
		// Do nothing for now
	}


	private void onProjectorReplayDone (final Singleton v) throws Exception {
		this.setUiEnabled(true);
	}


	private void playPing (final Integer t) throws Exception {
		this.soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.PING);
	}


	private void showStep (final int step) {
		final SdCardItem item = this.exercise.getSdCard().getSdCardItemById(this.exercise.getExerciseId());
		final SdCardItemAnimation itemAnimation = item != null ? item.getAnimationForIndex(step) : null;
		// The animation plays only when the item has one for this step and the view model is not
		// processing; otherwise the overlay is hidden and the static image is loaded.
		if (itemAnimation != null && !this.stepsViewModel.isProcessing()) {
			this.playStepAnimation(step, item, itemAnimation);
		} else {
			this.binding.ivThumbnail1.setVisibility(View.GONE);
			this.loadStepImage(step, item);
		}
	}


	private void updateNavButtons (final StepViewModel.ButtonState buttonState) throws Exception {
		// ibPlay acts as the next button here, and INVISIBLE keeps each button's layout space when
		// it is hidden.
		switch (buttonState) {
		case HAS_BOTH:
			this.binding.ibPlay.setVisibility(View.VISIBLE);
			this.binding.ibPrevious.setVisibility(View.VISIBLE);
			break;
		case ONLY_NEXT:
			this.binding.ibPlay.setVisibility(View.VISIBLE);
			this.binding.ibPrevious.setVisibility(View.INVISIBLE);
			break;
		case ONLY_BACK:
			this.binding.ibPlay.setVisibility(View.INVISIBLE);
			this.binding.ibPrevious.setVisibility(View.VISIBLE);
			// Reaching the ONLY_BACK state reports the exercise to analytics with false.
			this.analyticsManager.onActivityChanged(this.exercise, false);
			break;
		default:
			break;
		}
	}
}
