/*
 * Builds a LanguageRepository on the test server's retrofit client with an in-memory Room
 * database, stores version 3 of the "xx" translation, then asks the repository to refresh it. The
 * refresh completes without error even though the server refuses it, and the stored version 3 is
 * still returned afterwards.
 */
package app.repository;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.room.Room;

import com.obvira.smartsketcher.db.AppDatabase;
import com.obvira.smartsketcher.domain.model.LanguageTranslation;
import com.obvira.smartsketcher.domain.model.LocalizedStrings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import storage.PreferenceStore;

/** A translation update the server refuses keeps the stored translation (the start goes on). */
@RunWith(RobolectricTestRunner.class)
public class LanguageRepositoryRuleTest extends ServerTestBase {

    @Test
    public void aRefusedTranslationUpdateKeepsTheStoredOne() {
        Context context = RuntimeEnvironment.getApplication();
        LanguageRepository repository = new LanguageRepository(new PreferenceStore(context.getSharedPreferences("rule", 0)), retrofit);
        // The database field is replaced directly so the test controls its content;
        // allowMainThreadQueries lets the blocking calls run on the test thread.
        repository.database = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).allowMainThreadQueries().build();
        repository.database.getLanguageDao().insertTranslation(new LanguageTranslation("xx", 3, new LocalizedStrings()));

        repository.fetchTranslationBundle("xx").blockingAwait(); // the server has no "xx": 404
        // The version is cast to int so assertEquals compares two ints.
        assertEquals(3, (int) repository.getTranslationBundle("xx").blockingGet().version);
    }
}
