/*
 * Receives the position and device of a row tapped in BlueListAdapter.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.escaneoGuia.adapter;

import android.bluetooth.BluetoothDevice;

public interface MyOnItemOnclickLisner {
    void onClick(int i,BluetoothDevice bluetoothDevice);
}
