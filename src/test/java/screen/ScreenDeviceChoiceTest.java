/*
 * Puts a horizontal RecyclerView with a BluetoothDeviceAdapter over two remote devices into a bare
 * activity. It taps the second row and expects exactly that device on the clicks subject the
 * adapter was given.
 */
package screen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import adapter.BluetoothDeviceAdapter;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

/** With several projectors found, tapping one in the choice list picks that device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenDeviceChoiceTest {

    @Test
    public void tappedDeviceIsChosen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        // getRemoteDevice only builds device objects from the address strings; no scan or
        // connection is needed.
        BluetoothDevice first = bt.getRemoteDevice("00:11:22:33:44:01");
        BluetoothDevice second = bt.getRemoteDevice("00:11:22:33:44:02");
        PublishSubject<BluetoothDevice> clicks = PublishSubject.create();
        // The observer is subscribed before the tap, because a PublishSubject gives no earlier
        // values to late subscribers.
        TestObserver<BluetoothDevice> chosen = clicks.test();

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new BluetoothDeviceAdapter(Arrays.asList(first, second), clicks));
        activity.setContentView(list);
        // Idling runs the pending layout pass; without it, findViewHolderForAdapterPosition finds
        // no holder and returns null.
        shadowOf(Looper.getMainLooper()).idle();

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        chosen.assertValue(second);
    }
}
