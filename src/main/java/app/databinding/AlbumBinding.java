/*
 * Holds the album screen's views, plus the binding of an included permission layout, as final
 * fields that a subclass fills through the protected constructor. The constructor passes the
 * binding component, root and local field count to ViewDataBinding first, then stores each
 * reference once.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AlbumBinding extends ViewDataBinding {

    public final AppCompatTextView partialGrantText;
    public final Guideline bottomGuideline;
    public final Guideline topGuideline;
    public final AppCompatImageButton closeButton;
    public final RecyclerView galleryList;
    public final AppCompatTextView titleText;
    public final AppCompatTextView emptyText;
    /**
     * This is a nested binding, not a view. The subclass registers it as contained and forwards
     * its rebinding and pending checks to it.
     */
    public final PermissionRationaleBinding permissionInfo;

    protected AlbumBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatTextView partialGrantText
            , Guideline bottomGuideline
            , Guideline topGuideline
            , AppCompatImageButton closeButton
            , RecyclerView galleryList
            , AppCompatTextView titleText
            , AppCompatTextView emptyText
            , PermissionRationaleBinding permissionInfo

    ) {
        super(bindingComponent, root, localFieldCount);
        this.partialGrantText = partialGrantText;
        this.bottomGuideline = bottomGuideline;
        this.topGuideline = topGuideline;
        this.closeButton = closeButton;
        this.galleryList = galleryList;
        this.titleText = titleText;
        this.emptyText = emptyText;
        this.permissionInfo = permissionInfo;
    }
}
