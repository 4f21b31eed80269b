/*
 * Lets the user pick one of four filters (ADAPTIVE, PENCIL, CANNY or NO) for the source image held
 * by ImageFilterViewModel, tune the filter strength, and save the result. onCreate reads the mode
 * extras, restores the seek bar and wires the click handlers. Each onResume waits for a layout
 * pass, has the view model build the bitmaps, and fills the large preview and the four thumbnails.
 * It also subscribes to re-filtered bitmaps, which the view model emits after the seek bar changes
 * the amount. Select saves the bitmap currently shown, then opens the next screen based on the
 * mode and the selected filter.
 */
package com.obvira.smartsketcher.ui.activity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.FilterBaseBinding;

import app.dialog.YesNoDialog;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.domain.model.Exercise;
import com.obvira.smartsketcher.ui.fragment.UiHelperFragment;
import com.obvira.smartsketcher.viewmodel.ImageFilterViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.ViewModelProviderFactory;

import java.io.File;

import javax.inject.Inject;

import org.parceler.Parcels;

public class FilterActivity extends ProjectorPairBaseActivity {

    /**
     * Intent extra keys shared by newIntent and onCreate; FilterCannyActivity uses the same
     * literal strings. KEY_EXERCISE_ID holds the whole Exercise wrapped by Parceler, not an id.
     */
    private static final String KEY_OFFLINE_MODE = "KEY_OFFLINE_MODE";
    private static final String KEY_GREETING_CARD_MODE = "KEY_GREETING_CARD_MODE";
    private static final String KEY_EXERCISE_ID = "KEY_EXERCISE_ID";
    private static final String TAG = "FilterActivity";

    private int SLICE_SIZE = 4;

    private boolean offlineMode;
    private boolean greetingCardMode;

    /**
     * Holds the filtered-bitmap subscription and any save in progress. onPause calls clear rather
     * than dispose, so onResume can add to it again.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Kept outside the composite, so onPause leaves it alone; showStepByStepSubscriptionMessage
     * replaces it for each new dialog.
     */
    private Disposable dialogActionDisposable;

    private FilterBaseBinding binder;
    private ImageFilterViewModel viewModel;

    @Inject
    ViewModelProviderFactory viewModelFactory;
    /**
     * Only forwarded to ExerciseStepsActivity after a save in greeting card mode.
     */
    private Exercise exercise;

    private int currentSentMessageIndex = 0;

    /**
     * Shared by initImages, the filteredBitmapSubject subscription and the preset handlers, so the
     * large preview always shows the last bitmap any of them produced.
     */
    private void applyFilteredImage(Bitmap filteredImage) {
        binder.filteredPreview.setImage(filteredImage, true, greetingCardMode);
    }

    /**
     * The back button is not touched, so the user can still leave while a save runs.
     */
    private void enableUi(boolean enabled) {
        binder.selectButton.setEnabled(enabled);

        binder.edgePreview.setEnabled(enabled);
        binder.pencilPreview.setEnabled(enabled);
        binder.cannyPreview.setEnabled(enabled);
        binder.colorPreview.setEnabled(enabled);

        binder.levelSeekBar.setEnabled(enabled);
    }

    /**
     * ADAPTIVE fills edgePreview and NO fills colorPreview; a type not listed in the switch
     * changes no thumbnail.
     */
    private void initFilterPreview(Bitmap previewImage, ImageFilterViewModel.FilterType type) {
        switch (type) {
            case ADAPTIVE:
                binder.edgePreview.setImage(previewImage, false, greetingCardMode);
                break;
            case PENCIL:
                binder.pencilPreview.setImage(previewImage, false, greetingCardMode);
                break;
            case CANNY:
                binder.cannyPreview.setImage(previewImage, false, greetingCardMode);
                break;
            case NO:
                binder.colorPreview.setImage(previewImage, false, greetingCardMode);
                break;
        }
    }

