/*
 * Stateless static helper. LogError hands the report to SoapClientUtils.sendError, and both
 * callback branches log the outcome under TAG and then call close. This means the screen closes
 * only after the server has answered or the call has failed.
 */
package com.tallatro.estusolucionConexpress.utilidades;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tallatro.estusolucionConexpress.soap.SoapClientUtils;

/**
 * Logs an error of a screen on the server, through the same LogError call as Repository.sendError,
 * then closes that screen (the context, when it is an Activity), whether or not the report went
 * through.
 */
public class LogErrorDB {
    private static final String TAG = "LogErrorDB";

    /**
     * Returns at once; the context is used again when the asynchronous answer arrives, so it must
     * still be the screen to close.
     */
    public static void LogError(int idUsuario, String strError, String strPantalla, String url, Context context) {
        SoapClientUtils.sendError(strError, strPantalla, idUsuario, url, new ApiResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                Log.d(TAG, "Error registrado: " + result);
                close(context);
            }

            @Override
            public void onError(String error) {
                Log.d(TAG, String.valueOf(error));
                close(context);
            }
        });
    }

    private static void close(Context context) {
        // A non-Activity context, such as the application, is left alone: the report is sent, but
        // nothing closes.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
