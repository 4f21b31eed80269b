/*
 * Checks that LanguageAdapter, after setItems, reports as selected the Language built with the
 * extra trailing true argument, here the German entry, second in the list.
 */
package screen;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.obvira.smartsketcher.domain.model.Language;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import adapter.LanguageAdapter;

/** The languages dialog starts on the language in use, so "done" without a tap keeps it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenLanguageListTest {

    @Test
    public void currentLanguageIsSelected() {
        Language en = new Language("English", "en", "EN", false);
        Language de = new Language("Deutsch", "de", "DE", false, true);
        Language he = new Language("Hebrew", "he", "HE", true);
        // The adapter starts empty, so the selection asserted below comes only from setItems and
        // not from the constructor.
        LanguageAdapter adapter = new LanguageAdapter(Arrays.asList());
        adapter.setItems(Arrays.asList(en, de, he));
        assertEquals(de, adapter.getSelected());
    }
}
