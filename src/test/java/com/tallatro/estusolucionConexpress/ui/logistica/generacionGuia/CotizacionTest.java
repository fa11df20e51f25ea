/*
 * Covers the quote and discount steps. quoteScreen fills count, weight and declared value on the
 * quote fragment after a city is chosen. assertQuotedFor then checks that the flow reached the
 * discount step with those values and that a rate was requested for the given corporate client.
 * The discount tests start from a quote already made, apply codes through the discount dialog and
 * read the freight and total fields that the fragment recomputes. The view model carries the quote
 * and the discount between steps, so values are checked there as well as on screen.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.google.zxing.integration.android.IntentIntegrator;
import com.tallatro.estusolucionConexpress.R;
import com.tallatro.estusolucionConexpress.modelos.Cotizacion;
import com.tallatro.estusolucionConexpress.modelos.Recogida;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.cotizacion.CotizacionFragment;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.cotizacion.DiscountFragment;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.remitente.RemitenteFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 5 and 6: the quote (typed or scanned corporate client, incomplete fields, inactive client)
 * and the discount (accepted, refused, reusable with an edited total).
 */
public class CotizacionTest extends GuiaTestBase {

    private void quoteScreen() {
        start((Recogida) null);
        chosen(MEDELLIN);
        show(CotizacionFragment.newInstance());
        // One package of weight 2 with a declared value of 100000, the values assertQuotedFor
        // expects back in the quote.
        this.<EditText>view(R.id.editCount).setText("1");
        this.<EditText>view(R.id.editWeight).setText("2");
        this.<EditText>view(R.id.editDeclarado).setText("100000");
    }

    private void assertQuotedFor(String client) {
        waitFor(() -> current() instanceof DiscountFragment);
        Cotizacion cotizacion = vm.getCotizacion().getValue();
        assertEquals(2, cotizacion.getWeight());
        assertEquals(100000, cotizacion.getVrDeclarado());
        assertTrue(cotizacion.getBlCorporative());
        assertEquals(client, server.received("TarifaEnvio").get(0).get("intCodCli"));
        // The rate for these values gives a total of 9.400, shown with a dollar sign and a dot as
        // thousands separator.
        assertEquals("$ 9.400", this.<EditText>view(R.id.editTotal).getText().toString());
    }

    @Test
    public void quoteWithATypedCorporateCode() {
        quoteScreen();
        // Once set, the weight field shows its value with the unit appended.
        assertEquals("2 kg", this.<EditText>view(R.id.editWeight).getText().toString());
        view(R.id.btnCorporative).performClick();
        assertEquals(View.VISIBLE, view(R.id.fieldCorporative).getVisibility());
        this.<EditText>view(R.id.editCorporative).setText("1001");
        view(R.id.btnNext).performClick();
        assertQuotedFor("1001");
    }

