/*
 * Binds the pairing screen onto PanelBaseBinding, whose includedBinding field receives the binding
 * of an embedded view_permission_info layout. mapBindings fills a 10-slot array: slot 0 is the
 * ConstraintLayout root, slot 1 is the included binding, and slots 2 to 9 are the views in
 * sViewsWithIds. Each bind-cycle method handles this binding's dirty flag and then forwards to
 * includedBinding, so invalidating, flushing or checking for pending work covers both layouts.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.RippleBubbleView;
import com.obvira.smartsketcher.ui.customview.ShadowButton;

public class PairSketcherBindingImpl extends PanelBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;

    static {
        // The size of 10 equals the bindings array size. The include is declared inside the root
        // in slot 0 and its binding is stored in slot 1.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"view_permission_info"},
                new int[]{1}, new int[]{R.layout.view_permission_info});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_pair_sketcher_bg, 2);
        sViewsWithIds.put(R.id.rb_pair_ble_scan_bubble, 3);
        sViewsWithIds.put(R.id.tv_pair_ble_title, 4);
        sViewsWithIds.put(R.id.tv_pair_ble_info, 5);
        sViewsWithIds.put(R.id.ib_pair_back, 6);
        sViewsWithIds.put(R.id.btn_pair_help, 7);
        sViewsWithIds.put(R.id.btn_pair_scan, 8);
        sViewsWithIds.put(R.id.btn_pair_dont_have_ss, 9);
    }

    public PairSketcherBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PairSketcherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass parameter order differs from the slot order: slot 9 comes first and the
        // included binding from slot 1 comes last. A mismatch here either casts the wrong view or
        // fails the cast.
        super(bindingComponent, root, 1
                , (AppCompatTextView) bindings[9]
                , (AppCompatButton) bindings[7]
                , (ShadowButton) bindings[8]
                , (AppCompatImageButton) bindings[6]
                , (AppCompatImageView) bindings[2]
                , (RippleBubbleView) bindings[3]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (PermissionRationaleBinding) bindings[1]
        );
        // initialize views from bindings object
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers includedBinding as a child before the invalidateAll below, which calls into
        // it.
        setContainedBinding(this.includedBinding);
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
        return includedBinding.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 0x2 rather than 0x1. Any nonzero value makes hasPendingBindings report true
            // until executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        includedBinding.invalidateAll();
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
