package app.transform;

import app.resource.Resource;

/**
 * Decoder of Resource values; decode picks a DecodeStrategy from given options.
 */
public interface ResourceDecoder<T> extends Decoder<Resource<T>> {

    DecodeStrategy decode(Options options);
}
