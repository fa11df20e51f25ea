/*
 * Stand-in for the scanner SDK's callback of a scanner that connects by itself (see MainScannerSdk).
 */
package com.scanner.scannersdk.callback;

import android.bluetooth.BluetoothDevice;

public interface SdpServiceCallback {
    void onDevice(BluetoothDevice bluetoothDevice);
}
