/*
 * Binds the launch screen's layout to SplashBinding by finding the parallax view, three images and
 * a product label in a single pass. mapBindings fills a six-slot array, the private constructor
 * casts the slots into the superclass, and invalidateAll schedules a pass that only clears
 * dirtyFlags, because the layout has no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.ParallaxView;

public class LaunchParallaxBindingImpl extends SplashBinding {
    private static final IncludedLayouts includes;
    /**
     * Five ids map to slots 1 to 5. Slot 0 is the root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    static {
        includes = null;
        viewIds.put(R.id.pl_launch_parallax, 1);
        viewIds.put(R.id.iv_projector, 2);
        viewIds.put(R.id.iv_logo, 3);
        viewIds.put(R.id.tv_product, 4);
        viewIds.put(R.id.iv_flyc_logo, 5);
    }

    public LaunchParallaxBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The size 6 is the root plus the five mapped ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, includes, viewIds));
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

    private LaunchParallaxBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The first two view parameters of SplashBinding receive null, so those fields stay null
        // for bindings built here. After them come slot 5, slot 3 and slot 2 as images, slot 1 as
        // the ParallaxView, and slot 4 as the text label.
        super(bindingComponent, view, 0, null, null, (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[2], (ParallaxView) bindings[1], (AppCompatTextView) bindings[4]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);
        // Sets dirtyFlags to 1 and calls requestRebind, so hasPendingBindings stays true until
        // executeBindings clears the flag.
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
