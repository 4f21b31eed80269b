/*
 * Builds an AlbumBinding from an inflated root and keeps the included permission layout's binding
 * in step with its own. mapBindings fills a 9-slot array: slot 0 is the ConstraintLayout root,
 * slot 1 is the binding for the included view_permission_info layout, and slots 2 to 8 are the
 * views listed in sViewsWithIds. invalidateAll, executeBindings and hasPendingBindings each handle
 * the local dirty flag and then forward to the included binding, so invalidating or flushing this
 * binding does the same to the nested one.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.R;

public class AlbumBindingImpl extends AlbumBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        // The 9 matches the bindings array size. setIncludes says the view in slot 0 holds one
        // include of view_permission_info, whose binding goes into slot 1, which is why the id
        // table starts at 2.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"view_permission_info"},
                new int[]{1}, new int[]{R.layout.view_permission_info});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ib_album_close, 2);
        sViewsWithIds.put(R.id.tv_album_title, 3);
        sViewsWithIds.put(R.id.tv_no_images_in_gallery, 4);
        sViewsWithIds.put(R.id.rv_image_gallery, 5);
        sViewsWithIds.put(R.id.btn_album_partial_grant, 6);
        sViewsWithIds.put(R.id.gl_gallery_top, 7);
        sViewsWithIds.put(R.id.gl_gallery_bottom, 8);
    }

    public AlbumBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, whereas the layouts in these files without an include
        // pass 0.
        super(bindingComponent, root, 1
                , (AppCompatTextView) bindings[6]
                , (Guideline) bindings[8]
                , (Guideline) bindings[7]
                , (AppCompatImageButton) bindings[2]
                , (RecyclerView) bindings[5]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (PermissionRationaleBinding) bindings[1]
        );
        // initialize views from bindings object
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Marks the included binding as a child of this one before the first invalidateAll, which
        // already calls into it.
        setContainedBinding(this.permissionInfo);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding's flag is set or the included binding still
        // has work.
        return permissionInfo.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(permissionInfo);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 0x2 rather than 0x1. Any nonzero value makes hasPendingBindings report true
            // until executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        permissionInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
