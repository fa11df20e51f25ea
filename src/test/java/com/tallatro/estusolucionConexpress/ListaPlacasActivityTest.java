/*
 * Drives the plate list end to end against the local SOAP server. The first test goes from the
 * Otros menu through a plate pick to the checklist, checking what is stored in the SPREF
 * preferences. The second switches to a user with no plates and checks that tapping the
 * placeholder row does nothing. ServerTestBase gives each test a fresh server and urlColegio.
 */
package com.tallatro.estusolucionConexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;

import com.tallatro.estusolucionConexpress.ui.menu.Menuotros;
import com.tallatro.estusolucionConexpress.ui.transporte.preoperacional.ListadoPreguntasPesv;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 17: Otros menu → Preoperacional → the user's plates → the checklist. */
public class ListaPlacasActivityTest extends ServerTestBase {

    @Test
    public void pickingAPlateStoresItAndOpensTheChecklist() {
        Menuotros menu = Robolectric.buildActivity(Menuotros.class).setup().get();
        menu.findViewById(R.id.btnPreoperacional).performClick();
        // Robolectric records started intents instead of launching them, so the next screen is
        // built from this intent.
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(ListaPlacasActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(menu.isFinishing());

        ListaPlacasActivity placas = Robolectric.buildActivity(ListaPlacasActivity.class, next).setup().get();
        ListView list = placas.findViewById(R.id.lstPlacas);
        // The list loads asynchronously; the adapter is set only once the answer is posted to the
        // main looper.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("XYZ12D", list.getAdapter().getItem(1));
        // This test never writes idUsuario, so the value sent is the resource default, expected to
        // be 1.
        assertEquals("1", server.received("ListaVehiculos").get(0).get("intIdUsuario"));

        // Position 1 is the second plate; the assertions below expect its id 2 and its name to be
        // stored.
        list.performItemClick(null, 1, 0);
        SharedPreferences prefs = placas.getSharedPreferences(placas.getString(R.string.SPREF), Context.MODE_PRIVATE);
        assertEquals(2, prefs.getInt("idPlaca", 0));
        assertEquals("XYZ12D", prefs.getString("strPlacaTitle", ""));
        assertEquals(ListadoPreguntasPesv.class.getName(),
                shadowOf(placas).getNextStartedActivity().getComponent().getClassName());
        assertTrue(placas.isFinishing());
    }

    @Test
    public void theEmptyListPlaceholderOpensNothing() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so user 2 is in place before the activity loads its list.
        context.getSharedPreferences(context.getString(R.string.SPREF), Context.MODE_PRIVATE).edit()
                .putInt("idUsuario", 2).commit();
        ListaPlacasActivity placas = Robolectric.buildActivity(ListaPlacasActivity.class).setup().get();
        ListView list = placas.findViewById(R.id.lstPlacas);
        waitFor(() -> list.getAdapter() != null);
        // A single row: the placeholder for a user with no plates.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(placas).getNextStartedActivity());
        assertFalse(placas.isFinishing());
    }
}
