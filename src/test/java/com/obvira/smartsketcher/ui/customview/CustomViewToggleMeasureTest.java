/*
 * Measures a ToggleInputView built with no attributes under an AT_MOST width of 300 and an EXACTLY
 * height of 56, and expects it to take both offered sizes in full.
 */
package com.obvira.smartsketcher.ui.customview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.View.MeasureSpec;

import com.obvira.smartsketcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The premium switch takes the width it is offered, and its measured state holds no measure mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomViewToggleMeasureTest {

    @Test
    public void aWrapContentSwitchGetsTheOfferedSizeWithoutModeBits() {
        ToggleInputView view = new ToggleInputView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme),
                Robolectric.buildAttributeSet().build());

        view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(56, MeasureSpec.EXACTLY));

        assertEquals(300, view.getMeasuredWidth());
        assertEquals(56, view.getMeasuredHeight());
        // getMeasuredWidth and getMeasuredHeight already mask off the state bits, so only
        // getMeasuredState, which merges the too-small flags of both dimensions, shows whether the
        // view asked for more room; 0 means neither flag is set.
        assertEquals(0, view.getMeasuredState());
    }
}
