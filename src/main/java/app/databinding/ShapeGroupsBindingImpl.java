/*
 * Builds a ShapeGroupsBinding from an inflated tree laid out as five groups of four slots after
 * the root. The public constructor has mapBindings fill a 21-entry array using viewIdMap. The
 * private constructor reorders those slots into the superclass's shape-major argument order. The
 * dirty flag only tracks whether a rebind was requested, since no variables or observable fields
 * exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class ShapeGroupsBindingImpl extends ShapeGroupsBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdMap;

  // Maps each view id to its slot in the bindings array.
  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    // Each group occupies four consecutive slots, the group layout first and then shapes 1 to 3,
    // so group g starts at slot 4(g-1)+1 and slot 0 stays free for the root. The last group ends
    // at slot 20, which gives the array size of 21.
    viewIdMap.put(com.obvira.smartsketcher.R.id.pv_group_1, 1);
    viewIdMap.put(com.obvira.smartsketcher.R.id.iv_shape_1_g1, 2);
    viewIdMap.put(com.obvira.smartsketcher.R.id.iv_shape_2_g1, 3);
    viewIdMap.put(com.obvira.smartsketcher.R.id.iv_shape_3_g1, 4);
    viewIdMap.put(com.obvira.smartsketcher.R.id.pv_group_2, 5);
    viewIdMap.put(com.obvira.smartsketcher.R.id.iv_shape_1_g2, 6);
    viewIdMap.put(com.obvira.smartsketcher.R.id.iv_shape_2_g2, 7);
    viewIdMap.put(com.obvira.smartsketcher.R.id.iv_shape_3_g2, 8);
    viewIdMap.put(com.obvira.smartsketcher.R.id.pv_group_3, 9);
    viewIdMap.put(com.obvira.smartsketcher.R.id.iv_shape_1_g3, 10);
    viewIdMap.put(com.obvira.smartsketcher.R.id.iv_shape_2_g3, 11);
    viewIdMap.put(com.obvira.smartsketcher.R.id.iv_shape_3_g3, 12);
    viewIdMap.put(com.obvira.smartsketcher.R.id.pv_group_4, 13);
    viewIdMap.put(com.obvira.smartsketcher.R.id.iv_shape_1_g4, 14);
    viewIdMap.put(com.obvira.smartsketcher.R.id.iv_shape_2_g4, 15);
    viewIdMap.put(com.obvira.smartsketcher.R.id.iv_shape_3_g4, 16);
    viewIdMap.put(com.obvira.smartsketcher.R.id.pv_group_5, 17);
    viewIdMap.put(com.obvira.smartsketcher.R.id.iv_shape_1_g5, 18);
    viewIdMap.put(com.obvira.smartsketcher.R.id.iv_shape_2_g5, 19);
    viewIdMap.put(com.obvira.smartsketcher.R.id.iv_shape_3_g5, 20);
  }

  private final FrameLayout rootLayout;
  private long dirtyFlags;

  public ShapeGroupsBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 21, includedLayouts, viewIdMap));
  }

  private ShapeGroupsBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root,
      final Object[] bindings) {
    // Shape k of group g is read from slot 4(g-1)+1+k; for shape2Group3 that is 4·2+1+2 = 11, the
    // slot of iv_shape_2_g3. The arguments step by four through one shape across all groups before
    // moving to the next shape, and slots 1, 5, 9, 13 and 17 become group1 to group5.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[2],
        (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[10],
        (AppCompatImageView) bindings[14], (AppCompatImageView) bindings[18],
        (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[7],
        (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[15],
        (AppCompatImageView) bindings[19], (AppCompatImageView) bindings[4],
        (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[12],
        (AppCompatImageView) bindings[16], (AppCompatImageView) bindings[20],
        (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[5],
        (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[13],
        (ConstraintLayout) bindings[17]);
    this.dirtyFlags = -1L;
    // The root FrameLayout from slot 0 is kept privately because the superclass has no field for
    // it. Its plain tag is cleared, and setRootTag then records this binding on root.
    this.rootLayout = (FrameLayout) bindings[0];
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
