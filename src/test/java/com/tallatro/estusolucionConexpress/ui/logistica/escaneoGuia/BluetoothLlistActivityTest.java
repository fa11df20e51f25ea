/*
 * Drives the Bluetooth device list screen and the scanning screen under Robolectric. Before each
 * test a bonded scanner is put into the shadow adapter. The list shows it, and a tap connects
 * through the shared MainScannerSdk.getInstence() object before the screen closes. Scanner events
 * reach both screens as SdkMessage objects on the default EventBus, which the tests post
 * themselves. The connected flag lives on that shared object and outlives each test, so setup
 * resets it first.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.escaneoGuia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scanner.scannersdk.MainScannerSdk;
import com.scanner.scannersdk.callback.SdkMessage;
import com.tallatro.estusolucionConexpress.R;
import com.tallatro.estusolucionConexpress.ServerTestBase;
import com.tallatro.estusolucionConexpress.ui.logistica.escaneoGuia.listBluetooth.BluetoothLlistActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Set;

/** Jobs 15 (scanner connection) and 16 (scanning screen). */
public class BluetoothLlistActivityTest extends ServerTestBase {

    @Before
    public void bondedScanner() {
        // Reset because connectedScannerOpensScanningScreen sets it true, while the tap test
        // expects it to become true only after connecting; JUnit fixes no order between tests.
        MainScannerSdk.getInstence().connected = false;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // The device is marked BOND_BONDED and handed to setBondedDevices, so it is the single
        // entry the list is expected to show, titled with its name.
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("Lector CX-1");
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Set.of(device));
        // Granted so that the screen's reads of bonded devices are not refused by the
        // BLUETOOTH_CONNECT permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
    }

    @Test
    public void bondedDevicesListedTapConnectsAndCloses() {
        ActivityController<BluetoothLlistActivity> controller = Robolectric.buildActivity(BluetoothLlistActivity.class).setup();
        BluetoothLlistActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.bluelistRecycler);
        // The rows fill in asynchronously, so the test waits for exactly one child before reading
        // its name and state.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Lector CX-1", list.getChildAt(0).<TextView>findViewById(R.id.bluelistitem_name).getText().toString());
        assertEquals("Emparejado", list.getChildAt(0).<TextView>findViewById(R.id.bluelistitem_state).getText().toString());

        list.getChildAt(0).performClick();
        // The tap opens a progress dialog while connecting. It is the latest dialog shown, and it
        // must be closed again once the activity finishes.
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        assertEquals("conectando...", hud.<TextView>findViewById(android.R.id.message).getText().toString());
        waitFor(activity::isFinishing);
        assertFalse(hud.isShowing());
        assertTrue(MainScannerSdk.getInstence().connected);
        controller.destroy();
        // After destroy the activity must no longer be registered on the default bus, or later
        // posts would still reach the dead screen.
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void aConnectionNotStartedHereAlsoClosesTheScreen() {
        ActivityController<BluetoothLlistActivity> controller = Robolectric.buildActivity(BluetoothLlistActivity.class).setup();
        // A message with code 106 is posted with no tap on the list, and it still finishes the
        // screen. The assertion follows without any wait, so delivery happens during post on the
        // test thread.
        EventBus.getDefault().post(new SdkMessage(106, new byte[0]));
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }

    @Test
    public void connectedScannerOpensScanningScreen() {
        MainScannerSdk.getInstence().connected = true;
        ActivityController<BluetoothLlistActivity> controller = Robolectric.buildActivity(BluetoothLlistActivity.class).setup();
        BluetoothLlistActivity activity = controller.get();
        // With the scanner already connected, setup alone starts EscaneoCodigoActivity and
        // finishes the list screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EscaneoCodigoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        controller.destroy();
    }

    @Test
    public void scanningScreenShowsEachCodeRead() {
        EscaneoCodigoActivity activity = Robolectric.buildActivity(EscaneoCodigoActivity.class).setup().get();
        for (String code : new String[]{"60000101/3\r\n", "60000102/1\r\n"}) {
            // Each code is posted from its own background thread, so the screen has to carry the
            // update over to the UI thread. The two arrive in no fixed order, so only their
            // presence is checked.
            new Thread(() -> EventBus.getDefault().post(new SdkMessage(101, code.getBytes(StandardCharsets.UTF_8)))).start();
        }
        TextView codes = activity.findViewById(R.id.lblCodigos);
        // split drops trailing empty strings, so a final line break adds nothing. Two pieces means
        // the two codes sit on separate lines.
        waitFor(() -> codes.getText().toString().split("\n").length == 2);
        assertTrue(codes.getText().toString().contains("60000101/3"));
        assertTrue(codes.getText().toString().contains("60000102/1"));
    }
}
