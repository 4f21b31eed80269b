/*
 * Binds the data download screen's layout by finding its views once and handing them to the
 * ProgressStateBinding constructor. The public constructor calls mapBindings, which fills an array
 * with the root in slot 0 and the other views in the slots set by viewIds. The private constructor
 * casts each slot, clears the root tag, and marks everything dirty. The layout binds no variables
 * or fields, so the dirty-flag methods only record whether a rebind was requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.ShadowButton;

public class DataDownloadBindingImpl extends ProgressStateBinding {
    private static final IncludedLayouts includes;
    /**
     * Maps each view id to its array slot. Slot 0 belongs to the root, so these entries use 1 to
     * 8.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Any nonzero value means a rebind is pending. Starting at -1 makes hasPendingBindings report
     * true before the first executeBindings runs.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    static {
        includes = null;
        viewIds.put(R.id.iv_data_download_animation, 1);
        viewIds.put(R.id.tv_data_download_title, 2);
        viewIds.put(R.id.pb_data_download_progress, 3);
        viewIds.put(R.id.tv_data_download_info, 4);
        viewIds.put(R.id.btn_data_download_try_again, 5);
        viewIds.put(R.id.guideline_middle, 6);
        viewIds.put(R.id.guideline_right, 7);
        viewIds.put(R.id.guideline_left, 8);
    }

    public DataDownloadBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The size 9 is the root plus the eight ids in viewIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, includes, viewIds));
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

    private DataDownloadBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Slot 5 (the try-again
        // button) comes first, and slots 8, 6 and 7 supply the left, middle and right guidelines.
        super(bindingComponent, view, 0, (ShadowButton) bindings[5], (Guideline) bindings[8], (Guideline) bindings[6], (Guideline) bindings[7], (AppCompatImageView) bindings[1], (ProgressBar) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag the root carried for mapBindings once the root has been captured.
        rootLayout.setTag(null);
        setRootTag(view);
        // Sets the flag to 1 and schedules the first binding pass.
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
