/*
 * Stand-in for the Bluetooth label scanner's vendor SDK (com.scanner.scannersdk), which no registry
 * serves: only the members the app calls. The device list is the phone's bonded devices from
 * BluetoothAdapter; connecting opens no real SPP link: it marks the scanner connected and posts
 * SdkMessage 106 on EventBus from a worker thread, as the SDK reports a connection. The codes a
 * real scanner reads arrive as SdkMessage 101 (posted by whoever stands in for the scanner).
 */
package com.scanner.scannersdk;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.scanner.scannersdk.callback.BlueToothListCallback;
import com.scanner.scannersdk.callback.SdkMessage;
import com.scanner.scannersdk.callback.SdpServiceCallback;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MainScannerSdk {
    /** Message type posted once a connection is made. */
    public static final int CONNECTED = 106;

    private static MainScannerSdk instance;

    public boolean connected;
    private int model;

    /** Nothing to prepare here but the instance. */
    public static void initSdk(Application application) {
        getInstence();
    }

    public static synchronized MainScannerSdk getInstence() {
        if (instance == null) {
            instance = new MainScannerSdk();
        }
        return instance;
    }

    /** The scanner model the app works with. */
    public void setModel(int model) {
        this.model = model;
    }

    /** The bonded devices, at once; none when the phone has no Bluetooth adapter. */
    public void getBlueToothList(BlueToothListCallback callback, Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        callback.onList(adapter == null ? new ArrayList<>() : new ArrayList<>(adapter.getBondedDevices()));
    }

    /**
     * The SDK's service that a scanner connects to by itself. This stand-in opens no Bluetooth
     * socket, so no scanner ever reaches it and the callback is not called.
     */
    public void OpenSdpService(SdpServiceCallback callback) {
    }

    public void connectSppBlueTooth(BluetoothDevice device) {
        new Thread(() -> {
            connected = true;
            EventBus.getDefault().post(new SdkMessage(CONNECTED, device.getAddress().getBytes()));
        }).start();
    }
}
