/*
 * Binds the text input layout to TextInputBinding. mapBindings fills a nine-slot array with the
 * root LinearLayout in slot 0 and eight views found by id. The private constructor casts the slots
 * into the superclass, keeps the root privately, and requests the first pass, which only clears
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.obvira.smartsketcher.R;

public class TextInputBindingImpl extends TextInputBinding {
    private static final IncludedLayouts includes;
    /**
     * Eight ids map to slots 1 to 8. For example, et_input_text is slot 4 and tv_error_text is
     * slot 8.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;
    static {
        includes = null;
        viewIds.put(R.id.ll_text_input_container, 1);
        viewIds.put(R.id.iv_left_icon, 2);
        viewIds.put(R.id.tv_input_title, 3);
        viewIds.put(R.id.et_input_text, 4);
        viewIds.put(R.id.tv_display_text, 5);
        viewIds.put(R.id.iv_mandatory_mark, 6);
        viewIds.put(R.id.btn_right, 7);
        viewIds.put(R.id.tv_error_text, 8);
    }

    public TextInputBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The size 9 is the root plus the eight ids.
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

    private TextInputBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are reordered to match the superclass parameters: 7 is the right button, 4 the
        // edit text, 2 the left icon, 6 the mandatory mark, 1 the container, then 5, 8 and 3 as
        // the display, error and title labels.
        super(bindingComponent, view, 0, (AppCompatButton) bindings[7], (AppCompatEditText) bindings[4], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[6], (LinearLayout) bindings[1], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[3]);
        // Slot 0 is the outer root. It is separate from slot 1, the inner container exposed as
        // inputContainer.
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change is ever reported.
        return false;
    }
}
