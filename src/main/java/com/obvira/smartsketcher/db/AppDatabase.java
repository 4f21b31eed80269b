/*
 * Room database base class that declares the two DAOs and the schema migration from version 1 to
 * 2. The implementation class builds the DAOs and the open helper.
 */
package com.obvira.smartsketcher.db;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import dao.KidDao;
import dao.LanguageDao;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * Adds LanguageListEntity and TranslationEntity with their unique indices. Kid is not created
     * here, so a version-1 database must already hold it. These statements must match
     * createAllTables in AppDatabase_Impl, or schema validation fails after migrating.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(
                    "CREATE TABLE `LanguageListEntity` (`rowLimiter` INTEGER NOT NULL, `version` INTEGER NOT NULL, `languageList` TEXT, PRIMARY KEY(`rowLimiter`))");
            database.execSQL("CREATE UNIQUE INDEX `index_LanguageListEntity_rowLimiter` ON `LanguageListEntity` (`rowLimiter`)");
            database.execSQL(
                    "CREATE TABLE `TranslationEntity` (`languageCode` TEXT NOT NULL, `version` INTEGER, `translation` TEXT, PRIMARY KEY(`languageCode`))");
            database.execSQL("CREATE UNIQUE INDEX `index_TranslationEntity_languageCode` ON `TranslationEntity` (`languageCode`)");
        }
    };

    public abstract KidDao getKidDao();
    public abstract LanguageDao getLanguageDao();
}
