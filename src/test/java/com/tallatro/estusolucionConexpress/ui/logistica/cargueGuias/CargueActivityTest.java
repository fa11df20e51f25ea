/*
 * Exercises CargueActivity through its widgets and the scanner event bus against the local SOAP
 * server. Each test opens the screen and waits for the regional and cargue spinners to fill;
 * afterwards it destroys the screen and restores the default uncaught-exception handler the screen
 * replaces. buscar picks a regional and reads the Buscar dialog, type enters a label in keyboard
 * mode, scan posts bytes as the scanner would, and dialogText reads and dismisses the latest
 * dialog. Labels are a guide number, a separator and a piece count; the checks show which forms
 * count and when CargarGuia is sent.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.cargueGuias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.scanner.scannersdk.callback.SdkMessage;
import com.tallatro.estusolucionConexpress.R;
import com.tallatro.estusolucionConexpress.ServerTestBase;
import com.tallatro.estusolucionConexpress.modelos.RotulosGuia;
import com.tallatro.estusolucionConexpress.repositories.Repository;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

/** Job 14 (loading guides onto a cargue), its label rules, and its crash report (job 13). */
public class CargueActivityTest extends ServerTestBase {
    private Thread.UncaughtExceptionHandler previousHandler;
    private ActivityController<CargueActivity> controller;
    private CargueActivity activity;

    @Before
    public void openScreen() {
        // Saved before setup, since building the activity replaces the default handler.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        // setup runs the lifecycle through resume, which starts the spinner loads awaited below.
        controller = Robolectric.buildActivity(CargueActivity.class).setup();
        activity = controller.get();
        // regionals (every city, BOGOTA first) and the seed's two cargues
        waitFor(() -> spinnerCount(R.id.sprDestinos) == 5 && spinnerCount(R.id.sprCargue) == 2);
    }

    @After
    public void closeScreen() {
        // Destroying releases the EventBus registration, so later tests' scanner posts do not
        // reach this activity.
        controller.destroy();
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }

    @Test
    public void keyboardLabelsCountPiecesAndCompleteGuideIsLoaded() {
        // Regional 0, BOGOTA, offers two guides; reads are checked against this search, as the
        // refused-labels test shows.
        assertEquals("Guias disponibles: 2, puede realizar el escaneo.", buscar(0));
        // After one read, the counter shows 1 piece. The "&" form changes nothing and sends
        // nothing. The "-" form brings the guide to 3 pieces, its full count, and only then is
        // CargarGuia sent.
        type("60000101/3", true);
        assertEquals("Guias leidas: 1 Piezas: 1", text(R.id.lblCantRotulos));
        type("60000101&3", false);
        assertTrue(server.received("CargarGuia").isEmpty());
        type("60000101-3", true);
        assertEquals("Guias leidas: 1 Piezas: 3", text(R.id.lblCantRotulos));
        RotulosGuia row = (RotulosGuia) activity.<android.widget.ListView>findViewById(R.id.lstGuias).getAdapter().getItem(0);
        assertEquals("3", row.getStrContenido());
        // The upload is asynchronous, so the test waits for the server to record it.
        waitFor(() -> server.received("CargarGuia").size() == 1);
        Map<String, String> sent = server.received("CargarGuia").get(0);
        assertEquals("60000101", sent.get("strPedido"));
        // The cargue sent is the spinner's default selection, the first of the seed's two.
        assertEquals("CARGUE 901 BOGOTA MEDELLIN", sent.get("strCargue"));
        // the server keeps it: the regional no longer offers it
        AtomicReference<ArrayList<String>> disponibles = new AtomicReference<>();
        // Asked directly through the Repository with the regional's code 11001; only 60000102 is
        // still offered.
        Repository.getInstance().fetchGuiasDisponibles("11001", new ApiResponseCallback<ArrayList<String>>() {
            @Override public void onSuccess(ArrayList<String> result) { disponibles.set(result); }
            @Override public void onError(String error) { }
        });
        waitFor(() -> disponibles.get() != null);
        assertEquals(List.of("60000102"), disponibles.get());

        // one piece too many is refused and the guide is not sent again
        type("60000101/3", true);
        // The guide already has all its pieces, so a further read is refused and the counter stays
        // at 3.
        assertEquals("Cantidad de piezas invalida.", ShadowToast.getTextOfLatestToast());
        assertEquals("Guias leidas: 1 Piezas: 3", text(R.id.lblCantRotulos));
        type("60000102/1", true);
        waitFor(() -> server.received("CargarGuia").size() >= 2);
        // CargarGuia was called once per completed guide, in completion order.
        assertEquals(List.of("60000101", "60000102"), server.received("CargarGuia").stream().map(p -> p.get("strPedido")).collect(Collectors.toList()));

        // the reset button clears the guides read
        activity.findViewById(R.id.btnScan).performClick();
        assertEquals("Guias leidas: 0 Piezas: 0", text(R.id.lblCantRotulos));
    }

