/*
 * Shows an image file passed in the intent, can send it to the connected projector in slices, and
 * offers close, camera and album buttons. createIntent stores the file path and two flags;
 * onCreate reads them, waits for the container to be laid out, then loads the image and, if
 * transfer is on, sets the view model's output file and requests a send. The pair view model's
 * transfer states then drive onImageSendState: SEND prepares the buffers and sends the first
 * slice, each SENDING sends the next slice, and DONE or CANCELED resets the counter and clears the
 * data. Subscriptions made in onResume go into pauseDisposables, while those for permission and
 * dialog results go into destroyDisposables.
 */
package com.obvira.smartsketcher.ui.activity;

import io.reactivex.disposables.CompositeDisposable;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.ble.BleState;
import app.core.UiUtils;
import app.analytics.AnalyticsLogger;
import app.databinding.ProjectBaseBinding;
import app.dialog.BaseDialogFragment;
import app.dialog.YesNoDialog;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.styleable.GlideApp;
import app.transform.MultiTransformation;
import transformation.RoundedCornersTransform;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.ui.fragment.UiHelperFragment;
import com.obvira.smartsketcher.viewmodel.ImageFilterViewModel;
import com.obvira.smartsketcher.viewmodel.ImageImportViewModel;
import com.obvira.smartsketcher.viewmodel.ProjectorViewModel;
import com.obvira.smartsketcher.viewmodel.ResultViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;

import permission.PermissionChecks;
import permission.PermissionResult;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

import org.junit.Assert;

/**
 * pairViewModel, viewModelFactory, soundEffectsViewModel, analyticsManager and isInstanceSaved are
 * not declared here and come from the superclass chain.
 */
public class CameraProjectActivity extends ProjectorPairBaseActivity {

    private static final String TAG = "CameraProjectActivity";

    /**
     * Extra keys written by createIntent and read back in onCreate; both sides must use the same
     * constants.
     */
    private static final String KEY_IMAGE_FILE_PATH = "KEY_IMAGE_FILE_PATH";
    private static final String KEY_TRANSFER_TO_DEVICE = "KEY_TRANSFER_TO_DEVICE";
    private static final String KEY_OFFLINE_MODE = "KEY_OFFLINE_MODE";
    /**
     * Cleared in onPause; holds the subscriptions onResume makes again each time.
     */
    private final CompositeDisposable pauseDisposables = new CompositeDisposable();
    /**
     * Cleared in onDestroy and after each permission result; holds the permission and dialog
     * result subscriptions.
     */
    private final CompositeDisposable destroyDisposables = new CompositeDisposable();
    private ProjectBaseBinding binding;

    private File imageFile;
    // Whether the image is sent to the device once the layout is ready
    private boolean transferToDevice;
    // In offline mode no analytics event is logged for the saved file
    private boolean offlineMode;
    private ResultViewModel permissionViewModel;
    private ImageFilterViewModel imageSendViewModel;
    private ImageImportViewModel imageViewModel;

    /**
     * How many prepared buffers each sendImage call covers; the SEND branch replaces the default
     * with the stripe count.
     */
    private int sliceSize = 4;
    /**
     * Counts buffers, not bytes: it is the upper index of the last range passed to sendImage, e.g.
     * with 3 stripes the ranges are 0 to 3, 3 to 6, 6 to 9.
     */
    private int sentBytes = 0;

    private void loadImage(File file, int requestWidth, int requestHeight) {
        // Returns without loading once instance state is saved or the activity is no longer alive.
        if (isInstanceSaved) {
            return;
        }
        if (!UiUtils.isActivityAlive(this)) {
            return;
        }
        // Both caches are off, so the file is decoded from disk each time, then centre-cropped to
        // the requested size and given rounded corners.
        GlideApp.with(this)
                .load(file)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .override(requestWidth, requestHeight)
                .transform(new MultiTransformation<>(new CenterCrop(),
                        new RoundedCornersTransform(getResources().getDimensionPixelSize(R.dimen.exercise_corner_radius), 0)))
                .into(binding.cameraImage);
    }

