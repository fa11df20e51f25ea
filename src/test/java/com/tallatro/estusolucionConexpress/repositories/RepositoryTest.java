/*
 * Calls each Repository method against the local SOAP server and checks both the parsed values and
 * the parameters the server received. ok and error turn the asynchronous callback into a return
 * value by completing a CompletableFuture from whichever method fires. Error text is wrapped in
 * Failure so the two outcomes stay apart even when a success value is itself a String or null.
 * answer also joins the thread that delivered the callback and requires it to end, so a call that
 * leaves its worker running fails. Order inside a test matters where one call depends on another,
 * for example a client is created before it is fetched.
 */
package com.tallatro.estusolucionConexpress.repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tallatro.estusolucionConexpress.R;
import com.tallatro.estusolucionConexpress.ServerTestBase;
import com.tallatro.estusolucionConexpress.modelos.Bono;
import com.tallatro.estusolucionConexpress.modelos.CiudadesD;
import com.tallatro.estusolucionConexpress.modelos.ClientesR;
import com.tallatro.estusolucionConexpress.modelos.Cotizacion;
import com.tallatro.estusolucionConexpress.modelos.EnviosProd;
import com.tallatro.estusolucionConexpress.modelos.FormaDePagoList;
import com.tallatro.estusolucionConexpress.modelos.ListaClientesDesti;
import com.tallatro.estusolucionConexpress.modelos.Producto;
import com.tallatro.estusolucionConexpress.modelos.Recogida;
import com.tallatro.estusolucionConexpress.modelos.ValorTarifa;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * Repository → repositories → soap clients → ksoap2 replacement → stand-in server, and back.
 */
public class RepositoryTest extends ServerTestBase {
    /**
     * Repository is a singleton, so this is the same instance the screens use.
     */
    private final Repository repository = Repository.getInstance();

    /** The value given to onSuccess; onError's message fails the test. */
    private static <T> T ok(Consumer<ApiResponseCallback<T>> call) {
        Object answer = answer(call);
        // Checked by type because a success value may be any object, including a String or null.
        if (answer instanceof Failure) throw new AssertionError("onError: " + ((Failure) answer).message);
        // Unchecked cast: T is fixed by the callback type at the call site, so a wrong target type
        // fails only where the result is used.
        @SuppressWarnings("unchecked") T result = (T) answer;
        return result;
    }

    /** The message given to onError; onSuccess fails the test. */
    private static <T> String error(Consumer<ApiResponseCallback<T>> call) {
        Object answer = answer(call);
        // A null success value fails with the message "onSuccess: null".
        if (!(answer instanceof Failure)) throw new AssertionError("onSuccess: " + answer);
        return ((Failure) answer).message;
    }

    /**
     * A private marker type, so no success value can be mistaken for an error.
     */
    private static final class Failure {
        final String message;
        Failure(String message) { this.message = message; }
    }

    /** The callback's answer; the call's worker thread must end once it has answered (its executor shut down). */
    private static <T> Object answer(Consumer<ApiResponseCallback<T>> call) {
        CompletableFuture<Object> future = new CompletableFuture<>();
        AtomicReference<Thread> worker = new AtomicReference<>();
        call.accept(new ApiResponseCallback<T>() {
            // The thread is recorded before completing the future, so it is set by the time get()
            // returns.
            @Override public void onSuccess(T result) { worker.set(Thread.currentThread()); future.complete(result); }
            @Override public void onError(String error) { worker.set(Thread.currentThread()); future.complete(new Failure(error)); }
        });
        try {
            // 15 s bounds the whole SOAP round trip; a timeout becomes an AssertionError.
            Object answer = future.get(15, TimeUnit.SECONDS);
            // join waits at most 5 s; the assertion then fails if the worker is still alive.
            worker.get().join(5000);
            assertFalse("worker thread still alive", worker.get().isAlive());
            return answer;
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            throw new AssertionError(e);
        }
    }

