/*
 * Exposes fifteen image views, arranged as three shapes in each of five ConstraintLayout groups,
 * plus the five group layouts, as public final fields. A subclass resolves the views and passes
 * them to the protected constructor in shape-major order: all five groups of shape 1, then shape
 * 2, then shape 3, followed by the groups. Since twenty parameters share two types, a misordered
 * call still compiles and silently places a view in the wrong field.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ShapeGroupsBinding extends ViewDataBinding {

  public final AppCompatImageView shape1Group1;

  public final AppCompatImageView shape1Group2;

  public final AppCompatImageView shape1Group3;

  public final AppCompatImageView shape1Group4;

  public final AppCompatImageView shape1Group5;

  public final AppCompatImageView shape2Group1;

  public final AppCompatImageView shape2Group2;

  public final AppCompatImageView shape2Group3;

  public final AppCompatImageView shape2Group4;

  public final AppCompatImageView shape2Group5;

  public final AppCompatImageView shape3Group1;

  public final AppCompatImageView shape3Group2;

  public final AppCompatImageView shape3Group3;

  public final AppCompatImageView shape3Group4;

  public final AppCompatImageView shape3Group5;

  public final ConstraintLayout group1;

  public final ConstraintLayout group2;

  public final ConstraintLayout group3;

  public final ConstraintLayout group4;

  public final ConstraintLayout group5;

  /**
   * Worked order: the sixth parameter after the base three is shape2Group1 and the eleventh is
   * shape3Group1, because each shape contributes five consecutive arguments. The last five
   * parameters are group1 through group5, and every value is stored as received.
   */
  protected ShapeGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView shape1Group1, AppCompatImageView shape1Group2,
      AppCompatImageView shape1Group3, AppCompatImageView shape1Group4,
      AppCompatImageView shape1Group5, AppCompatImageView shape2Group1,
      AppCompatImageView shape2Group2, AppCompatImageView shape2Group3,
      AppCompatImageView shape2Group4, AppCompatImageView shape2Group5,
      AppCompatImageView shape3Group1, AppCompatImageView shape3Group2,
      AppCompatImageView shape3Group3, AppCompatImageView shape3Group4,
      AppCompatImageView shape3Group5, ConstraintLayout group1, ConstraintLayout group2,
      ConstraintLayout group3, ConstraintLayout group4, ConstraintLayout group5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shape1Group1 = shape1Group1;
    this.shape1Group2 = shape1Group2;
    this.shape1Group3 = shape1Group3;
    this.shape1Group4 = shape1Group4;
    this.shape1Group5 = shape1Group5;
    this.shape2Group1 = shape2Group1;
    this.shape2Group2 = shape2Group2;
    this.shape2Group3 = shape2Group3;
    this.shape2Group4 = shape2Group4;
    this.shape2Group5 = shape2Group5;
    this.shape3Group1 = shape3Group1;
    this.shape3Group2 = shape3Group2;
    this.shape3Group3 = shape3Group3;
    this.shape3Group4 = shape3Group4;
    this.shape3Group5 = shape3Group5;
    this.group1 = group1;
    this.group2 = group2;
    this.group3 = group3;
    this.group4 = group4;
    this.group5 = group5;
  }
}
