/*
 * Builds an AccountFormBinding from an inflated root view. The public constructor has mapBindings
 * walk the view tree into a 12-slot array, with the ScrollView root at index 0 and each view with
 * an id at the index given in sViewsWithIds. The private constructor then casts each slot into its
 * superclass field. The layout declares no variables or observed fields, so the bind cycle only
 * tracks a dirty flag: invalidateAll sets it, requestRebind schedules executeBindings, and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.ShadowProgressButton;
import com.obvira.smartsketcher.ui.customview.TextInputView;

public class AccountFormBindingImpl extends AccountFormBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll runs. It is only read and written while holding the instance lock.
     */
    private long mDirtyFlags = -1L;

    static {
        // Maps each layout id to its slot in the bindings array. The slots run from 1 to 11
        // because slot 0 holds the root, which is why the array size passed to mapBindings is 12,
        // the highest slot plus one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.form_acc_container, 1);
        sViewsWithIds.put(R.id.et_acc_first_name, 2);
        sViewsWithIds.put(R.id.et_acc_last_name, 3);
        sViewsWithIds.put(R.id.et_acc_email, 4);
        sViewsWithIds.put(R.id.et_acc_email_confirm, 5);
        sViewsWithIds.put(R.id.et_acc_password, 6);
        sViewsWithIds.put(R.id.et_acc_password_confirm, 7);
        sViewsWithIds.put(R.id.cb_acc_offers_enroll, 8);
        sViewsWithIds.put(R.id.btn_acc_next, 9);
        sViewsWithIds.put(R.id.tv_acc_security_info, 10);
        sViewsWithIds.put(R.id.btn_acc_already_have_account, 11);
    }

    public AccountFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private AccountFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[11]
                , (ShadowProgressButton) bindings[9]
                , (CheckBox) bindings[8]
                , (TextInputView) bindings[4]
                , (TextInputView) bindings[5]
                , (TextInputView) bindings[2]
                , (TextInputView) bindings[3]
                , (TextInputView) bindings[6]
                , (TextInputView) bindings[7]
                , (LinearLayout) bindings[1]
                , (ScrollView) bindings[0]
                , (AppCompatTextView) bindings[10]
        );
        // initialize views from bindings object
        this.scrollView.setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding can return it from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
