/*
 * Binds the assembly-info layout. One mapping pass finds the LinearLayout root and four id-tagged
 * views. The four views go to RippleBubbleBinding's constructor and the root is kept here. There
 * are no variables or observable fields, so the only state is a dirty flag: invalidateAll sets it
 * and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.RippleBubbleView;

public class AssemblyInfoBinding extends RippleBubbleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the bindings array. Slot 0 is the root, so the ids
     * take slots 1 to 4; for example iv_assembly_info_btn goes to slot 1 and is cast to
     * AppCompatImageButton.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final LinearLayout mRootView;

    /**
     * Reads -1 until the constructor calls invalidateAll, which sets it to 1. executeBindings sets
     * it to 0, and any nonzero value means bindings are pending.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.iv_assembly_info_btn, 1);
        sViewsWithIds.put(R.id.iv_assembly_animation, 2);
        sViewsWithIds.put(R.id.rb_power_bubble, 3);
        sViewsWithIds.put(R.id.tv_assemble_text, 4);
    }

    public AssemblyInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The count 5 is the root plus the four mapped ids. It must stay above every slot number,
        // or mapping overruns the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AssemblyInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageButton) bindings[1]
                , (RippleBubbleView) bindings[3]
                , (AppCompatTextView) bindings[4] );
        // Slot 0 holds the layout root, kept here because the parent constructor receives only
        // slots 1 to 4.
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // Starts the binding dirty and asks for a rebind, so hasPendingBindings reports true until
        // the first executeBindings.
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
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