    private void openAlbum() {
        startActivity(AlbumActivity.createIntent(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SmartSketcherApp.logMessage("Create view " + this.getClass().getName());
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_camera_project, getContentContainer(), true);

        ViewModelProvider imageViewModelProvider = new ViewModelProvider(this, viewModelFactory);
        imageViewModel = imageViewModelProvider.get(ImageImportViewModel.class);

        ViewModelProvider permissionViewModelProvider = new ViewModelProvider(this, viewModelFactory);
        permissionViewModel = permissionViewModelProvider.get(ResultViewModel.class);

        ViewModelProvider imageSendViewModelProvider = new ViewModelProvider(this, viewModelFactory);
        imageSendViewModel = imageSendViewModelProvider.get(ImageFilterViewModel.class);

        initPermissionHelper();

        Bundle extras = getIntent().getExtras();
        // JUnit's assertion throws AssertionError when the intent carries no extras, stopping
        // onCreate there.
        Assert.assertNotNull("Bundle can't be null", extras);
        String imageFilePath = extras.getString(KEY_IMAGE_FILE_PATH);
        imageFile = new File(imageFilePath);
        transferToDevice = extras.getBoolean(KEY_TRANSFER_TO_DEVICE);
        offlineMode = extras.getBoolean(KEY_OFFLINE_MODE);
        if (imageFile == null) {
            SmartSketcherApp.logMessage("onCreate - filteredImageFile is null");
        }
        Assert.assertNotNull("Image file can't be null", imageFile);
        // A missing file is logged and handled like back, which restarts the main screen; the
        // return skips the layout listener and the button listeners.
        if (!imageFile.exists()) {
            SmartSketcherApp.logMessage("onCreate - filteredImageFile does not exist");
            onBackPressed();
            return;
        }

        // The image size depends on the container's measured size, which is only known after the
        // first layout.
        binding.containerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (binding.containerView.getViewTreeObserver().isAlive()) {
                    binding.containerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // The border width is taken off each side's measurement, e.g. a 1000 pixel
                // container with a 20 pixel border loads the image at 980.
                int width = binding.containerView.getMeasuredWidth() - getResources().getDimensionPixelSize(R.dimen.img_exercise_border_width);
                int height = binding.containerView.getMeasuredHeight() - getResources().getDimensionPixelSize(R.dimen.img_exercise_border_width);
                loadImage(imageFile, width, height);
                // Runs right after the image load starts; it does nothing unless the transfer flag
                // was set in the intent.
                transferFile(imageFile);
            }
        });

        // After a recreation the fragment manager already holds the helper fragment under its tag,
        // so it is only added when that lookup finds nothing.
        if ((UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(UiHelperFragment.newInstance(), UiHelperFragment.TAG)
                    .commit();
        }

        binding.closeButton.setOnClickListener(this::onCloseClicked);
        binding.cameraButton.setOnClickListener(this::onCameraClicked);
        binding.albumButton.setOnClickListener(this::onAlbumClicked);
    }

    @Override
    protected void onDestroy() {
        SmartSketcherApp.logMessage("Destroy view " + this.getClass().getName());
        destroyDisposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        SmartSketcherApp.logMessage("Pause view " + this.getClass().getName());
        // Ends the onResume subscriptions so that the next resume does not add a second set.
        pauseDisposables.clear();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SmartSketcherApp.logMessage("Resume view " + this.getClass().getName());
        // Refreshes the album thumbnail on every resume, such as after returning from the album or
        // settings.
        loadPreviewImage();
        observeConnection();
        observeFileReady();
        observeSaving();
        observeImageSendState();
    }

