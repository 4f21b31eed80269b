/*
 * Holds the views of a layout with four option rows, each made of an icon and a text, as final
 * fields. The other fields are price, period, savings, title and best-offer texts, a start button,
 * two spacers, a guideline and two background views. A subclass looks the views up and passes them
 * to the protected constructor. That constructor hands the binding component, root and local field
 * count to ViewDataBinding before storing each reference once.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.ShadowButton;

public abstract class Subs3Binding extends ViewDataBinding {

    public final ShadowButton startButton;
    /**
     * Several fields spell out the fully qualified type while the constructor uses the imported
     * name; both refer to the same classes.
     */
    public final androidx.constraintlayout.widget.Guideline optionsGuideline;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.appcompat.widget.AppCompatImageView infoIcon;
    public final androidx.appcompat.widget.AppCompatImageView opt1Icon;
    public final androidx.appcompat.widget.AppCompatImageView opt2Icon;
    public final androidx.appcompat.widget.AppCompatImageView opt3Icon;
    public final androidx.appcompat.widget.AppCompatImageView opt4Icon;
    public final android.widget.Space bottomSpace;
    public final android.widget.Space centerSpace;
    public final androidx.appcompat.widget.AppCompatTextView bestOfferText;
    /**
     * opt1Text to opt4Text pair with opt1Icon to opt4Icon only by their numbering. Nothing in this
     * class links each text to its icon.
     */
    public final androidx.appcompat.widget.AppCompatTextView opt1Text;
    public final androidx.appcompat.widget.AppCompatTextView opt2Text;
    public final androidx.appcompat.widget.AppCompatTextView opt3Text;
    public final androidx.appcompat.widget.AppCompatTextView opt4Text;
    public final androidx.appcompat.widget.AppCompatTextView periodText;
    public final androidx.appcompat.widget.AppCompatTextView priceText;
    public final androidx.appcompat.widget.AppCompatTextView saveText;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final View bgView;
    public final View bestOfferBgView;

    /**
     * Twenty-one view parameters follow localFieldCount, including nine AppCompatTextView and five
     * AppCompatImageView. Their order must match the subclass call exactly, because swapping two
     * of the same type still compiles but binds the wrong view.
     */
    protected Subs3Binding(Object bindingComponent, View root, int localFieldCount
            , ShadowButton startButton
            , androidx.constraintlayout.widget.Guideline optionsGuideline
            , ConstraintLayout rootLayout
            , AppCompatImageView infoIcon
            , AppCompatImageView opt1Icon
            , AppCompatImageView opt2Icon
            , AppCompatImageView opt3Icon
            , AppCompatImageView opt4Icon

            , android.widget.Space bottomSpace
            , android.widget.Space centerSpace
            , androidx.appcompat.widget.AppCompatTextView bestOfferText
            , androidx.appcompat.widget.AppCompatTextView opt1Text
            , androidx.appcompat.widget.AppCompatTextView opt2Text
            , androidx.appcompat.widget.AppCompatTextView opt3Text
            , androidx.appcompat.widget.AppCompatTextView opt4Text
            , androidx.appcompat.widget.AppCompatTextView periodText
            , androidx.appcompat.widget.AppCompatTextView priceText
            , androidx.appcompat.widget.AppCompatTextView saveText
            , androidx.appcompat.widget.AppCompatTextView titleText
            , View bgView
            , View bestOfferBgView
    ) {
        // This call must come before the assignments, because ViewDataBinding takes the root and
        // the field count first.
        super(bindingComponent, root, localFieldCount);
        this.startButton = startButton;
        this.optionsGuideline = optionsGuideline;
        this.rootLayout = rootLayout;
        this.infoIcon = infoIcon;
        this.opt1Icon = opt1Icon;
        this.opt2Icon = opt2Icon;
        this.opt3Icon = opt3Icon;
        this.opt4Icon = opt4Icon;
        this.bottomSpace = bottomSpace;
        this.centerSpace = centerSpace;
        this.bestOfferText = bestOfferText;
        this.opt1Text = opt1Text;
        this.opt2Text = opt2Text;
        this.opt3Text = opt3Text;
        this.opt4Text = opt4Text;
        this.periodText = periodText;
        this.priceText = priceText;
        this.saveText = saveText;
        this.titleText = titleText;
        this.bgView = bgView;
        this.bestOfferBgView = bestOfferBgView;
    }
}
