/*
 * Concrete AccountBaseBinding that fills the base fields from an inflated layout and forwards
 * pending work to a stub that inflates later. The public constructor has
 * ViewDataBinding.mapBindings fill a nine-slot array using VIEW_INDEXES. The private constructor
 * casts each slot into the base fields, links the stub proxy and calls invalidateAll, which marks
 * the binding dirty and requests a rebind. executeBindings later clears the flag and, once the
 * stub has produced a binding, runs that child's bindings as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.airbnb.lottie.LottieAnimationView;
import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.ProgressPageIndicatorView;

public class AccountBinding extends AccountBaseBinding {

    // region private static fields
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so
     * the ids take 1 to 8. Example: R.id.btn_account_help maps to 4, and bindings[4] becomes
     * helpButton.
     */
    private static final SparseIntArray VIEW_INDEXES;
    // endregion

    // region private fields
    private long dirtyFlags = -1L;
    // endregion

    // region static initialization
    static {
        INCLUDES = null;
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.tv_account_ble_title, 1);
        VIEW_INDEXES.put(R.id.ib_account_back, 2);
        VIEW_INDEXES.put(R.id.iv_phone_orientation, 3);
        VIEW_INDEXES.put(R.id.btn_account_help, 4);
        VIEW_INDEXES.put(R.id.pb_account_profile_progress, 5);
        VIEW_INDEXES.put(R.id.fl_center_scroll_view_container, 6);
        VIEW_INDEXES.put(R.id.stub_account, 7);
        VIEW_INDEXES.put(R.id.v_account_tap_trap, 8);
    }
    // endregion

    // region public constructors
    public AccountBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the array size: the root at index 0 plus the eight ids in VIEW_INDEXES. INCLUDES is
        // null because no included layouts are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_INDEXES));
    }
    // endregion

    // region overridden methods
    @Override
    protected void executeBindings() {
        // The flag is cleared under the same monitor that hasPendingBindings reads and
        // invalidateAll sets.
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // The stub's binding exists only after the ViewStub has inflated; before that there is
        // nothing to execute.
        if (this.accountStub.getBinding() != null) {
            executeBindingsOn(this.accountStub.getBinding());
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag starts at -1 and the constructor's invalidateAll sets it to 1, so this
            // stays true until executeBindings has run once.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Schedules executeBindings rather than running it on this call.
        requestRebind();
    }
    // endregion

    // region private constructors
    private AccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows VIEW_INDEXES, not the parameter order: slot 4, the help button, is
        // the first view argument, and slot 0, the root, becomes rootLayout.
        super(
                bindingComponent,
                root,
                0,
                (AppCompatButton) bindings[4],
                (ConstraintLayout) bindings[0],
                (FrameLayout) bindings[6],
                (AppCompatImageButton) bindings[2],
                (LottieAnimationView) bindings[3],
                (ProgressPageIndicatorView) bindings[5],
                new ViewStubProxy((ViewStub) bindings[7]),
                (AppCompatTextView) bindings[1],
                (View) bindings[8]
        );
        // Clears the layout-time binding tag from the root layout now that mapBindings has picked
        // it up.
        this.rootLayout.setTag(null);
        // Links the stub proxy to this binding, so a binding created when the stub inflates is
        // tied to this parent.
        this.accountStub.setContainingBinding(this);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last so that every field is set before the first rebind is requested.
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
        // The superclass was given 0 observed fields, so there is never a change to report.
        return false;
    }
}
