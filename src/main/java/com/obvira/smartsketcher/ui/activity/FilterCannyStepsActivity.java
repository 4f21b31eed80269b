/*
 * Shows the successive stages of a filtered image and pushes each stage to a paired projector,
 * either as a full image or as a changed region. After layout, initFilter loads the source image,
 * sets the step limit and applies the first forward diff. The next and back buttons apply later
 * diffs through applyParams, which asks the pair view model to start a transfer. The transfer then
 * reports its progress through transferStates, and handleSendState answers each report by sending
 * the next slice of packets. All subscriptions are made in onResume and dropped in onPause, so
 * events only arrive while the screen is in the foreground.
 */
package com.obvira.smartsketcher.ui.activity;

import io.reactivex.disposables.CompositeDisposable;
import dagger.android.AndroidInjection;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsLogger;
import app.databinding.VolumeSliderBinding2;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.domain.model.ExerciseState;
import com.obvira.smartsketcher.viewmodel.ImageViewModel;
import com.obvira.smartsketcher.viewmodel.ProjectorViewModel;
import com.obvira.smartsketcher.viewmodel.AccountSettingsViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import org.junit.Assert;

import app.ble.protocol.SdCardState;

public class FilterCannyStepsActivity extends ProjectorPairBaseActivity {
    private static final String
            TAG = FilterCannyStepsActivity.class.getSimpleName();
    private VolumeSliderBinding2 binding;
    private boolean offlineMode;
    private float filterValue;
    private int selectedSteps;
    private ImageViewModel filterViewModel;
    private AccountSettingsViewModel settingsViewModel;
    ViewModelProviderFactory viewModelFactory;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Index just past the last packet handed to sendImage in the current transfer; it is reset to
     * 0 when a transfer finishes or is cancelled.
     */
    private int sentCount = 0;
    /**
     * Number of packets sent per transfer event. It starts at 4 but is replaced by the view
     * model's column count whenever a transfer starts.
     */
    private int sliceSize = 4;
    /**
     * Region arguments of the partial send in flight; PARTIAL_SEND reads them to build the
     * packets, so they must be set before sendPartialImage is called.
     */
    int[] pendingParams;

    private void subscribeSendState() {
        disposables.add(pairViewModel.transferStates
                .subscribe(this::handleSendState, FilterCannyStepsActivity::ignoreError));
    }

    /**
     * Declared with throws Exception so it fits the RxJava error consumer; errors from the
     * transfer stream are dropped rather than left unhandled.
     */
    private static void ignoreError(Throwable throwable) throws Exception {
        //Ignore onError handling
    }

    private void subscribeUiState() {
        disposables.add(filterViewModel.uiEnabledSubject.subscribe(this::setUiEnabled));
    }

    private void subscribeNavigation() {
        disposables.add(pairViewModel.alerts.subscribe(this::navigateToMain));
    }

    private void navigateToMain(ExerciseState state) {
        startActivity(MainActivity.intentForRestart(FilterCannyStepsActivity.this));
    }

    /**
     * A null diff asks for the whole image; otherwise the diff goes out as a partial send only
     * when its third or fourth entry is non-zero. For example, {0, 0, 0, 0} sends nothing and
     * leaves pendingParams null. Clearing pendingParams first means a stale region from an earlier
     * step is never reused.
     */
    private void applyParams(int[] params) {
        pendingParams = null;
        if (params == null) {
            pairViewModel.requestImageSend();
        } else if (params[2] != 0 || params[3] != 0) {
            pendingParams = params;
            pairViewModel.sendPartialImage(params[0], params[1], params[2], params[3]);
        }

    }

    private void applyFilteredImage(Bitmap bitmap) {
        binding.ivVolumeSliderIcon.setImageBitmap(bitmap);
        // Hides next on the last step and back on the first. With max step 5, step 5 hides next
        // because 6 > 5; step 1 hides back because 0 < 1.
        binding.ibVolumeSliderButton3.setVisibility((filterViewModel.getCurrentStep() + 1 > filterViewModel.getMaxStep()) ? View.GONE : View.VISIBLE);
        binding.ibVolumeSliderButton1.setVisibility((filterViewModel.getCurrentStep() - 1 < 1) ? View.GONE : View.VISIBLE);
    }

    private void initImages() {
        // Posting to the image view defers filter setup until the view has been laid out.
        binding.ivVolumeSliderIcon.post(this::initFilter);
    }

    private void setUiEnabled(boolean enabled) {
        Log.d(TAG, "changeUiState " + enabled);
        binding.ibVolumeSliderButton1.setEnabled(enabled);
        binding.ibVolumeSliderButton3.setEnabled(enabled);
        binding.ibVolumeSliderButton4.setEnabled(enabled);
    }

    private void initFilter() {
        filterViewModel.loadSourceImage();
        filterViewModel.setMaxStep(selectedSteps);
        applyParams(filterViewModel.stepForwardDiff());
    }

