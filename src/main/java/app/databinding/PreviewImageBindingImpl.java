/*
 * Binds a two-view preview layout to PreviewImageBinding. The public constructor maps the root and
 * two ids into a three-slot array. The private constructor casts the slots, clears the root tag,
 * registers the binding on the view, and requests a first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.ShadowRectangleView;

public class PreviewImageBindingImpl extends PreviewImageBinding {
    private static final IncludedLayouts includes;
    /**
     * v_bg_container takes slot 1 and iv_preview_image takes slot 2. Slot 0 is the root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    static {
        includes = null;
        viewIds.put(R.id.v_bg_container, 1);
        viewIds.put(R.id.iv_preview_image, 2);
    }

    public PreviewImageBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The size 3 is the root plus two ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private PreviewImageBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 becomes imageView and slot 1 becomes previewView. The swap follows the superclass
        // parameter order.
        super(bindingComponent, view, 0, (AppCompatImageView) bindings[2], (ShadowRectangleView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Records this binding on the root view so it can later be found from that view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing, because this layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
