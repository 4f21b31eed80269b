/*
 * A singleton factory whose get() builds a new AvatarRepository on every call, so each caller
 * receives freshly seeded avatars rather than a shared list.
 */
package app.repository;

public final class AvatarRepositoryProvider implements dagger.internal.Factory<AvatarRepository> {
  public static AvatarRepositoryProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static AvatarRepository create() {
    return new AvatarRepository();
  }

  @Override
  public AvatarRepository get() {
    return create();
  }

  private static final class SingletonHolder {
    private static final AvatarRepositoryProvider INSTANCE = new AvatarRepositoryProvider();
  }
}
