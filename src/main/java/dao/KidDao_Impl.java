/*
 * Stores and reads Kid rows through Room. Writes go through prepared adapters or shared
 * statements, each in its own transaction, and every column is bound by bindKid and read back by
 * queryKids. The query methods create their statement at once but run it only when the returned
 * Maybe or Single is subscribed, and queryKids maps the cursor into Kid objects for getAll,
 * getCurrent, getFirst and findById alike.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvira.smartsketcher.domain.model.Kid;
import com.obvira.smartsketcher.domain.model.TagId;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Room implementation of KidDao, written in the form Room's compiler gives. The tags column holds
 * the tag list as JSON.
 */
public final class KidDao_Impl implements KidDao {
    /**
     * One Moshi adapter for the tags column, shared by every instance; it turns a list of TagId
     * into JSON text when binding and back when reading.
     */
    private static final JsonAdapter<List<TagId>> TAGS_ADAPTER = new Moshi.Builder().build()
            .adapter(Types.newParameterizedType(List.class, TagId.class));

    private final RoomDatabase __db;

    /**
     * Runs INSERT OR REPLACE, so a conflicting insert replaces the stored row instead of failing.
     */
    private final EntityInsertionAdapter<Kid> __insertionAdapterOfKid;

    private final EntityDeletionOrUpdateAdapter<Kid> __deletionAdapterOfKid;

    private final EntityDeletionOrUpdateAdapter<Kid> __updateAdapterOfKid;

    /**
     * Compiled once and handed out by acquire; each caller releases it afterwards so the next call
     * can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfMakeCurrent;

    public KidDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfKid = new EntityInsertionAdapter<Kid>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Kid` (`kidId`,`userId`,`name`,`gender`,`yearOfBirth`,`avatarId`,`tags`,`isCurrent`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Kid value) {
                bindKid(stmt, value);
            }
        };
        this.__deletionAdapterOfKid = new EntityDeletionOrUpdateAdapter<Kid>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Kid` WHERE `kidId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Kid value) {
                // Only the key is bound, since the delete matches a row by kidId alone; the other
                // fields of the passed Kid are ignored.
                bindString(stmt, 1, value.kidId);
            }
        };
        this.__updateAdapterOfKid = new EntityDeletionOrUpdateAdapter<Kid>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT fails on a constraint conflict, but matching zero rows is not a
                // conflict, so updating an unknown kidId changes nothing.
                return "UPDATE OR ABORT `Kid` SET `kidId` = ?,`userId` = ?,`name` = ?,`gender` = ?,`yearOfBirth` = ?,`avatarId` = ?,`tags` = ?,`isCurrent` = ?,`timestamp` = ? WHERE `kidId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Kid value) {
                bindKid(stmt, value);
                // Parameter 10 is the WHERE key, bound from the same kidId as parameter 1, so the
                // row is found by the Kid's own id and that id cannot be changed this way.
                bindString(stmt, 10, value.kidId);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Kid";
            }
        };
        this.__preparedStmtOfMakeCurrent = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The comparison in parentheses gives 1 for the row whose kidId equals the
                // parameter and 0 for every other row, so one statement sets and clears the flag
                // together; with ids "a" and "b", binding "b" leaves a at 0 and b at 1.
                return "UPDATE Kid SET isCurrent = (kidId = ?)";
            }
        };
    }

    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    private static void bindLong(SupportSQLiteStatement stmt, int index, Integer value) {
        // yearOfBirth and avatarId are unboxed only after the null check, so a missing value is
        // stored as NULL instead of throwing.
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, value);
        }
    }

    /**
     * Positions 1 to 9 follow the column order of the insert and update statements; changing
     * either column list means moving these bindings too.
     */
    private static void bindKid(SupportSQLiteStatement stmt, Kid value) {
        bindString(stmt, 1, value.kidId);
        bindString(stmt, 2, value.userId);
        bindString(stmt, 3, value.name);
        bindString(stmt, 4, value.gender);
        bindLong(stmt, 5, value.yearOfBirth);
        bindLong(stmt, 6, value.avatarId);
        // A null tag list is stored as NULL and read back as null, while an empty list is stored
        // as "[]" and comes back empty, so the two cases stay distinct.
        bindString(stmt, 7, value.tags == null ? null : TAGS_ADAPTER.toJson(value.tags));
        // Stored as 1 or 0; queryKids treats any nonzero value as true.
        stmt.bindLong(8, value.isCurrent ? 1 : 0);
        stmt.bindLong(9, value.timestamp);
    }

