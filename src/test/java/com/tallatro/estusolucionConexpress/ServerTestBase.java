/*
 * Base class for every server-backed test. JUnit calls startServer before each test and stopServer
 * after it, so no server state carries over between tests. Port 0 lets the system pick a free
 * port, which is written into the same preference key SessionManager reads, so the app's own code
 * reaches this server unchanged. waitFor is the shared way to let asynchronous answers land.
 */
package com.tallatro.estusolucionConexpress;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import standin.SoapStandInServer;

/**
 * Starts the stand-in SOAP server on a free loopback port for each test and points the urlColegio
 * setting at it, as the app reads it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected SoapStandInServer server;

    @Before
    public void startServer() {
        server = SoapStandInServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getString(R.string.SPREF), Context.MODE_PRIVATE).edit()
                .putString("urlColegio", "http://127.0.0.1:" + server.getPort() + "/Service.asmx").commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds (SOAP calls answer on worker threads and post
     * to the main thread); fails after 10 s.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Work posted to the main thread runs only when the looper is idled here, which is
            // what lets the condition change.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle runs anything posted in the same step that made the condition true.
        ShadowLooper.idleMainLooper();
    }
}
