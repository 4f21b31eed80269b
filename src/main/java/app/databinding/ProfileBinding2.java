/*
 * Exposes the views of a profile form as public final fields: nickname and birth-year
 * TextInputViews, a ToggleInputView, a next ShadowButton, a title, a ScrollView and a FrameLayout
 * container. A subclass supplies them through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartsketcher.ui.customview.ShadowButton;
import com.obvira.smartsketcher.ui.customview.TextInputView;
import com.obvira.smartsketcher.ui.customview.ToggleInputView;

public abstract class ProfileBinding2 extends ViewDataBinding {

    // views
    public final ShadowButton btnPrflNext;
    public final TextInputView etBirthYear;
    public final TextInputView etNickname;
    public final FrameLayout flCenterScrollViewContainer;
    public final ScrollView scrollView;
    public final ToggleInputView tiGirlBoy;
    public final AppCompatTextView tvPrflTitle;

    /**
     * Parameters run in alphabetical order of name, so etBirthYear comes before etNickname; both
     * are TextInputViews, and swapping them compiles but binds the two inputs crosswise.
     */
    protected ProfileBinding2(Object component, View root, int localFieldCount,
        ShadowButton btnPrflNext
        , TextInputView etBirthYear
        , TextInputView etNickname
        , FrameLayout flCenterScrollViewContainer
        , ScrollView scrollView
        , ToggleInputView tiGirlBoy
        , AppCompatTextView tvPrflTitle
        ) {
        super(component, root, localFieldCount);
        this.btnPrflNext = btnPrflNext;
        this.etBirthYear = etBirthYear;
        this.etNickname = etNickname;
        this.flCenterScrollViewContainer = flCenterScrollViewContainer;
        this.scrollView = scrollView;
        this.tiGirlBoy = tiGirlBoy;
        this.tvPrflTitle = tvPrflTitle;
    }

}
