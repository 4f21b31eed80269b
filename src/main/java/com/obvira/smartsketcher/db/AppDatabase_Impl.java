/*
 * Room database implementation for the Kid, LanguageListEntity and TranslationEntity tables at
 * schema version 2. createOpenHelper wires up a RoomOpenHelper delegate that creates, drops and
 * validates those tables and forwards lifecycle events to registered callbacks. The DAO getters
 * lazily build one DAO each on this database, and createInvalidationTracker tells Room which
 * tables to watch for changes. clearAllTables empties every table in one transaction and then
 * compacts the file. Table names, columns and indices repeat across these methods and the
 * migration in AppDatabase, and all copies must stay in step.
 */
package com.obvira.smartsketcher.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.KidDao;
import dao.KidDao_Impl;
import dao.LanguageDao;
import dao.LanguageDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so the double-checked lazy init below publishes a fully built DAO to other threads.
     */
    private volatile LanguageDao languageDao;

    private volatile KidDao kidDao;

    /**
     * The fast path reads without a lock. Otherwise the null check is repeated under the lock, so
     * two threads never build two DAOs.
     */
    @Override
    public KidDao getKidDao() {
        if (kidDao != null) {
            return kidDao;
        } else {
            synchronized(this) {
                if(kidDao == null) {
                    kidDao = new KidDao_Impl(this);
                }
                return kidDao;
            }
        }
    }

    @Override
    public LanguageDao getLanguageDao() {
        if (languageDao != null) {
            return languageDao;
        } else {
            synchronized(this) {
                if(languageDao == null) {
                    languageDao = new LanguageDao_Impl(this);
                }
                return languageDao;
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Only the tables named here trigger invalidation. A new entity table must be added to
        // this list, or observers of that table are never notified.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Kid", "LanguageListEntity", "TranslationEntity");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 2 is the schema version. The first hash is the one createAllTables
        // stores in room_master_table and is compared with the stored value when the file opens.
        // The second hash is the legacy one.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Runs only for a new database file, and IF NOT EXISTS keeps a repeated run from
                // failing.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Kid` (`kidId` TEXT NOT NULL, `userId` TEXT, `name` TEXT, `gender` TEXT, `yearOfBirth` INTEGER, `avatarId` INTEGER, `tags` TEXT, `isCurrent` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`kidId`))");
                // Kid names must be unique, so a second kid with the same name breaks this index.
                // SQLite unique indices still allow several NULL names.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Kid_name` ON `Kid` (`name`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LanguageListEntity` (`rowLimiter` INTEGER NOT NULL, `version` INTEGER NOT NULL, `languageList` TEXT, PRIMARY KEY(`rowLimiter`))");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_LanguageListEntity_rowLimiter` ON `LanguageListEntity` (`rowLimiter`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TranslationEntity` (`languageCode` TEXT NOT NULL, `version` INTEGER, `translation` TEXT, PRIMARY KEY(`languageCode`))");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TranslationEntity_languageCode` ON `TranslationEntity` (`languageCode`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the schema identity hash into a single row so later opens can tell
                // whether the file matches this schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c72214333dd2f274aa243d11ed52f8ad')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used when Room recreates the database instead of migrating it. All rows in these
                // tables are lost, and callbacks are notified afterwards.
                _db.execSQL("DROP TABLE IF EXISTS `Kid`");
                _db.execSQL("DROP TABLE IF EXISTS `LanguageListEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `TranslationEntity`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Forwards the first-creation event to each registered callback in registration
                // order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase and the invalidation tracker are set before the user callbacks run, so
                // a callback that queries or observes tables finds them ready.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS sync triggers after a migration. No FTS tables exist in this
                // schema.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsKid = new HashMap<String, TableInfo.Column>(9);
                // Column arguments begin with name, type, not-null flag and primary-key position.
                // kidId is NOT NULL and the only key column (position 1), while position 0 marks a
                // non-key column, and the null default matches the absence of DEFAULT in the
                // CREATE TABLE.
                _columnsKid.put("kidId", new TableInfo.Column("kidId", "TEXT", true, 1, null, 1));
                _columnsKid.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                _columnsKid.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsKid.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
                _columnsKid.put("yearOfBirth", new TableInfo.Column("yearOfBirth", "INTEGER", false, 0, null, 1));
                _columnsKid.put("avatarId", new TableInfo.Column("avatarId", "INTEGER", false, 0, null, 1));
                _columnsKid.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                // isCurrent and timestamp are NOT NULL, as in the CREATE TABLE, so a change to
                // either field must be made in both places.
                _columnsKid.put("isCurrent", new TableInfo.Column("isCurrent", "INTEGER", true, 0, null, 1));
                _columnsKid.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysKid = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesKid = new HashSet<TableInfo.Index>(1);
                // The index must match by name, uniqueness and column list, not just exist.
                _indicesKid.add(new TableInfo.Index("index_Kid_name", true, Arrays.asList("name")));
                final TableInfo _infoKid = new TableInfo("Kid", _columnsKid, _foreignKeysKid, _indicesKid);
                final TableInfo _existingKid = TableInfo.read(_db, "Kid");
                // Example: a file whose Kid table lacks the tags column fails here, with both
                // schemas in the message, and the two later tables are not checked.
                if (!_infoKid.equals(_existingKid)) {
                    return new RoomOpenHelper.ValidationResult(false, "Kid(com.obvira.smartsketcher.domain.model.Kid).\n"
                            + " Expected:\n" + _infoKid + "\n"
                            + " Found:\n" + _existingKid);
                }
                final HashMap<String, TableInfo.Column> _columnsLanguageListEntity = new HashMap<String, TableInfo.Column>(3);
                _columnsLanguageListEntity.put("rowLimiter", new TableInfo.Column("rowLimiter", "INTEGER", true, 1, null, 1));
                // version is NOT NULL here but nullable in TranslationEntity, because each check
                // follows its own CREATE TABLE.
                _columnsLanguageListEntity.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                _columnsLanguageListEntity.put("languageList", new TableInfo.Column("languageList", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLanguageListEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLanguageListEntity = new HashSet<TableInfo.Index>(1);
                _indicesLanguageListEntity.add(new TableInfo.Index("index_LanguageListEntity_rowLimiter", true, Arrays.asList("rowLimiter")));
                final TableInfo _infoLanguageListEntity = new TableInfo("LanguageListEntity", _columnsLanguageListEntity, _foreignKeysLanguageListEntity, _indicesLanguageListEntity);
                final TableInfo _existingLanguageListEntity = TableInfo.read(_db, "LanguageListEntity");
                if (!_infoLanguageListEntity.equals(_existingLanguageListEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "LanguageListEntity(com.obvira.smartsketcher.domain.model.LanguageListEntity).\n"
                            + " Expected:\n" + _infoLanguageListEntity + "\n"
                            + " Found:\n" + _existingLanguageListEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsTranslationEntity = new HashMap<String, TableInfo.Column>(3);
                _columnsTranslationEntity.put("languageCode", new TableInfo.Column("languageCode", "TEXT", true, 1, null, 1));
                _columnsTranslationEntity.put("version", new TableInfo.Column("version", "INTEGER", false, 0, null, 1));
                _columnsTranslationEntity.put("translation", new TableInfo.Column("translation", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTranslationEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTranslationEntity = new HashSet<TableInfo.Index>(1);
                _indicesTranslationEntity.add(new TableInfo.Index("index_TranslationEntity_languageCode", true, Arrays.asList("languageCode")));
                final TableInfo _infoTranslationEntity = new TableInfo("TranslationEntity", _columnsTranslationEntity, _foreignKeysTranslationEntity, _indicesTranslationEntity);
                final TableInfo _existingTranslationEntity = TableInfo.read(_db, "TranslationEntity");
                if (!_infoTranslationEntity.equals(_existingTranslationEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "TranslationEntity(com.obvira.smartsketcher.domain.model.TranslationEntity).\n"
                            + " Expected:\n" + _infoTranslationEntity + "\n"
                            + " Found:\n" + _existingTranslationEntity);
                }
                // Reached only when all three tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c72214333dd2f274aa243d11ed52f8ad", "f4cd4b64a678a14b714c229846be615b");
        // The SQLite configuration gets the configured file name and this RoomOpenHelper as its
        // callback, and the configured factory then builds the open helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Rejects calls on the main thread unless the configuration allows them, since the deletes
        // and VACUUM below are blocking disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes commit together or not at all.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Kid`");
            _db.execSQL("DELETE FROM `LanguageListEntity`");
            _db.execSQL("DELETE FROM `TranslationEntity`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even when a delete throws. The checkpoint then folds the
            // write-ahead log into the main file, and VACUUM is skipped while an outer transaction
            // is still open, because SQLite cannot vacuum inside one.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(LanguageDao.class, LanguageDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(KidDao.class, KidDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
