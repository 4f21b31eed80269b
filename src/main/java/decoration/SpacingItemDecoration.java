package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.R;

/**
 * Even spacing around the items of a list or grid: half the space on every side of each item, so
 * neighbours end up one space apart. Without a size, the app's item spacing dimension is used.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacingItemDecoration() {
        this(-1);
    }

    public SpacingItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int size = space >= 0 ? space : parent.getResources().getDimensionPixelSize(R.dimen.sub_item_spacing);
        int half = size / 2;
        outRect.set(half, half, size - half, size - half);
    }
}
