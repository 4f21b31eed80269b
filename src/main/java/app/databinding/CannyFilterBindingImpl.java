/*
 * Builds a CannyFilterBinding from an inflated Canny filter layout. The public constructor gathers
 * the root and twelve id-matched views into a 13-slot array. The private constructor casts each
 * slot and passes the views up in the parent's parameter order. It then keeps the ConstraintLayout
 * root and requests a first bind. The layout has no variables or observed fields, so a bind only
 * clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.FilterPreviewView;

public class CannyFilterBindingImpl extends CannyFilterBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * One slot per view id, 1 to 12, with 0 kept for the root; the id
     * fl_filter_canny_steps_container lands in slot 11, which feeds the field flFilterCannySteps.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_top_canny_bg, 1);
        sViewsWithIds.put(R.id.fp_filtered_canny_image, 2);
        sViewsWithIds.put(R.id.fp_filtered_canny_image_round, 3);
        sViewsWithIds.put(R.id.ib_filter_canny_back, 4);
        sViewsWithIds.put(R.id.ib_select_filter_canny, 5);
        sViewsWithIds.put(R.id.v_filter_canny_frame, 6);
        sViewsWithIds.put(R.id.sb_filter_canny_level, 7);
        sViewsWithIds.put(R.id.gl_bottom_filter_canny, 8);
        sViewsWithIds.put(R.id.gl_progress_canny_start, 9);
        sViewsWithIds.put(R.id.gl_progress_canny_end, 10);
        sViewsWithIds.put(R.id.fl_filter_canny_steps_container, 11);
        sViewsWithIds.put(R.id.tv_filter_canny_steps, 12);
    }
    // views
    private final ConstraintLayout rootLayout;

    public CannyFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the twelve mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CannyFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the parameters: 11 comes first for the frame, and the
        // guidelines go as 8, 10, 9 because glProgressCannyEnd (slot 10) precedes
        // glProgressCannyStart (slot 9).
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[11]
            , (FilterPreviewView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (Guideline) bindings[8]
            , (Guideline) bindings[10]
            , (Guideline) bindings[9]
            , (AppCompatImageButton) bindings[4]
            , (AppCompatImageButton) bindings[5]
            , (SeekBar) bindings[7]
            , (AppCompatTextView) bindings[12]
            , (View) bindings[6]
            , (View) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flag with 1 and schedules the first pass.
        invalidateAll();
    }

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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
