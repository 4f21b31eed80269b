/*
 * Turns a camera frame into a JPEG and passes it on. processPhotoAsync decodes the frame,
 * center-crops it to the requested size and flips it. persistAsync optionally saves the JPEG
 * bytes, and loadOriginalAsync writes them to a temporary file and reloads a Bitmap at
 * SketchBridge.largeSize(). Each async method wraps a blocking call in Observable.fromCallable, so
 * nothing runs until subscription and exceptions reach the subscriber's onError; threading is left
 * to the caller. The calls chain because the first two emit the byte array the next one takes.
 */
package com.obvira.smartsketcher.viewmodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.Size;

import androidx.camera.core.ImageProxy;
import androidx.lifecycle.ViewModel;

import com.obvira.smartsketcher.SmartSketcherApp;

import app.core.BitmapUtils;
import app.core.BitmapUtils.FlipMode;
import app.core.ImageFiles;
import app.core.SketchBridge;

import app.repository.AppPreferences;

import permission.PermissionChecks;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import io.reactivex.Observable;

public class PhotoViewModel extends ViewModel {


    private final AppPreferences photoStorage;

    private static final String TAG = "c0";

    PhotoViewModel(AppPreferences photoStorage) {

        this.photoStorage = photoStorage;
    }

    public Observable<byte[]> processPhotoAsync(ImageProxy image, Size size, boolean rotatedX, boolean rotatedY) {
        return Observable.fromCallable(() -> {
            return PhotoViewModel.processPhoto(image, size,
                    rotatedX,
                    rotatedY);
        });
    }

    private static byte[] processPhoto(ImageProxy image,
                                Size large,
                                boolean rotatedX,
                                boolean rotatedY) throws Exception {


        byte[] lumaData = BitmapUtils.getLumaBytes(image);

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The bytes from BitmapUtils.getLumaBytes are decoded as an encoded image with default
        // options.
        Bitmap bitmap = BitmapFactory.decodeByteArray(lumaData, 0, lumaData.length, options);

        Bitmap cropped = BitmapUtils.centerCrop(bitmap,
                large.getWidth(),
                large.getHeight()
        );

        // Each stage recycles its input only when the helper returned a different Bitmap.
        // Recycling when the same instance came back would destroy the result still in use.
        if (cropped != bitmap) {
            bitmap.recycle();
        }
        // rotatedX selects a horizontal flip and rotatedY a vertical one; when both are true the
        // two flips are applied in turn.
        FlipMode mode =  rotatedX ?
                FlipMode.FLIP_HORIZONTAL :
                FlipMode.NONE;

        Bitmap flip1 = BitmapUtils.flip(cropped, mode);

        // Clean up the cropped bitmap
        if (flip1 != cropped) {
            cropped.recycle();
        }

        mode = rotatedY ?
                FlipMode.FLIP_VERTICAL :
                FlipMode.NONE;

        Bitmap flip2 = BitmapUtils.flip(flip1, mode);

        if (flip2 != flip1) {
            flip1.recycle();
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // At quality 100 JPEG compression loses as little as it can. The final bitmap is recycled
        // once its bytes are captured.
        flip2.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        byte[] assembledPhoto = outputStream.toByteArray();

        flip2.recycle();

        return assembledPhoto;
    }

    public Observable<byte[]> persistAsync(Context context, byte[] photoBytes, boolean persist) {
        return Observable.fromCallable(() -> {
            return persistIfRequested(persist, context, photoBytes);
        });
    }

    private static byte[] persistIfRequested(boolean persist, Context context, byte[] processedPhoto) throws Exception {
        // The bytes are returned unchanged whether or not they were saved, so the next step always
        // receives the photo. Without write permission the save is skipped silently.
        if (persist && PermissionChecks.hasWriteStoragePermission(context)) {

            ImageFiles.saveJpeg(context, processedPhoto);
        }
        return processedPhoto;
    }

    public Observable<Bitmap> loadOriginalAsync(Context context, byte[] processedBitmap) {
        return Observable.fromCallable(() -> {
            return loadOriginal(context, processedBitmap);
        });
    }

    private Bitmap loadOriginal(Context context, byte[] processedPhoto) throws Exception {
        // The bitmap is loaded back from srcdata.tmp, so the write must finish first.
        saveOriginalTempPhoto(context, processedPhoto);

        return BitmapUtils.loadBitmapFromFile(
                new File(ImageFiles.getExternalDir(context), "srcdata.tmp"), SketchBridge.largeSize()
        );
    }

    private void saveOriginalTempPhoto(Context context, byte[] photoBytes) throws java.io.IOException {
        String newfilename = "srcdata.tmp";
        File file = new File(ImageFiles.getExternalDir(context), newfilename );

        // The delete result is ignored; the FileOutputStream below truncates an existing file
        // anyway.
        if (file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }

        BufferedOutputStream outputStream = null;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(file.getPath()));
            outputStream.write(photoBytes);
            outputStream.close();
            outputStream = null;

        } catch (java.io.IOException exc) {
            // Failures are logged and rethrown, so loadOriginalAsync's subscriber receives the
            // IOException.
            SmartSketcherApp.logMessage("saveOriginalTempPhoto - failed to save srcdata.tmp file");
            Log.e(TAG, "Error saving photo", exc);
            throw exc;
        }
        finally {

            // The stream is still open here only after a failed write; errors from flush or
            // close are then only printed.
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (java.lang.Exception exc) {
                    exc.printStackTrace();
                }
            }

        }
    }
}
