/*
 * Declares writes that replace conflicting rows and reads returned as RxJava Singles; the row and
 * version lookups fail when nothing is found, while the counts succeed with 0 on an empty table.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.obvira.smartsketcher.domain.model.LanguageResponse;
import com.obvira.smartsketcher.domain.model.LanguageTranslation;

import io.reactivex.Single;

/**
 * The stored language list (one row, LanguageListEntity) and translations (TranslationEntity).
 * Implemented by LanguageDao_Impl.
 */
@Dao
public interface LanguageDao {

    /**
     * A stored row with a conflicting key is overwritten instead of making the insert fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLanguageList(LanguageResponse languageList);

    @Query("SELECT * FROM LanguageListEntity LIMIT 1")
    Single<LanguageResponse> getLanguageList();

    /**
     * Fails rather than emitting a default when the table is empty or the version is NULL.
     */
    @Query("SELECT version FROM LanguageListEntity LIMIT 1")
    Single<Integer> getLanguageListVersion();

    @Query("SELECT COUNT(*) FROM LanguageListEntity")
    Single<Integer> getLanguageListCount();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTranslation(LanguageTranslation translation);

    @Query("SELECT * FROM TranslationEntity WHERE languageCode = :languageCode")
    Single<LanguageTranslation> getTranslation(String languageCode);

    @Query("SELECT COUNT(*) FROM TranslationEntity WHERE languageCode = :languageCode")
    Single<Integer> getTranslationCount(String languageCode);
}
