/*
 * A singleton factory whose get() constructs a new InterestRepository on every call, so each
 * instance re-runs the tag seed and logs it.
 */
package app.repository;

public final class InterestRepositoryProvider implements dagger.internal.Factory<InterestRepository> {
  public static InterestRepositoryProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static InterestRepository create() {
    return new InterestRepository();
  }

  @Override
  public InterestRepository get() {
    return create();
  }

  private static final class SingletonHolder {
    private static final InterestRepositoryProvider INSTANCE = new InterestRepositoryProvider();
  }
}
