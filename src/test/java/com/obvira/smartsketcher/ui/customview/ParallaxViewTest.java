/*
 * Inflates a ParallaxView from an empty attribute set and checks the default layout's farthest and
 * nearest groups by their alpha and by their horizontal offset after scrolling.
 */
package com.obvira.smartsketcher.ui.customview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.obvira.smartsketcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // SmartSketcherApp is not in the build yet
public class ParallaxViewTest {

    @Test
    public void inflatesItsDefaultLayoutAndShiftsEachGroupByItsRate() {
        ParallaxView view = new ParallaxView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        View far = view.findViewById(R.id.pv_group_1);
        View near = view.findViewById(R.id.pv_group_5);
        assertEquals(0.2f, far.getAlpha(), 0f);
        assertEquals(1f, near.getAlpha(), 0f);

        // Two scroll calls run before the check, so the expected offsets reflect how the view
        // handles successive calls; the far group ends 40 times closer to zero than the near one
        // (-1.5 against -60).
        view.onScrolled(100);
        view.onScrolled(300);

        assertEquals(-1.5f, far.getX(), 1e-4f);
        assertEquals(-60f, near.getX(), 1e-4f);
    }
}
