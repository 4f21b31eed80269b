/*
 * Binds the account-settings layout to views. The static table gives each view that has an id a
 * slot. The public constructor has mapBindings fill a 21-slot array from the inflated root, and
 * the private constructor casts those slots and passes them to the AccountFormBinding2
 * constructor. No variables or observable fields are bound, so the flag methods only track whether
 * a rebind is outstanding: invalidateAll() marks one and asks the library to rebind, and
 * executeBindings() clears the mark without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;

public class AccountSettingsBinding extends AccountFormBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the array that mapBindings returns. Slot 0 is the root, so ids
     * start at 1, and each index here must match the slot the private constructor casts. For
     * example, et_first_name lands in slot 7 and is passed as the first EditText argument.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set, so hasPendingBindings() reports a pending change until executeBindings() or invalidateAll() overwrites it.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ib_settings_acc_back, 1);
        sViewsWithIds.put(R.id.tv_account_settings, 2);
        sViewsWithIds.put(R.id.sv_content_scroll, 3);
        sViewsWithIds.put(R.id.tv_account_details_title, 4);
        sViewsWithIds.put(R.id.ll_first_name_container, 5);
        sViewsWithIds.put(R.id.tv_first_name_text, 6);
        sViewsWithIds.put(R.id.et_first_name, 7);
        sViewsWithIds.put(R.id.ll_last_name_container, 8);
        sViewsWithIds.put(R.id.tv_last_name_text, 9);
        sViewsWithIds.put(R.id.et_last_name, 10);
        sViewsWithIds.put(R.id.ll_email_container, 11);
        sViewsWithIds.put(R.id.tv_email_text, 12);
        sViewsWithIds.put(R.id.et_settings_email, 13);
        sViewsWithIds.put(R.id.ll_spam_container, 14);
        sViewsWithIds.put(R.id.tv_spam_text, 15);
        sViewsWithIds.put(R.id.sw_spam, 16);
        sViewsWithIds.put(R.id.ll_logout_container, 17);
        sViewsWithIds.put(R.id.tv_logout_text, 18);
        sViewsWithIds.put(R.id.ll_delete_container, 19);
        sViewsWithIds.put(R.id.tv_delete_text, 20);
    }

    public AccountSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 21 is the array length: the root in slot 0 plus the ids mapped to slots 1 through 20.
        // Adding an id needs a new slot in the table and a count raised by one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag, because no expression in this binding writes to a view.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the monitor covers only the flag write. The rebind
        // it schedules ends in executeBindings(), which resets the flag to 0.
        requestRebind();
    }

    private AccountSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass parameters, not the slot numbers: the casts pick
        // slots 0, 7, 10, 13, 1, 19 and so on. A cast that doesn't match the view in a slot throws
        // ClassCastException at construction.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0],
               (EditText) bindings[7],
               (EditText) bindings[10],
               (EditText) bindings[13],
               (AppCompatImageButton) bindings[1],
               (FrameLayout) bindings[19],
               (LinearLayout) bindings[11],
               (LinearLayout) bindings[5],
               (LinearLayout) bindings[8],
               (FrameLayout) bindings[17],
               (LinearLayout) bindings[14],
               (ScrollView) bindings[3],
               (SwitchCompat) bindings[16],
               (AppCompatTextView) bindings[4],
               (AppCompatTextView) bindings[2],
               (AppCompatTextView) bindings[20],
               (AppCompatTextView) bindings[12],
               (AppCompatTextView) bindings[6],
               (AppCompatTextView) bindings[9],
               (AppCompatTextView) bindings[18],
               (AppCompatTextView) bindings[15]);
        // Clears the view tag on the inherited rootLayout field after mapping. setRootTag then
        // registers this binding on the root view so it can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the pending flag to 1 and requests the first rebind, so the -1 start value is
        // overwritten before the constructor returns.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled while storing nothing, since this binding keeps no
        // variable fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so a change
        // is never handled here.
        return false;
    }
}
