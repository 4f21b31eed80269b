/*
 * Launches the app through AppLaunch against ServerTestBase's server and prints the visible texts
 * of the first screen after the splash, plus those of any dialog fragment showing on it. It then
 * reads the translation held by the screen's StringRepository. It checks that the language code is
 * en and that the language button and the two Welcome buttons show text taken from that
 * translation.
 */
package com.obvira.smartsketcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.repository.ServerTestBase;
import app.repository.StringRepository;
import com.obvira.smartsketcher.domain.model.LanguageTranslation;
import com.obvira.smartsketcher.ui.activity.BaseImmersiveActivity;

/**
 * The start runner: starts the app as its host does — the manifest's launcher activity
 * inside SmartSketcherApp, the stand-in server on loopback (ServerTestBase sets the property), the
 * stand-in projector in reach — and prints what the Welcome screen shows.   Run: mvn -B -q test -Dtest=StartAppTest
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest extends ServerTestBase {

    @Test
    public void startShowsWelcomeLabelledFromTheServer() throws Exception {
        // Null extras give a plain launcher start with nothing added to the intent.
        Activity welcome = AppLaunch.launch(null);
        System.out.println("Started " + welcome.getClass().getSimpleName() + "; it shows:");
        for (String text : AppLaunch.visibleTexts(welcome.getWindow().getDecorView(), new ArrayList<>())) System.out.println("  " + text);
        // A dialog fragment draws in its own dialog window, which the decor-view walk above never
        // reaches, so its views are walked separately.
        for (Fragment f : ((FragmentActivity) welcome).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) {
                System.out.println("and the dialog " + f.getClass().getSimpleName() + ":");
                for (String text : AppLaunch.visibleTexts(f.getView(), new ArrayList<>())) System.out.println("  " + text);
            }
        }

        // The field cannot be reached from this package, so it is read by reflection; renaming it
        // makes getDeclaredField throw here.
        Field field = BaseImmersiveActivity.class.getDeclaredField("stringRepository");
        field.setAccessible(true);
        LanguageTranslation translation = ((StringRepository) field.get(welcome)).getCurrentTranslation();
        assertNotNull("no translation from the server", translation);
        assertEquals("en", translation.languageCode);
        // The language button shows the three-letter form eng for the language code en.
        assertEquals("eng", ((TextView) welcome.findViewById(R.id.btn_lang_selection)).getText().toString());
        assertEquals(translation.translation.wel_have_smart_sketcher, ((TextView) welcome.findViewById(R.id.btn_have_ss)).getText().toString());
        assertEquals(translation.translation.wel_no_smart_sketcher, ((TextView) welcome.findViewById(R.id.btn_dont_have_ss)).getText().toString());
    }
}