    private void handleSendState(ProjectorViewModel.TransferState sendState) throws Exception {
        switch (sendState) {
            case PARTIAL_SEND:
                Log.d(TAG, "[FCA] Image send start partial sending");
                // pendingParams must hold the region from applyParams, because the packets are
                // built from it.
                byte[][] packets = filterViewModel.preparePartialImageData(pendingParams);
                sliceSize = filterViewModel.getColumnCount();
                sentCount = sliceSize;
                // Only the first slice, packets 0 up to sentCount, goes now; each later SENDING
                // event sends one more slice.
                pairViewModel.sendImage(packets, 0, sentCount);
                soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.UPLOAD);
                break;
            case SEND:
                Log.d(TAG, "[FCA] Image send start sending");
                packets = filterViewModel.prepareImageData(pairViewModel.getMtu());
                sliceSize = filterViewModel.getColumnCount();
                sentCount = sliceSize;
                pairViewModel.sendImage(packets, 0, sentCount);
                soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.UPLOAD);
                break;
            case DONE:
                Log.d(TAG, "[FCA] Image send done. SLICE_SIZE = " + sliceSize);
                sentCount = 0;
                filterViewModel.clearPreparedData();
                filterViewModel.markIdle();
                break;
            case SENDING:
                Log.d(TAG, "[FCA] Image send sending progress: " + sentCount + "/" + filterViewModel.getTileCount());
                // Moves the window before sending. With a slice size of 4, the first SENDING
                // raises sentCount from 4 to 8 and sends packets 4 to 8 from the view model's
                // stored tile data. The log line above prints the count from before this step.
                sentCount += sliceSize;
                pairViewModel.sendImage(filterViewModel.getTileData(), sentCount - sliceSize, sentCount);
                break;
            case CANCELED:
                Log.d(TAG, "[FA] Image send cancelled");
                sentCount = 0;
                filterViewModel.clearPreparedData();
                // A cancelled transfer discards the prepared packets and closes the screen.
                filterViewModel.markBusy();
                finish();
                break;
        }
    }

    private void onFilteredImageReady(Integer __) {
        applyFilteredImage(filterViewModel.getWorkingBitmap());
    }

    public static Intent createIntent(Context context, float filterValue, int selectedSteps, boolean offlineMode) {
        Intent intent = new Intent(context, FilterCannyStepsActivity.class);
        intent.putExtra("KEY_FILTER_VALUE", filterValue);
        intent.putExtra("KEY_SELECTED_NUM_OF_STEPS", selectedSteps);
        intent.putExtra("KEY_OFFLINE_MODE", offlineMode);
        return intent;
    }

    @Override
    protected boolean isSdCardDependent() {
        return true;
    }

    public void onBackClick(View v) {
        applyParams(filterViewModel.stepBackDiff());
    }

    @Override
    public void onBackPressed() {
        startActivity(MainActivity.intentForRestart(this));
    }

    public void onCloseClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Every launch must carry extras; createIntent always sets all three keys.
        Assert.assertNotNull("Bundle should not be null", extras);

        binding = DataBindingUtil.inflate(
                getLayoutInflater(), R.layout.activity_filter_canny_steps, getContentContainer(), true);

        initPermissionHelper();

        selectedSteps = getIntent().getExtras().getInt("KEY_SELECTED_NUM_OF_STEPS");
        // Defaults apply when a key is missing: offline mode on and a filter value of 0.5.
        offlineMode = extras.getBoolean("KEY_OFFLINE_MODE", true);
        filterValue = extras.getFloat("KEY_FILTER_VALUE", 0.5F);

        filterViewModel = new ViewModelProvider(this, viewModelFactory).get(ImageViewModel.class);
        filterViewModel.setSensitivity(filterValue);
        settingsViewModel = new ViewModelProvider(this, viewModelFactory).get(AccountSettingsViewModel.class);

        binding.ibVolumeSliderButton2.setOnClickListener(this::onCloseClick);
        binding.ibVolumeSliderButton3.setOnClickListener(this::onNextClick);
        binding.ibVolumeSliderButton1.setOnClickListener(this::onBackClick);
        // The fourth button is hidden for the whole life of this screen, but setUiEnabled still
        // toggles it.
        binding.ibVolumeSliderButton4.setVisibility(View.GONE);

        initImages();

        // Each change of the current step redraws the working bitmap and updates the visibility of
        // the next and back buttons.
        filterViewModel.getCurrentStepLive().observe(this, this::onFilteredImageReady);

    }

    @Override
    protected void onDestroy() {
        // Observers are registered with this activity as owner, so they are removed here before
        // the processor is reset.
        filterViewModel.getMaxStepLive().removeObservers(this);
        filterViewModel.getCurrentStepLive().removeObservers(this);
        filterViewModel.getDrawnStepsLive().removeObservers(this);
        filterViewModel.resetProcessor();
        super.onDestroy();
    }

    public void onNextClick(View v) {
        applyParams(filterViewModel.stepForwardDiff());
    }

    @Override
    protected void onPause() {
        disposables.clear();
        binding.vsVolumeSlider.stopObserving();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Controls stay disabled until uiEnabledSubject emits; subscriptions are rebuilt on every
        // resume because onPause clears them.
        setUiEnabled(false);
        subscribeUiState();
        subscribeNavigation();
        subscribeSendState();
        binding.vsVolumeSlider.startObserving();
    }

    @Override
    protected void sdCardReact(SdCardState sdCardState, AnalyticsLogger.ScreenName screenName) {
        try {
            if (!offlineMode) {
                if (sdCardState.getPackageId() != null) {
                    SmartSketcherApp.logMessage(getClass().getName() + " sdCardReact (offline=false): " + sdCardState.getPackageId() + ", FWVer: " + pairViewModel.getSdId());
                }
            } else if (sdCardState.getPackageId() != null) {
                offlineMode = false;
                settingsViewModel.setOfflineMode(false);
                settingsViewModel.setCurrentSdCard(null);

                startActivity(MainActivity.intentForRestart(FilterCannyStepsActivity.this));
                SmartSketcherApp.logMessage(getClass().getName() + " sdCardReact (offline=true, sub=false): " + sdCardState.getPackageId() + ", FWVer: " + pairViewModel.getSdId());
            }

        } finally {
            super.sdCardReact(sdCardState, AnalyticsLogger.ScreenName.ExerciseStepsScreen);
        }
    }
}
