/*
 * Stand-in for the scanner SDK's device-list callback (see MainScannerSdk).
 */
package com.scanner.scannersdk.callback;

import android.bluetooth.BluetoothDevice;

import java.util.List;

public interface BlueToothListCallback {
    void onList(List<BluetoothDevice> bluetoothDevices);
}
