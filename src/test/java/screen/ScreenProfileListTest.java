/*
 * Checks that ProfileAdapter.setKids reports a precise change to RecyclerView observers. Removing
 * the first of two kids must fire a single removal at position 0 and no change event, and it must
 * leave the remaining kid at row 0.
 */
package screen;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.domain.model.Kid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import adapter.ProfileAdapter;

/** The kids of one account are told apart by kid id, so deleting one removes that row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenProfileListTest {

    /**
     * All kids share the user id "user-1" and every other field, so only kidId and name tell two
     * kids apart.
     */
    private static Kid kid(String kidId, String name) {
        return new Kid("user-1", kidId, name, "GIRL", 2015, 1, new ArrayList<>(), false);
    }

    @Test
    public void deletingTheFirstKidRemovesTheFirstRow() {
        ProfileAdapter adapter = new ProfileAdapter(new ArrayList<>(Arrays.asList(kid("k1", "Ann"), kid("k2", "Bob"))), null);
        List<String> events = new ArrayList<>();
        // Only removals and range changes are recorded; insertions and moves do not appear in
        // events.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                events.add("removed " + positionStart);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                events.add("changed " + positionStart);
            }
        });
        adapter.setKids(new ArrayList<>(Arrays.asList(kid("k2", "Bob"))));
        // The old list is [k1, k2] and the new list is [k2], so the only expected event is
        // "removed 0". A "changed 0" here would mean Bob's data was written over Ann's row instead
        // of Ann's row being removed.
        assertEquals(Arrays.asList("removed 0"), events);
        assertEquals("Bob", adapter.getKid(0).name);
    }
}
