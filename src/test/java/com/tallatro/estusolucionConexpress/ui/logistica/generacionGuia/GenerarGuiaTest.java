/*
 * Sends a guide from the last step and checks the fields that reach the server. It also checks the
 * activity's crash handler, which reports an uncaught exception to the server under LogError and
 * then closes the screen. The guide test first makes a request the server refuses and then one it
 * accepts, so the accepted request is the second one recorded.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.tallatro.estusolucionConexpress.R;
import com.tallatro.estusolucionConexpress.modelos.Recogida;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.generarGuia.GenerarGuiaFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Job 11, the guide sent and its number shown (or the failure told), and job 13, the crash report.
 */
public class GenerarGuiaTest extends GuiaTestBase {

    @Test
    public void theGuideIsSentWithItsFieldsAndItsNumberShown() {
        start((Recogida) null);
        quoted(MEDELLIN, true);
        vm.setClient(client(1001, "Carlos"));
        // quoted(MEDELLIN, true) gives a corporate quote with a total of 9400. Receiver 999 is
        // unknown to the server, so the first send fails.
        vm.setReceiver(client(999, "Nadie"));
        show(GenerarGuiaFragment.newInstance());
        assertEquals("Total: 9400", this.<TextView>view(R.id.lblTotal).getText().toString());
        Spinner payForms = view(R.id.lstPayForms);
        // Corporate: every form of the city but Contado.
        waitFor(() -> payForms.getAdapter() != null);
        assertEquals(2, payForms.getAdapter().getCount());
        // The form at index 1 of the two listed goes out as intFormaPago 3.
        payForms.setSelection(1);
        this.<EditText>view(R.id.editObservaciones).setText("Frágil");
        this.<EditText>view(R.id.editContenido).setText("Documentos");
        this.<EditText>view(R.id.editPedido).setText("PED-1");
        view(R.id.chkFactura).performClick();

        // An unknown receiver: the server refuses the guide.
        view(R.id.btnGenerar).performClick();
        waitFor(() -> "No se pudo generar la guía.".equals(ShadowToast.getTextOfLatestToast()));

        vm.setReceiver(client(503, "Ana"));
        view(R.id.btnGenerar).performClick();
        waitFor(() -> this.<TextView>view(R.id.lblGuia).getText().toString().equals("Guía generada: 70000001"));
        assertFalse(view(R.id.btnGenerar).isEnabled());
        // Index 1 is the accepted request and index 0 the refused one. intRecogida is 0 because
        // the guide was started with no pickup.
        Map<String, String> sent = server.received("GeneracionDeGuia").get(1);
        assertEquals("Frágil", sent.get("strObservaciones"));
        assertEquals("Documentos", sent.get("strContenido"));
        assertEquals("PED-1", sent.get("strNoPedido"));
        assertEquals("true", sent.get("blFacturaE"));
        assertEquals("3", sent.get("intFormaPago"));
        assertEquals("9400", sent.get("strValorTotal"));
        assertEquals("0", sent.get("intRecogida"));
    }

    @Test
    public void anUncaughtExceptionIsReportedAndClosesTheScreen() {
        start((Recogida) null);
        // The handler set as the default is called directly instead of an exception being thrown,
        // so the test thread carries on. The report holds the exception's text and the canonical
        // name of the screen's class.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException("x"));
        waitFor(() -> !server.received("LogError").isEmpty() && activity.isFinishing());
        Map<String, String> sent = server.received("LogError").get(0);
        assertTrue(sent.get("strError").startsWith("java.lang.RuntimeException: x"));
        assertEquals(GenerarGuiaActivity.class.getCanonicalName(), sent.get("strpantalla"));
    }

    @Test
    public void afterARecreationAReportThatFailsClosesTheScreenShowing() {
        ActivityController<GenerarGuiaActivity> controller = Robolectric.buildActivity(GenerarGuiaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GenerarGuiaActivity.class)).setup();
        // After recreate the handler must act on the new instance. With the server stopped the
        // report fails, and controller.get(), which is now the recreated activity, must still
        // finish.
        controller.recreate();
        server.stop();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException("x"));
        waitFor(controller.get()::isFinishing);
    }
}
