/*
 * Stand-in for SVProgressHUD (com.bigkoo:svprogresshud), which no registry serves: only the members
 * the app calls. The HUD is a plain dialog showing the status text.
 */
package com.bigkoo.svprogresshud;

import android.app.AlertDialog;
import android.content.Context;

public class SVProgressHUD {
    private final Context context;
    private AlertDialog dialog;

    public SVProgressHUD(Context context) {
        this.context = context;
    }

    public void showWithStatus(String status) {
        dismissImmediately();
        dialog = new AlertDialog.Builder(context).setMessage(status).setCancelable(false).create();
        dialog.show();
    }

    public void dismissImmediately() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