    /**
     * Runs on every onResume, so each resume registers one new listener and rebuilds all images
     * once.
     */
    private void initImages() {
        //--prepare images once the layout is measured.
        binder.getRoot()
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        // Removing the listener first makes it fire only once; otherwise later
                        // layout passes, such as those caused by setting images, would rerun
                        // initImageData. The isAlive check matters because calling remove on a
                        // dead observer throws IllegalStateException.
                        if (binder.getRoot().getViewTreeObserver().isAlive()) binder.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        SmartSketcherApp.logMessage("initImages - onGlobalLayout called");

                        // Every getFilteredBitmap call below comes after this call, so keep it
                        // first.
                        viewModel.initImageData();

                        SmartSketcherApp.logMessage("initImages - after initImageData");

                        // The large preview shows the filter the view model currently has
                        // selected, which can differ from NO after a return to this screen.
                        applyFilteredImage(viewModel.getFilteredBitmap(viewModel.getSelectedFilter()));

                        SmartSketcherApp.logMessage("initImages - after applyFilteredImage");

                        initFilterPreview(viewModel.getFilteredBitmap(ImageFilterViewModel.FilterType.NO),
                                          ImageFilterViewModel.FilterType.NO);

                        SmartSketcherApp.logMessage("initImages - after initFilterPreview NO");

                        // The CANNY thumbnail is filled even in greeting card mode, where onCreate
                        // hides it.
                        initFilterPreview(viewModel.getFilteredBitmap(ImageFilterViewModel.FilterType.CANNY),
                                          ImageFilterViewModel.FilterType.CANNY);

                        SmartSketcherApp.logMessage("initImages - after initFilterPreview CANNY");

                        initFilterPreview(viewModel.getFilteredBitmap(ImageFilterViewModel.FilterType.ADAPTIVE),
                                          ImageFilterViewModel.FilterType.ADAPTIVE);

                        SmartSketcherApp.logMessage("initImages - after initFilterPreview ADAPTIVE");

                        initFilterPreview(viewModel.getFilteredBitmap(ImageFilterViewModel.FilterType.PENCIL),
                                          ImageFilterViewModel.FilterType.PENCIL);

                        SmartSketcherApp.logMessage("initImages - after initFilterPreview PENCIL");

                        // The checked state mirrors the view model's selection, so exactly one
                        // thumbnail is checked when the selection is one of the four types.
                        binder.edgePreview.setChecked(viewModel.getSelectedFilter() == ImageFilterViewModel.FilterType.ADAPTIVE);
                        binder.pencilPreview.setChecked(viewModel.getSelectedFilter() == ImageFilterViewModel.FilterType.PENCIL);
                        binder.cannyPreview.setChecked(viewModel.getSelectedFilter() == ImageFilterViewModel.FilterType.CANNY);
                        binder.colorPreview.setChecked(viewModel.getSelectedFilter() == ImageFilterViewModel.FilterType.NO);
                    }
                });
    }

    public static Intent newIntent(Context context, boolean offlineMode, boolean greetingCardMode, Exercise exercise) {
        Intent intent = new Intent(context, FilterActivity.class);

        // With CLEAR_TOP and SINGLE_TOP, an existing FilterActivity in the task is brought forward
        // and the activities above it are removed, instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        intent.putExtra(KEY_OFFLINE_MODE, offlineMode);
        intent.putExtra(KEY_GREETING_CARD_MODE, greetingCardMode);
        intent.putExtra(KEY_EXERCISE_ID, Parcels.wrap(exercise));

        return intent;
    }

    private void observeFilterAmount() {
        // Each emission replaces the large preview. This is how a seek bar release, sent to
        // setFilterAmount, becomes visible.
        disposable.add(viewModel.filteredBitmapSubject.subscribe(bitmap -> this.applyFilteredImage(bitmap)));
    }

    private void showStepByStepSubscriptionMessage() {
        // A dialog already added under YesNoDialog.TAG means a tap is still being answered, so
        // repeated taps do not stack dialogs.
        if ((YesNoDialog) getSupportFragmentManager().findFragmentByTag(YesNoDialog.TAG) != null) { return; }

        YesNoDialog mesageDialog = YesNoDialog.newInstanceWithNegative("step_by_step_sub_msg", "cancel", "spn_buy_now");
        mesageDialog.allowWide = true;

        // The previous dialog's subscription is dropped first, so an old dialog cannot also open
        // the subscriptions screen.
        if (dialogActionDisposable != null) {
            dialogActionDisposable.dispose();
            dialogActionDisposable = null;
        }

        // Checked after the old subscription is dropped, so a finishing activity keeps no dialog
        // subscription and adds no fragment.
        if (isFinishing() || isDestroyed()) return;

        dialogActionDisposable = mesageDialog
                .resultSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                response -> {
                    // Only YES_CLICK is ignored; every other choice opens MainActivity's
                    // subscriptions intent.
                    if (response == YesNoDialog.YesNoChoice.YES_CLICK) return;

                    this.startActivity(MainActivity.intentForSubscriptions(FilterActivity.this));
                }
        );

        // commitAllowingStateLoss does not throw after onSaveInstanceState, unlike commit; in that
        // case the dialog may not be restored.
        getSupportFragmentManager()
                .beginTransaction()
                .add(mesageDialog, YesNoDialog.TAG)
                .commitAllowingStateLoss();
    }

    /**
     * Routes the on-screen back button through onBackPressed, so both paths log and play the back
     * sound.
     */
    public void onBackClicked(View view) {
        SmartSketcherApp.logMessage("onBackClicked " + getClass().getName());

        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        SmartSketcherApp.logMessage("onBackPressed " + getClass().getName());

        super.onBackPressed();
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.BACK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SmartSketcherApp.logMessage("Create view " + getClass().getName());

        //-- inflate binder.
        binder = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_filter, getContentContainer(), true);

        //-- get incoming extras.
        Intent data = getIntent();
        // A missing extra leaves its field at the default, false or null.
        if (data.hasExtra(KEY_OFFLINE_MODE)) offlineMode = data.getBooleanExtra(KEY_OFFLINE_MODE, false);
        if (data.hasExtra(KEY_GREETING_CARD_MODE)) {
            greetingCardMode = data.getBooleanExtra(KEY_GREETING_CARD_MODE, false);
        }
        if (data.hasExtra(KEY_EXERCISE_ID)) exercise = Parcels.unwrap(data.getExtras().getParcelable(KEY_EXERCISE_ID));

        //--prepare view model.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ImageFilterViewModel.class);

        if (greetingCardMode) binder.topBackground.setBackgroundColor(Color.WHITE);

        File sourceFile = viewModel.getSourceFile();
        // Without a source file there is nothing to filter, so the screen leaves at once and skips
        // the listener and view setup below.
        if (! sourceFile.exists()) {
            onBackPressed();
            return;
        }

        // The view model's amount is written only when the finger lifts, so a drag refilters once
        // rather than at every step of progress.
        binder.levelSeekBar.setProgress(viewModel.getFilterAmount());
        binder.levelSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                viewModel.setFilterAmount(seekBar.getProgress());
            }
        });

        //--setup filtering view.
        binder.filteredPreview.unselect();

        //--setup ui helper.
        UiHelperFragment uiHelperFragment = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
        // The fragment manager restores an added fragment on recreation, so adding only when none
        // is found avoids a second UiHelperFragment.
        if (uiHelperFragment == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(UiHelperFragment.newInstance(), UiHelperFragment.TAG)
                    .commit();
        }

        //--init view.
        binder.backButton.setOnClickListener(this::onBackClicked);
        binder.selectButton.setOnClickListener(this::onSelectClicked);

        binder.edgePreview.setOnClickListener(this::onPresetEdgeClick);
        binder.pencilPreview.setOnClickListener(this::onPresetPencilClick);
        binder.cannyPreview.setOnClickListener(this::onPresetCannyClick);
        binder.colorPreview.setOnClickListener(this::onPresetColor);

        binder.cannyPreview.setVisibility(greetingCardMode ? View.GONE : View.VISIBLE);

        // The lock shows only outside greeting card mode and outside test builds, the same builds
        // in which onPresetCannyClick shows the subscription dialog.
        binder.lockImage.setVisibility(greetingCardMode ? View.GONE : (SmartSketcherApp.isTestBuild ? View.GONE : View.VISIBLE));
    }

    @Override
    protected void onPause() {
        SmartSketcherApp.logMessage("Pause view " + getClass().getName());
        disposable.clear();

        super.onPause();
    }

    /**
     * In non-test builds a tap only plays the click and may show the dialog; the checked state and
     * the selected filter stay unchanged.
     */
    public void onPresetCannyClick(View view) {
        SmartSketcherApp.logMessage("onPresetCannyClick");

        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);

        if (!SmartSketcherApp.isTestBuild) {
            showStepByStepSubscriptionMessage();
            return;
        }

        binder.edgePreview.setChecked(false);
        binder.pencilPreview.setChecked(false);
        binder.cannyPreview.setChecked(true);
        binder.colorPreview.setChecked(false);
        binder.levelSeekBar.setEnabled(true);

        // The selection is stored before the bitmap lookup, so a null result still leaves CANNY
        // selected while the large preview keeps its previous image.
        viewModel.setSelectedFilter(ImageFilterViewModel.FilterType.CANNY);
        Bitmap selected = viewModel.getFilteredBitmap(ImageFilterViewModel.FilterType.CANNY);

        if (selected != null) {
            applyFilteredImage(selected);
        } else {
            SmartSketcherApp.logMessage("onPresetCannyClick - filteredBitmap is null");
            showMessage("err_generic_fail");
        }
    }

    public void onPresetColor(View view) {
        SmartSketcherApp.logMessage("onPresetColor");

        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);

        binder.edgePreview.setChecked(false);
        binder.pencilPreview.setChecked(false);
        binder.cannyPreview.setChecked(false);
        binder.colorPreview.setChecked(true);
        // Only the unfiltered NO choice disables the amount seek bar; the three other presets
        // enable it.
        binder.levelSeekBar.setEnabled(false);

        viewModel.setSelectedFilter(ImageFilterViewModel.FilterType.NO);
        Bitmap selected = viewModel.getFilteredBitmap(ImageFilterViewModel.FilterType.NO);

        if (selected != null) {
            applyFilteredImage(selected);
        } else {
            SmartSketcherApp.logMessage("onPresetColor - filteredBitmap is null");
            showMessage("err_generic_fail");
        }
    }

    public void onPresetEdgeClick(View view) {
        SmartSketcherApp.logMessage("onPresetEdgeClick");

        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);

        binder.edgePreview.setChecked(true);
        binder.pencilPreview.setChecked(false);
        binder.cannyPreview.setChecked(false);
        binder.colorPreview.setChecked(false);
        binder.levelSeekBar.setEnabled(true);

        viewModel.setSelectedFilter(ImageFilterViewModel.FilterType.ADAPTIVE);
        Bitmap selected = viewModel.getFilteredBitmap(ImageFilterViewModel.FilterType.ADAPTIVE);

        if (selected != null) {
            applyFilteredImage(selected);
        } else {
            SmartSketcherApp.logMessage("onPresetPencilClick - filteredBitmap is null");
            showMessage("err_generic_fail");
        }
    }

    public void onPresetPencilClick(View view) {
        SmartSketcherApp.logMessage("onPresetPencilClick");

        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);

        binder.edgePreview.setChecked(false);
        binder.pencilPreview.setChecked(true);
        binder.cannyPreview.setChecked(false);
        binder.colorPreview.setChecked(false);
        binder.levelSeekBar.setEnabled(true);

        viewModel.setSelectedFilter(ImageFilterViewModel.FilterType.PENCIL);
        Bitmap selected = viewModel.getFilteredBitmap(ImageFilterViewModel.FilterType.PENCIL);

        if (selected != null) {
            applyFilteredImage(selected);
        } else {
            SmartSketcherApp.logMessage("onPresetPencilClick - filteredBitmap is null");
            showMessage("err_generic_fail");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        SmartSketcherApp.logMessage("Resume view " + getClass().getName());

        initImages();
        observeFilterAmount();
        // onPause drops a save still running, and back returns here after the canny and greeting
        // card screens, so the controls disabled by a select come back.
        enableUi(true);
    }

    /**
     * Saves the bitmap the large preview shows, not a freshly computed one.
     */
    public void onSelectClicked(View view) {
        SmartSketcherApp.logMessage("onSelectClicked " + getClass().getName());

        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);

        Bitmap bitmap = binder.filteredPreview.getBitmap();

        // The controls are re-enabled here as well, so the screen never stays locked after this
        // early return.
        if (bitmap == null || bitmap.isRecycled()) {
            SmartSketcherApp.logMessage("selectFilteredImage - bitmap is " + (bitmap == null ? "null." : "recycled."));
            showMessage("err_generic_fail");
            enableUi(true);
            return;
        }

        // Locked before the save starts, so a second tap or a filter change cannot run while the
        // save is in flight.
        enableUi(false);
        // The save subscription lives in the composite, so onPause cancels it and neither callback
        // runs after leaving the screen.
        disposable.add(viewModel.saveFilteredImage(bitmap, greetingCardMode).subscribe(
                        (file) -> {
                            // Greeting card mode always goes to ExerciseStepsActivity with the
                            // exercise. Otherwise CANNY opens FilterCannyActivity, and every other
                            // filter opens CameraProjectActivity with the saved file and ends this
                            // screen. The first two routes keep this activity beneath.
                            if (greetingCardMode) {
                                startActivity(ExerciseStepsActivity.newIntent(this, offlineMode, true, exercise));
                            } else {
                                if (viewModel.getSelectedFilter() == ImageFilterViewModel.FilterType.CANNY) {
                                    // The amount is scaled by 100 into that screen's sensitivity;
                                    // for example, 40 is sent as 0.4f. Offline mode and greeting
                                    // card mode are sent as false, and the exercise as null.
                                    startActivity(FilterCannyActivity.newIntent(this,
                                            false,
                                            false,
                                            null,
                                            viewModel.getFilterAmount() / 100f));
                                } else {
                                    startActivity(CameraProjectActivity.createIntent(this, file, offlineMode, true));

                                    finish();
                                }
                            }
                        },
                        (ex) -> {
                            // The error is shown and logged, and the controls are unlocked so the
                            // user can retry.
                            showMessage("err_generic_fail");

                            Log.e(TAG, "Filter image save error: " + ex.getMessage());
                            SmartSketcherApp.logMessage("Filter image save error: " + ex.getMessage());

                            enableUi(true);
                        }));
    }


}
