package dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.obvira.smartsketcher.domain.model.Kid;

import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * The kid profiles of the signed-in account (table Kid). Implemented by KidDao_Impl.
 */
@Dao
public interface KidDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Kid kid);

    @Update
    void update(Kid kid);

    @Delete
    void delete(Kid kid);

    @Query("DELETE FROM Kid")
    void deleteAll();

    @Query("SELECT COUNT(*) FROM Kid")
    int count();

    @Query("SELECT * FROM Kid")
    Maybe<List<Kid>> getAll();

    @Query("SELECT * FROM Kid WHERE isCurrent = 1 LIMIT 1")
    Maybe<Kid> getCurrent();

    /**
     * The one caller (the duplicate-name check) passes a name, so a kid matches by id or name.
     */
    @Query("SELECT * FROM Kid WHERE kidId = :id OR name = :id LIMIT 1")
    Single<Kid> findById(String id);

    /**
     * Callers use this to make the kid with this id the current one (profile pick, and the next
     * kid after the current one is removed); every other kid stops being current.
     */
    @Query("UPDATE Kid SET isCurrent = (kidId = :kidId)")
    void makeCurrent(String kidId);

    /**
     * The first kid still stored, the one that becomes current after the current kid is removed.
     */
    @Query("SELECT * FROM Kid LIMIT 1")
    Maybe<Kid> getFirst();
}
