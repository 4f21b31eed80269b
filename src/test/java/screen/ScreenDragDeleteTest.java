/*
 * Stacks a 200-pixel-high bin above a 100-pixel-high horizontal list of three 100 by 100 rows,
 * then drives DragDeleteCallback by hand. A call to onChildDraw with a vertical offset, followed
 * by clearView, acts as a drag and drop. A drop far enough up emits the row's position on
 * deletePositions, and the movement flags decide which rows can be dragged at all.
 */
package screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.observers.TestObserver;
import touch.DragDeleteCallback;

/** On the profile list a row dropped over the bin is deleted; one dropped below it is not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenDragDeleteTest {

    private RecyclerView list;
    private View bin;

    /**
     * Each test builds its own activity and callback, and sets the list and bin fields that drag
     * and the tests read.
     */
    private DragDeleteCallback setUpList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        bin = new FrameLayout(activity);
        root.addView(bin, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3; // two kids and the add slot
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        activity.setContentView(root);
        // Layout must finish before the tests ask for view holders by position.
        shadowOf(Looper.getMainLooper()).idle();
        // The guideline sits at the bin's lower edge; the list starts below it.
        DragDeleteCallback callback = new DragDeleteCallback(bin, 200);
        // Deleting is switched on here; the last test shows that with it off, even a kid row gets
        // no movement flags.
        callback.setDeleteEnabled(true);
        return callback;
    }

    private void drag(DragDeleteCallback callback, RecyclerView.ViewHolder row, float dY) {
        // dX is 0 and isCurrentlyActive is true, so only the upward offset varies between tests;
        // clearView then ends the drag as a drop would.
        callback.onChildDraw(new Canvas(), list, row, 0, dY, ItemTouchHelper.ACTION_STATE_DRAG, true);
        callback.clearView(list, row);
    }

    @Test
    public void rowDroppedOverTheBinIsDeleted() {
        DragDeleteCallback callback = setUpList();
        TestObserver<Integer> deleted = callback.deletePositions.test();
        // Rows start at y 200 in the root, so -150 puts row 1 at 50 to 150, wholly over the bin.
        drag(callback, list.findViewHolderForAdapterPosition(1), -150);
        deleted.assertValue(1);
    }

    @Test
    public void rowDroppedBelowTheBinStays() {
        DragDeleteCallback callback = setUpList();
        TestObserver<Integer> deleted = callback.deletePositions.test();
        // -20 puts row 0 at 180 to 280, with only its top 20 pixels over the bin, and no delete
        // follows.
        drag(callback, list.findViewHolderForAdapterPosition(0), -20);
        deleted.assertNoValues();
    }

    @Test
    public void onlyKidRowsMoveAndOnlyWhileDeletingIsEnabled() {
        DragDeleteCallback callback = setUpList();
        assertTrue(callback.getMovementFlags(list, list.findViewHolderForAdapterPosition(0)) != 0);
        // Position 2 is the add slot and gets no movement flags.
        assertEquals(0, callback.getMovementFlags(list, list.findViewHolderForAdapterPosition(2)));
        callback.setDeleteEnabled(false);
        assertEquals(0, callback.getMovementFlags(list, list.findViewHolderForAdapterPosition(0)));
    }
}
