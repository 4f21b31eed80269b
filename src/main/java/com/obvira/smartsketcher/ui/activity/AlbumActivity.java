/*
 * Shows device images in a two-row, sideways-scrolling grid and turns a tapped image into the
 * input for FilterActivity. Storage access is checked on each resume. With access, the list is
 * shown and ImageImportViewModel is asked to emit image URIs; otherwise a permission group is
 * posted to ResultViewModel, and its answer on inputSubject is checked against the current
 * permission state. A tap saves the image at SketchBridge.largeSize through the view model,
 * showing progress while saving, and then opens the filter screen. Subscriptions live from
 * onCreate to onDestroy.
 */
package com.obvira.smartsketcher.ui.activity;

import io.reactivex.disposables.CompositeDisposable;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Size;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.ui.fragment.UiHelperFragment;
import com.obvira.smartsketcher.util.BitmapException;
import com.obvira.smartsketcher.viewmodel.ImageImportViewModel;
import com.obvira.smartsketcher.viewmodel.SoundEffectViewModel;
import com.obvira.smartsketcher.viewmodel.ResultViewModel;

import app.core.SketchBridge;
import app.core.Resource;

import permission.PermissionResult;
import permission.PermissionChecks;

import app.databinding.AlbumBinding;

import adapter.ImageAdapter;

import decoration.SpacingItemDecoration;

import java.util.List;

public class AlbumActivity extends ProjectorPairBaseActivity {
    private ResultViewModel permissionViewModel;
    private SoundEffectViewModel soundEffectsViewModel;

    private ImageImportViewModel mediaViewModel;
    private AlbumBinding binding;

