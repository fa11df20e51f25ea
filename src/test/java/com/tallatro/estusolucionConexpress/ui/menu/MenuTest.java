/*
 * Walks MainActivity, MenuLogistica and GenerarGuiaActivity by clicking buttons and reading the
 * intents Robolectric records; no click really launches anything, so each next screen is built by
 * hand from the recorded intent. Pickups come from the test server that ServerTestBase provides,
 * and the pickup test carries them into the guide flow through GuiaTestBase's start, view, row and
 * chosen helpers. The SharedPreferences user id decides which pickups the menu receives.
 */
package com.tallatro.estusolucionConexpress.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tallatro.estusolucionConexpress.MainActivity;
import com.tallatro.estusolucionConexpress.R;
import com.tallatro.estusolucionConexpress.modelos.Recogida;
import com.tallatro.estusolucionConexpress.ui.logistica.cargueGuias.CargueActivity;
import com.tallatro.estusolucionConexpress.ui.logistica.escaneoGuia.listBluetooth.BluetoothLlistActivity;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.GenerarGuiaActivity;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.GuiaTestBase;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.cotizacion.CotizacionFragment;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.destino.DestinoFragment;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.producto.ProductFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 1, the launcher to every menu entry, and job 12, a pickup opening the flow.
 */
public class MenuTest extends GuiaTestBase {

    private MenuLogistica menu() {
        // A new menu on each call, built with no intent extras, so each one has its own queue of
        // started activities.
        return Robolectric.buildActivity(MenuLogistica.class).setup().get();
    }

    /** The dialog of pickups that Recogidas shows; the item at this position picked. */
    private Intent pickRecogida(int position) {
        MenuLogistica menu = menu();
        menu.findViewById(R.id.btnRecogidas).performClick();
        // The pickups come from the server, so the list dialog appears only after they arrive.
        waitFor(() -> dialog() != null && dialog().isShowing());
        // A null view is allowed here: performItemClick still calls the list's item listener with
        // the position and id, so the choice runs without the rows being drawn.
        dialog().getListView().performItemClick(null, position, position);
        // Pops the next recorded intent; null when the pick started nothing, which
        // theEmptyPickupListOpensNothing relies on.
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void theLauncherLeadsToTheGuideFlow() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnLogistica).performClick();
        Intent toMenu = shadowOf(main).getNextStartedActivity();
        // Only the class name can be compared, since the intent is recorded and not launched.
        assertEquals(MenuLogistica.class.getName(), toMenu.getComponent().getClassName());

        // The menu is built from the recorded intent, as the system would receive it.
        MenuLogistica menu = Robolectric.buildActivity(MenuLogistica.class, toMenu).setup().get();
        menu.findViewById(R.id.btnGenerarGuia).performClick();
        Intent toGuia = shadowOf(menu).getNextStartedActivity();
        assertEquals(GenerarGuiaActivity.class.getName(), toGuia.getComponent().getClassName());
        // The guide flow starts from the same intent the menu sent, so it gets exactly what a
        // user's click would pass.
        start(toGuia);
        assertTrue(current() instanceof DestinoFragment);
    }

    /** The class of the activity that a click on the view starts. */
    private static String opened(android.app.Activity activity, int button) {
        activity.findViewById(button).performClick();
        // The click must start an activity; otherwise getNextStartedActivity is null and
        // getComponent throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theMenusLeadToLoadingTheScannerAndTheChecklist() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each menu() call below builds its own menu, so each click is read from a fresh queue.
        assertEquals(Menuotros.class.getName(), opened(main, R.id.btnOtros));
        assertEquals(CargueActivity.class.getName(), opened(menu(), R.id.btnCargue));
        assertEquals(BluetoothLlistActivity.class.getName(), opened(menu(), R.id.btnEscaneo));
    }

    @Test
    public void aPickupOpensTheFlowWithItsCitySearchedAndItsClientFixed() {
        Intent toGuia = pickRecogida(0);
        // The item at position 0 carries pickup 301 as the test server lists it.
        assertEquals(301, ((Recogida) toGuia.getSerializableExtra("Recogida")).getId());
        start(toGuia);
        // The pickup's city is already typed into the search field when the activity starts, with
        // no typing by the test.
        assertEquals("BOGOTA", this.<EditText>view(R.id.srchCity).getText().toString());
        RecyclerView cities = view(R.id.lstCities);
        // The search narrows to one city; clicking its hand-bound row moves the flow on to
        // ProductFragment.
        waitFor(() -> cities.getAdapter().getItemCount() == 1);
        row(cities, 0).performClick();
        waitFor(() -> current() instanceof ProductFragment);
        // The city the ViewModel holds is the one picked from the list, with code 11001.
        assertEquals("11001", vm.getCity().getValue().getStrCodCiuDe());

        // Keeps the pickup's city and adds the product and shipping type the skipped screens would
        // set, so the quotation step can open directly.
        chosen(vm.getCity().getValue());
        show(CotizacionFragment.newInstance());
        EditText client = view(R.id.editCorporative);
        assertEquals("1001", client.getText().toString());
        // The pickup's client is filled in as 1001 and cannot be edited.
        assertFalse(client.isEnabled());
    }

    @Test
    public void theEmptyPickupListOpensNothing() {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes before returning, so the menu built next reads user 2, for whom the
        // server has no pickups.
        context.getSharedPreferences(context.getString(R.string.SPREF), Context.MODE_PRIVATE).edit()
                .putInt("idUsuario", 2).commit();
        // The dialog then holds only a placeholder row, and picking it starts nothing.
        assertNull(pickRecogida(0));
        assertEquals("No hay recogidas programadas.", dialog().getListView().getAdapter().getItem(0));
    }
}