    private static void setUser(int id) {
        Context context = RuntimeEnvironment.getApplication();
        // commit makes the next call read the new user id at once, since SessionManager reads
        // preferences on every call.
        context.getSharedPreferences(context.getString(R.string.SPREF), Context.MODE_PRIVATE).edit().putInt("idUsuario", id).commit();
    }

    @Test
    public void catalogueCallsAreParsedAndEmptyAnswersGivePlaceholders() {
        // "mede" matches one city in the seed; "zzz" below matches none and yields a one-row
        // placeholder with an empty code instead of an empty list.
        List<CiudadesD> cities = ok(cb -> repository.fetchCities("mede", cb));
        assertEquals(1, cities.size());
        assertEquals("05001", cities.get(0).getStrCodCiuDe());
        assertEquals("MDE", cities.get(0).getStrOficina());
        // The lambda's parameter is typed explicitly because ok's result is used directly, leaving
        // Java nothing to infer T from.
        assertEquals("", ok((ApiResponseCallback<List<CiudadesD>> cb) -> repository.fetchCities("zzz", cb)).get(0).getStrCodCiuDe());
        // received lists each operation's request parameters in arrival order; the first city
        // search carried the default user id 1.
        assertEquals("1", server.received("ListaCiudadesDestinoBusqueda").get(0).get("intIdUsuario"));

        List<Producto> products = ok(cb -> repository.fetchProducts("INDESTACT = 1", cb));
        assertEquals(2, products.size());
        assertEquals("PAQUETERIA", products.get(1).getStrNomPrd());

        // With CARGA MASIVA the answer is a placeholder whose type code is 0; PAQUETERIA returns
        // three real types.
        List<EnviosProd> types = ok(cb -> repository.fetchShippingTypes("MDE", "BOG", "CO", "3", "CARGA MASIVA", cb));
        assertEquals(0, types.get(0).getIntCodTienv());
        types = ok(cb -> repository.fetchShippingTypes("MDE", "BOG", "CO", "2", "PAQUETERIA", cb));
        assertEquals(3, types.size());
    }

    @Test
    public void tariffAndDiscountCodes() {
        CiudadesD medellin = new CiudadesD("05001", "MEDELLIN", "MDE");
        // Worked numbers: a subtotal of 8400 plus tax of 1000 gives 9400 to pay, formatted as "$
        // 9.400" with a dot as the thousands separator.
        ValorTarifa tariff = ok(cb -> repository.fetchTariff(medellin, "BOG", "CO", "CO", 1, 1, "2", "100000", "100000", "0", "1", 0, "0", cb));
        assertEquals("8400", tariff.getStrSubImpuestoEn());
        assertEquals("1000", tariff.getStrTotalImpuestoEn());
        assertEquals("9400", tariff.getStrTotalPagarEn());
        assertEquals("$ 9.400", tariff.getStrTotalPagar());
        // With DESC10 the bonus is 840, ten percent of 8400, leaving 8400 + 1000 - 840 = 8560 to
        // pay.
        ValorTarifa discounted = ok(cb -> repository.fetchTariff(medellin, "BOG", "CO", "CO", 1, 1, "2", "100000", "100000", "DESC10", "1", 0, "$ 0", cb));
        assertEquals("840", discounted.getStrTotalConBonoEn());
        assertEquals("8560", discounted.getStrTotalPagarEn());

        // fetchExistence answers the string "true" for a usable code and the server's message
        // otherwise, so callers compare text, not a boolean.
        assertEquals("true", ok((ApiResponseCallback<String> cb) -> repository.fetchExistence("DESC10", 1, 1, 0, 1, cb)));
        assertEquals("El bono ya fue utilizado.", ok((ApiResponseCallback<String> cb) -> repository.fetchExistence("NAVIDAD20", 1, 1, 0, 1, cb)));
        Bono bono = ok(cb -> repository.fetchDiscount("CLIENTE15", cb));
        assertTrue(bono.getBlReutilizable());
        // An unknown code reaches onSuccess with null, not onError.
        assertNull(ok((ApiResponseCallback<Bono> cb) -> repository.fetchDiscount("NOEXISTE", cb)));
    }

