/*
 * Walks the sender and receiver steps of guide generation against the test server. Each test
 * starts a guide with no pickup, marks a quote for the MEDELLIN city and shows the fragment under
 * test, then types, taps and answers dialogs as a user would. Picks are checked through the shared
 * view model's client and receiver values. Saves are checked through the fields the server
 * recorded under each operation name, such as CrearCliente or ActualizarClienteDestinatario. On
 * the confirmation dialog a positive answer moves on to the next step, and a negative one opens
 * the edit form for the picked record.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tallatro.estusolucionConexpress.R;
import com.tallatro.estusolucionConexpress.modelos.Recogida;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.destinatario.DestinatariosFragment;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.destinatario.register.RegisterDestinatarioFragment;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.generarGuia.GenerarGuiaFragment;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.remitente.RemitenteFragment;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.remitente.register.RegisterRemitenteFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Jobs 7-10: the sender (search, pick, create, edit, duplicate document) and the receivers (list,
 * filter, pick, create with the address autocomplete, edit).
 */
public class ClientesTest extends GuiaTestBase {

    /**
     * Overloaded pair: this one writes a field's text and the one below reads it back as a String,
     * so forms are filled and checked by resource id alone.
     */
    private void text(int id, String value) {
        this.<EditText>view(id).setText(value);
    }

    private String text(int id) {
        return this.<EditText>view(id).getText().toString();
    }

    /** The sender search after a quote, with this text typed. */
    private RecyclerView senders(String search) {
        start((Recogida) null);
        quoted(MEDELLIN, false);
        show(RemitenteFragment.newInstance());
        text(R.id.srchClient, search);
        // The search result arrives only after a delay from typing, which the next test relies on
        // by leaving while it is still pending. So pause() comes before the list is read, and
        // waitRows holds until the row is there.
        pause();
        RecyclerView list = view(R.id.lstClients);
        waitRows(list, 1);
        return list;
    }

    @Test
    public void aSenderIsSearchedPickedAndContinuedWith() {
        RecyclerView list = senders("andinos");
        assertEquals("TRANSPORTES ANDINOS S.A.S.", title(list, 0));
        row(list, 0).performClick();
        answer("Antes de continuar con el proceso verifica si los datos estan correctos o si debes realizar algun tipo de modificacion.", BUTTON_POSITIVE);
        assertTrue(current() instanceof DestinatariosFragment);
        // Client 1001 is the row found for the typed text. After the positive answer the view
        // model holds it for the receiver step.
        assertEquals(1001, vm.getClient().getValue().getIntCodCli());
    }