    @Override
    public void insert(final Kid kid) {
        // This blocking call is rejected inside a suspending transaction; endTransaction in
        // finally rolls the write back unless setTransactionSuccessful was reached.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfKid.insert(kid);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final Kid kid) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfKid.handle(kid);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final Kid kid) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfKid.handle(kid);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after it ends, so the statement
        // is handed back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void makeCurrent(final String kidId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfMakeCurrent.acquire();
        bindString(_stmt, 1, kidId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfMakeCurrent.release(_stmt);
        }
    }

    @Override
    public int count() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Kid", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Runs synchronously on the calling thread, unlike the other queries; an empty cursor
            // would yield 0.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Maybe<List<Kid>> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Kid", 0);
        // The query runs at each subscription, not here; with no rows the Maybe succeeds with an
        // empty list rather than completing empty.
        return Maybe.fromCallable(new Callable<List<Kid>>() {
            @Override
            public List<Kid> call() throws Exception {
                return queryKids(_statement);
            }

            @Override
            protected void finalize() {
                // The statement is released only when the callable is garbage-collected, so it
                // stays usable across repeated subscriptions.
                _statement.release();
            }
        });
    }

    @Override
    public Maybe<Kid> getCurrent() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Kid WHERE isCurrent = 1 LIMIT 1", 0);
        // With no row flagged current, firstKid completes the Maybe empty rather than failing.
        return firstKid(_statement);
    }

    @Override
    public Maybe<Kid> getFirst() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Kid LIMIT 1", 0);
        return firstKid(_statement);
    }

    @Override
    public Single<Kid> findById(final String id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Kid WHERE kidId = ? OR name = ? LIMIT 1", 2);
        // The same value fills both placeholders, so findById("Mia") returns a kid named Mia
        // whatever its kidId.
        _statement.bindString(1, id);
        _statement.bindString(2, id);
        return Single.fromCallable(new Callable<Kid>() {
            @Override
            public Kid call() throws Exception {
                List<Kid> _result = queryKids(_statement);
                if (_result.isEmpty()) {
                    // An empty result fails the Single with NoSuchElementException, unlike
                    // getCurrent and getFirst, which complete empty.
                    throw new NoSuchElementException("Query returned empty result set: " + _statement.getSql());
                }
                return _result.get(0);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    private Maybe<Kid> firstKid(final RoomSQLiteQuery _statement) {
        return Maybe.fromCallable(new Callable<Kid>() {
            @Override
            public Kid call() throws Exception {
                List<Kid> _result = queryKids(_statement);
                return _result.isEmpty() ? null : _result.get(0);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    private List<Kid> queryKids(RoomSQLiteQuery _statement) throws IOException {
        // The cursor is closed in finally, but the statement is not released here; the callable
        // that owns it does that.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indices are looked up once by name before the loop; a missing column throws
            // instead of reading the wrong field.
            final int _cursorIndexOfKidId = CursorUtil.getColumnIndexOrThrow(_cursor, "kidId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfYearOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "yearOfBirth");
            final int _cursorIndexOfAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarId");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final List<Kid> _result = new ArrayList<Kid>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Kid _item = new Kid();
                _item.kidId = _cursor.getString(_cursorIndexOfKidId);
                _item.userId = _cursor.getString(_cursorIndexOfUserId);
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.gender = _cursor.getString(_cursorIndexOfGender);
                // isNull is checked first so that a NULL year stays null instead of being read as
                // a number.
                _item.yearOfBirth = _cursor.isNull(_cursorIndexOfYearOfBirth) ? null : _cursor.getInt(_cursorIndexOfYearOfBirth);
                _item.avatarId = _cursor.isNull(_cursorIndexOfAvatarId) ? null : _cursor.getInt(_cursorIndexOfAvatarId);
                // Malformed JSON makes Moshi throw IOException, which leaves call() and reaches
                // the subscriber as an error.
                _item.tags = _cursor.isNull(_cursorIndexOfTags) ? null : TAGS_ADAPTER.fromJson(_cursor.getString(_cursorIndexOfTags));
                _item.isCurrent = _cursor.getInt(_cursorIndexOfIsCurrent) != 0;
                _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        // Empty because the tags JSON conversion is done inline rather than through Room type
        // converters.
        return Collections.emptyList();
    }
}
