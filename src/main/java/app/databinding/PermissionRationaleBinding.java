package app.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * View handles for the permission rationale panel included in the album, camera, main and pairing screens.
 */
public abstract class PermissionRationaleBinding extends ViewDataBinding {
    public final AppCompatTextView rationaleText;
    public final AppCompatButton requestButton;

    protected PermissionRationaleBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView rationaleText, AppCompatButton requestButton) {
        super(bindingComponent, root, localFieldCount);
        this.rationaleText = rationaleText;
        this.requestButton = requestButton;
    }
}
