/*
 * Binds a layout with a root ConstraintLayout, two text views and an image under the
 * ImageTextBaseBinding type. mapBindings fills a 4-slot array from the ids in sViewsWithIds. The
 * constructor passes slots 3, 2 and 1 to the parent in that order, keeps slot 0 as rootLayout,
 * stores itself on root and requests the first bind. Afterwards, dirtyFlags is the only state, set
 * by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class SdCardInsertBindingImpl extends ImageTextBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.tv_no_card_title, 1);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.tv_insert_sd_card, 2);
    sViewsWithIds.put(com.obvira.smartsketcher.R.id.iv_sd_card_insert, 3);
  }
  // pending binding flags, -1 until the first invalidation
  private long dirtyFlags = -1L;
  // views
  private final ConstraintLayout rootLayout;

  public SdCardInsertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private SdCardInsertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Reversed slot order: the image from iv_sd_card_insert comes first, then tv_insert_sd_card,
    // then tv_no_card_title.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[3]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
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
    // No observed field exists, so nothing here marks the binding dirty.
    return false;
  }
}
