/*
 * Binds the settings screen. One mapping pass fills 63 slots: the ConstraintLayout root in slot 0
 * and 62 id-tagged views in slots 1 to 62. Each of slots 1 to 62 is cast and passed exactly once
 * to PreferencesBinding's constructor, while the root stays in a private field. Nothing is bound
 * to the views, since there are no variables or observable fields. The only state is a dirty flag
 * that invalidateAll raises and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.CircularProgressView;

public class SettingsBinding extends PreferencesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow registration order, 1 through 62, leaving 0 for the root. Most rows run
     * container, label, then control; for example, the volume row takes 5, 6 and 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ConstraintLayout mRootView;

    /**
     * Holds -1 before the constructor runs, 1 after invalidateAll and 0 after executeBindings.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.ib_settings_back, 1);
        sViewsWithIds.put(R.id.tv_settings, 2);
        sViewsWithIds.put(R.id.sv_content_scroll, 3);
        sViewsWithIds.put(R.id.tv_general_title, 4);
        sViewsWithIds.put(R.id.ll_volume_container, 5);
        sViewsWithIds.put(R.id.tv_volume_text, 6);
        sViewsWithIds.put(R.id.sb_settings_volume_slider, 7);
        sViewsWithIds.put(R.id.ll_brightness_container, 8);
        sViewsWithIds.put(R.id.tv_brightness_text, 9);
        sViewsWithIds.put(R.id.sb_brightness_slider, 10);
        sViewsWithIds.put(R.id.ll_speed_container, 11);
        sViewsWithIds.put(R.id.tv_speed_text, 12);
        sViewsWithIds.put(R.id.sb_speed_slider, 13);
        // Switch rows follow the same pattern, as gallery access does at 14, 15 and 16. Some rows
        // add a divider after the switch, as image-transfer compression does at 26.
        sViewsWithIds.put(R.id.ll_gallery_access_container, 14);
        sViewsWithIds.put(R.id.tv_gallery_access_text, 15);
        sViewsWithIds.put(R.id.sw_gallery_access, 16);
        sViewsWithIds.put(R.id.ll_cellular_data_container, 17);
        sViewsWithIds.put(R.id.tv_cellular_data_text, 18);
        sViewsWithIds.put(R.id.sw_cellular_data, 19);
        sViewsWithIds.put(R.id.ll_offline_mode_container, 20);
        sViewsWithIds.put(R.id.tv_offline_mode_text, 21);
        sViewsWithIds.put(R.id.sw_offline_mode, 22);
        sViewsWithIds.put(R.id.ll_img_transfer_comp_container, 23);
        sViewsWithIds.put(R.id.tv_img_transfer_comp_text, 24);
        sViewsWithIds.put(R.id.sw_img_transfer_comp, 25);
        sViewsWithIds.put(R.id.vv_img_transfer_comp_divider, 26);
        // Rows without a control give the label the slot after the container, as the
        // activation-error row does with 27 and 28, then put its divider at 29.
        sViewsWithIds.put(R.id.fl_activation_err_fix_container, 27);
        sViewsWithIds.put(R.id.tv_activation_err_fix_text, 28);
        sViewsWithIds.put(R.id.vv_activation_err_fix_divider, 29);
        // The language row has a second text view in place of a control: slot 32 after label 31.
        sViewsWithIds.put(R.id.ll_language_container, 30);
        sViewsWithIds.put(R.id.tv_language_text, 31);
        sViewsWithIds.put(R.id.tv_language_value_text, 32);
        sViewsWithIds.put(R.id.ll_push_notifications_container, 33);
        sViewsWithIds.put(R.id.tv_push_notifications_text, 34);
        sViewsWithIds.put(R.id.sw_push_notifications, 35);
        sViewsWithIds.put(R.id.vv_push_notifications_divider, 36);
        sViewsWithIds.put(R.id.ll_disconnect_container, 37);
        sViewsWithIds.put(R.id.tv_disconnect_text, 38);
        // Section titles take a slot of their own between rows, as the account title does at 39.
        sViewsWithIds.put(R.id.tv_account_title, 39);
        sViewsWithIds.put(R.id.ll_account_settings_container, 40);
        sViewsWithIds.put(R.id.tv_account_settings_text, 41);
        sViewsWithIds.put(R.id.ll_change_pass_container, 42);
        sViewsWithIds.put(R.id.tv_change_pass_text, 43);
        sViewsWithIds.put(R.id.ll_manage_subs_container, 44);
        sViewsWithIds.put(R.id.tv_manage_subs_text, 45);
        sViewsWithIds.put(R.id.v_manage_subs_divider, 46);
        sViewsWithIds.put(R.id.ll_subs_container, 47);
        sViewsWithIds.put(R.id.tv_subs_text, 48);
        // The subscription row holds a CircularProgressView at slot 49 in place of a switch.
        sViewsWithIds.put(R.id.s_progress, 49);
        sViewsWithIds.put(R.id.v_subs_divider, 50);
        sViewsWithIds.put(R.id.tv_support_title, 51);
        sViewsWithIds.put(R.id.ll_feedback_container, 52);
        sViewsWithIds.put(R.id.tv_feedback_text, 53);
        sViewsWithIds.put(R.id.ll_privacy_container, 54);
        sViewsWithIds.put(R.id.tv_privacy_text, 55);
        sViewsWithIds.put(R.id.ll_terms_container, 56);
        sViewsWithIds.put(R.id.tv_terms_text, 57);
        sViewsWithIds.put(R.id.ll_analytics_container, 58);
        sViewsWithIds.put(R.id.tv_analytics_text, 59);
        sViewsWithIds.put(R.id.ll_appversion_container, 60);
        sViewsWithIds.put(R.id.tv_appversion_text, 61);
        sViewsWithIds.put(R.id.tv_appversion_value_text, 62);
    }

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 63 is slot 0 plus the 62 mapped ids. A new id needs slot 63 and this count raised to 64,
        // or mapping overruns the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in PreferencesBinding's parameter order, mostly grouped by widget type
        // rather than by slot. Each of slots 1 to 62 appears once. For example, slot 7, the volume
        // slider, is the second SeekBar argument, after the brightness slider at slot 10.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[27]
                , (AppCompatImageButton) bindings[1]
                , (LinearLayout) bindings[40]
                , (FrameLayout) bindings[58]
                , (LinearLayout) bindings[60]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[17]
                , (FrameLayout) bindings[42]
                , (LinearLayout) bindings[37]
                , (FrameLayout) bindings[52]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[30]
                , (LinearLayout) bindings[44]
                , (LinearLayout) bindings[20]
                , (FrameLayout) bindings[54]
                , (LinearLayout) bindings[33]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[47]
                , (FrameLayout) bindings[56]
                , (LinearLayout) bindings[5]
                , (CircularProgressView) bindings[49]
                , (SeekBar) bindings[10]
                , (SeekBar) bindings[7]
                , (SeekBar) bindings[13]
                , (ScrollView) bindings[3]
                , (SwitchCompat) bindings[19]
                , (SwitchCompat) bindings[16]
                , (SwitchCompat) bindings[25]
                , (SwitchCompat) bindings[22]
                , (SwitchCompat) bindings[35]
                , (AppCompatTextView) bindings[41]
                , (AppCompatTextView) bindings[39]
                , (AppCompatTextView) bindings[28]
                , (AppCompatTextView) bindings[59]
                , (AppCompatTextView) bindings[61]
                , (AppCompatTextView) bindings[62]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[18]
                , (AppCompatTextView) bindings[43]
                , (AppCompatTextView) bindings[38]
                , (AppCompatTextView) bindings[53]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[24]
                , (AppCompatTextView) bindings[31]
                , (AppCompatTextView) bindings[32]
                , (AppCompatTextView) bindings[45]
                , (AppCompatTextView) bindings[21]
                , (AppCompatTextView) bindings[55]
                , (AppCompatTextView) bindings[34]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[48]
                , (AppCompatTextView) bindings[51]
                , (AppCompatTextView) bindings[57]
                , (AppCompatTextView) bindings[6]
                , (View) bindings[46]
                , (View) bindings[50]
                , (View) bindings[29]
                , (View) bindings[26]
                , (View) bindings[36] );
        // Slot 0 is the root; the parent constructor gets only slots 1 to 62, so the root is kept
        // here.
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty with a rebind requested, so hasPendingBindings is true until
        // executeBindings runs.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag; no view changes, since there are no variables or fields to
            // read.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and returns true, but stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so a change report never asks for a rebind.
        return false;
    }
}