    @Test
    public void quoteWithAScannedClientDeliveredToTheActivity() {
        quoteScreen();
        view(R.id.btnScanClient).performClick();
        // The scan is launched through IntentIntegrator, and its result comes back to the activity
        // rather than the fragment. The test hands the SCAN_RESULT extra to the activity and
        // expects the quote to go on with that code.
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode);
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "1001"));
        assertQuotedFor("1001");
    }

    @Test
    public void incompleteFieldsAndAnInactiveClientStopTheQuote() {
        start((Recogida) null);
        chosen(MEDELLIN);
        show(CotizacionFragment.newInstance());
        // With no field filled, next only shows a toast and goes nowhere.
        view(R.id.btnNext).performClick();
        assertEquals("Uno o más campos están incompletos.", ShadowToast.getTextOfLatestToast());

        // Calling quoteScreen again restarts the flow with valid fields, so each bad value after
        // it is tested on its own.
        quoteScreen();
        // a declared value beyond what the quote holds
        this.<EditText>view(R.id.editDeclarado).setText("3000000000");
        view(R.id.btnNext).performClick();
        assertEquals("Valor declarado invalido.", ShadowToast.getTextOfLatestToast());
        this.<EditText>view(R.id.editDeclarado).setText("100000");
        view(R.id.btnCorporative).performClick();
        this.<EditText>view(R.id.editCorporative).setText("1002");
        view(R.id.btnNext).performClick();
        // Client 1002 is inactive, so the quote stops before any rate is requested and the quote
        // screen stays.
        waitFor(() -> "Cliente inactivo.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.received("TarifaEnvio").isEmpty());
        assertTrue(current() instanceof CotizacionFragment);
    }

    private void discountScreen() {
        start((Recogida) null);
        quoted(MEDELLIN, false);
        // quoted(MEDELLIN, false) leaves a finished quote in the view model, so the discount
        // screen opens directly with its freight filled.
        show(DiscountFragment.newInstance());
    }

    private void applyCode(String code) {
        view(R.id.btnDiscount).performClick();
        // The code is typed into a dialog, and accepting it asks the server about that code.
        androidx.appcompat.app.AlertDialog card = dialog();
        ((EditText) card.findViewById(R.id.edDiscount)).setText(code);
        ((Button) card.findViewById(R.id.btnAccept)).performClick();
    }

    @Test
    public void anAcceptedCodeRepricesAndNextStoresItsPercentage() {
        discountScreen();
        assertEquals("$ 8.400", this.<EditText>view(R.id.editFlete).getText().toString());
        applyCode("DESC10");
        // DESC10 takes 10% off the freight only: 8400 minus 840 is 7560, and adding the 1000 by
        // which the 9400 total exceeded the freight gives 8560, written unformatted. A fixed code
        // also locks the total field.
        waitFor(() -> this.<EditText>view(R.id.editTotal).getText().toString().equals("8560"));
        assertFalse(view(R.id.editTotal).isEnabled());

        view(R.id.btnNext).performClick();
        waitFor(() -> current() instanceof RemitenteFragment);
        // Moving on stores the code's percentage in the quote.
        assertEquals(10.0f, vm.getCotizacion().getValue().getVrDiscount(), 0.01f);
    }

    @Test
    public void aDiscountLookupThatFailsIsToldAndLeavesNoDiscount() {
        discountScreen();
        applyCode("DESC10");
        waitFor(() -> vm.getDiscount().getValue() != null);
        server.stop();
        // The lookup is repeated through the view model after the server stops, so a failure
        // follows an earlier success. That earlier discount must be cleared and the toggle turned
        // off.
        vm.fetchDiscount("DESC10");
        waitFor(() -> "Error de conexion.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(vm.getDiscount().getValue());
        assertFalse(this.<CompoundButton>view(R.id.btnDiscount).isChecked());
    }

    @Test
    public void aRefusedCodeIsToldAndAReusableOneLetsTheTotalBeEditedInItsRange() {
        discountScreen();
        applyCode("NAVIDAD20");
        // NAVIDAD20 is refused as already used, and the toggle goes back off.
        waitFor(() -> "El bono ya fue utilizado.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(this.<CompoundButton>view(R.id.btnDiscount).isChecked());

        applyCode("CLIENTE15");
        // CLIENTE15 leaves the total editable. The freight follows the total less the 1000 of
        // other charges, capped at the original 8400: 9500 gives 8400, and 9000 gives 8000.
        waitFor(() -> view(R.id.editTotal).isEnabled());
        EditText total = view(R.id.editTotal);
        total.setText("9500");
        assertEquals("8400", this.<EditText>view(R.id.editFlete).getText().toString());
        total.setText("9000");
        assertEquals("8000", this.<EditText>view(R.id.editFlete).getText().toString());
        total.setText("");
        view(R.id.btnNext).performClick();
        assertEquals("Ingrese el total.", ShadowToast.getTextOfLatestToast());
        total.setText("9000");
        view(R.id.btnNext).performClick();
        // The stored percentage is the share of freight given up: (8400 - 8000) / 8400 × 100,
        // about 4.76.
        assertEquals(400f / 8400f * 100f, vm.getCotizacion().getValue().getVrDiscount(), 0.01f);

        // Back from the next step: the discount is not priced again and the edited total stays.
        waitFor(() -> current() instanceof RemitenteFragment);
        int priced = server.received("TarifaEnvio").size();
        activity.getSupportFragmentManager().popBackStack();
        long back = System.currentTimeMillis();
        // The 500 ms wait gives any repricing time to reach the server before the TarifaEnvio
        // request count is compared with the one taken before going back.
        waitFor(() -> System.currentTimeMillis() - back > 500);
        assertEquals(priced, server.received("TarifaEnvio").size());
        assertEquals("9000", this.<EditText>view(R.id.editTotal).getText().toString());
        view(R.id.btnNext).performClick();
        assertEquals(400f / 8400f * 100f, vm.getCotizacion().getValue().getVrDiscount(), 0.01f);
    }
}
