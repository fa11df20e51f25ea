/*
 * Single callback that carries an activity result's request code, result code and data Intent to
 * whoever handles it.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.adapter;

import android.content.Intent;

/**
 * Receives the activity result of a scan, which GenerarGuiaActivity passes on to the fragment in
 * its container.
 */
public interface ScanResultListener {
    void onScanResult(int requestCode, int resultCode, Intent data);
}
