/*
 * Concrete ActivationBaseBinding built from an inflated layout whose root is a ScrollView.
 * mapBindings fills a seven-slot array using VIEW_INDEXES, and the private constructor casts the
 * slots into the base fields and keeps the root privately. invalidateAll then marks the binding
 * dirty and requests a rebind. executeBindings only clears that flag, since there are no variables
 * or observed fields to apply.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.ShadowProgressButton;

public class ActivationBinding extends ActivationBaseBinding {

    // region private static fields
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Slot 0 is the root, and the six ids take 1 to 6. Example: R.id.btn_activation_continue maps
     * to 5, and bindings[5] becomes continueButton.
     */
    private static final SparseIntArray VIEW_INDEXES;
    // endregion

    // region private fields
    private long dirtyFlags = -1L;
    /**
     * The root ScrollView has no field in the base class, so it is kept here.
     */
    private final ScrollView scrollRoot;
    // endregion

    // region static initialization
    static {
        INCLUDES = null;
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.dummy, 1);
        VIEW_INDEXES.put(R.id.tv_activation_title, 2);
        VIEW_INDEXES.put(R.id.ll_icons, 3);
        VIEW_INDEXES.put(R.id.tv_activation_info, 4);
        VIEW_INDEXES.put(R.id.btn_activation_continue, 5);
        VIEW_INDEXES.put(R.id.btn_activation_resend_email, 6);
    }
    // endregion

    // region public constructors
    public ActivationBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots are the root plus the six ids in VIEW_INDEXES; no included layouts are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_INDEXES));
    }
    // endregion

    // region overridden methods
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag under the monitor ends the pending state that hasPendingBindings
            // reports.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, where invalidateAll sets 1, until executeBindings has run.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Schedules executeBindings instead of running it on this call.
        requestRebind();
    }
    // endregion

    // region private constructors
    private ActivationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor, not slot order: slot 5 comes first as
        // continueButton and slot 2 comes last as titleText.
        super(
                bindingComponent,
                root,
                0,
                (ShadowProgressButton) bindings[5],
                (AppCompatTextView) bindings[6],
                (View) bindings[1],
                (LinearLayoutCompat) bindings[3],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[2]
        );
        // Slot 0 holds the root view that mapBindings found.
        this.scrollRoot = (ScrollView) bindings[0];
        // Clears the root's layout-time binding tag after mapping.
        this.scrollRoot.setTag(null);
        setRootTag(root);
        // Runs only after every field is assigned, so the first rebind sees a complete binding.
        invalidateAll();
    }
    // endregion

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields there is never a change to report.
        return false;
    }
}
