/*
 * Builds a ConsentBinding from an inflated view tree by mapping view ids to array slots and
 * passing the found views up to the superclass. The layout has no variables or observed fields, so
 * its only state is the dirty-flag word: construction marks it dirty and requests a rebind, and
 * executeBindings later clears it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;

public class ConsentBindingImpl extends ConsentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots in the array that mapBindings fills. Slot 0 holds the
     * root, so the ids take slots 1 to 6 and the array size below is 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_consent_title, 1);
        sViewsWithIds.put(R.id.tv_consent_message, 2);
        sViewsWithIds.put(R.id.tv_consent_operation, 3);
        sViewsWithIds.put(R.id.tv_consent_operation_result, 4);
        sViewsWithIds.put(R.id.tv_consent_error, 5);
        sViewsWithIds.put(R.id.btn_consent_submit, 6);
    }

    public ConsentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ConsentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. btn_consent_submit in
        // slot 6 becomes submitButton, and slot 4 is cast to EditText for resultInput, so a view
        // of another type under that id fails the cast here.
        super(bindingComponent, root, 0
            , (com.obvira.smartsketcher.ui.customview.ShadowButton) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Any nonzero flag counts as pending, so setting 0x1 under the lock and then requesting a
     * rebind keeps hasPendingBindings true until executeBindings writes 0.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // nothing is bound; only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
