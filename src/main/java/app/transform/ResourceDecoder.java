/*
 * Glide Encoder of resources that adds decode, which picks an EncodeStrategy from the given
 * Options.
 */
package app.transform;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceDecoder<T> extends Encoder<Resource<T>> {

    EncodeStrategy decode(Options options);
}
