/*
 * Builds a ParallaxIntroBinding over an inflated tree of seven mapped slots: the root
 * ConstraintLayout, a parallax background, a progress page indicator, a back button, a help
 * button, a fragment container and a plain View. The public constructor lets mapBindings fill the
 * array from viewIdMap, and the private one casts each slot into the superclass's constructor. The
 * dirty-flag methods follow ViewDataBinding's rebind cycle with nothing to bind: invalidateAll
 * sets the flag and calls requestRebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.ParallaxView;
import com.obvira.smartsketcher.ui.customview.ProgressPageIndicatorView;

public class ProfileBindingImpl extends ParallaxIntroBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdMap;

  // Maps each view id to its slot in the bindings array.
  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.pl_profile_parallax_bg, 1);
    viewIdMap.put(R.id.pb_profile_progress, 2);
    viewIdMap.put(R.id.ib_profile_create_back, 3);
    viewIdMap.put(R.id.btn_profile_help, 4);
    viewIdMap.put(R.id.fl_profile_fragment_container, 5);
    viewIdMap.put(R.id.v_profile_tap_trap, 6);
  }

  private long dirtyFlags;

  public ProfileBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
  }

  private ProfileBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root,
      final Object[] bindings) {
    // Slot 6, v_profile_tap_trap, is passed only as a View, so it may be of any view type. The
    // other casts fail during construction if the layout's views differ; for example, slot 2 must
    // be a ProgressPageIndicatorView.
    super(bindingComponent, root, 0, (AppCompatButton) bindings[4],
        (ConstraintLayout) bindings[0], (FrameLayout) bindings[5],
        (AppCompatImageButton) bindings[3], (ProgressPageIndicatorView) bindings[2],
        (ParallaxView) bindings[1], (View) bindings[6]);
    this.dirtyFlags = -1L;
    this.rootLayout.setTag(null);
    setRootTag(root);
    this.invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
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
