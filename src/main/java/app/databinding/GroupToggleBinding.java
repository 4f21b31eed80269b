/*
 * Concrete GroupToggleBaseBinding whose root FrameLayout doubles as the thumb container.
 * mapBindings fills an eight-slot array using VIEW_INDEXES, and the private constructor casts the
 * slots into the eight base fields. It then clears the root's tag, stores itself on the root and
 * requests the first rebind through invalidateAll. executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;

public class GroupToggleBinding extends GroupToggleBaseBinding {

    // region private static fields
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Slot 0 is the root, and the seven ids take 1 to 7, with the off group on 2 to 4 and the on
     * group on 5 to 7. Example: R.id.tv_group_on maps to 7, which becomes groupOnText.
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
        VIEW_INDEXES.put(R.id.iv_thumb, 1);
        VIEW_INDEXES.put(R.id.ll_group_off, 2);
        VIEW_INDEXES.put(R.id.iv_group_off, 3);
        VIEW_INDEXES.put(R.id.tv_group_off, 4);
        VIEW_INDEXES.put(R.id.ll_group_on, 5);
        VIEW_INDEXES.put(R.id.iv_group_on, 6);
        VIEW_INDEXES.put(R.id.tv_group_on, 7);
    }
    // endregion

    // region public constructors
    public GroupToggleBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots are the root plus the seven ids in VIEW_INDEXES.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_INDEXES));
    }
    // endregion

    // region overridden methods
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }
    // endregion

    // region private constructors
    private GroupToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes thumbContainer; the icons come from slots 3 and 6 and the
        // thumb image from slot 1.
        super(
                bindingComponent,
                root,
                0,
                (FrameLayout) bindings[0],
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[6],
                (AppCompatImageView) bindings[1],
                (LinearLayout) bindings[2],
                (LinearLayout) bindings[5],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[7]
        );
        // thumbContainer is the root, so this clears the root's layout-time binding tag.
        this.thumbContainer.setTag(null);
        setRootTag(root);
        // Called last so the first rebind sees every field set.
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
