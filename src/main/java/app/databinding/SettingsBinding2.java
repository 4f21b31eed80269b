/*
 * Keeps nine final view references for a page with a back button, a container, a scroll view, a
 * switch and five text views. A subclass constructor fills them once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/**
 * View handles for the analytics data layout: tvOption1..5 are the message, privacy, terms, title
 * and toggle texts, in that order.
 */
public abstract class SettingsBinding2 extends ViewDataBinding {
    public final AppCompatImageButton ibBack;
    public final FrameLayout flContainer;
    public final ScrollView svContent;
    public final SwitchCompat swEnabled;
    /**
     * Because these five names are generic, the order given in the class comment, not the field
     * name, tells which text view each one holds.
     */
    public final AppCompatTextView tvOption1;
    public final AppCompatTextView tvOption2;
    public final AppCompatTextView tvOption3;
    public final AppCompatTextView tvOption4;
    public final AppCompatTextView tvOption5;

    /**
     * Stores arguments in order with no checks; since the five text views share one type, swapping
     * two still compiles and shows up only on screen.
     */
    protected SettingsBinding2(Object bindingComponent, View root, int localFieldCount, AppCompatImageButton ibBack, FrameLayout flContainer, ScrollView svContent, SwitchCompat swEnabled, AppCompatTextView tvOption1, AppCompatTextView tvOption2, AppCompatTextView tvOption3, AppCompatTextView tvOption4, AppCompatTextView tvOption5) {
        super(bindingComponent, root, localFieldCount);
        this.ibBack = ibBack;
        this.flContainer = flContainer;
        this.svContent = svContent;
        this.swEnabled = swEnabled;
        this.tvOption1 = tvOption1;
        this.tvOption2 = tvOption2;
        this.tvOption3 = tvOption3;
        this.tvOption4 = tvOption4;
        this.tvOption5 = tvOption5;
    }
}
