/*
 * Exposes the views of an interests layout as public final fields: eleven InterestView items, a
 * ShadowProgressButton, a title text and three Guidelines. A subclass finds the views and passes
 * them to the protected constructor, which assigns each field once.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.InterestView;
import com.obvira.smartsketcher.ui.customview.ShadowProgressButton;

public abstract class InterestsBinding extends ViewDataBinding {

    // views
    public final ShadowProgressButton btnProgressButton;
    /**
     * The eleven InterestView fields share one type, so only the constructor's argument order
     * decides which view each name refers to.
     */
    public final InterestView ivInterestBoat;
    public final InterestView ivInterestCalligraphy;
    public final InterestView ivInterestDesign;
    public final InterestView ivInterestInterior;
    public final InterestView ivInterestLandscape;
    public final InterestView ivInterestManga;
    public final InterestView ivInterestPortrait;
    public final InterestView ivInterestSakura;
    public final InterestView ivInterestSpaceship;
    public final InterestView ivInterestTatoo;
    public final InterestView ivInterestWildlife;
    public final Guideline rightGuideline;
    public final Guideline topGuideline;
    public final Guideline leftGuideline;
    public final AppCompatTextView tvInterestTitle;

    /**
     * Parameter order differs from field order: topGuideline leads, followed by the button, then
     * leftGuideline and rightGuideline, the InterestView items alphabetically, and the title last.
     * Fourteen of these arguments share just two types, so a swapped pair compiles and binds the
     * wrong view.
     */
    protected InterestsBinding(Object component, View root, int localFieldCount,
        Guideline topGuideline
        , ShadowProgressButton btnProgressButton
        , Guideline leftGuideline
        , Guideline rightGuideline
        , InterestView ivInterestBoat
        , InterestView ivInterestCalligraphy
        , InterestView ivInterestDesign
        , InterestView ivInterestInterior
        , InterestView ivInterestLandscape
        , InterestView ivInterestManga
        , InterestView ivInterestPortrait
        , InterestView ivInterestSakura
        , InterestView ivInterestSpaceship
        , InterestView ivInterestTatoo
        , InterestView ivInterestWildlife
        , AppCompatTextView tvInterestTitle
        ) {
        super(component, root, localFieldCount);
        this.btnProgressButton = btnProgressButton;
        this.ivInterestBoat = ivInterestBoat;
        this.ivInterestCalligraphy = ivInterestCalligraphy;
        this.ivInterestDesign = ivInterestDesign;
        this.ivInterestInterior = ivInterestInterior;
        this.ivInterestLandscape = ivInterestLandscape;
        this.ivInterestManga = ivInterestManga;
        this.ivInterestPortrait = ivInterestPortrait;
        this.ivInterestSakura = ivInterestSakura;
        this.ivInterestSpaceship = ivInterestSpaceship;
        this.ivInterestTatoo = ivInterestTatoo;
        this.ivInterestWildlife = ivInterestWildlife;
        this.rightGuideline = rightGuideline;
        this.topGuideline = topGuideline;
        this.leftGuideline = leftGuideline;
        this.tvInterestTitle = tvInterestTitle;
    }

}
