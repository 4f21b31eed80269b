/*
 * Holds one source photo and turns it into a sketch-style image: its pixels are converted to a YUV
 * buffer and passed to a native filter chosen by FilterType, and results are published through
 * three Rx subjects. initImageData must load the source from srcdata.tmp before getFilteredBitmap
 * or setFilterAmount can produce anything, and the native bridge and image processor must be
 * injected before any filter, diff or prepare call. The filtered image is saved as a padded JPEG
 * on an IO thread. That file is later reloaded, optionally blended into a greeting-card oval, and
 * cut into fixed-size byte chunks kept in preparedData and stripeCount for the caller to read
 * back. Intermediate bitmaps are recycled once a later step returns a different object.
 */
package com.obvira.smartsketcher.viewmodel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import app.core.BitmapUtils;
import app.core.ByteSwapper;
import app.core.ImageFiles;
import app.core.RectHelper;
import app.core.SketchBridge;
import app.repository.AppPreferences;

import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.util.BitmapException;
import com.obvira.smartsketcher.util.JniBridge;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Callable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public class ImageFilterViewModel extends ViewModel {

    /**
     * Used only for the Log.e calls; the other diagnostics go through SmartSketcherApp.logMessage.
     */
    private static final String logTag = "o0";

    /**
     * Read only by prepareImageData, where isImageTransferComplete decides whether stripeCount
     * uses one column or two.
     */
    private final AppPreferences settings;

    /**
     * Pushed only from setFilterAmount, and only while it has observers; as a PublishSubject it
     * replays nothing to late subscribers.
     */
    public final PublishSubject<android.graphics.Bitmap> filteredBitmapSubject = PublishSubject.create();
    /**
     * Receives outputFile from notifySaveSucceeded, which is null if setOutputFile was never
     * called.
     */
    public final PublishSubject<File> savedFileSubject = PublishSubject.create();
    /**
     * Gets true when saveFilteredImage starts, and false from notifySaveFailed,
     * notifySaveSucceeded or an IOException during the JPEG write.
     */
    public final PublishSubject<Boolean> savingSubject = PublishSubject.create();

    /**
     * Package-private so ImageFilterViewModelMembersInjector can set it after construction;
     * getInputImageData, the three native filters and computeImageDiff all call through it.
     */
    JniBridge nativeBridge;

    /**
     * Also injected after construction; both prepare methods use it to scale bitmaps to
     * SketchBridge.smallSize().
     */
    SketchBridge imageProcessor;

    /**
     * Stored as a fraction, percent / 100; setFilterAmount does not clamp the range.
     */
    private float filterStrength = 0.5f;
    /**
     * Filter that setFilterAmount re-applies until setSelectedFilter changes it.
     */
    private FilterType filterType = FilterType.PENCIL;

    /**
     * Number of chunks per image row from the most recent prepare call; each prepare method
     * overwrites it.
     */
    private int stripeCount;
    /**
     * Loaded by initImageData at largeSize; releaseSourceBitmap recycles it but leaves the
     * reference in place.
     */
    private Bitmap sourceBitmap;
    /**
     * Cached copy used for FilterType.NO; it is created once when null and returned unchanged on
     * later NO calls.
     */
    private Bitmap preparedBitmap;

    /**
     * Set by setOutputFile, which also drops preparedData.
     */
    private File outputFile;
    /**
     * Chunked pixel bytes from the last prepare call; clearPreparedData and setOutputFile set it
     * to null.
     */
    private byte[][] preparedData;

    /**
     * Package-private; ImageFilterViewModelFactory calls it and then injects the two bridge
     * fields.
     */
    ImageFilterViewModel(AppPreferences appPreferences) {
        this.settings = appPreferences;
    }

    /**
     * blendCircleCrop draws the scaled sketch into the background with its top-left at (6, 23),
     * and this crop takes an aspectWidth by aspectHeight region from that same offset, so the
     * result is exactly the area where the sketch landed. The background is recycled only when
     * blendCircleCrop returned a different object, and the blended bitmap only when the crop is a
     * separate object.
     */
    private android.graphics.Bitmap overlayCropped(android.graphics.Bitmap filteredBitmap, android.graphics.Bitmap fullSizeBackground) {

        android.graphics.Bitmap greetingcardBackground = blendCircleCrop(filteredBitmap, fullSizeBackground);

        if (greetingcardBackground != fullSizeBackground && fullSizeBackground != null && !fullSizeBackground.isRecycled()) {
            fullSizeBackground.recycle();
        }

        android.graphics.Bitmap resultBitmap = Bitmap.createBitmap(
                greetingcardBackground,
                6,
                23,
                RectHelper.aspectWidth,
                RectHelper.aspectHeight
        );

        if (resultBitmap != greetingcardBackground && greetingcardBackground != null && !greetingcardBackground.isRecycled()) {
            greetingcardBackground.recycle();
        }

        return resultBitmap;
    }

    /**
     * RGB_565 stores no alpha, so any alpha in the native output is dropped; pixels must hold at
     * least width times height entries.
     */
    private android.graphics.Bitmap pixelsToBitmap(int[] pixels, int imgWidth, int imgHeight) {
        android.graphics.Bitmap resultBitmap = Bitmap.createBitmap(imgWidth, imgHeight, android.graphics.Bitmap.Config.RGB_565);
        resultBitmap.setPixels(pixels, 0, imgWidth, 0, 0, imgWidth, imgHeight);
        return resultBitmap;
    }

    /**
     * Returns null instead of throwing for a null, recycled or zero-sized bitmap, or when
     * getPixels fails; applyFilter then returns the unfiltered source.
     */
    private byte[] getInputImageData(android.graphics.Bitmap sourceBitmap){
        byte[] yuv420sp = null;

        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            SmartSketcherApp.logMessage("getInputImageData - sourceBitmap is null (or recycled)!!!! ");
            return null;
        }

        final int imgWidth = sourceBitmap.getWidth();
        final int imgHeight = sourceBitmap.getHeight();

        if(imgWidth != 0 && imgHeight != 0) {
            final int numPixels = imgWidth * imgHeight;
            final int colorIntegers[] = new int[numPixels];
            // Sized for a full-resolution luma plane plus interleaved chroma at half resolution on
            // each axis, rounded up for odd sizes: a 5x3 image gives 2 * 2 * 3 = 12 chroma bytes,
            // so 15 + 12 = 27 bytes in all.
            final int uvSize = (int) Math.ceil(imgHeight/2.0)* 2 * (int)Math.ceil(imgWidth/2.0);
            yuv420sp = new byte[numPixels + uvSize];

            try {
                sourceBitmap.getPixels(colorIntegers, 0, imgWidth, 0, 0, imgWidth, imgHeight);
            } catch (Exception ex) {
                Log.e(logTag, "getInputImageData - Error while getting Pixels for sourceBitmap", ex);
                SmartSketcherApp.logMessage("getInputImageData - Error while getting Pixels for sourceBitmap. " + ex.getMessage());
                return null;
            }

            // The native call is expected to fill yuv420sp, which is then returned as the filter
            // input.
            nativeBridge.ConvertRGBAToNV21(colorIntegers, imgWidth, imgHeight, yuv420sp);
        }
        else
        {
            SmartSketcherApp.logMessage("getInputImageData - imgWidth or imgHeight equal zero!!!! ");
            return null;
        }
        return yuv420sp;
    }

    /**
     * Deletes any existing file of the same name, pads the bitmap to the aspect ratio, writes it
     * as JPEG at quality 100 and recycles the padded copy. An IOException also pushes false to
     * savingSubject before it is rethrown, and the stream is closed in finally on every path.
     */
    private File saveFilteredImageToFile(String filename, android.graphics.Bitmap filteredBitmap) throws Exception {
        FileOutputStream fos = null;
        File filteredImageFile;

        try {
            filteredImageFile = new File(ImageFiles.getExternalDir(SmartSketcherApp.getAppContext()), filename);
            if (filteredImageFile.exists()) {
                filteredImageFile.delete();
            }

            android.graphics.Bitmap resultBitmap = BitmapUtils.padToAspectRatio(filteredBitmap);

            if(resultBitmap == null || resultBitmap.isRecycled()){
                SmartSketcherApp.logMessage("saveFilteredImageToFile - resultBitmap is null or recycled.");
                throw new BitmapException("Error while saving photo.");
            }

            try {
                fos = new FileOutputStream(filteredImageFile.getPath());
                resultBitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                // Recycle to free precious resources
                if (!resultBitmap.isRecycled()){
                    resultBitmap.recycle();
                }
            } catch (IOException ex) {
                savingSubject.onNext(false);
                Log.e(logTag, "Error saving photo", ex);
                SmartSketcherApp.logMessage("Error saving photo: " + ex.getMessage());
                throw ex;
            } finally {
                if (fos != null) {
                    fos.close();
                }
            }
        } catch (Exception e){
            throw e;
        }

        return filteredImageFile;
    }

    /**
     * Reloads the saved filtered image, scales it to smallSize and slices its pixel bytes into
     * fixed chunks, storing both stripeCount and preparedData and returning the array. imgWidth
     * only chooses the chunk size: 160 bytes, or 80 when it is below 160.
     */
    public byte[][] prepareImageData(File filteredImageFile, int imgWidth){
        if(filteredImageFile == null)
        {
            SmartSketcherApp.logMessage("prepareImageData: file is null.");
            return null;
        }
        android.graphics.Bitmap filteredBitmap = BitmapUtils.loadBitmapFromFile(filteredImageFile, SketchBridge.smallSize());
        if(filteredBitmap == null)
        {
            SmartSketcherApp.logMessage("prepareImageData: filteredBitmap is null.");
            return null;
        }
        // Decoding only subsamples; the projector takes a whole smallSize() frame.
        android.graphics.Bitmap scaledBitmap = imageProcessor.scaleTo(filteredBitmap, SketchBridge.smallSize());
        if(filteredBitmap != scaledBitmap && !filteredBitmap.isRecycled()){
            filteredBitmap.recycle();
        }
        filteredBitmap = scaledBitmap;

        ByteBuffer byteBuffer = ByteBuffer.allocate(filteredBitmap.getByteCount());
        filteredBitmap.copyPixelsToBuffer(byteBuffer);

        byte[] src = byteBuffer.array();
        ByteSwapper.swapPairs(src);

        int POS_SIZE = 160;

        if(imgWidth < 160){
            POS_SIZE = 80;
        }

        final int sketchSize = src.length;
        // Counts whole chunks only: 1000 bytes split into 160-byte chunks gives 6 rows covering
        // 960 bytes.
        final int rows = (int)((double)sketchSize / (double)POS_SIZE);

        // Two columns unless the preferences report the image transfer as complete.
        int countColumns = settings.isImageTransferComplete() ? 1 : 2;

        // Counts two bytes per pixel: a 128-pixel-wide bitmap with 80-byte chunks gives ceil(256 /
        // 80) = 4, which doubles to 8 when the transfer is not complete.
        this.stripeCount = countColumns * (int) Math.ceil(2 * filteredBitmap.getWidth() / (double) POS_SIZE);
        this.preparedData = new byte[rows][POS_SIZE];

        // split the pixel data into chunks of POS_SIZE bytes
        for(int i = 0; i < rows; i++) {
            this.preparedData[i] = Arrays.copyOfRange(src, i * POS_SIZE, (i + 1) * POS_SIZE);
        }

        if(!filteredBitmap.isRecycled()){
            filteredBitmap.recycle();
        }

        return this.preparedData;
    }

    /**
     * Works like prepareImageData but always uses 80-byte chunks and pads each pixel row on its
     * own, so every row starts a new chunk. crop must be non-null on both paths, but only the
     * plain path reads it, as x, y, width and height. With greetingCard set, the sketch is blended
     * into the decoded background oval and cropped by overlayCropped instead.
     */
    public byte[][] preparePartialImageData(File filteredImageFile, int[] crop, boolean greetingCard, File rawGreetingCardImageFile){
        if(filteredImageFile == null)
        {
            return null;
        }

        if(crop == null)
        {
            return null;
        }

        android.graphics.Bitmap filteredBitmap = BitmapUtils.loadBitmapFromFile(filteredImageFile, SketchBridge.smallSize());
        if(filteredBitmap == null)
        {
            SmartSketcherApp.logMessage("preparePartialImageData: filteredBitmap is null.");
            return null;
        }

        android.graphics.Bitmap croppedBitmap;
        if(greetingCard) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;

            //load the background image from rawGreetingCardImageFile
            android.graphics.Bitmap fullSizeGreetinCardBackgroundImage =
                    BitmapFactory.decodeFile(rawGreetingCardImageFile.getPath(), options);
            // The background is decoded as RGB_565, two bytes per pixel, which is the layout the
            // row slicing below expects.
            croppedBitmap = overlayCropped(filteredBitmap, fullSizeGreetinCardBackgroundImage);
            if(filteredBitmap != croppedBitmap && !filteredBitmap.isRecycled()){
                filteredBitmap.recycle();
            }
        }
        else{
            android.graphics.Bitmap scaledBitmap = imageProcessor.scaleTo(filteredBitmap, SketchBridge.smallSize());
            if(filteredBitmap != scaledBitmap && !filteredBitmap.isRecycled()){
                filteredBitmap.recycle();
            }
            // The four crop values must lie within the scaled bitmap, or Bitmap.createBitmap
            // throws IllegalArgumentException.
            croppedBitmap = Bitmap.createBitmap(scaledBitmap, crop[0], crop[1], crop[2], crop[3]);
            if(scaledBitmap != croppedBitmap && !scaledBitmap.isRecycled()){
                scaledBitmap.recycle();
            }
        }

        if(croppedBitmap == null)
        {
            SmartSketcherApp.logMessage("preparePartialImageData: croppedBitmap is null.");
            return null;
        }

        ByteBuffer byteBuffer = ByteBuffer.allocate(croppedBitmap.getByteCount());
        croppedBitmap.copyPixelsToBuffer(byteBuffer);
        byte[] src = byteBuffer.array();
        ByteSwapper.swapPairs(src);

        final int POS_SIZE = 80;
        final int IMG_WIDTH = croppedBitmap.getWidth();
        final int IMG_HEIGHT = croppedBitmap.getHeight();
        final int NR_ROWS = 1;

        // A 100-pixel-wide crop gives 200 bytes per row, so ceil(200 / 80) = 3 stripes.
        this.stripeCount = NR_ROWS * (int)Math.ceil((double)(IMG_WIDTH * 2) /  (double)POS_SIZE);
        this.preparedData = new byte[IMG_HEIGHT * this.stripeCount][POS_SIZE];

        int pos_counter = 0;
        for(int i = 0; i < IMG_HEIGHT; i++){
            //each pixel results in two bytes of data
            byte[] rowSrc = Arrays.copyOfRange(src, i * IMG_WIDTH * 2, i * IMG_WIDTH * 2 + IMG_WIDTH * 2);
            // Arrays.copyOf pads the row with zeros up to stripeCount * 80 bytes (240 in that
            // example), so a row's last chunk is zero-filled instead of holding bytes from the
            // next row.
            byte[] rowCopy = Arrays.copyOf(rowSrc, this.stripeCount * POS_SIZE);
            for(int p = 0; p < rowCopy.length / POS_SIZE; p++){
                // pos_counter fills preparedData row by row: row i occupies indices i *
                // stripeCount through i * stripeCount + stripeCount - 1.
                this.preparedData[pos_counter] = Arrays.copyOfRange(rowCopy, p * POS_SIZE, p * POS_SIZE + POS_SIZE);
                pos_counter++;
            }
        }

        if(!croppedBitmap.isRecycled()){
            croppedBitmap.recycle();
        }

        return this.preparedData;
    }

    /**
     * sourceBitmap stays non-null after this call; onCleared calls it.
     */
    public void releaseSourceBitmap() {
        if(sourceBitmap != null && !sourceBitmap.isRecycled())
        {
            sourceBitmap.recycle();
        }
    }

    public void clearPreparedData()
    {
        this.preparedData = null;
    }

    /**
     * Pushes true to savingSubject at once, then throws BitmapException synchronously for a null
     * or recycled bitmap. The returned Observable does nothing until it is subscribed; it then
     * runs saveFilteredImageToFile on the IO scheduler and delivers the file on the main thread.
     * This method does not push false on success; notifySaveSucceeded and notifySaveFailed do
     * that.
     */
    public Observable<File> saveFilteredImage(android.graphics.Bitmap greetingCardBackgroundImage, boolean greetingCard) {

        savingSubject.onNext(true);

        if(greetingCardBackgroundImage == null || greetingCardBackgroundImage.isRecycled()){
            SmartSketcherApp.logMessage("saveFilteredImageToFile - bitmap is null or recycled.");
            throw new BitmapException("Error while saving photo.");
        }

        // Greeting-card saves use the same file name that getCameraTempFile, hasCameraTempFile and
        // deleteCameraTempFile refer to.
        final String filename = greetingCard ? "greetingcardcamera.tmp" : "filtereddata.tmp";

        Callable<File> saveCallable = () -> saveFilteredImageToFile(filename,
                greetingCardBackgroundImage);

        Observable<File> saveObservable = Observable.fromCallable(saveCallable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return saveObservable;
    }

    public void setSelectedFilter(FilterType filterType) {
        this.filterType = filterType;
    }

    public void setOutputFile(File file) {
        // Dropping the chunks means that after a new output file, preparedData stays null until a
        // prepare method runs again.
        this.clearPreparedData();
        this.outputFile = file;
    }

    /**
     * Converts percent to a fraction, so 75 becomes 0.75. Re-filtering runs only when
     * filteredBitmapSubject.hasObservers() is true. A null result is logged and never pushed.
     */
    public void setFilterAmount(int filterStrengthPercent){
        filterStrength = filterStrengthPercent / 100.0f;
        if(filteredBitmapSubject.hasObservers()) {
            android.graphics.Bitmap filteredBitmap = getFilteredBitmap(filterType);
            if (filteredBitmap != null) {
                filteredBitmapSubject.onNext(filteredBitmap);
            } else {
                // The message tells a missing source, a recycled source and any other null result
                // apart.
                String msg = "Crashlytics #6 (onNext called with null)\n";
                msg += this.getClass().getName() + "\n";
                msg += "Current filter is: " + filterType.name() + "\n";
                if (sourceBitmap == null) {
                    msg += "sourceBitmap is null";
                } else if (sourceBitmap.isRecycled()) {
                    msg += "sourceBitmap is recycled";
                } else {
                    msg += "maybe ImageProcessing returned an invalid bitmap";
                }
                SmartSketcherApp.logMessage(msg);
            }
        }
    }

    @Override
    protected void onCleared() {
        releaseSourceBitmap();
        super.onCleared();
    }

    /**
     * Returns a new RGB_565 bitmap built from the native output. If the filter input cannot be
     * built, it returns the source bitmap itself. For NO it returns the cached preparedBitmap,
     * which stays null if the first NO call saw a recycled source. Width and height are read
     * before the switch, so sourceBitmap must be non-null.
     */
    public android.graphics.Bitmap applyFilter(android.graphics.Bitmap sourceBitmap, FilterType type, float filterStrength) {

        android.graphics.Bitmap filteredBitmap = sourceBitmap;

        final int imgWidth = sourceBitmap.getWidth();
        final int imgHeight = sourceBitmap.getHeight();
        final int numPixels = imgWidth * imgHeight;

        // Output buffer that each native filter is given and that pixelsToBitmap then turns into
        // the result.
        int colorIntegers[] = new int[numPixels];

        switch(type) {

            case NO:
                //in case of no filtering use a copy of the source bitmap
                if(preparedBitmap == null) {
                    if (sourceBitmap.isRecycled()) {
                        SmartSketcherApp.logMessage("applyFilter NO - preparedBitmap is null or Recycled !!!! ");
                    } else {
                        android.graphics.Bitmap.Config config = sourceBitmap.getConfig();
                        // getConfig returns null for configs outside the public enum, so ARGB_8888
                        // is used to give copy a valid config.
                        if (config == null) {
                            config = android.graphics.Bitmap.Config.ARGB_8888;
                        }
                        preparedBitmap = sourceBitmap.copy(config, true);
                    }
                }
                filteredBitmap = preparedBitmap;
                break;

            case PENCIL: {
                final byte[] yuv420sp_src = getInputImageData(sourceBitmap);
                if(yuv420sp_src == null){
                    break;
                }
                nativeBridge.imageFilterPencil(imgWidth, imgHeight, filterStrength, yuv420sp_src, colorIntegers);
                filteredBitmap = pixelsToBitmap(colorIntegers, imgWidth, imgHeight);
                break;
            }
            case ADAPTIVE: {
                final byte[] yuv420sp_src = getInputImageData(sourceBitmap);
                if(yuv420sp_src == null){
                    break;
                }
                nativeBridge.imageFilterEdge(imgWidth, imgHeight, filterStrength, yuv420sp_src, colorIntegers);
                filteredBitmap = pixelsToBitmap(colorIntegers, imgWidth, imgHeight);
                break;
            }
            case CANNY: {
                final byte[] yuv420sp_src = getInputImageData(sourceBitmap);
                if(yuv420sp_src == null){
                    break;
                }
                nativeBridge.imageFilterCanny(imgWidth, imgHeight, filterStrength, yuv420sp_src, colorIntegers);
                filteredBitmap = pixelsToBitmap(colorIntegers, imgWidth, imgHeight);
                break;
            }
        }

        return filteredBitmap;
    }

    /**
     * Returns null when no source is loaded; otherwise it applies the given filter with the stored
     * filterStrength fraction.
     */
    public android.graphics.Bitmap getFilteredBitmap(FilterType filterType){

        if(sourceBitmap == null)
        {
            return null;
        }

        android.graphics.Bitmap filteredBitmap = applyFilter(sourceBitmap, filterType, filterStrength);

        return filteredBitmap;
    }

    public void deleteCameraTempFile() {
        // Removes the greeting-card temp file that saveFilteredImage writes when greetingCard is
        // true.
        File cameraTempFile = new File(ImageFiles.getExternalDir(SmartSketcherApp.getAppContext()), "greetingcardcamera.tmp");
        ImageFiles.deleteRecursively(cameraTempFile);
    }

    public FilterType getSelectedFilter() {
        return filterType;
    }

    /**
     * The native ImageDiff writes four ints into result; only a return value of 1 counts as
     * success, and any other value yields null.
     */
    public int[] computeImageDiff(String greetingCardCameraPath, String greetingCardSketchPath) {
        int[] result = new int[4];
        int success = nativeBridge.ImageDiff(greetingCardCameraPath, greetingCardSketchPath, result);
        if(success == 1) {
            return result;
        }
        else{
            return null;
        }
    }

    public enum FilterType {
        ADAPTIVE,
        PENCIL,
        CANNY,
        NO
    }

    public File getOutputFile(){
        return this.outputFile;
    }

    /**
     * A white RGB_565 canvas the size of the mask is clipped to the oval inside fitToAspect's
     * bounds, the mask is drawn at the origin, and the bounding box is cut out and scaled to
     * aspectWidth by aspectHeight. That cutout is drawn at (6, 23) onto a bitmap made from the
     * background and clipped to the default-bounds oval, so the sketch shows only inside that
     * oval. The intermediate bitmaps are recycled, and the caller owns the result.
     */
    public android.graphics.Bitmap blendCircleCrop(android.graphics.Bitmap greetingCardMask, android.graphics.Bitmap greetingCardBackgroundImage){

        android.graphics.Bitmap greetingcardSketch = Bitmap.createBitmap(greetingCardMask.getWidth(),
                greetingCardMask.getHeight(),
                android.graphics.Bitmap.Config.RGB_565);

        Canvas sketchCanvas = new Canvas(greetingcardSketch);
        // The white fill stays outside the oval clip, so the cutout's corners come out white
        // instead of the empty bitmap's black.
        sketchCanvas.drawColor(Color.WHITE);
        RectF bounds = RectHelper.fitToAspect(new RectF(0,0, greetingcardSketch.getWidth(), greetingcardSketch.getHeight()), true);

        Paint avatarPaint = new Paint();
        avatarPaint.setAntiAlias(true);

        Path path = new Path();

        path.addOval(bounds, Path.Direction.CW);
        sketchCanvas.clipPath(path);
        sketchCanvas.drawBitmap(greetingCardMask, 0, 0, null);

        android.graphics.Bitmap croppedSketch = Bitmap.createBitmap(greetingcardSketch,
                (int) bounds.left,
                (int) bounds.top,
                (int) bounds.width(),
                (int) bounds.height());

        android.graphics.Bitmap scaledSketch = BitmapUtils.scaleBitmap(
                croppedSketch,
                RectHelper.aspectWidth,
                RectHelper.aspectHeight);

        android.graphics.Bitmap resultBitmap = Bitmap.createBitmap(greetingCardBackgroundImage);
        Canvas finalCanvas = new Canvas(resultBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Path finalPath = new Path();
        RectF defaultBounds = RectHelper.getDefaultBounds();
        finalPath.addOval(defaultBounds, Path.Direction.CW);
        finalCanvas.clipPath(finalPath);
        finalCanvas.drawBitmap(scaledSketch, 6.0f, 23.0f, null);

        // The isRecycled checks skip any bitmap already recycled on an earlier line, since
        // createBitmap or scaleBitmap may return an object that was created before.
        if (!greetingcardSketch.isRecycled()) greetingcardSketch.recycle();
        if (croppedSketch != null && !croppedSketch.isRecycled()) croppedSketch.recycle();
        if (scaledSketch != null && !scaledSketch.isRecycled()) scaledSketch.recycle();

        return resultBitmap;
    }

    public File getCameraTempFile() {
        return new File(ImageFiles.getExternalDir(SmartSketcherApp.getAppContext()),
                "greetingcardcamera.tmp");
    }

    public int getStripeCount(){
        return stripeCount;
    }

    public byte[][] getPreparedData() {
        return preparedData;
    }

    public File getSourceFile(){
        // Source image read by initImageData; this class never writes it.
        return new File(ImageFiles.getExternalDir(SmartSketcherApp.getAppContext()),
                "srcdata.tmp");
    }

    public int getFilterAmount() {
        // Truncates toward zero when turning the fraction set by setFilterAmount back into a
        // percent.
        return (int)(filterStrength * 100);
    }

    public void notifySaveFailed() {
        savingSubject.onNext(false);
    }

    public void notifySaveSucceeded() {
        // Clears the saving flag before announcing the file, so observers see saving end first.
        savingSubject.onNext(false);
        savedFileSubject.onNext(outputFile);
    }

    public void initImageData() {
        // Decodes at largeSize, while the prepare methods work at smallSize. A null result leaves
        // sourceBitmap null, so getFilteredBitmap returns null and setFilterAmount logs instead of
        // pushing.
        sourceBitmap = BitmapUtils.loadBitmapFromFile(getSourceFile(), SketchBridge.largeSize());
        if(sourceBitmap == null) {
            SmartSketcherApp.logMessage("initImageData - decodeStream returned null.");
        }
    }

    /**
     * Uses the same file name as saveFilteredImage, getCameraTempFile and
     * deleteCameraTempFile.
     */
    public boolean hasCameraTempFile() {
        return new File(ImageFiles.getExternalDir(SmartSketcherApp.getAppContext()),
                "greetingcardcamera.tmp").exists();
    }
}
