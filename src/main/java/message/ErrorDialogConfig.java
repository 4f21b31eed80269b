package message;

import android.content.Context;

/**
 * A two-button message: the message and button texts are translation keys; the action runs when
 * the positive button is clicked.
 */
public class ErrorDialogConfig {

    /**
     * What the positive button does.
     */
    public interface Action {
        void perform(Context context);
    }

    private final String message;
    private final String positiveText;
    private final String negativeText;
    private final Action action;

    public ErrorDialogConfig(String message, String positiveText, String negativeText, Action action) {
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.action = action;
    }

    public String getMessage() {
        return message;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public Action getAction() {
        return action;
    }
}
