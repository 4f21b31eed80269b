package app.repository;

import com.obvira.smartsketcher.db.AppDatabase;

public final class KidRepositoryMembersInjector implements s8.a_2<KidRepository> {
  public static void injectDatabase(KidRepository instance, AppDatabase database) {
    instance.database = database;
  }
}
