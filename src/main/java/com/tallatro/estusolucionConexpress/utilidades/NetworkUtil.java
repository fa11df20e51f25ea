/*
 * Two stateless helpers: one turns a SOAP empty-element text into an empty string, the other asks
 * ConnectivityManager whether the active network is connected.
 */
package com.tallatro.estusolucionConexpress.utilidades;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * An empty SOAP element reads as "anyType{}"; it stands for an empty value.
     */
    public static String validarAnytype(String value) {
        // Comparing from the literal side means a null value is returned as null instead of
        // throwing.
        return "anyType{}".equals(value) ? "" : value;
    }

    /**
     * True when the device has a connected network.
     */
    public static boolean hayInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both end up as false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
