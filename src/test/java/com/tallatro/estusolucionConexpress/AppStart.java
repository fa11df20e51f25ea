/*
 * Inherits the per-test server setup, then resolves the launcher class from the package manager's
 * launch intent and builds it through Robolectric. After that it walks the view tree depth-first,
 * printing every visible TextView that has text. It asserts nothing; only an exception fails the
 * run.
 */
package com.tallatro.estusolucionConexpress;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: with the stand-in server up, starts the app's launcher activity as
 * Android would (the MAIN/LAUNCHER intent of the manifest) under Robolectric and prints what its
 * screen shows. Not part of the test suite (run with -Dtest=AppStart).
 */
public class AppStart extends ServerTestBase {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is null if the manifest declares no launcher, and the next line then throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked") Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() drives the activity through create, start and resume and makes it visible, so
        // the first screen is laid out before printing.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + launcher.getSimpleName() + ", stand-in server on port " + server.getPort() + ":");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden parent hides its whole subtree, so the walk stops there.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and EditTexts extend TextView, so they print too, tagged with their class name.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
