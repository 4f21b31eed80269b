/*
 * Runs the language list and translation queries through Room, converting the list and the
 * translation to and from JSON text with shared Moshi adapters. Writes are synchronous, each in
 * its own transaction. Reads return Singles that query only on subscription and release their
 * statement when the callable is garbage-collected. The three integer reads share queryInt, which,
 * like the two row reads, fails the Single when no value comes back.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvira.smartsketcher.domain.model.Language;
import com.obvira.smartsketcher.domain.model.LanguageResponse;
import com.obvira.smartsketcher.domain.model.LanguageTranslation;
import com.obvira.smartsketcher.domain.model.LocalizedStrings;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * Room implementation of LanguageDao, written in the form Room's compiler gives. The language
 * list and the translation are stored as JSON text.
 */
public final class LanguageDao_Impl implements LanguageDao {
    /**
     * One Moshi instance builds both adapters, so they share its configuration.
     */
    private static final Moshi MOSHI = new Moshi.Builder().build();

    private static final JsonAdapter<List<Language>> LANGUAGES_ADAPTER = MOSHI
            .adapter(Types.newParameterizedType(List.class, Language.class));

    private static final JsonAdapter<LocalizedStrings> STRINGS_ADAPTER = MOSHI.adapter(LocalizedStrings.class);

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<LanguageResponse> __insertionAdapterOfLanguageListEntity;

    private final EntityInsertionAdapter<LanguageTranslation> __insertionAdapterOfTranslationEntity;

    public LanguageDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLanguageListEntity = new EntityInsertionAdapter<LanguageResponse>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE, so a row whose key conflicts with a stored one overwrites it.
                return "INSERT OR REPLACE INTO `LanguageListEntity` (`rowLimiter`,`version`,`languageList`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LanguageResponse value) {
                stmt.bindLong(1, value.rowLimiter);
                stmt.bindLong(2, value.version);
                // A null list is stored as NULL and read back as null; an empty list is stored as
                // "[]" and read back empty.
                if (value.languageList == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, LANGUAGES_ADAPTER.toJson(value.languageList));
                }
            }
        };
        this.__insertionAdapterOfTranslationEntity = new EntityInsertionAdapter<LanguageTranslation>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `TranslationEntity` (`languageCode`,`version`,`translation`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LanguageTranslation value) {
                // Each of the three fields may be null and is then bound as SQL NULL, so a
                // translation without a version still has none when read back.
                if (value.languageCode == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.languageCode);
                }
                if (value.version == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.version);
                }
                if (value.translation == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, STRINGS_ADAPTER.toJson(value.translation));
                }
            }
        };
    }

    @Override
    public void insertLanguageList(final LanguageResponse languageList) {
        // Throws inside a suspending transaction; the insert is committed only if
        // setTransactionSuccessful runs before endTransaction, otherwise it is rolled back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLanguageListEntity.insert(languageList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertTranslation(final LanguageTranslation translation) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfTranslationEntity.insert(translation);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Single<LanguageResponse> getLanguageList() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LanguageListEntity LIMIT 1", 0);
        return Single.fromCallable(new Callable<LanguageResponse>() {
            @Override
            public LanguageResponse call() throws Exception {
                // The query runs on the subscribing thread when the Single is subscribed, and
                // again on each later subscription.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    if (!_cursor.moveToFirst()) {
                        // An empty table fails the Single with NoSuchElementException rather than
                        // emitting an empty response.
                        throw new NoSuchElementException("Query returned empty result set: " + _statement.getSql());
                    }
                    final LanguageResponse _result = new LanguageResponse();
                    // Column indices are looked up by name on every call, and only the first row
                    // is read.
                    _result.rowLimiter = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "rowLimiter"));
                    _result.version = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "version"));
                    final int _cursorIndexOfLanguageList = CursorUtil.getColumnIndexOrThrow(_cursor, "languageList");
                    _result.languageList = _cursor.isNull(_cursorIndexOfLanguageList) ? null
                            : LANGUAGES_ADAPTER.fromJson(_cursor.getString(_cursorIndexOfLanguageList));
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released when the callable is garbage-collected rather than after the query, so
                // repeated subscriptions can reuse the statement.
                _statement.release();
            }
        });
    }

    @Override
    public Single<LanguageTranslation> getTranslation(final String languageCode) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TranslationEntity WHERE languageCode = ?", 1);
        _statement.bindString(1, languageCode);
        return Single.fromCallable(new Callable<LanguageTranslation>() {
            @Override
            public LanguageTranslation call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // With no stored translation for the code the Single fails; no LIMIT is given,
                    // but only the first matching row is mapped.
                    if (!_cursor.moveToFirst()) {
                        throw new NoSuchElementException("Query returned empty result set: " + _statement.getSql());
                    }
                    final LanguageTranslation _result = new LanguageTranslation();
                    _result.languageCode = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode"));
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    // Checked for NULL first so a missing version stays null instead of becoming
                    // 0.
                    _result.version = _cursor.isNull(_cursorIndexOfVersion) ? null : _cursor.getInt(_cursorIndexOfVersion);
                    final int _cursorIndexOfTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "translation");
                    // Malformed JSON makes Moshi throw IOException out of call(), so the Single
                    // fails.
                    _result.translation = _cursor.isNull(_cursorIndexOfTranslation) ? null
                            : STRINGS_ADAPTER.fromJson(_cursor.getString(_cursorIndexOfTranslation));
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<Integer> getLanguageListVersion() {
        return queryInt(RoomSQLiteQuery.acquire("SELECT version FROM LanguageListEntity LIMIT 1", 0));
    }

    @Override
    public Single<Integer> getLanguageListCount() {
        // COUNT(*) always returns one non-null row, so this succeeds with 0 on an empty table
        // instead of failing.
        return queryInt(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM LanguageListEntity", 0));
    }

    @Override
    public Single<Integer> getTranslationCount(final String languageCode) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM TranslationEntity WHERE languageCode = ?", 1);
        // Bound before queryInt wraps the statement, so the code is in place on every
        // subscription.
        _statement.bindString(1, languageCode);
        return queryInt(_statement);
    }

    private Single<Integer> queryInt(final RoomSQLiteQuery _statement) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Two cases fail the Single: no row at all, or NULL in the first column, so a
                    // NULL is never reported as 0.
                    if (!_cursor.moveToFirst() || _cursor.isNull(0)) {
                        throw new NoSuchElementException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _cursor.getInt(0);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    public static List<Class<?>> getRequiredConverters() {
        // No Room type converters are needed because JSON conversion is done inline in the bind
        // and read code.
        return Collections.emptyList();
    }
}
