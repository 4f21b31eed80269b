/*
 * Lists gallery image URIs and runs a background job that loads a chosen image, bounds its size,
 * and writes it to a temp file in the external directory. The saving subject becomes true when the
 * job is subscribed and false when it completes, is disposed, or fails, so a UI can show progress.
 * imageProcessor is not a constructor argument: it is set by ImageImportViewModelInjector after
 * construction and must be present before a save runs.
 */
package com.obvira.smartsketcher.viewmodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.obvira.smartsketcher.SmartSketcherApp;

import app.core.BitmapUtils;
import app.core.ImageFiles;
import app.core.Resource;
import app.core.SketchBridge;
import app.repository.AppPreferences;
import app.repository.LocalImageQuery;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Completable;

public class ImageImportViewModel extends ViewModel {

    @NonNull
    public final PublishSubject<Resource<List<Uri>>> imageUris = PublishSubject.create();
    /**
     * This BehaviorSubject is created without a default, so subscribers see nothing until the
     * first save is subscribed.
     */
    @NonNull
    public final BehaviorSubject<Boolean> saving = BehaviorSubject.create();

    @NonNull
    private final AppPreferences settings;
    @NonNull
    private final LocalImageQuery uriSource;

    /**
     * The field is package-visible so the injector can assign it; it is null until then.
     */
    @Inject
    SketchBridge imageProcessor;

    ImageImportViewModel(@NonNull LocalImageQuery uriSource, @NonNull AppPreferences settings) {
        this.uriSource = uriSource;
        this.settings = settings;
    }

    private void onSaveStarted(Disposable d) throws Exception {
        this.saving.onNext(true);
    }

    private void onSaveFinished() throws Exception {
        this.saving.onNext(false);
    }

    private void onSaveCancelled() throws Exception {
        this.saving.onNext(false);
    }

    private void onSaveFailed(Throwable t) throws Exception {
        this.saving.onNext(false);
    }

    @Override
    protected void onCleared() {
        Log.d(ImageImportViewModel.class.getSimpleName(), "onCleared");
        super.onCleared();
    }

    /**
     * The value is read from settings on each call and is not cached.
     */
    public boolean isAvailable() { return this.settings.isGalleryAccessAllowed(); }

    @Nullable
    public Uri getImageUri() {
        // Any exception from the query is swallowed, so callers cannot tell a failed query from an
        // empty gallery; both give null.
        try {
            return uriSource.queryFirstImageUri();
        } catch (Exception ex) {
            // do nothing
        }

        return null;
    }

    /**
     * The query runs on the calling thread, and the list is wrapped in a Resource before it is
     * pushed to imageUris.
     */
    public void emitImageUris() { this.imageUris.onNext(new Resource<>(uriSource.queryImageUris())); }

    @NonNull
    public Completable saveImageForFilterAsync(@NonNull Context context,
                                          @NonNull Uri inputUri,
                                          @NonNull Size desiredSize) {
        // Nothing runs until subscription; the work then runs on the io scheduler, and completion
        // or error arrives on the main thread. The doOn hooks sit upstream of observeOn, so the
        // saving values they emit are not moved to the main thread by this chain.
        return Completable.fromAction(() -> saveImageForFilter(context, inputUri, desiredSize))
                .doOnSubscribe(this::onSaveStarted)
                .doOnComplete(this::onSaveFinished)
                .doOnDispose(this::onSaveCancelled)
                .doOnError(this::onSaveFailed)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * IOException and NullPointerException are logged here and then rethrown unchecked, so the
     * async caller sees an error. Any other exception propagates.
     */
    private void saveImageForFilter(@NonNull Context context,
                                    @NonNull Uri inputUri,
                                    @NonNull Size desiredSize) {
        try {
            Bitmap source = BitmapUtils.loadBitmapFromUri(context, inputUri, desiredSize);
            // scaleTo may return the same bitmap it was given, so source and bounded can be one
            // object.
            Bitmap bounded = imageProcessor.scaleTo(source, SketchBridge.largeSize());
            // When a separate scaled copy came back, the source is freed before the write to lower
            // peak memory; when they are the same object, it must stay alive until it is saved.
            if (source != bounded && !source.isRecycled()) source.recycle();
            // Every call writes to the same file name, srcdata.tmp, under the external directory.
            ImageFiles.saveBitmap(bounded, new File(ImageFiles.getExternalDir(context), "srcdata.tmp"));
            // This covers the case where scaleTo returned the source itself: the shared bitmap is
            // recycled only after it has been written.
            if (!source.isRecycled()) source.recycle();
        } catch (IOException ex) {
            SmartSketcherApp.logMessage("saveImageForFilter - failed to save srcdata.tmp file (" + ex.getMessage() + ")");
            ex.printStackTrace();
            // Wrapping the IOException lets the method stay free of a throws clause while the
            // Completable still reports it as an error.
            throw new RuntimeException(ex);
        } catch (NullPointerException ne) {
            SmartSketcherApp.logMessage("saveImageForFilter - failed to load bitmap from uri (" + ne.getMessage() + ")");
            ne.printStackTrace();
            throw ne;
        }
    }
}
