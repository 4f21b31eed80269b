/*
 * Builds a TextInputView with textInputSelectable off in an app-themed context. It then checks two
 * things: text set through setDisplayText reads back unchanged, and a multi-character insertion
 * into typed text is dropped, so getText still returns the typed "ab".
 */
package com.obvira.smartsketcher.ui.customview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.widget.EditText;

import com.obvira.smartsketcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A confirm field (textInputSelectable false) must be typed: a paste of more than 4 characters is cut out; text the code sets stays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomViewTextInputPasteTest {

    @Test
    public void pasteIntoConfirmFieldIsCutOutAndTypedOrSetTextStays() {
        TextInputView view = new TextInputView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme),
                Robolectric.buildAttributeSet().addAttribute(R.attr.textInputSelectable, "false").build());
        EditText input = view.getInputText();

        view.setDisplayText("set@by.code");
        assertEquals("set@by.code", view.getText());

        input.getText().clear();
        input.getText().append("ab");
        // Inserting six characters at index 1 of "ab" would give "aPASTEDb"; the expected "ab"
        // means the whole insertion is removed, not cut down to four characters.
        input.getText().insert(1, "PASTED");

        assertEquals("ab", view.getText());
    }
}
