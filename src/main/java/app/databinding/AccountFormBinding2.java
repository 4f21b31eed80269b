/*
 * Declares typed handles for the views of a screen: three editable text fields, an image button, a
 * switch, eight text views, and a scroll view over linear and frame sections. A concrete subclass
 * finds each view and passes it to the protected constructor. The constructor stores each view
 * once in a public final field, so callers reach views directly instead of searching the hierarchy
 * by id. The superclass ViewDataBinding receives the binding component, the root view and the
 * count of observable local fields, and it owns the rebinding cycle.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AccountFormBinding2 extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final EditText firstInput;

  public final EditText secondInput;

  public final EditText thirdInput;

  public final AppCompatImageButton actionButton;

  public final FrameLayout frameOne;

  public final LinearLayout sectionOne;

  public final LinearLayout sectionTwo;

  public final LinearLayout sectionThree;

  public final FrameLayout frameTwo;

  public final LinearLayout sectionFour;

  public final ScrollView scrollView;

  public final SwitchCompat toggleSwitch;

  public final AppCompatTextView label1;

  public final AppCompatTextView label2;

  public final AppCompatTextView label3;

  public final AppCompatTextView label4;

  public final AppCompatTextView label5;

  public final AppCompatTextView label6;

  public final AppCompatTextView label7;

  public final AppCompatTextView label8;

  /**
   * Stores each argument as given with no null check, so a view the subclass could not find
   * becomes a null field. The argument order must match the subclass's call exactly, because
   * several parameters share a type and a swapped pair would still compile.
   */
  protected AccountFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, EditText firstInput, EditText secondInput,
      EditText thirdInput, AppCompatImageButton actionButton, FrameLayout frameOne,
      LinearLayout sectionOne, LinearLayout sectionTwo, LinearLayout sectionThree,
      FrameLayout frameTwo, LinearLayout sectionFour, ScrollView scrollView,
      SwitchCompat toggleSwitch, AppCompatTextView label1, AppCompatTextView label2,
      AppCompatTextView label3, AppCompatTextView label4, AppCompatTextView label5,
      AppCompatTextView label6, AppCompatTextView label7, AppCompatTextView label8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.actionButton = actionButton;
    this.frameOne = frameOne;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.frameTwo = frameTwo;
    this.sectionFour = sectionFour;
    this.scrollView = scrollView;
    this.toggleSwitch = toggleSwitch;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
  }
}