    @Test
    public void payFormsAreFilteredByClientKindAndPqr() {
        // For the same city 11001, both flags true return all three forms. naturalNoPqr keeps only
        // code 1, and corporate keeps two, starting with code 2. An unknown city gives a
        // placeholder with code 0.
        assertEquals(3, ok((ApiResponseCallback<ArrayList<FormaDePagoList>> cb) -> repository.fetchPayForms("11001", true, true, cb)).size());
        ArrayList<FormaDePagoList> naturalNoPqr = ok(cb -> repository.fetchPayForms("11001", true, false, cb));
        assertEquals(1, naturalNoPqr.size());
        assertEquals(1, naturalNoPqr.get(0).getIntCodigoF());
        ArrayList<FormaDePagoList> corporate = ok(cb -> repository.fetchPayForms("11001", false, false, cb));
        assertEquals(2, corporate.size());
        assertEquals(2, corporate.get(0).getIntCodigoF());
        assertEquals(0, ok((ApiResponseCallback<ArrayList<FormaDePagoList>> cb) -> repository.fetchPayForms("99999", true, true, cb)).get(0).getIntCodigoF());
    }

    @Test
    public void sendersAreSearchedCreatedAndUpdated() {
        // An unmatched search gives a single row with code -1 rather than an empty list.
        assertEquals(1001, ok((ApiResponseCallback<ArrayList<ClientesR>> cb) -> repository.fetchClients("900123456", cb)).get(0).getIntCodCli());
        assertEquals(-1, ok((ApiResponseCallback<ArrayList<ClientesR>> cb) -> repository.fetchClients("nadie", cb)).get(0).getIntCodCli());

        // searchClient has four outcomes: a client (1001, corporate flag 1), a -1 placeholder
        // (1002), null (4242), and onError for the non-numeric code "abc".
        ClientesR corporate = ok(cb -> repository.searchClient("1001", cb));
        assertEquals(1, corporate.getIntCorp());
        assertEquals(-1, ok((ApiResponseCallback<ClientesR> cb) -> repository.searchClient("1002", cb)).getIntCodCli());
        assertNull(ok((ApiResponseCallback<ClientesR> cb) -> repository.searchClient("4242", cb)));
        assertNotNull(error((ApiResponseCallback<ClientesR> cb) -> repository.searchClient("abc", cb)));

        // validateDocument is false for an already registered document and true for a free one.
        assertFalse(ok(cb -> repository.validateDocument("900123456", cb)));
        assertTrue(ok(cb -> repository.validateDocument("123123123", cb)));
        // The new client gets code 1004; a second create with the same document returns an empty
        // string.
        String code = ok(cb -> repository.createClient(1, "ANA", "RUIZ", "CRA 1 # 2-3", "123123123", "3001234567", "ANA@MAIL.COM", "11001", "", cb));
        assertEquals("1004", code);
        assertEquals("", ok((ApiResponseCallback<String> cb) -> repository.createClient(1, "ANA", "RUIZ", "CRA 1", "123123123", "300", "", "11001", "", cb)));

        // Updating 1004 succeeds and is read back by name; code 9999 does not exist, so that
        // update answers false.
        assertTrue(ok(cb -> repository.updateClient(1, "ANA MARIA", "RUIZ", "CRA 9", "123123123", "300", "", 1004, "", "05001", cb)));
        assertEquals("ANA MARIA", ok((ApiResponseCallback<ClientesR> cb) -> repository.fetchClient("1004", cb)).getStrNomCli());
        assertFalse(ok(cb -> repository.updateClient(1, "X", "Y", "Z", "1", "2", "", 9999, "", "05001", cb)));
    }

