package app.repository;

import com.obvira.smartsketcher.db.AppDatabase;

import s8.a_2;

public final class LanguageRepositoryMembersInjector implements a_2<LanguageRepository> {
  public static void injectDatabase(LanguageRepository instance, AppDatabase database) {
    // Fills the field that LanguageRepository's constructor leaves unset.
    instance.database = database;
  }
}
