package app.core;

import android.database.ContentObserver;
import android.os.Handler;

public class MediaStoreObserver extends ContentObserver {

  public final v9.b_2<Singleton> changes = v9.b_2.U();

  public MediaStoreObserver(Handler handler) {
    super(handler);
  }

  /**
   * Every change pushes the same Singleton.INSTANCE; selfChange is not passed on.
   */
  @Override
  public void onChange(boolean selfChange) {
    super.onChange(selfChange);
    changes.onNext(Singleton.INSTANCE);
  }
}
