/*
 * Runs BleClient end to end under Robolectric, with ShadowProjectorGatt answering GATT calls for a
 * StandInProjector placed in range. A TestScheduler replaces the computation scheduler, so nothing
 * time-based happens until run() advances it. Every event the client emits is collected in order.
 * Tests submit operations, advance time, then read replies as LabeledItem labels through
 * textsSince, or the newest event of a type through last. Command tests first call
 * connectAndSetUp, which scans, connects, discovers services and sets the MTU and notifications.
 */
package app.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import app.ble.gatt.LabeledItem;
import app.ble.protocol.CommandFactory;
import app.ble.protocol.GattUuids;
import app.ble.protocol.ScanFilters;
import app.ble.protocol.ResponseParser;
import app.ble2.Bytes;
import app.ble2.BytesEvent;
import app.ble2.Device;
import app.ble2.DeviceEvent;
import app.ble2.IntEvent;
import app.ble2.IntValue;
import app.ble2.Packet;
import app.ble2.PacketEvent;
import app.ble2.UuidEvent;
import app.ble2.Uuids;
import app.operation.BleOperation.OperationType;
import driver.BleEvent;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import operation.ResponseResult;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import projector.ShadowProjectorGatt;
import projector.StandInProjector;
import scan.ScanOptions;
import scan.ScanRequest;
import scan.ScanResultEvent;

