/*
 * Asks a list of image header parsers, in list order, for an image's orientation or its image
 * type, stopping at the first parser that gives an answer. Each public entry point takes one input
 * source (an InputStream, a ByteBuffer or a ParcelFileDescriptorRewinder) and wraps it in a small
 * callback. That callback hands the source to one parser and then puts it back at its start. The
 * two private loops, runParsers and runTypeParsers, drive those callbacks. Orientation uses -1 and
 * type uses UNKNOWN to mean no answer, both for a null source and when no parser recognizes the
 * data.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ImageTypeUtils {

  /**
   * Callback that asks one parser for an orientation, returning -1 when that parser has none.
   */
  private interface OrientationParser {
    int parse(ImageHeaderParser parser) throws IOException;
  }

  private interface TypeParser {
    ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException;
  }

  /**
   * A null stream returns -1 at once, without calling any parser.
   */
  public static int getOrientation(final List<ImageHeaderParser> parsers, InputStream is, final ArrayPool byteArrayPool) throws IOException {
    if (is == null) {
      return -1;
    }
    // The callback below depends on mark/reset, so a stream without mark support is wrapped in a
    // pooled buffered stream that has it.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    // Mark the stream so every parser can start reading from the beginning.
    is.mark(5242880);
    // A final copy is needed for the anonymous callback to capture, because is may have been
    // reassigned above.
    final InputStream markedIs = is;
    return runParsers(parsers, new OrientationParser() {
      @Override
      public int parse(ImageHeaderParser parser) throws IOException {
        try {
          return parser.getOrientation(markedIs, byteArrayPool);
        } finally {
          // Reset runs even when the parser throws, so the next parser starts at the mark. It
          // works only if the parser read no more than the 5242880-byte (5 MiB) read limit set
          // above.
          markedIs.reset();
        }
      }
    });
  }

  /**
   * Each parser reads its own new buffered stream over the rewound file descriptor instead of
   * sharing one stream.
   */
  public static int getOrientation(final List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ArrayPool byteArrayPool) throws IOException {
    return runParsers(parsers, new OrientationParser() {
      @Override
      public int parse(ImageHeaderParser parser) throws IOException {
        int orientation;
        InputStream is = null;

        try {
          is = new RecyclableBufferedInputStream((new FileInputStream(rewinder.rewindAndGet().getFileDescriptor())), byteArrayPool);
          orientation = parser.getOrientation(is, byteArrayPool);
        } finally {
          // After every parser, on success or failure, the stream is closed and the descriptor
          // rewound again so the next parser and the caller find it at the start. A close error is
          // swallowed so it cannot replace the parser's result.
          if (is != null) {
            try {
              is.close();
            } catch (IOException ignored) {
            }
          }

          rewinder.rewindAndGet();
        }

        return orientation;
      }
    });
  }

  /**
   * Tries the parsers in list order and returns the first value other than -1. An empty list, or a
   * list where every parser gives -1, yields -1. Example: if the results are -1 then 6, it returns
   * 6 without calling a third parser.
   */
  private static int runParsers(List<ImageHeaderParser> parsers, OrientationParser parser) throws IOException {
    int v = 0;

    for(int size = parsers.size(); v < size; ++v) {
      int orientation = parser.parse(parsers.get(v));
      if (orientation != -1) {
        return orientation;
      }
    }

    return -1;
  }

  /**
   * Same mark-and-reset flow as the stream getOrientation, but it returns UNKNOWN for a null
   * stream or when no parser knows the type.
   */
  public static ImageHeaderParser.ImageType getType(final List<ImageHeaderParser> parsers, InputStream is, final ArrayPool byteArrayPool) throws IOException {
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    // Mark the stream so every parser can start reading from the beginning.
    is.mark(5242880);
    final InputStream markedIs = is;
    return runTypeParsers(parsers, new TypeParser() {
      @Override
      public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
        try {
          return parser.getType(markedIs);
        } finally {
          markedIs.reset();
        }
      }
    });
  }

  /**
   * The buffer version needs no mark or rewind, and every parser receives the same ByteBuffer
   * object.
   */
  public static ImageHeaderParser.ImageType getType(final List<ImageHeaderParser> parsers, final ByteBuffer buffer) throws IOException {
    return buffer == null ? ImageHeaderParser.ImageType.UNKNOWN : runTypeParsers(parsers, new TypeParser() {
      @Override
      public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
        return parser.getType(buffer);
      }
    });
  }

  public static ImageHeaderParser.ImageType getType(final List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ArrayPool byteArrayPool) throws IOException {
    return runTypeParsers(parsers, new TypeParser() {
      @Override
      public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
        ImageHeaderParser.ImageType type;
        InputStream is = null;

        try {
          is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
          type = parser.getType(is);
        } finally {
          if (is != null) {
            try {
              is.close();
            } catch (IOException ignored) {
            }
          }

          rewinder.rewindAndGet();
        }

        return type;
      }
    });
  }

  /**
   * The first type other than UNKNOWN wins, and an empty list gives UNKNOWN.
   */
  private static ImageHeaderParser.ImageType runTypeParsers(List<ImageHeaderParser> parsers, TypeParser parser) throws IOException {
    int i = 0;

    for(int size = parsers.size(); i < size; ++i) {
      ImageHeaderParser.ImageType type = parser.parse(parsers.get(i));
      if (type != ImageHeaderParser.ImageType.UNKNOWN) {
        return type;
      }
    }

    return ImageHeaderParser.ImageType.UNKNOWN;
  }
}
