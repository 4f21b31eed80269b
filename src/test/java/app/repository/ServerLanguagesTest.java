/*
 * Fetches the language list and the en and de translations from the api, stores them through
 * LanguageDao in an in-memory Room database, and reads them back. The checks cover the list
 * version, a language's code and direction, two translated strings, that every LocalizedStrings
 * field is filled, and the code for an unknown language.
 */
package app.repository;

import android.content.Context;
import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;
import app.api.response.TranslationData;
import com.obvira.smartsketcher.db.AppDatabase;
import com.obvira.smartsketcher.domain.model.LanguageResponse;
import com.obvira.smartsketcher.domain.model.LanguageTranslation;
import com.obvira.smartsketcher.domain.model.LocalizedStrings;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** Language list and translations from the server, stored as LanguageRepository stores them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServerLanguagesTest extends ServerTestBase {

    @Test
    public void languagesAndTranslationsAreServedAndStored() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppDatabase db = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).allowMainThreadQueries().build();
        // An empty database has no list version, so any error from the query is read as version 0.
        assertEquals(0, (int) db.getLanguageDao().getLanguageListVersion().onErrorReturnItem(0).blockingGet());

        // Fetches with version 0, the value just read, and stores the result as one
        // LanguageResponse.
        db.getLanguageDao().insertLanguageList(new LanguageResponse(api.fetchLanguages(0).blockingFirst().getLanguageData()));
        LanguageResponse stored = db.getLanguageDao().getLanguageList().blockingGet();
        assertEquals(1, stored.version);
        // In stored order the second entry is de, and it is left to right.
        assertEquals("de", stored.languageList.get(1).getLanguageCode());
        assertFalse(stored.languageList.get(1).getRightToLeft());

        for (String code : new String[]{"en", "de"}) {
            TranslationData data = api.getTranslation(code, 0).blockingFirst().getTranslationData();
            // Each translation is stored under its code with the version the server sent.
            db.getLanguageDao().insertTranslation(new LanguageTranslation(code, data.getVersion(), data.getTranslations()));
        }
        LanguageTranslation de = db.getLanguageDao().getTranslation("de").blockingGet();
        assertEquals("Einstellungen", de.translation.set_settings);
        assertEquals("Continue", db.getLanguageDao().getTranslation("en").blockingGet().translation.c_ontinue);
        // Every public field of LocalizedStrings must be non-null in the German translation, so
        // any key the server leaves out fails here, named by its field.
        for (Field field : LocalizedStrings.class.getFields()) {
            assertNotNull(field.getName(), field.get(de.translation));
        }
        // An unknown language code gives 404 through innerCodeOf.
        assertEquals(404, innerCodeOf(api.getTranslation("xx", 0)));
    }
}