/** The app's BLE client, driver and GATT client against the stand-in projector. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowProjectorGatt.class)
public class BleProjectorLinkTest {

    /**
     * Once installed in setUp, delays and timeouts on the computation scheduler fire only as run()
     * advances this clock.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Holds every BleEvent in emission order. A test saves its size to mark where the replies to
     * its next step begin.
     */
    private final List<BleEvent> events = new ArrayList<>();
    private StandInProjector projector;
    private BleClient client;

    @Before
    public void setUp() {
        // Installed before the client is created, so everything the client schedules on the
        // computation scheduler uses the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Puts one projector in range for every test. scan() callers expect exactly this one
        // unless a test places another.
        projector = StandInProjector.place("00:11:22:33:44:55", "Projector");
        client = BleClient.create(RuntimeEnvironment.getApplication());
        client.getEventStream().subscribe(events::add);
    }

    @After
    public void tearDown() {
        // Restores the real schedulers so the test clock does not leak into other test classes.
        RxJavaPlugins.reset();
    }

    /**
     * Advances time in 10 ms steps and drains the main looper after each, so scheduler timers and
     * main-thread callbacks interleave. A span that is not a multiple of 10 rounds up: 15 gives
     * two steps.
     */
    private void run(long millis) {
        for (long t = 0; t < millis; t += 10) {
            clock.advanceTimeBy(10, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Searches from the newest event backwards, so a repeated type yields its latest occurrence. A
     * type never emitted fails the test.
     */
    private BleEvent last(BleEvent.EventType type) {
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i).getType() == type) return events.get(i);
        }
        throw new AssertionError("no " + type);
    }

    /**
     * Only LabeledItem payloads count, so the result is just the projector's text replies after
     * index.
     */
    private List<String> textsSince(int index) {
        List<String> texts = new ArrayList<>();
        for (BleEvent event : events.subList(index, events.size())) {
            if (event.getPayload() instanceof LabeledItem) texts.add(((LabeledItem) event.getPayload()).getLabel());
        }
        return texts;
    }

    /**
     * Submitting START_SCAN switches the state at once. After the full 6000 ms window the client
     * must be idle again, and the devices come from the newest SCAN_RESULT.
     */
    private List<?> scan() {
        client.submit(new ScanRequest(OperationType.START_SCAN, new ScanOptions(new ScanFilters().getFilters(), 6000)));
        assertEquals(BleState.SCANNING, client.getCurrentState());
        run(6000);
        assertEquals(BleState.IDLE, client.getCurrentState());
        return ((ScanResultEvent) last(BleEvent.EventType.SCAN_RESULT).getPayload()).getDevices();
    }

    private void connectAndSetUp() {
        List<?> devices = scan();
        assertEquals(1, devices.size());
        client.submit(new DeviceEvent(OperationType.CONNECT, new Device(projector.getDevice())));
        // The connection gets 1100 ms to come up before CONNECTED is asserted.
        run(1100);
        assertEquals(BleState.CONNECTED, client.getCurrentState());
        client.submit(new DeviceEvent(OperationType.SERVICE_DISCOVER));
        run(50);
        ResponseResult discovery = (ResponseResult) last(BleEvent.EventType.SERVICE_DISCOVERY_RESULT).getPayload();
        assertEquals(ResponseResult.ResultType.OK, discovery.getStatus());
        // The MTU request and the notification enable are queued back to back and share 2000 ms.
        // Afterwards the MTU must be 256 and the chip recognised as ESP32.
        client.submit(new IntEvent(OperationType.MTU_CHANGE, new IntValue(256)));
        client.submit(new UuidEvent(OperationType.NOTIFICATION_ENABLE, new Uuids(GattUuids.uuidsByName)));
        run(2000);
        assertEquals(256, client.getMtu());
        assertTrue(client.isEsp32());
    }

    @Test
    public void connectsToABondedProjectorDiscoversServicesAndGetsAReply() {
        // Marks the projector as already bonded before connecting, so this test covers an existing
        // bond.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(projector.getDevice()));
        connectAndSetUp();
        int from = events.size();
        client.submit(new BytesEvent(OperationType.COMMAND_SEND, new Bytes(CommandFactory.getSysVersion())));
        run(50);
        String reply = textsSince(from).get(0);
        assertTrue(ResponseParser.isFirmwareVersion(reply));
        // The first label after the version command must be a firmware reply that parses to 308.
        assertEquals("308", ResponseParser.parseFirmwareVersion(reply));
    }

    @Test
    public void scanReportsEveryProjectorInRange() {
        StandInProjector.place("00:11:22:33:44:66", "Projector");
        assertEquals(2, scan().size());
    }

    @Test
    public void fullImageGoesOutWindowByWindowUntilDone() {
        connectAndSetUp();
        // 1024 tiles of 160 bytes hold 80 two-byte pixels each. Pixel k goes to tile k / 80 at
        // byte (k % 80) * 2, high byte first, with the value k * 7 cut to 16 bits. For example, k
        // = 85 lands in tile 1 at bytes 10 and 11 as 595, that is 0x02 then 0x53.
        byte[][] tiles = new byte[1024][160];
        for (int k = 0; k < StandInProjector.WIDTH * StandInProjector.HEIGHT; k++) {
            tiles[k / 80][(k % 80) * 2] = (byte) ((k * 7) >> 8);
            tiles[k / 80][(k % 80) * 2 + 1] = (byte) (k * 7);
        }
        int from = events.size();
        client.submit(new BytesEvent(OperationType.COMMAND_SEND_IMAGE,
                new Bytes(CommandFactory.imageSend(client.getMtu(), client.getChipType(), false))));
        run(20);
        assertEquals(Collections.singletonList("OK_01"), textsSince(from));
        int sent = 0;
        String reply;
        // Each window sends the next 8 tiles, from sent - 8 to sent. The loop stops at the first
        // reply other than OK, or after all 1024 tiles, which is 128 windows.
        do {
            sent += 8; // two rows of 320 pixels in 160-byte tiles
            from = events.size();
            client.submit(new PacketEvent(OperationType.IMAGE_SEND, new Packet(tiles, sent - 8, sent)));
            run(20);
            reply = textsSince(from).get(0);
        } while (reply.equals("OK") && sent < 1024);
        // DONE must come exactly when the last tile is out, not before.
        assertEquals("DONE", reply);
        assertEquals(1024, sent);
        // Pixel (123, 200) is index k = 200 * WIDTH + 123 in the fill above, so it must hold k * 7
        // masked to 16 bits.
        assertEquals((200 * StandInProjector.WIDTH + 123) * 7 & 0xFFFF, projector.pixel(123, 200));
    }

    @Test
    public void partialImageLandsPastColumn255() {
        connectAndSetUp();
        int from = events.size();
        client.submit(new BytesEvent(OperationType.COMMAND_SEND_PARTIAL_IMAGE,
                new Bytes(CommandFactory.partialImageSend(300, 200, 10, 2))));
        run(20);
        assertEquals(Collections.singletonList("OK_23"), textsSince(from));
        // Two rows of 80 bytes, all zero except bytes 10 and 11 of the second row. Those two bytes
        // form that row's sixth pixel as 0x1234, high byte first.
        byte[][] rows = new byte[2][80];
        rows[1][10] = 0x12;
        rows[1][11] = 0x34;
        // One packet goes out per row, each covering a single row index.
        for (int row = 1; row <= 2; row++) {
            client.submit(new PacketEvent(OperationType.IMAGE_SEND, new Packet(rows, row - 1, row)));
            run(20);
        }
        assertEquals("DONE", textsSince(events.size() - 1).get(0));
        // The marked pixel sits 5 columns and 1 row into a region starting at (300, 200), so it
        // must land at (305, 201). That is past column 255, where a one-byte x would wrap.
        assertEquals(0x1234, projector.pixel(305, 201));
    }

    @Test
    public void aLongReplyIsNotJoinedToThePreviousOne() {
        connectAndSetUp();
        // Two alerts arrive 600 ms apart. The second alert's labels must carry only its own text,
        // so nothing of the first may stay buffered and be prefixed to it.
        projector.notifyApp("UserInterrupted_00_01");
        run(600);
        int from = events.size();
        projector.notifyApp("UserInterrupted_00_02");
        run(600);
        assertEquals(Collections.singletonList("UserInterrupted_00_02"), textsSince(from));
    }

    @Test
    public void cancelEndsTheRunningImageSendAndLaterCommandsStillRun() {
        connectAndSetUp();
        client.submit(new BytesEvent(OperationType.COMMAND_SEND_IMAGE,
                new Bytes(CommandFactory.imageSend(client.getMtu(), client.getChipType(), false))));
        run(20);
        // An image window is queued and cancelled at once, with no time advanced in between.
        client.submit(new PacketEvent(OperationType.IMAGE_SEND, new Packet(new byte[1024][160], 0, 8)));
        client.submit(new BytesEvent(OperationType.IMAGE_SEND_CANCEL, null));
        // The SD id must be the only label after time advances. So the cancelled send produced no
        // labelled reply, and it did not block the command queued after it.
        int from = events.size();
        client.submit(new BytesEvent(OperationType.COMMAND_SEND, new Bytes(CommandFactory.getSdId())));
        run(50);
        assertEquals(Collections.singletonList("SD_08_00_43"), textsSince(from));
    }

    @Test
    public void aProjectorSwitchedOffLeavesTheLinkIdleAndCanBeReconnected() {
        connectAndSetUp();
        // Once the projector goes away, the client must reach IDLE within 20 ms without a
        // disconnect call, and a fresh CONNECT must then succeed as before.
        projector.switchOff();
        run(20);
        assertEquals(BleState.IDLE, client.getCurrentState());
        client.submit(new DeviceEvent(OperationType.CONNECT, new Device(projector.getDevice())));
        run(1100);
        assertEquals(BleState.CONNECTED, client.getCurrentState());
    }
}
