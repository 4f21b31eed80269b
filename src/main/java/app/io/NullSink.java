/*
 * A do-nothing Closeable. create ignores its arguments and always returns one shared instance, and
 * close does nothing.
 */
package app.io;

import java.io.Closeable;

public final class NullSink implements Closeable {

  public static NullSink create(boolean enabled, SinkOptions callback) {
    return DISABLED;
  }

  @Override
  public final void close() {}

  private static final NullSink DISABLED = new NullSink(false, null);

  private NullSink(boolean disabled, SinkCallback callback) {}
}