    @Test
    public void receiversAreListedCreatedAndUpdated() {
        // The city filter decides the answer: 05001 gives two receivers, while 68001 gives the -1
        // placeholder.
        ArrayList<ListaClientesDesti> receivers = ok(cb -> repository.fetchReceivers(1001, "05001", "MEDELLIN", cb));
        assertEquals(2, receivers.size());
        assertEquals("MEDELLIN", receivers.get(0).getStrCiudadDest());
        assertEquals(-1, ok((ApiResponseCallback<ArrayList<ListaClientesDesti>> cb) -> repository.fetchReceivers(1001, "68001", "BUCARAMANGA", cb)).get(0).getIntCodDest());

        // Receiver 505 is created and then read back by its code, latitude included; the update
        // below also accepts null coordinates.
        String code = ok(cb -> repository.createReceiver(1001, "LUIS", "PEREZ", "CALLE 5", "777", "3109998877", "", "68001", "", 1, "PORTERIA", 4.6f, -74.1f, cb));
        assertEquals("505", code);
        ClientesR created = ok(cb -> repository.dataReceiver(code, cb));
        assertEquals("3109998877", created.getStrTelcli());
        assertEquals(4.6f, created.getLatitud(), 0.001f);
        assertTrue(ok(cb -> repository.updateReceiver(505, "LUIS", "PEREZ", "CALLE 6", "777", "310", "", "", 1, "", null, null, cb)));
        assertFalse(ok(cb -> repository.updateReceiver(9999, "A", "B", "C", "1", "2", "", "", 1, "", 1f, 1f, cb)));
    }

    @Test
    public void pickupsGuideSectionAndErrorLog() {
        // User 1 has two pickups; user 2 has none and gets the id 0 placeholder that MenuLogistica
        // shows without opening a guide.
        ArrayList<Recogida> pickups = ok(cb -> repository.fetchRecogidas(cb));
        assertEquals(2, pickups.size());
        assertEquals("BOGOTA", pickups.get(0).getNomCiu());
        setUser(2);
        assertEquals(0, ok((ApiResponseCallback<ArrayList<Recogida>> cb) -> repository.fetchRecogidas(cb)).get(0).getId());
        
        ClientesR sender = ok(cb -> repository.fetchClient("1001", cb));
        ClientesR receiver = ok(cb -> repository.dataReceiver("501", cb));
        ValorTarifa tariff = new ValorTarifa("", "", "", "", "8400", "1000", "9400", "0");
        // The pickup id 301 is passed to sendGuia and must reach the server as intRecogida; the
        // answer is the new guide number.
        String guide = ok(cb -> repository.sendGuia(sender, receiver, new Cotizacion(2, 1, 100000, true, 0), tariff, 1, 1,
                "obs", "contenido", "P-1", false, new FormaDePagoList(2, "Crédito"), "", "", 301, "05001", cb));
        assertEquals("70000001", guide);
        assertEquals("301", server.received("GeneracionDeGuia").get(0).get("intRecogida"));

        // The seed rejects section "14" and accepts "20".
        assertFalse(ok(cb -> repository.validateSection("14", cb)));
        assertTrue(ok(cb -> repository.validateSection("20", cb)));
        assertTrue(ok(cb -> repository.sendError("traza", "Pantalla", cb)));
        assertEquals("traza", server.received("LogError").get(0).get("strError"));
    }

    @Test
    public void faultsAndUnreachableServerReachOnError() {
        // "dos" where a number is expected makes the server fault, which must arrive at onError.
        assertNotNull(error((ApiResponseCallback<ValorTarifa> cb) -> repository.fetchTariff(new CiudadesD("05001", "MEDELLIN", "MDE"), "BOG", "CO", "CO", 1, 1, "dos", "1", "1", "0", "1", 0, "0", cb)));
        // With the server stopped, the connection fails, which must also arrive at onError rather
        // than hang.
        server.stop();
        assertNotNull(error((ApiResponseCallback<List<CiudadesD>> cb) -> repository.fetchCities("a", cb)));
        // A new server is started so the base class's stopServer has one to stop; urlColegio is
        // not updated, so nothing after this line may call the server.
        server = standin.SoapStandInServer.start(0);
    }
}