    private ImageAdapter adapter;
    /**
     * Subscriptions here last from onCreate until onDestroy, so results arriving while paused are
     * still handled.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private void observeImages() {
        disposables.add(mediaViewModel.imageUris.subscribe(this::onImagesLoaded));
    }

    private void observePhotoClicks() {
        disposables.add(adapter.photoClicks().subscribe(this::onPhotoClicked));
    }

    private void observeProgress() {
        disposables.add(mediaViewModel.saving.subscribe(this::updateProgress));
    }

    private void observePermissions() {
        // An error handler is given, so a failing permission stream prints its stack trace instead
        // of going to RxJava's global error handler.
        disposables.add(permissionViewModel.inputSubject.subscribe(this::onPermissionResult, Throwable::printStackTrace));
    }

    private void processPhoto(Uri uri) {
        // The image is saved at SketchBridge.largeSize; success opens the filter screen, and a
        // failure goes to onSaveError.
        Size megaPixelSize = SketchBridge.largeSize();
        disposables.add(mediaViewModel.saveImageForFilterAsync(this, uri, megaPixelSize)
                .subscribe(this::openFilter, this::onSaveError));
    }

    /**
     * Skips showing progress once isInstanceSaved is set, so no progress UI starts after state
     * saving; dismissing still runs.
     */
    private void updateProgress(boolean loading) {
        UiHelperFragment fragment = (UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
        if (fragment == null) {
            return;
        }
        if (loading) {
            if (isInstanceSaved) {
                return;
            }
            fragment.showProgress(false);
        } else {
            fragment.dismissProgress();
        }
    }

    private void updatePartialAccessBanner() {
        // The banner shows only when partial (selected-photos) access exists without full read
        // access.
        boolean showBanner = PermissionChecks.hasPartialStoragePermission(this) && !PermissionChecks.hasReadStoragePermission(this);
        binding.partialGrantText.setVisibility(showBanner ? View.VISIBLE : View.GONE);
    }

    /**
     * Without permission, the rationale block replaces the list, and the empty text is hidden too
     * so it cannot appear beside the rationale.
     */
    private void updatePermissionState(boolean granted) {
        if (granted) {
            binding.permissionInfo.getRoot().setVisibility(View.GONE);
            binding.galleryList.setVisibility(View.VISIBLE);
        } else {
            binding.permissionInfo.getRoot().setVisibility(View.VISIBLE);
            binding.galleryList.setVisibility(View.GONE);
            if (binding.emptyText.getVisibility() == View.VISIBLE) {
                binding.emptyText.setVisibility(View.GONE);
            }
        }
    }

    private void setContentVisible(boolean visible) {
        binding.galleryList.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.emptyText.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Non-success statuses are ignored and leave the view as it was; an empty successful list
     * shows the empty text instead of the grid.
     */
    private void onImagesLoaded(Resource<List<Uri>> resource) throws Exception {
        if (resource.getStatus() != Resource.Status2.SUCCESS) {
            return;
        }
        if (!resource.getValue().isEmpty()) {
            setContentVisible(true);
            adapter.setImages(resource.getValue());
        } else {
            setContentVisible(false);
        }
    }

    /**
     * Null URIs are ignored.
     */
    private void onPhotoClicked(Uri uri) throws Exception {
        if (uri == null) {
            return;
        }
        SmartSketcherApp.logMessage("observePositionClicked");

        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.CLICK);
        processPhoto(uri);
    }

    /**
     * The result itself is not read; the current permission state is queried again and decides.
     */
    private void onPermissionResult(PermissionResult result) throws Exception {
        if (PermissionChecks.hasStoragePermissions(this)) {
            updatePermissionState(true);
            mediaViewModel.emitImageUris();
        } else {
            updatePermissionState(false);
        }
    }

    private void openFilter() throws Exception {
        startActivity(FilterActivity.newIntent(this, false, false, null));
    }

    /**
     * Only BitmapException messages reach the user; every failure is logged.
     */
    private void onSaveError(Throwable t) throws Exception {
        if (t instanceof BitmapException) {
            showMessage(t.getMessage());
        }
        SmartSketcherApp.logMessage("saveImageForFilter - failed to save srcdata.tmp file(" + t.getMessage() + ")");
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, AlbumActivity.class);
        // NO_HISTORY keeps this screen out of the back stack once the user leaves it, e.g. for the
        // filter screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return intent;
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        binding.titleText.setText(stringRepository.getString2("glr_select_photo"));
        // Below Android 14 (API 34) the empty text says there are no images; from 14 on, where
        // access may cover only selected photos, the partial-access wording is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            binding.emptyText.setText(stringRepository.getString2("glr_no_images"));
        } else {
            binding.emptyText.setText(stringRepository.getString2("partial_access_no_photos"));
        }
        binding.permissionInfo.rationaleText.setText(stringRepository.getString2("prms_files_rationale"));
        binding.permissionInfo.requestButton.setText(stringRepository.getString2("prms_request"));
        binding.partialGrantText.setText(stringRepository.getString2("partial_access_update_privileges"));
    }

    public void onCloseClick(View view) {
        SmartSketcherApp.logMessage("onCloseClick " + this.getClass().getName());
        // Clicks are ignored after instance state has been saved.
        if (isInstanceSaved) {
            return;
        }
        soundEffectsViewModel.play(this, SoundEffectViewModel.SoundEffect.BACK);
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SmartSketcherApp.logMessage("Create view " + this.getClass().getName());

        mediaViewModel = new ViewModelProvider(this, viewModelFactory).get(ImageImportViewModel.class);
        permissionViewModel = new ViewModelProvider(this, viewModelFactory).get(ResultViewModel.class);
        soundEffectsViewModel = new ViewModelProvider(this, viewModelFactory).get(SoundEffectViewModel.class);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_album, getContentContainer(), true);

        adapter = new ImageAdapter();
        // Span count 2 with horizontal orientation gives two rows that scroll sideways.
        binding.galleryList.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        binding.galleryList.addItemDecoration(new SpacingItemDecoration());
        binding.galleryList.setHasFixedSize(true);
        binding.galleryList.setAdapter(adapter);

        // Added only if absent; commitAllowingStateLoss lets the add go through even after state
        // has been saved.
        if ((UiHelperFragment) getSupportFragmentManager().findFragmentByTag(UiHelperFragment.TAG) == null) {
            getSupportFragmentManager().beginTransaction().add(UiHelperFragment.newInstance(),
                    UiHelperFragment.TAG).commitAllowingStateLoss();
        }
        // Subscriptions start here in onCreate, before onResume posts the first permission
        // request, so its answer is observed.
        observePermissions();
        initPermissionHelper();
        observeImages();
        observePhotoClicks();
        observeProgress();
        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.permissionInfo.requestButton.setOnClickListener(this::onPermissionRequestClick);
        binding.partialGrantText.setOnClickListener(this::onPartialMediaRequestClick);
    }

    @Override
    protected void onDestroy() {
        SmartSketcherApp.logMessage("Destroy view " + this.getClass().getName());
        // Clearing drops every subscription made in onCreate.
        disposables.clear();
        super.onDestroy();
    }

    public void onPartialMediaRequestClick(View view) {
        binding.permissionInfo.getRoot().setVisibility(View.GONE);
        // From Android 14 this asks for the partial (selected photos) group; older versions get
        // the full storage group.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            permissionViewModel.postResult(PermissionChecks.getPartialStoragePermissionGroup());
        } else {
            permissionViewModel.postResult(PermissionChecks.getStoragePermissionGroup());
        }
    }

    public void onPermissionRequestClick(View view) {
        // The rationale is hidden right away; onPermissionResult shows it again if access is still
        // missing.
        binding.permissionInfo.getRoot().setVisibility(View.GONE);
        permissionViewModel.postResult(PermissionChecks.getStoragePermissionGroup());
    }

    @Override
    protected void onResume() {
        SmartSketcherApp.logMessage("Resume view " + this.getClass().getName());
        updatePartialAccessBanner();
        // With partial access, the list is shown and images are reloaded on every resume, so
        // permission changes made while away show up. Otherwise a full storage request is posted.
        // This work runs before super.onResume.
        if (PermissionChecks.hasPartialStoragePermission(this)) {
            updatePermissionState(true);
            mediaViewModel.emitImageUris();
        } else {
            permissionViewModel.postResult(PermissionChecks.getStoragePermissionGroup());
        }
        super.onResume();
    }
}
