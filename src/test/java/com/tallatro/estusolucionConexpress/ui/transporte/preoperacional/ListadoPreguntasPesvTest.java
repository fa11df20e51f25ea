/*
 * Drives ListadoPreguntasPesv against the test server from ServerTestBase, whose received(method)
 * lists the parameters of each call as a map. The plate reaches the screen through the SPREF
 * SharedPreferences, not the intent: start writes it, builds the activity and waits for the
 * question list's adapter. The send tests then answer rows through views the adapter builds, click
 * send and check the requests, the toast and the next started activity. The crash tests call the
 * handler the activity installed directly, so the report and the closing happen without any thread
 * dying.
 */
package com.tallatro.estusolucionConexpress.ui.transporte.preoperacional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tallatro.estusolucionConexpress.KilometrajeConductor;
import com.tallatro.estusolucionConexpress.ListaPlacasActivity;
import com.tallatro.estusolucionConexpress.R;
import com.tallatro.estusolucionConexpress.ServerTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Job 18 (the checklist), its crash report (job 13) and the no-plate dialog. */
public class ListadoPreguntasPesvTest extends ServerTestBase {

    private Thread.UncaughtExceptionHandler previous;

    /** The activity replaces the process-wide handler: each test puts the previous one back. */
    @Before
    public void saveHandler() {
        previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void restoreHandler() {
        // Restores null as well when no handler was set before the test.
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    /** Starts the checklist as the plate list does, with the plate stored (none when 0). */
    private ListadoPreguntasPesv start(int idPlaca) {
        Context context = RuntimeEnvironment.getApplication();
        // With 0 nothing is written, so the screen starts with no plate stored.
        if (idPlaca > 0) {
            // commit() writes at once, so the activity built next reads the plate; ABC123 is the
            // title later checked on this screen and on the mileage screen.
            context.getSharedPreferences(context.getString(R.string.SPREF), Context.MODE_PRIVATE).edit()
                    .putInt("idPlaca", idPlaca).putString("strPlacaTitle", "ABC123").commit();
        }
        ListadoPreguntasPesv activity = Robolectric.buildActivity(ListadoPreguntasPesv.class,
                new Intent(context, ListadoPreguntasPesv.class)).setup().get();
        ListView list = activity.findViewById(R.id.itemsPreguntasPesv);
        // Callers read rows right after start, so the list must have its adapter first.
        waitFor(() -> list.getAdapter() != null);
        return activity;
    }

    /** Answers row i through its views: yes or no, and the observation. */
    private static void answer(ListView list, int i, boolean yes, String obs) {
        // With no convertView each call builds a new row; what is clicked and typed in it still
        // reaches what is sent, as the first test shows by the observation found in the request.
        View row = list.getAdapter().getView(i, null, list);
        row.findViewById(yes ? R.id.rbSi : R.id.rbNo).performClick();
        ((EditText) row.findViewById(R.id.txtObservacion)).setText(obs);
    }

    @Test
    public void answeredChecklistIsSentAndOpensTheMileageScreen() {
        ListadoPreguntasPesv activity = start(1);
        ListView list = activity.findViewById(R.id.itemsPreguntasPesv);
        assertEquals("ABC123", ((TextView) activity.findViewById(R.id.txtCarro)).getText().toString());
        // The test server supplies three questions for plate 1.
        assertEquals(3, list.getAdapter().getCount());
        answer(list, 0, true, "Bien");
        answer(list, 1, false, "Freno trasero flojo");
        answer(list, 2, true, "");

        activity.findViewById(R.id.btnEnviarRespuestasPesv).performClick();
        // The screen finishes only after the whole send, so waiting for isFinishing waits for
        // every request.
        waitFor(activity::isFinishing);
        // One AdicionarCheckListPESV call per answer, in row order, so index 1 is the row answered
        // no.
        List<Map<String, String>> sent = server.received("AdicionarCheckListPESV");
        assertEquals(3, sent.size());
        // Values travel as strings: a no is "false".
        assertEquals("false", sent.get(1).get("blCumple"));
        assertEquals("Freno trasero flojo", sent.get(1).get("strObs"));
        // idVehiculo is the idPlaca that start(1) stored.
        assertEquals("1", sent.get(2).get("idVehiculo"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(KilometrajeConductor.class.getName(), next.getComponent().getClassName());
        // Built from the recorded intent; it shows the same plate title as the checklist.
        KilometrajeConductor mileage = Robolectric.buildActivity(KilometrajeConductor.class, next).setup().get();
        assertEquals("ABC123", ((TextView) mileage.findViewById(R.id.txtPlaca)).getText().toString());
    }

    @Test
    public void refusedAnswerStopsTheSendAndKeepsTheScreen() {
        ListadoPreguntasPesv activity = start(1);
        ListView list = activity.findViewById(R.id.itemsPreguntasPesv);
        // Row 0 is a no with no observation; the test server refuses that first request.
        answer(list, 0, false, "");
        answer(list, 1, true, "");
        answer(list, 2, true, "");

        activity.findViewById(R.id.btnEnviarRespuestasPesv).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Error en el envio"));
        // Only the refused request is recorded, so the two answers after it are never sent.
        assertEquals(1, server.received("AdicionarCheckListPESV").size());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void uncaughtExceptionIsReportedAndClosesTheScreen() {
        ListadoPreguntasPesv activity = start(1);
        // Calls the handler the activity installed directly, on the test thread, instead of
        // throwing, so only the handler's work runs.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("falla de prueba"));
        // Both must hold: the LogError report arrives and then the screen finishes.
        waitFor(() -> !server.received("LogError").isEmpty() && activity.isFinishing());
        Map<String, String> report = server.received("LogError").get(0);
        assertTrue(report.get("strError").contains("falla de prueba"));
        // strpantalla carries the activity's canonical class name, and strError contains the
        // exception message.
        assertEquals(ListadoPreguntasPesv.class.getCanonicalName(), report.get("strpantalla"));
    }

    @Test
    public void afterARecreationAReportThatFailsClosesTheScreenShowing() {
        // Built with no intent and no plate; recreate() destroys the activity and makes a new one,
        // which controller.get() then returns.
        ActivityController<ListadoPreguntasPesv> controller = Robolectric.buildActivity(ListadoPreguntasPesv.class).setup();
        controller.recreate();
        // With the server stopped the LogError report fails, and the recreated screen must still
        // close.
        server.stop();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("x"));
        waitFor(controller.get()::isFinishing);
    }

    @Test
    public void sendingOfflineClosesTheProgressAndSaysSo() {
        ListadoPreguntasPesv activity = start(1);
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.findViewById(R.id.btnEnviarRespuestasPesv).performClick();
        // Checked right after the click with no wait, so the progress dialog must be dismissed
        // within the click itself.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Error en el envio de informacion, vuelva a intentar.", ShadowToast.getTextOfLatestToast());
        // Offline, nothing reaches the server.
        assertTrue(server.received("AdicionarCheckListPESV").isEmpty());
    }

    @Test
    public void withNoPlateTheDialogLeadsToThePlateList() {
        // With no plate stored, sending shows a dialog instead of sending.
        assertDialogLeadsToPlates(start(0));
    }

    @Test
    public void failedQuestionFetchAlsoLeadsToThePlateList() {
        // Stopping the server before start makes the question fetch fail.
        server.stop();
        assertDialogLeadsToPlates(start(1));
    }

    private static void assertDialogLeadsToPlates(ListadoPreguntasPesv activity) {
        activity.findViewById(R.id.btnEnviarRespuestasPesv).performClick();
        // The cast throws if the latest dialog is not an androidx AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button both closes this screen and starts the plate list.
        waitFor(activity::isFinishing);
        assertEquals(ListaPlacasActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
