/*
 * Static helpers for camera frames and bitmaps. They convert a YUV_420_888 ImageProxy into one
 * NV21 byte array, and decode images from a file or content Uri with optional downsampling and
 * EXIF-based rotation. They also reshape bitmaps by padding to a 1.25 width-to-height ratio,
 * center cropping, flipping, scaling and rounding corners. Both loaders follow the same order:
 * read the EXIF rotation, decode bounds only, derive inSampleSize through calculateInSampleSize,
 * decode for real, then rotate with rotateImage. The Uri loader also pads the result through
 * padToAspectRatio, and each loader recycles the intermediate bitmaps it replaced.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.Size;

import androidx.camera.core.ImageProxy;
import androidx.exifinterface.media.ExifInterface;

import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.util.BitmapException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;

public class BitmapUtils {

  private static final String TAG = "b";

  /**
   * Output is NV21 format consisting of a single byte array containing Y, U and V values.
   *
   * <p>For YUV_420_888 formats, the Y values precede the U and V values. The interleaving (i.e.
   * whether U and V are interleaved or not) depends on the pixel stride for the U/V planes.
   */
  public static byte[] toNv21(ImageProxy image) {
    int width = image.getWidth();
    int height = image.getHeight();
    int ySize = width * height;
    // Luma takes width*height bytes and interleaved chroma half as many again; for example 640x480
    // gives 307200 + 153600 = 460800 bytes.
    byte[] output = new byte[ySize / 4 * 2 + ySize];

    ByteBuffer yBuffer = image.getPlanes()[0].getBuffer();
    ByteBuffer uBuffer = image.getPlanes()[1].getBuffer();
    ByteBuffer vBuffer = image.getPlanes()[2].getBuffer();

    int position = 0;
    int rowStride = image.getPlanes()[0].getRowStride();
    // Tightly packed rows copy in one call; otherwise each row is read from its stride offset, so
    // the padding at the end of each row is skipped.
    if (rowStride == width) {
      yBuffer.get(output, 0, ySize);
      position = ySize;
    } else {
      // Starts one stride below zero so that the first loop pass positions the buffer at offset 0.
      int previousPos = -rowStride;
      for (int row = 0; row < height; row++) {
        previousPos += rowStride;
        ((Buffer) yBuffer).position(previousPos);
        yBuffer.get(output, position, width);
        position += width;
      }
    }
    int rowStride2 = image.getPlanes()[2].getRowStride();
    int pixelStride = image.getPlanes()[2].getPixelStride();

    // Fast path: with pixel stride 2 and no row padding, the V and U buffers may be views of one
    // interleaved VU block offset by a byte, so U[0] equals V[1]; the write test below confirms
    // that the memory is really shared.
    if (pixelStride == 2 && rowStride2 == width && uBuffer.get(0) == vBuffer.get(1)) {
      // Check whether the U and V buffers share memory in VU order: flip the second V byte and
      // see whether the first U byte changes along with it.
      byte tempValue = vBuffer.get(1);
      byte flippedValue = (byte) ~tempValue;
      try {
        vBuffer.put(1, flippedValue);
        if (uBuffer.get(0) == flippedValue) {
          // Restores the original byte before copying, so the frame data ends up unchanged.
          vBuffer.put(1, tempValue);
          ((Buffer) vBuffer).position(0);
          ((Buffer) uBuffer).position(0);

          // Copy over the first V value.
          vBuffer.get(output, ySize, 1);

          // The rest of the interleaved data follows from the U buffer.
          uBuffer.get(output, ySize + 1, uBuffer.remaining());
          return output;
        }
      } catch (ReadOnlyBufferException e) {
      }
      // Puts the original V byte back when the flipped value did not show up in the U buffer.
      vBuffer.put(1, tempValue);
    }

    // General path: reads one V and one U sample per 2x2 pixel block and writes them V first, as
    // NV21 needs. The U plane is read with the V plane's strides. For example, with pixelStride 2
    // and rowStride2 640, row 1 and col 3 read offset 6 + 640 = 646.
    for (int row = 0; row < height / 2; row++) {
      for (int col = 0; col < width / 2; col++) {
        int vuPos = col * pixelStride + row * rowStride2;
        output[position++] = vBuffer.get(vuPos);
        output[position++] = uBuffer.get(vuPos);
      }
    }

    return output;
  }

  /**
   * Returns the input itself when isAspectRatio125 holds; otherwise draws it centered on a new
   * black RGB_565 bitmap grown in one dimension, leaving the input for the caller to recycle.
   */
  public static Bitmap padToAspectRatio(Bitmap bitmapToPad) {
    int width = bitmapToPad.getWidth();
    int height = bitmapToPad.getHeight();
    if (isAspectRatio125(bitmapToPad)) {
      return bitmapToPad;
    }

    // OK, need to add padding
    int mw, mh;
    // Example: 1000x1000 is narrower than 1250, so the canvas is 1250x1000 and the image is drawn
    // at x=125; 1000x600 is wider, so the canvas height becomes round(1000/1.25) = 800 and the
    // image is drawn at y=100.
    if (width < height * 1.25f) {
      // Narrower than 1.25: widen to the 1.25 aspect ratio
      mw = Math.round(height * 1.25f);
      mh = height;
    } else {
      mh = Math.round(width / 1.25f);
      mw = width;
    }

    Bitmap b = Bitmap.createBitmap(mw, mh, Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(b);
    canvas.drawColor(Color.BLACK);
    canvas.drawBitmap(bitmapToPad, (mw - width) / 2.0f, (mh - height) / 2.0f, null);
    return b;
  }

  /**
   * Returns a power-of-two decode divisor that keeps doubling while either half dimension divided
   * by it still reaches the requested size.
   */
  public static int calculateInSampleSize(Options options, Size size, int orientation) {
    int inSampleSize = 1;
    int height = options.outHeight;
    int width = options.outWidth;
    // Swaps the pair when the stored image is taller than wide or the rotation is 90 or 270, so
    // the comparison with size uses the swapped values.
    if (height > width || orientation == 90 || orientation == 270) {
      int t = height;
      height = width;
      width = t;
    }

    // Images that already fit in both dimensions keep a divisor of 1. Example: 4000x3000 against
    // 1000x750 has halves 2000 and 1500; 1500 >= 750 gives 2, 750 >= 750 gives 4, then 375 and 500
    // both fall short, so 4 decodes at 1000x750.
    if (height > size.getHeight() || width > size.getWidth()) {
      final int halfHeight = height / 2;
      final int halfWidth = width / 2;

      int breakIteration = 0;
      // Double inSampleSize while either half dimension still reaches the requested size.
      while ((halfHeight / inSampleSize) >= size.getHeight() || (halfWidth / inSampleSize) >= size.getWidth()) {
        inSampleSize *= 2;
        // Stops after ten doublings, so the largest value returned is 1024.
        ++breakIteration;
        if (breakIteration == 10) {
          SmartSketcherApp.logMessage("calculateInSampleSizeFromGallery: breakIteration is " + breakIteration + ". size=" + size + ", height=" + height +
              ", width=" + width + ", inSampleSize=" + inSampleSize);
          break;
        }
      }
    }
    SmartSketcherApp.logMessage("calculateInSampleSizeFromGallery: inSampleSize=" + inSampleSize);
    return inSampleSize;
  }

  /**
   * Crops a centered window of at most targetWidth by targetHeight, and keeps any smaller
   * dimension whole at offset 0. For example, 1000x500 cropped to 800x800 gives x=100, y=0 and an
   * 800x500 result.
   */
  public static Bitmap centerCrop(Bitmap bitmap, int targetWidth, int targetHeight) {
    int x = Math.max((bitmap.getWidth() - targetWidth) / 2, 0);
    int y = Math.max((bitmap.getHeight() - targetHeight) / 2, 0);
    int width = Math.min(bitmap.getWidth(), targetWidth);
    int height = Math.min(bitmap.getHeight(), targetHeight);
    return Bitmap.createBitmap(bitmap, x, y, width, height);
  }

  /**
   * Mirrors through a -1 scale on one axis into a new filtered bitmap; NONE returns the same
   * instance, so reference comparison shows whether a copy was made.
   */
  public static Bitmap flip(Bitmap bitmap, FlipMode flipMode) {
    Matrix matrix = new Matrix();
    if (flipMode == FlipMode.FLIP_HORIZONTAL) {
      matrix.preScale(-1.0f, 1.0f);
    } else if (flipMode == FlipMode.FLIP_VERTICAL) {
      // Scaling only the Y axis by -1 mirrors vertically.
      matrix.preScale(1.0f, -1.0f);
    } else {
      return bitmap;
    }

    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    return bitmap;
  }

  /**
   * The array size is the Y buffer's capacity, not width*height, so any row-stride padding is
   * copied as well.
   */
  public static byte[] getLumaBytes(ImageProxy image) {
    ByteBuffer yBuffer = image.getPlanes()[0].getBuffer();
    ((Buffer) yBuffer).rewind();
    byte[] lumaBytes = new byte[yBuffer.capacity()];
    yBuffer.get(lumaBytes);
    return lumaBytes.clone();
  }

  /**
   * Maps the EXIF orientation tag to degrees; only the three pure rotations are recognised, so
   * mirrored, undefined and missing tags all give 0. The stream is closed in finally even when
   * parsing fails, and the IOException reaches the caller.
   */
  public static int readExifRotationFromUri(Uri uri, Context context) throws IOException {
    InputStream is = context.getContentResolver().openInputStream(uri);
    int orientation;
    try {
      ExifInterface exif = new ExifInterface(is);
      orientation =
          exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
    } finally {
      is.close();
    }

    // EXIF orientation values: 6 = 90, 3 = 180, 8 = 270 degrees
    switch (orientation) {
      case ExifInterface.ORIENTATION_ROTATE_90:
        return 90;
      case ExifInterface.ORIENTATION_ROTATE_180:
        return 180;
      case ExifInterface.ORIENTATION_ROTATE_270:
        return 270;
      default:
        return 0;
    }
  }

  /**
   * Same mapping as readExifRotationFromUri, reading the tag straight from the file path.
   */
  public static int readExifRotation(File imagePath) throws IOException {
    ExifInterface exif = new ExifInterface(imagePath.getAbsolutePath());

    int orientation =
        exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

    switch (orientation) {
      case ExifInterface.ORIENTATION_ROTATE_90:
        return 90;
      case ExifInterface.ORIENTATION_ROTATE_180:
        return 180;
      case ExifInterface.ORIENTATION_ROTATE_270:
        return 270;
      default:
        return 0;
    }
  }

  // Return rounded corner bitmap
  public static Bitmap roundCorners(Bitmap bitmap, int radius) {
    // A null input gives null rather than an exception.
    if (bitmap == null)
      return null;

    Bitmap rounderBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(rounderBitmap);
    Paint paint = new Paint();
    Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    RectF rectf = new RectF(rect);

    paint.setAntiAlias(true);
    // Clears the ARGB_8888 canvas to fully transparent, so the area outside the rounded rectangle
    // stays see-through.
    canvas.drawARGB(0, 0, 0, 0);
    paint.setColor(Color.BLACK);
    canvas.drawRoundRect(rectf, radius, radius, paint);
    // SRC_IN keeps source pixels only where the rounded rectangle was drawn, and takes their
    // colour from the source, so the black paint never shows.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(bitmap, rect, rect, paint);

    return rounderBitmap;
  }

  /**
   * Exact float comparison: 1250x1000 or 5x4 match, while 1251x1000 does not.
   */
  public static boolean isAspectRatio125(Bitmap bitmap) {
    float ar = (1.0f * bitmap.getWidth()) / bitmap.getHeight();
    return ar == 1.25f;
  }

  public static Bitmap loadBitmapFromFile(File picFile) {
    // With no requested size, the bounds pass is skipped and the image decodes at full resolution.
    return loadBitmapFromFile(picFile, null);
  }

  /**
   * Decodes as RGB_565, optionally downsampled toward reqSize, then rotated by the EXIF angle. It
   * returns null when the file is missing or cannot be decoded, and throws BitmapException when
   * rotation yields null; an unreadable EXIF tag only means no rotation.
   */
  public static Bitmap loadBitmapFromFile(File picFile, Size reqSize) {
    Bitmap bitmap = null;
    Options options = new Options();
    options.inPreferredConfig = Bitmap.Config.RGB_565;

    int rotation = 0;
    try {
      rotation = readExifRotation(picFile);
    } catch (IOException e) {
      SmartSketcherApp.logMessage("loadBitmapFromFile - can't check image orientation of \"" + picFile.getPath() + "\" file. Exception: " + e.getLocalizedMessage());
      android.util.Log.e(TAG, "Failed check image orientation", e);
      e.printStackTrace();
      rotation = 0;
    }

    InputStream is = null;
    try {
      if (reqSize != null) {
        is = new FileInputStream(picFile);
        // With inJustDecodeBounds only outWidth and outHeight are filled, so this stream is closed
        // and a new one is opened for the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);
        try {
          is.close();
        } catch (IOException e) {
        }
        options.inJustDecodeBounds = false;
        // The EXIF rotation feeds the width and height swap in calculateInSampleSize.
        options.inSampleSize = calculateInSampleSize(options, reqSize, rotation);
      }

      is = new FileInputStream(picFile);
      bitmap = BitmapFactory.decodeStream(is, null, options);
    } catch (FileNotFoundException e) {
      SmartSketcherApp.logMessage("loadBitmapFromFile - file not found \"" + picFile.getPath() + "\" file. Exception: " + e.getLocalizedMessage());
      android.util.Log.e(TAG, "Failed load image", e);
      e.printStackTrace();
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
        }
      }
    }

    if (bitmap == null) {
      SmartSketcherApp.logMessage("loadBitmapFromFile - failed to decode file: " + picFile.getPath());
      return null;
    }

    android.util.Log.d(TAG, "Camera Load Picture Size width: " + bitmap.getWidth() + ", height: " + bitmap.getHeight() + ", InSampleSize: " + options.inSampleSize);

    // With angle 0 rotateImage may return the same instance, which is why the decoded bitmap is
    // recycled only when a different one comes back.
    Bitmap rotatedBitmap = rotateImage(bitmap, rotation);
    if (rotatedBitmap == null) {
      // Frees the decoded bitmap before throwing, since nothing else holds it.
      if (!bitmap.isRecycled()) {
        bitmap.recycle();
      }

      SmartSketcherApp.logMessage("loadBitmapFromFile - failed to rotate image: " + picFile.getPath());
      throw new BitmapException("alb_invalid_image");
    } else if (rotatedBitmap != bitmap) {
      if (!bitmap.isRecycled()) {
        bitmap.recycle();
      }
    }
    bitmap = rotatedBitmap;
    return bitmap;
  }

  /**
   * Uri counterpart of loadBitmapFromFile: it decodes with the default ARGB_8888 config from
   * content resolver streams, and then pads the upright image to a 1.25 ratio through
   * padToAspectRatio.
   */
  public static Bitmap loadBitmapFromUri(Context context, Uri uri, Size reqSize) {
    Bitmap bitmap = null;
    Bitmap rotatedBitmap;
    Bitmap paddedBitmap;
    Options options = new Options();

    int rotation = 0;
    try {
      rotation = readExifRotationFromUri(uri, context);
    } catch (IOException e) {
      SmartSketcherApp.logMessage("loadBitmapFromUri - can't check image orientation of \"" + uri.getPath() + "\" file. Exception: " + e.getLocalizedMessage());
      android.util.Log.e(TAG, "Failed check image orientation", e);
      e.printStackTrace();
      rotation = 0;
    }

    InputStream is = null;
    try {
      if (reqSize != null) {
        is = context.getContentResolver().openInputStream(uri);
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);
        try {
          is.close();
        } catch (IOException e) {
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateInSampleSize(options, reqSize, rotation);
      }

      is = context.getContentResolver().openInputStream(uri);
      bitmap = BitmapFactory.decodeStream(is, null, options);
    } catch (FileNotFoundException e) {
      SmartSketcherApp.logMessage("loadBitmapFromUri - file not found \"" + uri.getPath() + "\" file. Exception: " + e.getLocalizedMessage());
      android.util.Log.e(TAG, "Failed load image", e);
      e.printStackTrace();
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
        }
      }
    }

    if (bitmap == null) {
      SmartSketcherApp.logMessage("loadBitmapFromUri - failed to decode file: " + uri.getPath());
      return null;
    }

    android.util.Log.d(TAG, "Album Load Picture Size width: " + bitmap.getWidth() + ", height: " + bitmap.getHeight() + ", InSampleSize: " + options.inSampleSize);

    rotatedBitmap = rotateImage(bitmap, rotation);
    // Each intermediate is recycled only when the next step made a new bitmap, so the bitmap
    // returned is never one that was recycled.
    if (rotatedBitmap != bitmap) {
      if (!bitmap.isRecycled()) {
        bitmap.recycle();
      }
    }

    paddedBitmap = padToAspectRatio(rotatedBitmap);
    if (paddedBitmap != rotatedBitmap) {
      if (!rotatedBitmap.isRecycled()) {
        rotatedBitmap.recycle();
      }
    }
    return paddedBitmap;
  }

  /**
   * Draws through a scale matrix onto a new bitmap of exactly newWidth by newHeight with the
   * source's config and bitmap filtering. The axes scale independently, so 200x100 to 100x100
   * gives scaleX 0.5 and scaleY 1.0 and does not keep the aspect ratio.
   */
  public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
    Bitmap scaledBitmap;
    float scaleX = newWidth / (float) bitmap.getWidth();
    float scaleY = newHeight / (float) bitmap.getHeight();
    Matrix m = new Matrix();
    m.setScale(scaleX, scaleY, 0, 0);

    scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, bitmap.getConfig());

    Canvas canvas = new Canvas(scaledBitmap);
    canvas.setMatrix(m);
    canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

    return scaledBitmap;
  }

  /**
   * Rotates about the origin, and createBitmap shifts the result so its bounds start at 0,0; 90
   * and 270 swap width and height. The null check only logs, so callers handle a null result.
   */
  public static Bitmap rotateImage(Bitmap source, float angle) {
    Matrix matrix = new Matrix();
    matrix.postRotate(angle);
    Bitmap rotatedBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

    if (rotatedBitmap == null) {
      SmartSketcherApp.logMessage("rotateImage - rotatedBitmap is null !!!! ");
    }

    return rotatedBitmap;
  }

  /**
   * Both presets carry the same 1.25 ratio that padToAspectRatio and isAspectRatio125 use as a
   * literal.
   */
  public enum AspectPreset {
    EXERCISE_PREVIEW(1.25f),
    EXERCISE_STEP(1.25f);

    AspectPreset(float ratio) {
      this.ratio = ratio;
    }

    private float ratio;

    public float getRatio() {
      return ratio;
    }
  }

  /**
   * NONE, like null, makes flip return its input unchanged.
   */
  public enum FlipMode {FLIP_HORIZONTAL, FLIP_VERTICAL, NONE}
}
