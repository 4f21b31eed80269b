package app.repository;

import com.obvira.smartsketcher.db.AppDatabase;

/**
 * Sets the database a constructed KidRepository needs before any call.
 */
public final class KidRepositoryMembersInjector {
  public static void injectDatabase(KidRepository instance, AppDatabase database) {
    instance.database = database;
  }
}
