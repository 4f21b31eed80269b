package com.obvira.smartsketcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.repository.ServerTestBase;
import app.repository.StringRepository;
import com.obvira.smartsketcher.domain.model.LanguageTranslation;
import com.obvira.smartsketcher.ui.activity.BaseImmersiveActivity;

/**
 * The start runner (job 1): starts the app as its host does — the manifest's launcher activity
 * inside SmartSketcherApp, the stand-in server on loopback (ServerTestBase sets the property), the
 * stand-in projector in reach — prints what the Welcome screen shows and, where Robolectric's native
 * graphics run, writes target/welcome.png.   Run: mvn -B -q test -Dtest=StartAppTest
 */
@RunWith(StartAppTest.Runner.class)
public class StartAppTest extends ServerTestBase {

    @Test
    public void startShowsWelcomeLabelledFromTheServer() throws Exception {
        Activity welcome = AppLaunch.launch(null);
        System.out.println("Started " + welcome.getClass().getSimpleName() + "; it shows:");
        for (String text : AppLaunch.visibleTexts(welcome.getWindow().getDecorView(), new ArrayList<>())) System.out.println("  " + text);
        for (Fragment f : ((FragmentActivity) welcome).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) {
                System.out.println("and the dialog " + f.getClass().getSimpleName() + ":");
                for (String text : AppLaunch.visibleTexts(f.getView(), new ArrayList<>())) System.out.println("  " + text);
            }
        }

        Field field = BaseImmersiveActivity.class.getDeclaredField("stringRepository");
        field.setAccessible(true);
        LanguageTranslation translation = ((StringRepository) field.get(welcome)).getCurrentTranslation();
        assertNotNull("no translation from the server", translation);
        assertEquals("en", translation.languageCode);
        assertEquals("eng", ((TextView) welcome.findViewById(R.id.btn_lang_selection)).getText().toString());
        assertEquals(translation.translation.wel_have_smart_sketcher, ((TextView) welcome.findViewById(R.id.btn_have_ss)).getText().toString());
        assertEquals(translation.translation.wel_no_smart_sketcher, ((TextView) welcome.findViewById(R.id.btn_dont_have_ss)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void welcomeScreenshot() throws Exception {
        View root = AppLaunch.launch(null).getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/welcome.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Screenshot of the Welcome screen: " + png.getAbsolutePath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    /** Leaves out the screenshot where Robolectric brings no native graphics library for this machine. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected List<FrameworkMethod> getChildren() {
            String os = System.getProperty("os.name").toLowerCase(Locale.ROOT);
            String dir = "native/" + (os.contains("mac") ? "mac" : os.contains("win") ? "windows" : "linux") + "/"
                    + System.getProperty("os.arch").replace("amd64", "x86_64").replace("arm64", "aarch64") + "/";
            boolean nativeGraphics = Runner.class.getClassLoader().getResource(dir) != null;
            List<FrameworkMethod> children = new ArrayList<>();
            for (FrameworkMethod method : super.getChildren()) {
                if (nativeGraphics || method.getAnnotation(GraphicsMode.class) == null) children.add(method);
                else System.out.println("No screenshot: Robolectric has no native graphics for " + dir);
            }
            return children;
        }
    }
}
