/*
 * Binds the password-change form. mapBindings fills a 6-slot array, and the private constructor
 * passes the save button, three text inputs, the root LinearLayout and the title to
 * InputFormBinding. No variables are bound, so the flag methods only record whether a rebind is
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.ShadowButton;
import com.obvira.smartsketcher.ui.customview.TextInputView;

public class PassChangeBinding extends InputFormBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with all bits set, so hasPendingBindings() stays true until executeBindings() or invalidateAll() replaces it.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_pass_change_title, 1);
        sViewsWithIds.put(R.id.et_old_password, 2);
        sViewsWithIds.put(R.id.et_new_password, 3);
        sViewsWithIds.put(R.id.et_new_password_check, 4);
        sViewsWithIds.put(R.id.btn_save, 5);
    }

    public PassChangeBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the root in slot 0 plus the five ids mapped to slots 1 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
        requestRebind();
    }

    private PassChangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the InputFormBinding parameter order, not the table: the button (slot 5)
        // comes first, then et_new_password (slot 3), et_new_password_check (slot 4) and
        // et_old_password (slot 2). The three TextInputView slots share a type, so a swap would
        // not fail any cast.
        super(bindingComponent, root, 0,
               (ShadowButton) bindings[5],
               (TextInputView) bindings[3],
               (TextInputView) bindings[4],
               (TextInputView) bindings[2],
               (LinearLayout) bindings[0],
               (AppCompatTextView) bindings[1]);
        // Clears the tag on the root LinearLayout through the inherited container field, and
        // setRootTag then registers this binding on the root view.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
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
