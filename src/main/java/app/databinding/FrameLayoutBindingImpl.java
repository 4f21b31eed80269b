package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binds a layout whose only bound view is the root FrameLayout. No child needs an id lookup, so
 * sViewsWithIds is null.
 */
public class FrameLayoutBindingImpl extends ViewBaseBinding {
  private static final ViewDataBinding.i_2 sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  // pending binding flags, -1 until the first invalidation
  private long dirtyFlags = -1L;
  // views
  private final FrameLayout frameLayout;

  public FrameLayoutBindingImpl(androidx.databinding.e_2 bindingComponent,
      View root) {
    // 1 slot, holding only the root.
    this(bindingComponent, root, ViewDataBinding.u(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private FrameLayoutBindingImpl(androidx.databinding.e_2 bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.frameLayout = (FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    z(root);
    r();
  }

  @Override
  protected void g() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  /**
   * Any nonzero flag counts as pending, including the initial -1.
   */
  @Override
  public boolean p() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void r() {
    // r() sets the flag before calling x(). After that, p() stays true until g() resets the flag
    // to 0.
    synchronized(this) {
        dirtyFlags = 1;
    }
    x();
  }
}