    @Test
    public void aSearchStillPendingWhenTheScreenIsLeftIsDropped() {
        start((Recogida) null);
        quoted(MEDELLIN, false);
        show(RemitenteFragment.newInstance());
        text(R.id.srchClient, "a");
        // The fragment is popped before the pause lets the delayed search finish, so its result
        // comes back with no screen to show it, and no toast may appear.
        activity.getSupportFragmentManager().popBackStack();
        activity.getSupportFragmentManager().executePendingTransactions();
        pause();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewSenderIsCreatedAfterTheDuplicateDocumentDialog() {
        start((Recogida) null);
        quoted(MEDELLIN, false);
        show(RemitenteFragment.newInstance());
        view(R.id.btnNuevoCli).performClick();
        waitFor(() -> current() instanceof RegisterRemitenteFragment);
        // Opening the form for a new sender clears any client picked before.
        assertNull(vm.getClient().getValue());

        text(R.id.editDocument, "52345678");
        // Losing focus on the document field is what triggers the duplicate check, so the test
        // fires it by hand. Document 52345678 belongs to client 1003, the sender that
        // aPickedSenderIsEditedAndUpdated finds by the same text.
        view(R.id.editDocument).getOnFocusChangeListener().onFocusChange(view(R.id.editDocument), false);
        answer("No. de documento ya registrado, buscar en la lista de remitentes.", BUTTON_POSITIVE);

        text(R.id.editDocument, "1020304050");
        text(R.id.editName, "Laura");
        text(R.id.editApellido, "Torres");
        text(R.id.editPhone, "3001234567");
        text(R.id.editDirection, "Calle 1 # 2-3");
        view(R.id.btnNext).performClick();
        answer("Proceso exitoso.", BUTTON_POSITIVE);
        assertTrue(current() instanceof DestinatariosFragment);
        // Code 1004 is the one the server gives the new client. Its request carries the first name
        // in upper case and the city code 05001 of the quoted city.
        assertEquals(1004, vm.getClient().getValue().getIntCodCli());
        Map<String, String> sent = server.received("CrearCliente").get(0);
        assertEquals("LAURA", sent.get("strNombre"));
        assertEquals("05001", sent.get("strCodCiu"));
    }

    @Test
    public void aPickedSenderIsEditedAndUpdated() {
        RecyclerView list = senders("52345678");
        row(list, 0).performClick();
        // The negative answer opens the edit form for the picked sender. Its fields are filled
        // from the server, hence the wait for the name before anything is checked.
        answer("Antes de continuar con el proceso verifica si los datos estan correctos o si debes realizar algun tipo de modificacion.", BUTTON_NEGATIVE);
        assertTrue(current() instanceof RegisterRemitenteFragment);
        waitFor(() -> text(R.id.editName).equals("María Fernanda"));
        assertEquals("MEDELLIN", text(R.id.editCity));

        text(R.id.editPhone, "3110000000");
        // An unknown city name blocks saving with a toast. "cali", typed in lower case, is then
        // accepted and sent as city code 76001, so lower-case input still matches.
        text(R.id.editCity, "Ciudad Perdida");
        view(R.id.btnNext).performClick();
        assertEquals("Ciudad invalida.", ShadowToast.getTextOfLatestToast());
        text(R.id.editCity, "cali");
        view(R.id.btnNext).performClick();
        answer("Proceso exitoso.", BUTTON_POSITIVE);
        Map<String, String> sent = server.received("ActualizarCliente").get(0);
        // 1003 is the code of the sender found by document 52345678. Only the phone was changed,
        // and it is sent as typed.
        assertEquals("1003", sent.get("codcli"));
        assertEquals("3110000000", sent.get("strTelefono"));
        assertEquals("76001", sent.get("strCodCiu"));
        assertTrue(current() instanceof DestinatariosFragment);
    }

    /** The receivers of client 1001 in MEDELLIN, after a quote. */
    private RecyclerView receivers() {
        start((Recogida) null);
        quoted(MEDELLIN, false);
        vm.setClient(client(1001, "Carlos"));
        show(DestinatariosFragment.newInstance());
        RecyclerView list = view(R.id.lstClients);
        // Client 1001 has two receivers on the test server, and the list is read only once both
        // rows are there.
        waitRows(list, 2);
        return list;
    }

    @Test
    public void receiversAreListedFilteredAndPicked() {
        RecyclerView list = receivers();
        text(R.id.srchClient, "ana");
        // The count is checked with no wait, so filtering by name happens in the list itself, with
        // no server call.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Ana López", title(list, 0));
        row(list, 0).performClick();
        answer("Antes de continuar con el proceso verifica si los datos estan correctos o si debes realizar algun tipo de modificacion.", BUTTON_POSITIVE);
        assertTrue(current() instanceof GenerarGuiaFragment);
        assertEquals(503, vm.getReceiver().getValue().getIntCodCli());
    }

    @Test
    public void aNewReceiverIsCreatedWithAnAutocompletedAddress() {
        receivers();
        view(R.id.btnNuevoCli).performClick();
        waitFor(() -> current() instanceof RegisterDestinatarioFragment);
        AutoCompleteTextView address = view(R.id.editDirection);
        // The address field gets its adapter only after the form opens, so anything typed before
        // that would get no predictions.
        waitFor(() -> address.getAdapter() != null);
        // As typed: the predictions for "carrera 7" are filtered by the next key.
        address.setText("carrera 7");
        long typed = System.currentTimeMillis();
        // The wait keeps the two edits more than 300 ms apart, so they are handled as two separate
        // inputs rather than one.
        waitFor(() -> System.currentTimeMillis() - typed > 300);
        address.append("0");
        waitFor(() -> address.getAdapter().getCount() == 1);
        assertEquals("Carrera 70 # 45-20, Medellín, Antioquia, Colombia", address.getAdapter().getItem(0));

        // Putting the single prediction's full text into the field matches what a user tapping
        // that prediction would get.
        address.setText((String) address.getAdapter().getItem(0));
        text(R.id.editName, "Sofía");
        text(R.id.editApellido, "Rojas");
        text(R.id.editPhone, "3025556677");
        view(R.id.btnNext).performClick();
        answer("Proceso exitoso.", BUTTON_POSITIVE);
        assertTrue(current() instanceof GenerarGuiaFragment);
        assertEquals(505, vm.getReceiver().getValue().getIntCodCli());
        // The new receiver is saved under owner 1001 and gets code 505. The address goes out
        // upper-cased with its accents kept.
        Map<String, String> sent = server.received("CrearDestinatario").get(0);
        assertEquals("1001", sent.get("intCodCli"));
        assertEquals("CARRERA 70 # 45-20, MEDELLÍN, ANTIOQUIA, COLOMBIA", sent.get("strDireccion"));
    }

    @Test
    public void aPickedReceiverIsEditedAndUpdated() {
        RecyclerView list = receivers();
        // Row 0 is receiver 501. The latitude sent is the one fetched for that receiver, since no
        // coordinate is typed in the form.
        row(list, 0).performClick();
        answer("Antes de continuar con el proceso verifica si los datos estan correctos o si debes realizar algun tipo de modificacion.", BUTTON_NEGATIVE);
        assertTrue(current() instanceof RegisterDestinatarioFragment);
        waitFor(() -> text(R.id.editName).equals("Juan"));
        text(R.id.editPhone, "3009998877");
        view(R.id.btnNext).performClick();
        answer("Proceso exitoso.", BUTTON_POSITIVE);
        assertTrue(current() instanceof GenerarGuiaFragment);
        Map<String, String> sent = server.received("ActualizarClienteDestinatario").get(0);
        assertEquals("501", sent.get("codcli"));
        assertEquals("3009998877", sent.get("strTelefono"));
        assertEquals("6.2088", sent.get("latitud"));
    }

    @Test
    public void aReceiverWhoseDataCouldNotBeFetchedIsNotSaved() {
        RecyclerView list = receivers();
        // With the server stopped before the tap, the receiver's details cannot be fetched. Even
        // with every field then typed by hand, saving is refused with a toast and the form stays
        // open.
        server.stop();
        row(list, 0).performClick();
        answer("Antes de continuar con el proceso verifica si los datos estan correctos o si debes realizar algun tipo de modificacion.", BUTTON_NEGATIVE);
        text(R.id.editName, "Juan");
        text(R.id.editApellido, "Pérez");
        text(R.id.editPhone, "3001112233");
        text(R.id.editDirection, "Calle 10 # 43-12");
        view(R.id.btnNext).performClick();
        assertEquals("Vuelva a intentarlo o comuniquese con el administrador.", ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof RegisterDestinatarioFragment);
    }
}
