package touch;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.R;

import io.reactivex.subjects.PublishSubject;

/**
 * Drag-to-delete for a horizontal list: while deleting is enabled a row can be dragged up or down;
 * dropped with its centre above the mid guideline (over the delete area), its position is emitted
 * on deletePositions. The delete area is highlighted and the row dimmed while it hovers there;
 * both stay so until the owner calls reset() and restores them. The list's last row is its
 * add slot and is never dragged.
 */
public class DragDeleteCallback extends ItemTouchHelper.Callback {

    public final PublishSubject<Integer> deletePositions = PublishSubject.create();

    private final View deleteArea;
    /** Y of the mid guideline in the delete area's parent. */
    private final float midGuidelineY;
    private boolean deleteEnabled;
    private boolean overDeleteArea;

    public DragDeleteCallback(View deleteArea, float midGuidelineY) {
        this.deleteArea = deleteArea;
        this.midGuidelineY = midGuidelineY;
    }

    public void setDeleteEnabled(boolean deleteEnabled) {
        this.deleteEnabled = deleteEnabled;
    }

    public void reset() {
        overDeleteArea = false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        if (!deleteEnabled || position == RecyclerView.NO_POSITION || recyclerView.getAdapter() == null
                || position >= recyclerView.getAdapter().getItemCount() - 1) {
            return 0;
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Rows are not reordered.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && isCurrentlyActive) {
            setOverDeleteArea(viewHolder.itemView, isAboveGuideline(viewHolder.itemView));
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        int position = viewHolder.getAdapterPosition();
        if (overDeleteArea && position != RecyclerView.NO_POSITION) {
            deletePositions.onNext(position);
        } else {
            setOverDeleteArea(viewHolder.itemView, false);
        }
    }

    /**
     * The row's centre, translation included, in the coordinates of the delete area's parent.
     */
    private boolean isAboveGuideline(View itemView) {
        int[] item = new int[2];
        int[] parent = new int[2];
        itemView.getLocationInWindow(item);
        ((View) deleteArea.getParent()).getLocationInWindow(parent);
        float centreY = item[1] - parent[1] + itemView.getHeight() / 2f;
        return centreY < midGuidelineY;
    }

    private void setOverDeleteArea(View itemView, boolean over) {
        if (over == overDeleteArea) return;
        overDeleteArea = over;
        deleteArea.setBackgroundResource(over ? R.color.colorAccent : R.color.bg_dialog_main);
        itemView.setAlpha(over ? .5f : 1f);
    }
}
