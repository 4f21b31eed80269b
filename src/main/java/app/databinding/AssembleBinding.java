/*
 * Declares public handles to the views of a paged screen: a ViewPager2 with a bubble page
 * indicator, back, previous and next image buttons, help and skip controls, a title and a parallax
 * background. Subclasses resolve the views and pass them to the protected constructor, which keeps
 * them in final fields for direct access.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obvira.smartsketcher.ui.customview.BubblePageIndicatorView;
import com.obvira.smartsketcher.ui.customview.ParallaxView;

public abstract class AssembleBinding extends ViewDataBinding {

  public final AppCompatButton helpButton;

  public final AppCompatTextView skipText;

  public final BubblePageIndicatorView pageIndicator;

  public final AppCompatImageButton backButton;

  public final AppCompatImageButton previousButton;

  public final AppCompatImageButton nextButton;

  public final ParallaxView parallaxBackground;

  public final AppCompatTextView titleText;

  public final ViewPager2 pager;

  /**
   * Several parameters after the base three are image buttons or text views of the same type, so
   * callers must keep this order; each value is stored unchanged.
   */
  protected AssembleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton helpButton, AppCompatTextView skipText,
      BubblePageIndicatorView pageIndicator, AppCompatImageButton backButton,
      AppCompatImageButton previousButton, AppCompatImageButton nextButton,
      ParallaxView parallaxBackground, AppCompatTextView titleText, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpButton = helpButton;
    this.skipText = skipText;
    this.pageIndicator = pageIndicator;
    this.backButton = backButton;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.parallaxBackground = parallaxBackground;
    this.titleText = titleText;
    this.pager = pager;
  }
}
