/*
 * Instances hold no state of their own; everything hangs off the static appContext, so init must
 * run before any getter, or preferences() dereferences null. Values are read fresh on every call
 * and never cached, so a preference written elsewhere, as the tests do with urlColegio and
 * idUsuario, takes effect on the next call.
 */
package com.tallatro.estusolucionConexpress.utilidades;

import android.content.Context;
import android.content.SharedPreferences;

import com.tallatro.estusolucionConexpress.R;

/**
 * The session's settings, read from the SPREF preferences on every call: the service URL
 * (urlColegio) and the user id (idUsuario). ConexpressApplication hands it the application context
 * and stores the defaults shipped as resources.
 */
public class SessionManager {
    private static SessionManager INSTANCE;
    private static Context appContext;

    private SessionManager() {}

    public static void init(Context context) {
        // Keeping the application context avoids holding on to an Activity beyond its life.
        appContext = context.getApplicationContext();
    }

    /**
     * synchronized ensures that two threads calling at once cannot each create an instance.
     */
    public synchronized static SessionManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SessionManager();
        }
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return appContext.getSharedPreferences(appContext.getString(R.string.SPREF), Context.MODE_PRIVATE);
    }

    public String getBaseUrl() {
        // The resource default is used only while the key has never been written.
        return preferences().getString("urlColegio", appContext.getString(R.string.default_url_colegio));
    }

    public int getUserId() {
        return preferences().getInt("idUsuario", appContext.getResources().getInteger(R.integer.default_id_usuario));
    }
}
