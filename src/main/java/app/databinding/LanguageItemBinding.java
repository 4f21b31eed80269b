package app.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * View handles for one row of the language list: the language name and the selected mark.
 */
public abstract class LanguageItemBinding extends ViewDataBinding {
    public final AppCompatTextView languageName;
    public final AppCompatImageView selectedMark;

    protected LanguageItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView languageName, AppCompatImageView selectedMark) {
        super(bindingComponent, root, localFieldCount);
        this.languageName = languageName;
        this.selectedMark = selectedMark;
    }
}
