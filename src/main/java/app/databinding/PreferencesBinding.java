/*
 * Declares the views of a long settings screen as public final fields: a header and back control,
 * rows with their frames, a progress view, seek bars, a scroll container, switches, labels, value
 * texts, a version text and dividers. A subclass maps its layout and passes each view to the
 * constructor, which stores them in parameter order. The class keeps no state beyond these
 * references and adds no binding logic, so rebinding is left to the subclass's flag and variable
 * methods.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.CircularProgressView;

public abstract class PreferencesBinding extends ViewDataBinding {

    /**
     * Takes every view by position, so a subclass must pass them in exactly this parameter order.
     * Many neighbouring parameters share a type (the LinearLayout rows, the SwitchCompat and
     * AppCompatTextView runs). A swapped argument therefore compiles and casts fine, and shows up
     * only as the wrong view behind a field name.
     */
    protected PreferencesBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout headerFrame, AppCompatImageButton backButton, LinearLayout nameRow, FrameLayout nameFrame, LinearLayout emailRow, LinearLayout phoneRow, LinearLayout addressRow, FrameLayout addressFrame, LinearLayout birthRow, FrameLayout genderFrame, LinearLayout genderRow, LinearLayout notifyRow, LinearLayout soundRow, LinearLayout vibrateRow, LinearLayout privacyRow, FrameLayout privacyFrame, LinearLayout aboutRow, LinearLayout helpRow, LinearLayout feedbackRow, FrameLayout logoutFrame, LinearLayout logoutRow, CircularProgressView progressView, SeekBar brightnessSeek, SeekBar volumeSeek, SeekBar speedSeek, ScrollView contentScroll, SwitchCompat switchOne, SwitchCompat switchTwo, SwitchCompat switchThree, SwitchCompat switchFour, SwitchCompat switchFive, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView nameLabel, AppCompatTextView emailLabel, AppCompatTextView phoneLabel, AppCompatTextView addressLabel, AppCompatTextView birthLabel, AppCompatTextView genderLabel, AppCompatTextView notifyLabel, AppCompatTextView soundLabel, AppCompatTextView vibrateLabel, AppCompatTextView privacyLabel, AppCompatTextView aboutLabel, AppCompatTextView helpLabel, AppCompatTextView feedbackLabel, AppCompatTextView logoutLabel, AppCompatTextView deleteLabel, AppCompatTextView valueOne, AppCompatTextView valueTwo, AppCompatTextView valueThree, AppCompatTextView valueFour, AppCompatTextView valueFive, AppCompatTextView valueSix, AppCompatTextView valueSeven, AppCompatTextView valueEight, AppCompatTextView versionText, View dividerOne, View dividerTwo, View dividerThree, View dividerFour, View dividerFive) {
        // The observable-field count is forwarded unchanged. ViewDataBinding sizes its per-field
        // listener storage from it, so it must match the observables the subclass tracks.
        super(bindingComponent, root, localFieldCount);

        // Each assignment stores the reference as given, with no null check, so a view the layout
        // lacks stays null in its field.
        this.headerFrame = headerFrame;
        this.backButton = backButton;
        this.nameRow = nameRow;
        this.nameFrame = nameFrame;
        this.emailRow = emailRow;
        this.phoneRow = phoneRow;
        this.addressRow = addressRow;
        this.addressFrame = addressFrame;
        this.birthRow = birthRow;
        this.genderFrame = genderFrame;
        this.genderRow = genderRow;
        this.notifyRow = notifyRow;
        this.soundRow = soundRow;
        this.vibrateRow = vibrateRow;
        this.privacyRow = privacyRow;
        this.privacyFrame = privacyFrame;
        this.aboutRow = aboutRow;
        this.helpRow = helpRow;
        this.feedbackRow = feedbackRow;
        this.logoutFrame = logoutFrame;
        this.logoutRow = logoutRow;
        this.progressView = progressView;
        this.brightnessSeek = brightnessSeek;
        this.volumeSeek = volumeSeek;
        this.speedSeek = speedSeek;
        this.contentScroll = contentScroll;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.switchFour = switchFour;
        this.switchFive = switchFive;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.nameLabel = nameLabel;
        this.emailLabel = emailLabel;
        this.phoneLabel = phoneLabel;
        this.addressLabel = addressLabel;
        this.birthLabel = birthLabel;
        this.genderLabel = genderLabel;
        this.notifyLabel = notifyLabel;
        this.soundLabel = soundLabel;
        this.vibrateLabel = vibrateLabel;
        this.privacyLabel = privacyLabel;
        this.aboutLabel = aboutLabel;
        this.helpLabel = helpLabel;
        this.feedbackLabel = feedbackLabel;
        this.logoutLabel = logoutLabel;
        this.deleteLabel = deleteLabel;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
        this.valueEight = valueEight;
        this.versionText = versionText;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
    }
    /**
     * The fields are final and assigned only in the constructor, so the references can't be
     * replaced after construction; the views they point to stay mutable.
     */
    public final FrameLayout headerFrame;
    public final AppCompatImageButton backButton;
    /**
     * Rows are LinearLayouts, and some are paired with a FrameLayout field of the same prefix,
     * such as nameRow with nameFrame and logoutRow with logoutFrame.
     */
    public final LinearLayout nameRow;
    public final FrameLayout nameFrame;
    public final LinearLayout emailRow;
    public final LinearLayout phoneRow;
    public final LinearLayout addressRow;
    public final FrameLayout addressFrame;
    public final LinearLayout birthRow;
    public final FrameLayout genderFrame;
    public final LinearLayout genderRow;
    public final LinearLayout notifyRow;
    public final LinearLayout soundRow;
    public final LinearLayout vibrateRow;
    public final LinearLayout privacyRow;
    public final FrameLayout privacyFrame;
    public final LinearLayout aboutRow;
    public final LinearLayout helpRow;
    public final LinearLayout feedbackRow;
    public final FrameLayout logoutFrame;
    public final LinearLayout logoutRow;
    public final CircularProgressView progressView;
    /**
     * The three SeekBar fields expose standard Android sliders, whose progress and listeners are
     * reached through these fields.
     */
    public final SeekBar brightnessSeek;
    public final SeekBar volumeSeek;
    public final SeekBar speedSeek;
    public final ScrollView contentScroll;
    /**
     * The switches are named by position only, so which setting each one controls is not fixed
     * here and depends on the layout that fills them.
     */
    public final SwitchCompat switchOne;
    public final SwitchCompat switchTwo;
    public final SwitchCompat switchThree;
    public final SwitchCompat switchFour;
    public final SwitchCompat switchFive;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    /**
     * Label fields follow the row prefixes, such as nameLabel for nameRow; deleteLabel is the one
     * label with no matching row or frame field.
     */
    public final AppCompatTextView nameLabel;
    public final AppCompatTextView emailLabel;
    public final AppCompatTextView phoneLabel;
    public final AppCompatTextView addressLabel;
    public final AppCompatTextView birthLabel;
    public final AppCompatTextView genderLabel;
    public final AppCompatTextView notifyLabel;
    public final AppCompatTextView soundLabel;
    public final AppCompatTextView vibrateLabel;
    public final AppCompatTextView privacyLabel;
    public final AppCompatTextView aboutLabel;
    public final AppCompatTextView helpLabel;
    public final AppCompatTextView feedbackLabel;
    public final AppCompatTextView logoutLabel;
    public final AppCompatTextView deleteLabel;
    /**
     * valueOne through valueEight are numbered rather than named, so their link to a row comes
     * only from the layout that supplies them.
     */
    public final AppCompatTextView valueOne;
    public final AppCompatTextView valueTwo;
    public final AppCompatTextView valueThree;
    public final AppCompatTextView valueFour;
    public final AppCompatTextView valueFive;
    public final AppCompatTextView valueSix;
    public final AppCompatTextView valueSeven;
    public final AppCompatTextView valueEight;
    public final AppCompatTextView versionText;
    /**
     * Dividers are typed as plain View, so any view class the layout uses for them fits without a
     * cast.
     */
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final View dividerFour;
    public final View dividerFive;
}
