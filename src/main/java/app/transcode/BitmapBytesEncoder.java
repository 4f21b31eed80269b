/*
 * A Glide transcoder that compresses a decoded Bitmap into bytes in a configurable format and
 * quality, then releases the input resource.
 */
package app.transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.Options;

import java.io.ByteArrayOutputStream;

// Converts Bitmap to byte array
public class BitmapBytesEncoder implements ResourceTranscoder<Bitmap, byte[]> {

    private final Bitmap.CompressFormat format;
    private final int quality;

    public BitmapBytesEncoder() {
        // Default is JPEG at quality 100; Bitmap.compress takes quality in 0 to 100, and lossless
        // formats such as PNG ignore it.
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapBytesEncoder(Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> toTranscode, Options options) {
        Bitmap bitmap = toTranscode.get();

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Writes the encoded image into the in-memory stream; the result is whatever bytes the
        // stream holds after this call.
        bitmap.compress(format, quality, os);
        // Recycling comes after compression because compress still reads the bitmap's pixels.
        toTranscode.recycle();
        return new BytesResource(os.toByteArray());
    }
}
