package com.obvira.smartsketcher.viewmodel;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obvira.smartsketcher.SmartSketcherApp;

import app.core.BitmapUtils;

import app.core.ByteSwapper;

import app.core.ImageFiles;

import app.core.SketchBridge;

import app.repository.AppPreferences;

import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class ImageViewModel extends ViewModel {
	private static final String TAG = "k0";

	public final PublishSubject<Boolean> uiEnabledSubject = PublishSubject.create();

	private Bitmap originalBitmap;
	private Bitmap workingBitmap;

	private byte[][] tileData;
	/**
	 * Not set by the constructor. It must be assigned before processImage, renderStep, the step
	 * diffs, the prepare methods or resetProcessor run.
	 */
	SketchBridge imageProcessor;
	private float sensitivity = .5f;
	private int tileCount;
	private final AppPreferences settings;

	private int columnCount;

	ImageViewModel(AppPreferences settings) {
		this.settings = settings;
	}

	/**
	 * columnCount keeps its last value.
	 */
	public void clearPreparedData() {
		tileData = null;
		tileCount = 0;
	}

	public void setSensitivity(float value) {
		sensitivity = value;
	}

	public void setMaxStep(int value) {
		maxStepLive.setValue(value);
	}

	public void renderStep(int step) {
		if (workingBitmap == null || workingBitmap.isRecycled())
			return;
		uiEnabledSubject.onNext(false);
		workingBitmap = imageProcessor.stepPreview(step, workingBitmap.getWidth(),
				workingBitmap.getHeight());
		maxStepLive.postValue(step);
	}

	@Override
	protected void onCleared() {
		if (originalBitmap != null && !originalBitmap.isRecycled()) {
			originalBitmap.recycle();
		}
		if (workingBitmap != null && !workingBitmap.isRecycled()) {
			workingBitmap.recycle();
		}
		super.onCleared();
	}

	public Bitmap getWorkingBitmap() {
		return workingBitmap;
	}

	public int getCurrentStep() {
		return currentStepLive.getValue().intValue();
	}

	public LiveData<Integer> getCurrentStepLive() {
		return currentStepLive;
	}

	public float getSensitivity() {
		return sensitivity;
	}

	public int getDrawnSteps() {
		return drawnStepsLive.getValue().intValue();
	}

	public LiveData<Integer> getDrawnStepsLive() {
		return drawnStepsLive;
	}

	public int getColumnCount() {
		return columnCount;
	}

	public byte[][] getTileData() {
		return tileData;
	}

	public int getTileCount() {
		return tileCount;
	}

	public int getMaxStep() {
		return maxStepLive.getValue().intValue();
	}

	public LiveData<Integer> getMaxStepLive() {
		return maxStepLive;
	}

	public File getSourceFile() {
		return new File(ImageFiles.getExternalDir(SmartSketcherApp.getAppContext()),"srcdata.tmp");
	}

	public void markBusy() {
		uiEnabledSubject.onNext(false);
	}
	public void markIdle() {
		uiEnabledSubject.onNext(true);
	}

	/**
	 * Each starts at 0, so the intValue getters do not unbox null before the first update.
	 */
	private final MutableLiveData<Integer> drawnStepsLive = new MutableLiveData<>(0);
	private final MutableLiveData<Integer> maxStepLive = new MutableLiveData<>(0);
	private final MutableLiveData<Integer> currentStepLive = new MutableLiveData<>(0);

	public void processImage() {
		// The breakdown runs on originalBitmap before the working-bitmap check, so its result is
		// dropped when there is no usable working bitmap.
		SketchBridge.CannyResult breakdownResult = imageProcessor.initialBreakdown(originalBitmap,
				sensitivity);
		if (workingBitmap == null || workingBitmap.isRecycled()) {
			return;
		}

		workingBitmap = breakdownResult.getBitmap();

		drawnStepsLive.setValue(breakdownResult.getBreakdown());
		// maxStep starts equal to the breakdown count, and the current step restarts at 0.
		maxStepLive.setValue(drawnStepsLive.getValue());
		currentStepLive.setValue(0);
	}

	public void loadSourceImage() {
		originalBitmap = BitmapUtils.loadBitmapFromFile(getSourceFile());
		if (originalBitmap == null) {
			SmartSketcherApp.logMessage("initImageData - loadBitmapFromFile returned null.");
			return;
		}
		if (!originalBitmap.isRecycled()) {
			// A mutable copy, so stepping never alters originalBitmap. It is skipped when the
			// loaded bitmap is already recycled.
			workingBitmap = originalBitmap.copy(originalBitmap.getConfig(), true);
		}
	}

	public int[] stepForwardDiff() {
		// The upper bound is maxStep itself. With maxStep 10, a call at step 10 returns null.
		if (currentStepLive.getValue().intValue() + 1 > maxStepLive.getValue().intValue()) {
			return null; // Already at maximum step
		}
		if (workingBitmap == null || workingBitmap.isRecycled()) {
			return null; // No working bitmap available
		}
		int newStep = currentStepLive.getValue().intValue() + 1;
		uiEnabledSubject.onNext(false);
		// The copy is taken before stepNext replaces workingBitmap, because cannyDiff needs the
		// old pixels.
		Bitmap previous = workingBitmap.copy(workingBitmap.getConfig(), true);
		workingBitmap = imageProcessor.stepNext(newStep, workingBitmap.getWidth(),
				workingBitmap.getHeight());
		currentStepLive.postValue(newStep);

		// No diff is computed for the first step
		if (newStep == 1) {
			if (previous != null && !previous.isRecycled()) {
				previous.recycle();
			}
			return null;
		}

		int[] boundingBox = new int[4]; // left, top, width, height
		int diffRectResult = imageProcessor.cannyDiff(previous, workingBitmap, boundingBox);

		// Clean up the old bitmap now that we're done with it
		if (previous != null && !previous.isRecycled()) {
			previous.recycle();
		}

		// A nonzero result means cannyDiff filled boundingBox.
		if (diffRectResult != 0) {
			Log.d(TAG, "OpenCV diff rect: " + boundingBox[0] + ", " + boundingBox[1] + ", " + boundingBox[2] +
					", " + boundingBox[3]);

			// Don't return a bounding box if it's all zeros
			if (boundingBox[0] == 0 && boundingBox[1] == 0 && boundingBox[2] == 0 && boundingBox[3] == 0) {
				return null;
			}

			return boundingBox;
		}
		return null;
	}

	public byte[][] prepareImageData(int currentStep) {
		if (workingBitmap == null || workingBitmap.isRecycled()) {
			return null; // No working bitmap available
		}

		Bitmap filteredScaledBitmap = imageProcessor.scaleTo(workingBitmap, SketchBridge.smallSize());
		if (filteredScaledBitmap == null) {
			SmartSketcherApp.logMessage("prepareImageData: filteredScaledBitmap is null.");
			return null;
		}

		// The buffer is sized from getByteCount so copyPixelsToBuffer can hold the whole bitmap.
		ByteBuffer bb = ByteBuffer.allocate(filteredScaledBitmap.getByteCount());
		filteredScaledBitmap.copyPixelsToBuffer(bb);

		byte[] bytes = bb.array();
		// swap bytes
		ByteSwapper.swapPairs(bytes);

		// split into 160 byte tiles, or 80 byte tiles below step 160
		int tileSize = 160;
		// currentStep here is the caller's argument, not currentStepLive.
		if (currentStep < 160)
			tileSize = 80;
		// Integer division drops trailing bytes. For example, 12850 bytes with 80-byte tiles gives
		// 160 tiles, and 50 bytes are left out.
		tileCount = bytes.length / tileSize;

		int rows = settings.isImageTransferComplete() ? 1 : 2;
		// For example, width 100 and tileSize 80 give ceil(200 / 80) = 3, doubled to 6 while image
		// transfer is not complete.
		columnCount = (int)Math.ceil((double)(filteredScaledBitmap.getWidth() * 2) / tileSize) * rows; // x 2 because RGB_565 is 2 bytes per pixel

		tileData = new byte[tileCount][tileSize];
		for (int i = 0; i < tileCount; i++) {
			tileData[i] = Arrays.copyOfRange(bytes, i * tileSize, (i + 1) * tileSize );
		}
		// Skips recycling when scaleTo returned workingBitmap itself.
		if (filteredScaledBitmap != workingBitmap && !filteredScaledBitmap.isRecycled()) {
			filteredScaledBitmap.recycle();
		}
		return tileData;
	}
	public byte[][] preparePartialImageData(int[] boundingBox) {
		// The step diffs return null when there is no usable box, and that null ends here.
		if (boundingBox == null)
			return null;

		if (workingBitmap == null || workingBitmap.isRecycled()) {
			return null; // No working bitmap available
		}

		// boundingBox is applied to the scaled bitmap, and createBitmap throws
		// IllegalArgumentException if the box goes past its edges.
		Bitmap scaledBitmap = imageProcessor.scaleTo(workingBitmap, SketchBridge.smallSize());
		// Extract the bounding box region from the scaled bitmap
		// boundingBox = [x, y, width, height]
		Bitmap filteredScaledBitmap = Bitmap.createBitmap(
			scaledBitmap,
			boundingBox[0],  // x
			boundingBox[1],  // y
			boundingBox[2],  // width
			boundingBox[3]   // height
		);

		// Only recycle scaledBitmap if it's a different object than filteredScaledBitmap and workingBitmap
		if (scaledBitmap != filteredScaledBitmap && scaledBitmap != workingBitmap && !scaledBitmap.isRecycled()) {
			scaledBitmap.recycle();
		}

		if (filteredScaledBitmap == null) {
			SmartSketcherApp.logMessage("preparePartialImageData: croppedBitmap is null.");
			return null;
		}

		ByteBuffer bb = ByteBuffer.allocate(filteredScaledBitmap.getByteCount());
		filteredScaledBitmap.copyPixelsToBuffer(bb);

		byte[] bytes = bb.array();
		// swap bytes
		ByteSwapper.swapPairs(bytes);

		// Pad each row to tile boundary, then tile it
		int tileSize = 80; // Standard tile size
		int croppedWidth = filteredScaledBitmap.getWidth();
		int croppedHeight = filteredScaledBitmap.getHeight();
		int rowBytes = croppedWidth * 2; // RGB_565 is 2 bytes per pixel

		// Calculate tiles needed: each row needs padding to tileSize boundary
		int tilesPerRow = (int)Math.ceil((double)rowBytes / tileSize);
		// For example, a 50-pixel-wide crop has 100-byte rows, so 2 tiles per row, and each row is
		// padded to 160 bytes with 60 zero bytes.
		columnCount = tilesPerRow;
		tileCount = croppedHeight * tilesPerRow; // All rows need to be tiled!
		tileData = new byte[tileCount][tileSize];

		// Process each row: pad to tile boundary, then split into tiles
		int tileIndex = 0;
		for (int row = 0; row < croppedHeight; row++) {
			// Extract row data
			int rowStart = row * rowBytes;
			// Assumes the pixel buffer rows are packed at exactly width * 2 bytes, with no row
			// padding.
			byte[] rowData = Arrays.copyOfRange(bytes, rowStart, rowStart + rowBytes);

			// Pad row to tile boundary
			int paddedRowSize = tilesPerRow * tileSize;
			rowData = Arrays.copyOf(rowData, paddedRowSize); // Auto-pads with zeros

			// Split padded row into tiles
			int tilesInRow = rowData.length / tileSize;
			for (int t = 0; t < tilesInRow; t++) {
				tileData[tileIndex++] = Arrays.copyOfRange(rowData, t * tileSize, (t + 1) * tileSize);
			}
		}
		if (!filteredScaledBitmap.isRecycled()) {
			filteredScaledBitmap.recycle();
		}
		return tileData;
	}

	public int[] stepBackDiff() {
		// The lower bound is step 1. A call at step 1 returns null, so backward diffs never reach
		// step 0.
		if (currentStepLive.getValue().intValue() - 1 < 1) {
			return null; // Already at minimum step
		}
		if (workingBitmap == null || workingBitmap.isRecycled()) {
			return null; // No working bitmap available
		}
		int newStep = currentStepLive.getValue().intValue() - 1;
		uiEnabledSubject.onNext( false);
		// As in the forward step, the copy is taken first because stepPrev replaces workingBitmap.
		Bitmap previous = workingBitmap.copy(workingBitmap.getConfig(), true);
		workingBitmap = imageProcessor.stepPrev(newStep, workingBitmap.getWidth(),
				workingBitmap.getHeight());
		currentStepLive.postValue(newStep);
		int[] boundingBox = new int[4]; // left, top, width, height
		int diffRectResult = imageProcessor.cannyDiff(previous, workingBitmap, boundingBox);

		// Only recycle the backup copy we created
		if (previous != null && !previous.isRecycled()) {
			previous.recycle();
		}

		if (diffRectResult != 0) {
			Log.d(TAG, "OpenCV diff rect: " + boundingBox[0] + ", " + boundingBox[1] + ", " + boundingBox[2] +
					", " + boundingBox[3]);

			// Don't return a bounding box if it's all zeros
			if (boundingBox[0] == 0 && boundingBox[1] == 0 && boundingBox[2] == 0 && boundingBox[3] == 0) {
				return null;
			}

			return boundingBox;
		}
		return null;
	}

	public void resetProcessor() {
		imageProcessor.clearBreakdown();
	}
}
