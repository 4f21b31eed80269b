package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.domain.model.User;
import com.obvira.smartsketcher.ui.customview.TextInputView;

import app.dialog.SendFeedbackDialog;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Feedback from Settings reaches the server; a bad e-mail is refused. */
@RunWith(RobolectricTestRunner.class)
public class JobSendFeedbackTest extends JobSettingsBase {

    /**
     * Returns the dialog's view so a caller can still inspect it after the tap. It fails at once
     * if the dialog is not shown within 100 ms.
     */
    private View sendFeedback(SettingsActivity settings, String subject, String message) {
        settings.findViewById(R.id.tv_feedback_text).performClick();
        run(100);
        SendFeedbackDialog dialog = (SendFeedbackDialog) settings.getSupportFragmentManager().findFragmentByTag(SendFeedbackDialog.TAG);
        assertNotNull(dialog);
        View view = dialog.getView();
        ((TextInputView) view.findViewById(R.id.et_subject)).getInputText().setText(subject);
        ((TextInputView) view.findViewById(R.id.et_message)).getInputText().setText(message);
        view.findViewById(R.id.btn_send).performClick();
        return view;
    }

    @Test
    public void feedbackReachesTheServer() {
        SettingsActivity settings = openPairedSettings().get();
        // Because the list only grows, the new entry lands at index before.
        int before = server.feedback.size();
        sendFeedback(settings, "Lamp", "The picture is too dim");
        waitFor(() -> server.feedback.size() == before + 1);
        assertEquals("Lamp", server.feedback.get(before).get("subject"));
        assertEquals("The picture is too dim", server.feedback.get(before).get("message"));
        // The e-mail is never typed; it comes from the user signed in by the base setup.
        assertEquals(email, server.feedback.get(before).get("email"));
        run(100);
        // A successful send closes the dialog.
        assertEquals(null, settings.getSupportFragmentManager().findFragmentByTag(SendFeedbackDialog.TAG));
    }

    @Test
    public void feedbackFromABadEmailIsRefused() {
        // Replaces the stored user with one whose e-mail has no @ sign, before Settings opens and
        // reads it.
        userStore().persistUser(new User(userId, "ann-at-example", true, "en", "Ann", "Lee", true)).blockingAwait();
        SettingsActivity settings = openPairedSettings().get();
        int before = server.feedback.size();
        sendFeedback(settings, "Lamp", "Too dim");
        waitFor(() -> shownMessage(settings) != null);
        // The refusal text is the translator's string for the e-mail error key.
        assertEquals(settings.translator.getString("acc_input_email_error"), shownMessage(settings));
        assertEquals(before, server.feedback.size());
    }

    @Test
    public void emptyMessageIsNotSent() {
        SettingsActivity settings = openPairedSettings().get();
        int before = server.feedback.size();
        View view = sendFeedback(settings, "Lamp", "");
        // After 500 ms nothing has reached the server, and the dialog is still open.
        run(500);
        assertEquals(before, server.feedback.size());
        assertNotNull(settings.getSupportFragmentManager().findFragmentByTag(SendFeedbackDialog.TAG));
    }
}
