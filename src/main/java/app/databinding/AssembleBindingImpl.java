/*
 * Builds an AssembleBinding from an inflated view tree. The public constructor calls mapBindings
 * to collect the root and every view whose id is in viewIdMap into a ten-slot array, and the
 * private constructor casts those slots into the superclass fields. No variables or observable
 * fields are bound, so the dirty flag only records whether a rebind was requested: invalidateAll
 * sets it and calls requestRebind, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obvira.smartsketcher.R;
import com.obvira.smartsketcher.ui.customview.BubblePageIndicatorView;
import com.obvira.smartsketcher.ui.customview.ParallaxView;

public class AssembleBindingImpl extends AssembleBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdMap;

  // Maps each view id to its slot in the bindings array.
  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    // Slot 0 is kept for the root layout, so the ids start at 1; the largest index is 9, which is
    // why the array size passed to mapBindings is 10.
    viewIdMap.put(R.id.pl_assemble_parallax_bg, 1);
    viewIdMap.put(R.id.tv_lets_setup, 2);
    viewIdMap.put(R.id.vp_assemble, 3);
    viewIdMap.put(R.id.ib_assemble_back, 4);
    viewIdMap.put(R.id.btn_assemble_help, 5);
    viewIdMap.put(R.id.ib_assembly_forward, 6);
    viewIdMap.put(R.id.ib_assembly_back, 7);
    viewIdMap.put(R.id.btn_assemble_skip, 8);
    viewIdMap.put(R.id.bubble_page_indicator, 9);
  }

  private final ConstraintLayout rootLayout;
  private long dirtyFlags;

  public AssembleBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
  }

  private AssembleBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root,
      final Object[] bindings) {
    // Slots are fixed by viewIdMap, not by parameter order. For example, slot 5 holds the view
    // with id btn_assemble_help and becomes helpButton, slot 7 becomes previousButton and slot 6
    // nextButton. A cast throws ClassCastException if the layout's view type differs.
    super(bindingComponent, root, 0, (AppCompatButton) bindings[5],
        (AppCompatTextView) bindings[8], (BubblePageIndicatorView) bindings[9],
        (AppCompatImageButton) bindings[4], (AppCompatImageButton) bindings[7],
        (AppCompatImageButton) bindings[6], (ParallaxView) bindings[1],
        (AppCompatTextView) bindings[2], (ViewPager2) bindings[3]);
    this.dirtyFlags = -1L;
    this.rootLayout = (ConstraintLayout) bindings[0];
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
