/*
 * Shows a preview of one exercise before it starts and decides how the exercise is launched.
 * onCreate reads the exercise and offline flag from the intent extras written by newIntent, loads
 * the item's preview image and wires the buttons. The start button either goes straight to
 * ExerciseStepsActivity or, for camera-integration cards, posts a permission request to
 * ResultViewModel. The answer comes back through viewModel.inputSubject to onPermissionResult,
 * which opens CameraXActivity or falls back to the steps screen. The permission subscription lives
 * from onCreate to onDestroy, while the volume-slider subscription is rebuilt on every resume and
 * cleared on every pause.
 */
package com.obvira.smartsketcher.ui.activity;

import io.reactivex.disposables.CompositeDisposable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsLogger;
import app.core.ImageFiles;
import app.core.SdCardPaths;
import app.databinding.ExerciseOverviewBinding;
import app.styleable.GlideApp;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.domain.model.Exercise;
import com.obvira.smartsketcher.domain.model.SdCardItem;
import com.obvira.smartsketcher.viewmodel.ResultViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;

import permission.PermissionGroup;
import permission.PermissionResult;

import java.io.File;

import org.junit.Assert;
import org.parceler.Parcels;

import app.ble.protocol.SdCardState;

public class ExerciseOverviewActivity extends ProjectorPairBaseActivity {

	/**
	 * permissionDisposables spans onCreate to onDestroy; resumeDisposables is cleared in onPause
	 * so each onResume adds exactly one fresh volume subscription.
	 */
	private final CompositeDisposable			permissionDisposables	= new CompositeDisposable();
	private final CompositeDisposable			resumeDisposables		= new CompositeDisposable();
	private ExerciseOverviewBinding		binding;
	private ResultViewModel				viewModel;
	private Exercise					exercise;
	private boolean						offlineMode;
	private boolean						cameraIntegration;


	/**
	 * Runs for each result emitted by inputSubject; only PERMISSION_GRANTED opens the camera, and
	 * any other result falls back to the plain steps screen.
	 */
	private void onPermissionResult (final PermissionResult permissionResult) throws Exception {
		if (permissionResult == PermissionResult.PERMISSION_GRANTED) {
			// Posting defers openCameraX to a later message on the current thread's looper instead
			// of starting the activity inside the subscriber callback.
			new Handler().post(this::openCameraX);
		} else {
			// Greeting card mode is passed as false here, so a denied permission gives the
			// ordinary step flow.
			startActivity(ExerciseStepsActivity.newIntent(this, offlineMode, false, this.exercise));
		}
	}


	private void observePermissionRequests () {
		this.permissionDisposables.add(this.viewModel.inputSubject.subscribe(this::onPermissionResult));
	}


	@Override
	protected void initStrings () {
		super.initStrings();
		this.binding.btnStart.setText(this.stringRepository.getString("start"));
	}


	@Override
	protected boolean isSdCardDependent () {
		return true;
	}


	public void onCloseClicked (final View v) {
		this.soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
		this.onBackPressed();
	}


	@Override
	protected void onCreate (final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.binding = DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.activity_exercise_overview, this.getContentContainer(), true);
		this.viewModel = new ViewModelProvider(this, this.viewModelFactory).get(ResultViewModel.class);
		// The subscription below must exist before onStartClick can post a request, otherwise the
		// result would reach no handler.
		this.initPermissionHelper();
		this.observePermissionRequests();

		// Retrieve passed Exercise
		Bundle bundle = this.getIntent().getExtras();
		// Throws AssertionError if the activity was started without extras, that is, not through
		// newIntent.
		Assert.assertNotNull("Bundle should not be null", bundle);
		this.exercise = Parcels.unwrap(bundle.getParcelable("KEY_EXERCISE_ID"));
		// A missing offline key reads as false here.
		this.offlineMode = bundle.getBoolean("KEY_OFFLINE_MODE");
		// Each early return skips the listener setup below, so the buttons stay unwired while the
		// activity is going back.
		if (this.exercise == null) {
			Toast.makeText(this.getApplicationContext(), "Exercise item not found.", Toast.LENGTH_SHORT).show();
			this.onBackPressed();
			return;
		}
		SdCardItem item = this.exercise.getSdCard().getSdCardItemById(this.exercise.getExerciseId());
		if (item == null) {
			Toast.makeText(this.getApplicationContext(), "SD card item not found.", Toast.LENGTH_SHORT).show();
			this.onBackPressed();
			return;
		}
		// Read once here; onStartClick uses this cached value to choose between the camera path
		// and the steps screen.
		this.cameraIntegration = this.exercise.getSdCard().isCameraIntegration();

