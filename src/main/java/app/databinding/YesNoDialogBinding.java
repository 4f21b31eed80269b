/*
 * Binds a yes/no dialog layout. mapBindings fills a 4-slot array; the message text and two
 * ShadowButtons go to DualButtonBinding, and the root LinearLayout is kept in a private field.
 * There are no variables, so the flag methods just mark and clear a pending rebind.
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

public class YesNoDialogBinding extends DualButtonBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Root view from slot 0, held here because the superclass constructor is not given it.
     */
    private   final LinearLayout buttonsContainer;
    private   long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_yes_no_message, 1);
        sViewsWithIds.put(R.id.btn_yes_no_negative, 2);
        sViewsWithIds.put(R.id.btn_yes_no_positive, 3);
    }

    public YesNoDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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

    private YesNoDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The negative button (slot 2) is passed before the positive one (slot 3). Both are
        // ShadowButton, so swapping them would compile and cast but invert the two buttons.
        super(bindingComponent, root, 0, (ShadowButton) bindings[2],
               (ShadowButton) bindings[3],
               (AppCompatTextView) bindings[1]);
        this.buttonsContainer = (LinearLayout) bindings[0];
        this.buttonsContainer.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 and requests the first rebind.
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
