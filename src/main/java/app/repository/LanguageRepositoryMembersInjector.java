/*
 * Sets the package-visible database field of an already constructed LanguageRepository.
 */
package app.repository;

import com.obvira.smartsketcher.db.AppDatabase;

public final class LanguageRepositoryMembersInjector {
  public static void injectDatabase(LanguageRepository instance, AppDatabase database) {
    instance.database = database;
  }
}
