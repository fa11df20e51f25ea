/*
 * Checks the first steps of a guide: choosing the destination city by search, then the product,
 * then the shipping type. Each pick is stored in the view model and moves the flow on to the next
 * fragment. A list may show a placeholder row when nothing fits, and tapping that row must neither
 * store a value nor navigate.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tallatro.estusolucionConexpress.R;
import com.tallatro.estusolucionConexpress.modelos.Producto;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.cotizacion.CotizacionFragment;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.destino.DestinoFragment;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.producto.ProductFragment;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.tipoEnvio.TipoEnvioFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 2-4: destination city, product and shipping type.
 */
public class GuiaStepsTest extends GuiaTestBase {

    @Test
    public void cityIsSearchedByPartOfItsNameAndPickedButNotThePlaceholder() {
        // Recogida is written fully qualified because it is not imported here. Starting with none
        // opens the city step first.
        start((com.tallatro.estusolucionConexpress.modelos.Recogida) null);
        assertTrue(current() instanceof DestinoFragment);
        RecyclerView list = view(R.id.lstCities);

        this.<EditText>view(R.id.srchCity).setText("zzz");
        pause();
        // A text that matches no city leaves one placeholder row whose title starts with "No hay
        // ciudades"; the pause before it lets the delayed search run.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && title(list, 0).startsWith("No hay ciudades"));
        row(list, 0).performClick();
        // Waiting on a condition that already holds gives any navigation queued by the tap a turn
        // before the checks.
        waitFor(() -> true);
        assertNull(vm.getCity().getValue());
        assertTrue(current() instanceof DestinoFragment);

        this.<EditText>view(R.id.srchCity).setText("mede");
        pause();
        // Part of a name, "mede", finds MEDELLIN, and picking it stores city code 05001.
        waitFor(() -> title(list, 0).equals("MEDELLIN"));
        row(list, 0).performClick();
        waitFor(() -> current() instanceof ProductFragment);
        assertEquals("05001", vm.getCity().getValue().getStrCodCiuDe());
    }

    @Test
    public void productsAreListedFilteredAndPicked() {
        start((com.tallatro.estusolucionConexpress.modelos.Recogida) null);
        vm.setCity(MEDELLIN);
        show(ProductFragment.newInstance());
        RecyclerView list = view(R.id.lstProducts);
        waitRows(list, 2);

        this.<EditText>view(R.id.srchProduct).setText("paq");
        // The count is checked at once, so the product filter runs in the list without a server
        // call.
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        waitFor(() -> current() instanceof TipoEnvioFragment);
        assertEquals(2, vm.getProduct().getValue().getIntCodPrd());
    }

    @Test
    public void productsThatCannotBeFetchedAreToldAndTheLoaderGoes() {
        start((com.tallatro.estusolucionConexpress.modelos.Recogida) null);
        vm.setCity(MEDELLIN);
        server.stop();
        show(ProductFragment.newInstance());
        waitFor(() -> "Vuelva a intentarlo o reporte al admin.".equals(ShadowToast.getTextOfLatestToast()));
        // The failed fetch must also hide the loading view rather than leave it on screen.
        assertEquals(View.GONE, view(R.id.llCargando).getVisibility());
    }

    @Test
    public void shippingTypesForCityAndProductArePickedButNotThePlaceholder() {
        start((com.tallatro.estusolucionConexpress.modelos.Recogida) null);
        vm.setCity(MEDELLIN);
        vm.setProduct(new Producto(3, "CARGA MASIVA"));
        show(TipoEnvioFragment.newInstance());
        RecyclerView list = view(R.id.lstShippingTypes);
        // For this city, product 3 lists only one row, the placeholder, and tapping it keeps the
        // screen.
        waitRows(list, 1);
        row(list, 0).performClick();
        waitFor(() -> true);
        assertTrue(current() instanceof TipoEnvioFragment);

        vm.setProduct(new Producto(2, "PAQUETERIA"));
        show(TipoEnvioFragment.newInstance());
        RecyclerView types = view(R.id.lstShippingTypes);
        waitRows(types, 3);
        // The second ListaEnvios request, the one for product 2, carries the city's office code
        // "MDE". Row 2 of its three rows is shipping type 3.
        assertEquals("MDE", server.received("ListaEnvios").get(1).get("strOficina"));
        assertEquals("TERRESTRE", title(types, 2));
        row(types, 2).performClick();
        waitFor(() -> current() instanceof CotizacionFragment);
        assertEquals(3, vm.getShippingType().getValue().getIntCodTienv());
    }
}