    private void loadPreviewImage() {
        binding.albumButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (binding.albumButton.getViewTreeObserver().isAlive()) {
                    binding.albumButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // The view model's availability decides between the last captured image and the
                // placeholder.
                if (imageViewModel.isAvailable()) {
                    showCapturedImage();
                } else {
                    binding.albumButton.setImageResource(R.drawable.ic_no_image);
                }
            }
        });
    }

    /**
     * Finishes this screen while a connection is being made or once it is established
     */
    private void onBleStateChanged(BleState bleState) throws Exception {
        // The check uses the previous state, so any change away from CONNECTING finishes the
        // screen whatever the new state is.
        if (pairViewModel.getPreviousState() == BleState.CONNECTING || bleState == BleState.CONNECTED) {
            finish();
        }
    }

    private void onImageSendState(ProjectorViewModel.TransferState transferState) throws java.lang.Exception {
        switch (transferState) {
            case SEND: {
                SmartSketcherApp.logMessage("[CPA] Image send start sending");
                // Splits the output file set in transferFile into buffers sized for the current
                // MTU.
                byte[][] imageBuffers = imageSendViewModel.prepareImageData(imageSendViewModel.getOutputFile(),  pairViewModel.getMtu());
                // The first call covers buffers 0 up to the stripe count, and sentBytes records
                // that end index for the SENDING steps.
                sliceSize = imageSendViewModel.getStripeCount();
                sentBytes = sliceSize;
                pairViewModel.sendImage(imageBuffers, 0, sentBytes);

                soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.UPLOAD);
                break;
            }
            case SENDING:
                Log.d(TAG, "[CPA] Image send sending progress. SLICE_SIZE = " + sliceSize);
                // Each progress event moves the window forward by one slice, e.g. with 4 stripes
                // the second call covers 4 to 8.
                sentBytes += sliceSize;
                // Reads the buffers that the view model kept from the SEND step rather than
                // preparing them again.
                pairViewModel.sendImage(imageSendViewModel.getPreparedData(), sentBytes - sliceSize, sentBytes);
                break;

            case DONE:
                SmartSketcherApp.logMessage("[CPA] Image send done. SLICE_SIZE = " + sliceSize);
                // Resetting the counter and dropping the buffers means the next SEND starts from
                // index 0.
                sentBytes = 0;
                imageSendViewModel.clearPreparedData();
                imageSendViewModel.notifySaveSucceeded();
                break;

            case CANCELED:
                SmartSketcherApp.logMessage("[CPA] Image send cancelled");
                sentBytes = 0;
                imageSendViewModel.clearPreparedData();
                imageSendViewModel.notifySaveFailed();
                // A cancelled transfer reports failure and then closes this screen.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Passed as the error handler for the transfer stream, so errors are dropped instead of
     * reaching RxJava's global error handler.
     */
    private static void ignoreError(Throwable throwable) throws Exception {
    }

    private void onFileFiltered(File file) throws Exception {
        // In offline mode nothing is logged for the saved file.
        if (offlineMode) {
            return;
        }
        analyticsManager.logImageTransferCompleted(AnalyticsLogger.ScreenName.CameraProjectScreen);
    }

    /**
     * Buttons are disabled while a save is in progress and enabled again when it ends.
     */
    private void setUiEnabled(Boolean saving) throws Exception {
        enableUi(!saving);
    }

    private void onPermissionResult(PermissionResult permissionResult) throws Exception {
        if (permissionResult == PermissionResult.PERMISSION_GRANTED) {
            loadPreviewImage();
            // Posting to a Handler created on the main thread opens the album on a later turn of
            // the main loop instead of inside the subscriber.
            new Handler().post(this::openAlbum);
        } else {
            binding.albumButton.setImageResource(R.drawable.ic_no_image);
        }
        // Clears every subscription in destroyDisposables, including any dialog result
        // subscription, so each request subscribes again.
        destroyDisposables.clear();
    }

    private void openSettings(YesNoDialog.YesNoChoice yesNoChoice) throws Exception {
        startActivity(SettingsActivity.createIntent(this));
    }

    private void showCapturedImage() {
        // A null URI or a dead activity shows the placeholder; once state is saved the button is
        // left unchanged.
        Uri imageUri = imageViewModel.getImageUri();
        if (imageUri == null) {
            binding.albumButton.setImageResource(R.drawable.ic_no_image);
        } else if (!UiUtils.isActivityAlive(this)) {
            binding.albumButton.setImageResource(R.drawable.ic_no_image);
        } else if (!isInstanceSaved) {
            GlideApp.with(this)
                    .load(imageUri)
                    .override(binding.albumButton.getMeasuredWidth(), binding.albumButton.getMeasuredHeight())
                    .transform(new MultiTransformation<>(new CenterCrop(),
                            new RoundedCornersTransform(getResources().getDimensionPixelSize(R.dimen.glr_photo_radius), 0)))
                    .error(R.drawable.ic_no_image)
                    .into(binding.albumButton);
        }
    }


    public static Intent createIntent(Context context, File originalFile, boolean offlineMode, boolean transferToDevice) {
        Intent intent = new Intent(context, CameraProjectActivity.class);
        // Only the path is stored; onCreate rebuilds the File from it.
        intent.putExtra(KEY_IMAGE_FILE_PATH, originalFile.getPath());
        intent.putExtra(KEY_OFFLINE_MODE, offlineMode);
        intent.putExtra(KEY_TRANSFER_TO_DEVICE, transferToDevice);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    private void observeConnection() {
        // Connection state errors are only printed and do not end the screen.
        pauseDisposables.add(pairViewModel.stateChanges.subscribe(this::onBleStateChanged, Throwable::printStackTrace));
    }

    private void observeImageSendState() {
        pauseDisposables.add(
                pairViewModel.transferStates
                        .subscribe(this::onImageSendState, CameraProjectActivity::ignoreError)
        );
    }

    private void observeFileReady() {
        pauseDisposables.add(imageSendViewModel.savedFileSubject
                .subscribe(this::onFileFiltered));
    }

    private void observeSaving() {
        // Delivered on the main thread because setUiEnabled changes the buttons.
        pauseDisposables.add(imageSendViewModel.savingSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setUiEnabled));
    }

    private void requestPermission() {
        // Subscribes before onAlbumClicked posts the request, so the result cannot arrive with no
        // subscriber.
        destroyDisposables.add(permissionViewModel.inputSubject.subscribe(this::onPermissionResult));
    }

    private void transferFile(File imageFile) {
        // When transfer is off, the image is shown but nothing is sent.
        if (transferToDevice) {
            SmartSketcherApp.logMessage("transferFile - calling requestImageSend");

            // The output file must be set before the send is requested, since the SEND branch
            // reads it back through getOutputFile.
            imageSendViewModel.setOutputFile(imageFile);
            pairViewModel.requestImageSend();
        }
    }

    private void enableUi(boolean enabled) {
        binding.closeButton.setEnabled(enabled);
        binding.cameraButton.setEnabled(enabled);
        binding.albumButton.setEnabled(enabled);
    }

    public void onAlbumClicked(View view) {
        SmartSketcherApp.logMessage("onAlbumClicked " + this.getClass().getName());
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        // If the view model reports no image access, a message dialog is shown instead; any choice
        // made in it opens settings, since openSettings ignores the choice.
        if (imageViewModel.isAvailable()) {
            if (PermissionChecks.hasStoragePermissions(this)) {
                openAlbum();
            } else {
                requestPermission();
                permissionViewModel.postResult(PermissionChecks.getStoragePermissionGroup());
            }
        } else {
            BaseDialogFragment dialog = showMessage("glr_no_access");
            if (dialog != null) {
                // Assumes showMessage returns a YesNoDialog for this key; a different dialog type
                // would fail the cast.
                destroyDisposables.add(((YesNoDialog) dialog).resultSubject
                        .subscribe(this::openSettings));
            }
        }
    }

    @Override
    public void onBackPressed() {
        SmartSketcherApp.logMessage("onBackPressed " + this.getClass().getName());
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.BACK);
        // Back restarts the main screen through its restart intent instead of simply finishing.
        startActivity(MainActivity.intentForRestart(this));
    }

    public void onCameraClicked(View view) {
        SmartSketcherApp.logMessage("onCameraClicked " + this.getClass().getName());
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        // The scene transition is only used from API 24 to 27
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            ActivityOptionsCompat clc = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "transition");
            // The reveal intent gets the button's centre in its parent, e.g. x 100 and width 80
            // give 140; the halving is integer division.
            Intent intent = CameraXActivity.createRevealIntent(this, (int) (view.getX() + view.getWidth() / 2), (int) (view.getY() + view.getHeight() / 2));
            ContextCompat.startActivity(this, intent, clc.toBundle());
        } else {
            // On other API levels the camera screen opens without a transition.
            Intent intent = CameraXActivity.createIntent(this);
            startActivity(intent);
        }
    }

    public void onCloseClicked(View view) {
        SmartSketcherApp.logMessage("onCloseClicked " + this.getClass().getName());
        // Close behaves exactly like back, sound included.
        this.onBackPressed();
    }
}
