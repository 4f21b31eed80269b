package app.transcode;

import app.bytes.BytesResource;
import app.engine.Resource;
import app.gif.GifDrawable;
import app.transform.Options;
import app.util.ByteBufferUtil;

import java.nio.ByteBuffer;

public class GifBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode, Options options) {
        GifDrawable gifData = toTranscode.get();
        // The bytes come from the drawable's own buffer, so no frames are re-encoded.
        ByteBuffer byteBuffer = gifData.getBuffer();
        return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
