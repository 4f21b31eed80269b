/*
 * Binds a ConstraintLayout filter screen: it collects 14 id-bearing views and the root into a
 * 15-slot array via mapBindings, casts them to preview, guideline, button, image, seek bar and
 * plain view types, and passes them to the superclass fields. It then clears the root's tag,
 * attaches the binding to the root and schedules a pass. Because no variables or observed fields
 * exist, a binding pass only resets mDirtyFlags to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.FilterPreviewView;

public class FilterBinding extends FilterBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table. Example: sb_filter_level maps to 6, so bindings[6] is the SeekBar stored
     * as levelSeekBar, and fp_filter_canny maps to 9, so bindings[9] becomes cannyPreview.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_top_bg, 1);
        sViewsWithIds.put(R.id.fp_filtered_image, 2);
        sViewsWithIds.put(R.id.ib_filter_back, 3);
        sViewsWithIds.put(R.id.ib_select, 4);
        sViewsWithIds.put(R.id.v_filter_frame, 5);
        sViewsWithIds.put(R.id.sb_filter_level, 6);
        sViewsWithIds.put(R.id.fp_filter_pencil, 7);
        sViewsWithIds.put(R.id.fp_filter_edge, 8);
        sViewsWithIds.put(R.id.fp_filter_canny, 9);
        sViewsWithIds.put(R.id.iv_filter_canny_lock, 10);
        sViewsWithIds.put(R.id.fp_filter_color, 11);
        sViewsWithIds.put(R.id.gl_bottom_filters, 12);
        sViewsWithIds.put(R.id.gl_progress_start, 13);
        sViewsWithIds.put(R.id.gl_progress_end, 14);
    }

    /**
     * Root from slot 0; kept only so its tag can be cleared.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Pending flag shared by executeBindings, hasPendingBindings and invalidateAll under this
     * object's lock.
     */
    private long mDirtyFlags;

    public FilterBinding(DataBindingComponent bindingComponent, View root) {
        // Array size 15 covers slot 0 for the root plus the 14 ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first five arguments fill the previews in superclass order: slot 9 (canny), 11
        // (color), 8 (edge), 7 (pencil) and 2 (filtered image).
        super(bindingComponent, root, 0
                , (FilterPreviewView) bindings[9], (FilterPreviewView) bindings[11], (FilterPreviewView) bindings[8], (FilterPreviewView) bindings[7], (FilterPreviewView) bindings[2], (Guideline) bindings[12], (Guideline) bindings[14], (Guideline) bindings[13], (AppCompatImageButton) bindings[3], (AppCompatImageButton) bindings[4], (AppCompatImageView) bindings[10], (SeekBar) bindings[6], (View) bindings[5], (View) bindings[1]);
        mDirtyFlags = -1;

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);

        // Requests the initial pass; hasPendingBindings is true until it runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and value without storing them, as none are declared.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (field count 0), so no change leads to a rebind.
        return false;
    }
}
