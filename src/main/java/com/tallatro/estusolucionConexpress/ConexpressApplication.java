/*
 * Runs once per process, before any activity starts: it seeds the SPREF preferences key by key and
 * then initialises SessionManager with the application.
 */
package com.tallatro.estusolucionConexpress;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.tallatro.estusolucionConexpress.utilidades.SessionManager;

/**
 * Makes the settings ready before any screen calls Repository: the SPREF preferences get the
 * defaults shipped as resources (service URL and user id) where they hold none.
 */
public class ConexpressApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences preferences = getSharedPreferences(getString(R.string.SPREF), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Each key is checked on its own, so a value already stored survives restarts and only an
        // absent key gets its resource default.
        if (!preferences.contains("urlColegio")) {
            editor.putString("urlColegio", getString(R.string.default_url_colegio));
        }
        if (!preferences.contains("idUsuario")) {
            editor.putInt("idUsuario", getResources().getInteger(R.integer.default_id_usuario));
        }
        // One apply covers both puts; it updates the in-memory preferences at once and writes to
        // disk later.
        editor.apply();
        SessionManager.init(this);
    }
}
