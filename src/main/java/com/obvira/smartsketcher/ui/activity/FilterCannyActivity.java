/*
 * Shows the canny edges of the source image as ImageViewModel draws them step by step, and lets
 * the user choose how many steps are drawn with the seek bar. onCreate reads the extras and passes
 * the float filter value to the view model as its sensitivity. It wires the seek bar to renderStep
 * and observes three LiveData values, one of which resizes the seek bar while the other two redraw
 * the image. It then posts loading and processing of the source image. Select hands the
 * sensitivity and the maximum step to FilterCannyStepsActivity, and the on-screen back button
 * opens the camera.
 */
package com.obvira.smartsketcher.ui.activity;

import io.reactivex.disposables.CompositeDisposable;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.core.BitmapUtils;

import app.databinding.CannyFilterBinding;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.domain.model.Exercise;
import com.obvira.smartsketcher.ui.fragment.UiHelperFragment;
import com.obvira.smartsketcher.viewmodel.ImageViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import javax.inject.Inject;

import org.parceler.Parcels;

import dagger.android.AndroidInjection;

public class FilterCannyActivity extends ProjectorPairBaseActivity {

    private static final String TAG_NAME = FilterActivity.class.getSimpleName();

    private boolean offlineMode;

    private ImageViewModel viewModel;
    private CannyFilterBinding binding;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean greetingCardMode;
    private Exercise exercise;

    @Inject
    ViewModelProviderFactory viewModelFactory;

    /**
     * The corners are rounded with a radius of 15. The label puts the max step before the drawn
     * steps, so a max step of 12 and 30 drawn steps reads "12/30".
     */
    private void applyFilteredImage(Bitmap filteredImage) {
        binding.fpFilteredCannyImageRound.setImageBitmap(BitmapUtils.roundCorners(filteredImage, 15));

        int edgesDrawn = viewModel.getDrawnSteps();
        int outOfEdgesIndex = viewModel.getMaxStep();

        binding.tvFilterCannySteps.setText(outOfEdgesIndex + "/" + edgesDrawn);
    }

    private void initImages() {
        //--prepare images.
        binding.fpFilteredCannyImageRound.post(this::prepareImages);

    }

    /**
     * The maximum is one below the total because onProgressChanged adds 1 to the progress. For a
     * total of 30, max and progress become 29, which calls renderStep(30), so the full drawing
     * shows first.
     */
    private void updateSeekBar(int totalEdges) {
        binding.sbFilterCannyLevel.setMax(totalEdges - 1);
        binding.sbFilterCannyLevel.setProgress(totalEdges - 1);
    }

    private void prepareImages() {
        // The source image is loaded before processing, which works on it.
        viewModel.loadSourceImage();
        viewModel.processImage();
    }


    /**
     * This handler and onAmountChanged ignore the emitted value and redraw from the view model's
     * working bitmap.
     */
    private void onEdgesChanged(Integer edges) {
        applyFilteredImage(viewModel.getWorkingBitmap());
    }

    /**
     * The keys match FilterActivity's constants. KEY_FILTER_VALUE becomes the view model's
     * sensitivity in onCreate.
     */
    public static Intent newIntent(Context packageContext, boolean offlineMode, boolean greetingCardMode, Exercise exercise, float filterValue) {
        Intent intent = new Intent(packageContext, FilterCannyActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        intent.putExtra("KEY_OFFLINE_MODE", offlineMode);
        intent.putExtra("KEY_GREETING_CARD_MODE", greetingCardMode);
        intent.putExtra("KEY_EXERCISE_ID", Parcels.wrap(exercise));
        intent.putExtra("KEY_FILTER_VALUE", filterValue);

        return intent;
    }

    private void onAmountChanged(Integer amount) {
        applyFilteredImage(viewModel.getWorkingBitmap());
    }

    /**
     * Unlike system back, this button opens CameraXActivity, ends this screen and does not reset
     * the processor.
     */
    public void onBackClicked(View view) {
        startActivity(CameraXActivity.newIntent(this, 0, 0));
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.BACK);

        // The processor is reset after super.onBackPressed, and this also runs when onCreate
        // leaves for a missing source file.
        viewModel.resetProcessor();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before any use of viewModelFactory below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        SmartSketcherApp.logMessage("Create view " + getClass().getName());

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_filter_canny, getContentContainer(), true);

        // The view model is obtained before the extras are read, so setSensitivity has a target.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ImageViewModel.class);

        Intent data = getIntent();
        if (data.hasExtra("KEY_OFFLINE_MODE")) offlineMode = data.getBooleanExtra("KEY_OFFLINE_MODE", false);
        if (data.hasExtra("KEY_GREETING_CARD_MODE")) {
            greetingCardMode = data.getBooleanExtra("KEY_GREETING_CARD_MODE", false);
        }
        if (data.hasExtra("KEY_EXERCISE_ID")) exercise = Parcels.unwrap(data.getExtras().getParcelable("KEY_EXERCISE_ID"));
        // Without this extra the view model keeps its own sensitivity; 0.5f is used only when the
        // extra is present but is not a float.
        if (data.hasExtra("KEY_FILTER_VALUE")) {
            float filterValue = data.getFloatExtra("KEY_FILTER_VALUE", 0.5f);
            viewModel.setSensitivity(filterValue);
        }

        if (greetingCardMode) binding.vTopCannyBg.setBackgroundColor(Color.WHITE);

        if (!viewModel.getSourceFile().exists()) {
            onBackPressed();
            return;
        }

        binding.sbFilterCannyLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 maps to step 1, so at least one step is always drawn.
                int scaleValue = 1 + progress;
                viewModel.renderStep(scaleValue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        binding.fpFilteredCannyImage.unselect();

        UiHelperFragment uiHelperFragment = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
        if (uiHelperFragment == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(UiHelperFragment.newInstance(), UiHelperFragment.TAG)
                    .commit();
        }

        binding.ibFilterCannyBack.setOnClickListener(this::onBackClicked);
        binding.ibSelectFilterCanny.setOnClickListener(this::onSelectClicked);

        // Observing a max-step change redraws the image and label. The drawn-steps observer
        // resizes the seek bar, which in turn renders the last step.
        viewModel.getMaxStepLive().observe(
                                this,
                                this::onEdgesChanged);

        viewModel.getCurrentStepLive().observe(
                                this,
                                this::onAmountChanged);

        viewModel.getDrawnStepsLive().observe(
                                this,
                                (value) -> updateSeekBar(value));

        initImages();
    }

    @Override
    protected void onDestroy() {
        viewModel.getMaxStepLive().removeObservers(this);
        viewModel.getCurrentStepLive().removeObservers(this);
        viewModel.getDrawnStepsLive().removeObservers(this);

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        SmartSketcherApp.logMessage("Pause view " + getClass().getName());
        disposables.clear();

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        SmartSketcherApp.logMessage("Resume view " + getClass().getName());
    }

    public void onSelectClicked(View view) {
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);

        // In greeting card mode the select button only plays the click; otherwise it passes the
        // current sensitivity and max step on and ends this screen.
        if (! greetingCardMode) {
            startActivity(FilterCannyStepsActivity.createIntent(this,
                    viewModel.getSensitivity(),
                    viewModel.getMaxStep(),
                    offlineMode));

            finish();
        }
    }
}
