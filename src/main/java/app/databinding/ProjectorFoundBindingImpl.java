/*
 * Binds the projector-found layout. mapBindings fills a 5-slot array whose slot 0 is the root
 * ConstraintLayout and whose slots 1 to 4 hold the views listed in sViewsWithIds. The private
 * constructor casts those slots into the parent's parameter order, stores itself on root and runs
 * invalidateAll for the first bind. Because nothing is bound by expression, the remaining methods
 * only set, test and clear dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.RippleBubbleView;

public class ProjectorFoundBindingImpl extends ProjectorFoundBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Ids are registered out of slot order, and only the slot number matters: the ripple bubble
    // sits in slot 4 even though it is listed second.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.iv_projector_bg, 1);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.rb_projector_found_ble_scan_bubble, 4);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.tv_projector_found_message, 3);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.tv_projector_found_title, 2);
  }
  // pending binding flags, -1 until the first invalidation
  private long dirtyFlags = -1L;
  // views
  private final ConstraintLayout rootLayout;

  public ProjectorFoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ProjectorFoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 3 (message) comes before slot 2 (title) to match the parent's messageText, titleText
    // order.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (RippleBubbleView) bindings[4]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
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
      if (dirtyFlags != 0) {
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