    @Test
    public void labelsThatAreRefused() {
        // With no Buscar first there is no list of available guides, so any label is refused with
        // a dialog.
        type("60000101/3", true);
        assertEquals("La guia no se puede agregar a este cargue, verifique las guias disponibles en la regional seleccionada. ",
                dialogText());
        assertEquals("Guias disponibles: 2, puede realizar el escaneo.", buscar(0));
        // A label with no separator is invalid, like the empty and non-numeric piece counts below.
        type("60000101", true);
        assertEquals("Guia invalida", ShadowToast.getTextOfLatestToast());
        // a separator with no piece count, or one that is not a number
        type("60000101/", true);
        assertEquals("Guia invalida", ShadowToast.getTextOfLatestToast());
        // Reset so the next assertion proves a new toast rather than the previous identical one.
        ShadowToast.reset();
        type("60000101/X", true);
        assertEquals("Guia invalida", ShadowToast.getTextOfLatestToast());
        // 60000201 is available in MEDELLIN, not in BOGOTA
        type("60000201/2", true);
        assertEquals("La guia no se puede agregar a este cargue, verifique la disponibilidad de la guia o la regional seleccionada. ",
                dialogText());
        // No label was accepted, so the counters never moved; regional 2 then offers nothing at
        // all.
        assertEquals("Guias leidas: 0 Piezas: 0", text(R.id.lblCantRotulos));
        assertEquals("No hay guias disponibles, confirme la regional.", buscar(2));
    }

    @Test
    public void scannerSendsJsonLabelsAndPlainLabels() {
        buscar(0);
        // A JSON label carries the guide as strPedido1 with count 1, so it is complete at once and
        // sent. The plain 60000101/3 adds one piece without sending.
        scan("{\"intCantidad\":1,\"strPedido1\":\"60000102\",\"strCiudadDestino\":\"MEDELLIN\"}\r\n");
        scan("60000101/3\r\n");
        assertEquals("Guias leidas: 2 Piezas: 2", text(R.id.lblCantRotulos));
        waitFor(() -> server.received("CargarGuia").size() == 1);
        assertEquals("60000102", server.received("CargarGuia").get(0).get("strPedido"));
        // Scanner text in neither form gets a toast different from the keyboard path's "Guia
        // invalida".
        scan("ETIQUETA");
        assertEquals("Numeracion de guia incorrecta.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void crashIsReportedThroughLogErrorDB() {
        // Calls the handler the activity installed, as an uncaught crash on this thread would.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("falla de prueba"));
        waitFor(() -> !server.received("LogError").isEmpty());
        Map<String, String> log = server.received("LogError").get(0);
        // The screen name is the activity's canonical class name, and the user id is the default
        // 1.
        assertEquals(CargueActivity.class.getCanonicalName(), log.get("strpantalla"));
        assertEquals("1", log.get("IdUsuario"));
        assertTrue(log.get("strError").contains("falla de prueba"));
        // LogErrorDB finishes the activity only after the server answers, so this is awaited too.
        waitFor(activity::isFinishing);
    }

    @Test
    public void closingReleasesTheScreenAndWithNoRegionalNothingIsSearchedOrRead() {
        // Destroyed early so the release can be checked; @After then destroys the second
        // controller built below.
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(activity));
        assertSame(previousHandler, Thread.getDefaultUncaughtExceptionHandler());

        // the regionals could not be fetched: none is selected
        server.stop();
        controller = Robolectric.buildActivity(CargueActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.btnBuscar).performClick();
        assertEquals("No hay guias disponibles, confirme la regional.", dialogText());
        type("60000101/3", true);
        assertEquals("La guia no se puede agregar a este cargue, verifique las guias disponibles en la regional seleccionada. ",
                dialogText());
    }

    private int spinnerCount(int id) {
        android.widget.Spinner spinner = activity.findViewById(id);
        // The adapter is set only once the list has loaded, so a null adapter counts as zero.
        return spinner.getAdapter() == null ? 0 : spinner.getAdapter().getCount();
    }

    /** Picks the regional, taps Buscar and returns the dialog's text. */
    private String buscar(int regional) {
        activity.<android.widget.Spinner>findViewById(R.id.sprDestinos).setSelection(regional);
        activity.findViewById(R.id.btnBuscar).performClick();
        // Buscar answers asynchronously; the dialog appears only once the result is posted.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        String text = dialogText();
        ShadowDialog.getLatestDialog().dismiss();
        return text;
    }

    /** Keyboard mode on (keyboard button), the label typed, then Done or the keyboard button again. */
    private void type(String label, boolean done) {
        activity.findViewById(R.id.btnKeyBoard).performClick();
        TextView content = activity.findViewById(R.id.lblContent);
        content.setText(label);
        if (done) content.onEditorAction(EditorInfo.IME_ACTION_DONE);
        else activity.findViewById(R.id.btnKeyBoard).performClick();
        // Either way the field must be cleared afterwards, which every call asserts.
        assertEquals("", content.getText().toString());
    }

    private void scan(String content) {
        EventBus.getDefault().post(new SdkMessage(101, content.getBytes(StandardCharsets.UTF_8)));
        // The condition is already true, so this only idles the main looper once to run the
        // subscriber's posted work.
        waitFor(() -> true);
    }

    private String text(int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // android.R.id.message is the platform AlertDialog's message view.
        String text = dialog.<TextView>findViewById(android.R.id.message).getText().toString();
        dialog.dismiss();
        return text;
    }
}
