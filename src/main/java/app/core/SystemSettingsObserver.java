/*
 * Turns content change callbacks into an Rx stream: every notification, self-caused or not, emits
 * Singleton.INSTANCE on the public changes subject. Callbacks run on the thread of the Handler
 * given to the constructor, and since a PublishSubject keeps no history, subscribers only see
 * changes made after they subscribe.
 */
package app.core;

import android.database.ContentObserver;
import android.os.Handler;
import io.reactivex.subjects.PublishSubject;

public class SystemSettingsObserver extends ContentObserver {

  public final PublishSubject<Singleton> changes = PublishSubject.create();

  public SystemSettingsObserver(Handler handler) {
    super(handler);
  }

  @Override
  public void onChange(boolean selfChange) {
    super.onChange(selfChange);
    changes.onNext(Singleton.INSTANCE);
  }
}