		// Load exercise image
		File file = new File(SdCardPaths.previewImagePath(ImageFiles.getExternalDir(this.getApplicationContext()).getPath(), this.exercise.getSdCard().getId(), item));
		GlideApp.with(this).load(file).applyOverviewOptions().into(this.binding.clExerciseImageContainer);

		// Listen to click events
		this.binding.btnStart.setOnClickListener(this::onStartClick);
		this.binding.ibOverviewClose.setOnClickListener(this::onCloseClicked);
	}


	@Override
	protected void onDestroy () {
		// clear disposes the subscriptions but leaves the container usable.
		if (!this.permissionDisposables.isDisposed()) {
			this.permissionDisposables.clear();
		}
		super.onDestroy();
	}


	@Override
	protected void onPause () {
		this.binding.vOverviewVolumeSlider.stopObserving();
		this.resumeDisposables.clear();
		super.onPause();
	}


	@Override
	protected void onResume () {
		super.onResume();
		this.binding.vOverviewVolumeSlider.startObserving();
		this.resumeDisposables.add(this.binding.vOverviewVolumeSlider.volumeChanges.subscribe(this::onResumeTick));
	}


	/**
	 * Plays a ping for every volume change; the emitted value itself is ignored.
	 */
	private void onResumeTick (final Integer t) throws Exception {
		this.soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.PING);
	}


	private void openCameraX () {
		// Passes the centre of the start button: for a button at x=100 with width 200, x becomes
		// 100 + 100 = 200. The width is halved with integer division before the float position is
		// added.
		this.startActivity(CameraXActivity.newIntent(this, (int) (this.binding.btnStart.getX() + this.binding.btnStart.getWidth() / 2), (int) (this.binding.btnStart.getY() + this.binding.btnStart.getHeight() / 2), this.exercise, this.offlineMode, this.cameraIntegration));
	}


	public void onStartClick (final View v) {
		this.soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
		// The item is looked up again at click time; if it can no longer be found, the app
		// restarts at MainActivity.
		final SdCardItem item = this.exercise.getSdCard().getSdCardItemById(this.exercise.getExerciseId());
		if (item == null) {
			this.startActivity(MainActivity.intentForRestart(this));
		} else {
			if (this.cameraIntegration) {
				// Does not open the camera directly: the request goes through the view model and
				// returns in onPermissionResult.
				this.viewModel.postResult(PermissionGroup.PERMISSIONS_CAMERA_INTEGRATION);
			} else {
				// Reached only when cameraIntegration is false, so greeting card mode is always
				// false on this path.
				this.startActivity(ExerciseStepsActivity.newIntent(this, this.offlineMode, this.cameraIntegration, this.exercise));
			}
		}
	}


	@Override
	protected void sdCardReact (final SdCardState state, final AnalyticsLogger.ScreenName screenName) {
		try {
			// Only online sessions react: a card without a package id restarts the app, while any
			// other state is just logged.
			if (!this.offlineMode) {
				if (state.getPackageId() == null) {
					this.startActivity(MainActivity.intentForRestart(this));
				} else {
					SmartSketcherApp.logMessage(this.getClass().getName() + " sdCardReact: " + state.getPackageId() + ", FWVer: " + this.pairViewModel.getSdId());
				}
			}
		} finally {
			// The finally block always forwards to the base class, using this screen's analytics
			// name and ignoring the one passed in.
			super.sdCardReact(state, AnalyticsLogger.ScreenName.ExerciseOverviewScreen);
		}
	}


	/**
	 * Intent for this activity.
	 *
	 * @param context		 Calling context.
	 * @param exercise		 Exercise object representing project card and exercise.
	 * @param isSdCardAbsent Whether the exercise runs in offline mode.
	 * @return Intent for launching this activity.
	 */
	public static Intent newIntent (final Context context, final Exercise exercise, final boolean isSdCardAbsent) {
		Intent intent = new Intent(context, ExerciseOverviewActivity.class);
		// These keys must match the ones read in onCreate; isSdCardAbsent is stored as the
		// offline-mode flag.
		intent.putExtra("KEY_EXERCISE_ID", Parcels.wrap(exercise));
		intent.putExtra("KEY_OFFLINE_MODE", isSdCardAbsent);
		return intent;
	}
}
