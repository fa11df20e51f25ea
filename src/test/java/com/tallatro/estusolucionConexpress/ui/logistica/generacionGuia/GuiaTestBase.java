/*
 * Builds GenerarGuiaActivity through Robolectric and keeps it and its ViewModel in the activity
 * and vm fields, which every other helper reads, so a test must call start before show, current,
 * view, chosen or quoted. chosen and quoted write the earlier steps' choices straight into the
 * ViewModel, and quoted also asks the server for a tariff and waits until the ViewModel holds one.
 * row and title bind RecyclerView rows by hand, outside any layout pass. pause, dialog, message
 * and answer drive the main looper and the most recent dialog Robolectric has recorded.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatro.estusolucionConexpress.R;
import com.tallatro.estusolucionConexpress.ServerTestBase;
import com.tallatro.estusolucionConexpress.modelos.CiudadesD;
import com.tallatro.estusolucionConexpress.modelos.ClientesR;
import com.tallatro.estusolucionConexpress.modelos.Cotizacion;
import com.tallatro.estusolucionConexpress.modelos.EnviosProd;
import com.tallatro.estusolucionConexpress.modelos.Producto;
import com.tallatro.estusolucionConexpress.modelos.Recogida;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * GenerarGuiaActivity started as MenuLogistica starts it, and the state earlier steps leave in its
 * ViewModel, so that a test can open a later step directly. The activity installs a process-wide
 * crash handler: the one before each test is put back after it.
 */
public abstract class GuiaTestBase extends ServerTestBase {
    /**
     * Shared destination that subclasses pass to chosen or quoted; it is static and final, so
     * every test gets the same instance.
     */
    protected static final CiudadesD MEDELLIN = new CiudadesD("05001", "MEDELLIN", "MDE");
    /**
     * Null until start(Intent) sets it; each call to start overwrites it and vm together.
     */
    protected GenerarGuiaActivity activity;
    protected GenerarGuiaViewModel vm;
    private Thread.UncaughtExceptionHandler previousHandler;

    @Before
    public void keepHandler() {
        // JUnit 4 runs a superclass's @Before methods before a subclass's, so the handler is read
        // before any test can start the activity that replaces it.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void restoreHandler() {
        // Without this, the handler set by one test's activity would stay in place for later tests
        // in the same JVM; a null read in keepHandler is restored as null.
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }

    /**
     * With null no extra is added, so the activity gets no pickup; otherwise the Recogida goes
     * under the key "Recogida", the key MenuTest reads back with getSerializableExtra.
     */
    protected GenerarGuiaActivity start(Recogida recogida) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenerarGuiaActivity.class);
        if (recogida != null) intent.putExtra("Recogida", recogida);
        return start(intent);
    }

    protected GenerarGuiaActivity start(Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so the first step
        // is already in the container on return, which MenuTest checks with current() right after.
        activity = Robolectric.buildActivity(GenerarGuiaActivity.class, intent).setup().get();
        vm = activity.getViewModel();
        return activity;
    }

    /** Opens a step in the container, as the step before it does. */
    protected <F extends Fragment> F show(F fragment) {
        // replace swaps out whatever step is in R.id.container, and addToBackStack(null) lets back
        // return to it; commit only queues the transaction, so executePendingTransactions is what
        // makes the new fragment's views findable through view() once this returns.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment)
                .addToBackStack(null).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        return fragment;
    }

    protected Fragment current() {
        // Whatever fragment is in the container now, or null when none has been added.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected <V extends View> V view(int id) {
        // Searches the whole activity hierarchy, so views of the fragment in the container are
        // found too; the result is null for an unknown id, and a wrong V fails only at the
        // caller's assignment.
        return activity.findViewById(id);
    }

    /** City, product DOCUMENTOS and shipping type NORMAL chosen. */
    protected void chosen(CiudadesD city) {
        // Writes the three choices directly, skipping the screens where a user would pick them;
        // product and shipping type both use id 1.
        vm.setCity(city);
        vm.setProduct(new Producto(1, "DOCUMENTOS"));
        vm.setShippingType(new EnviosProd(1, "NORMAL"));
    }

    /** ...and quoted: 1 piece, 2 kg, declared 100000, the tariff asked to the server. */
    protected void quoted(CiudadesD city, boolean corporate) {
        chosen(city);
        vm.setCotizacion(new Cotizacion(2, 1, 100000, corporate, 0));
        vm.fetchTariff(city, "BOG", "CO", "CO", 1, 1, "2", "100000", "100000", "0", "1", 0);
        // The tariff is read only inside the condition, so each check sees the LiveData's current
        // value, not one taken when quoted was called.
        waitFor(() -> vm.getTariff().getValue() != null);
    }

    /** A row of a RecyclerView as its adapter builds and binds it. */
    protected static View row(RecyclerView list, int position) {
        // Builds a new holder of view type 0 instead of taking the RecyclerView's laid-out child,
        // so rows can be read without a layout pass; the list must already have an adapter, and
        // every position gets type 0.
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        // bindViewHolder cannot take a plain ViewHolder on an Adapter<?>; the generic helper below
        // captures the wildcard.
        bind(adapter, holder, position);
        // The view is not attached to list, yet click listeners set while binding still fire, as
        // MenuTest's click on a city row shows.
        return holder.itemView;
    }

    @SuppressWarnings("unchecked")
    private static <H extends RecyclerView.ViewHolder> void bind(RecyclerView.Adapter<H> adapter, RecyclerView.ViewHolder holder, int position) {
        // The cast is unchecked, so a holder built by another adapter would fail only inside the
        // adapter's own binding.
        adapter.bindViewHolder((H) holder, position);
    }

    protected static String title(RecyclerView list, int position) {
        // Throws if the bound row has no R.id.lblTitulo view.
        return ((TextView) row(list, position).findViewById(R.id.lblTitulo)).getText().toString();
    }

    protected static void waitRows(RecyclerView list, int count) {
        waitFor(() -> list.getAdapter().getItemCount() == count);
    }

    /** Lets a search's 700 ms pause after typing go by. */
    protected static void pause() {
        // On Robolectric's paused main looper, delayed posts run only when its clock moves;
        // idleFor moves it 700 ms and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    protected static AlertDialog dialog() {
        // Null when no dialog has been shown; a dialog that is not an androidx AlertDialog makes
        // the cast throw, which message() guards against.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The message of the latest dialog, once it is an androidx AlertDialog showing. */
    protected static String message() {
        // The guard keeps the cast in dialog() from throwing and ignores a dialog already
        // dismissed; an empty result means no androidx dialog is showing, so answer keeps waiting.
        if (!(ShadowDialog.getLatestDialog() instanceof AlertDialog) || !dialog().isShowing()) return "";
        return String.valueOf(((TextView) dialog().findViewById(android.R.id.message)).getText());
    }

    /** Waits for the dialog with this message and presses one of its buttons. */
    protected static void answer(String dialogMessage, int button) {
        waitFor(() -> message().equals(dialogMessage));
        // button is one of DialogInterface's BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL,
        // as getButton expects; a button the dialog lacks gives null and the click throws.
        dialog().getButton(button).performClick();
        waitFor(() -> true);
    }

    protected static ClientesR client(int code, String name) {
        // Only name and code are set; the other text fields are empty and the last argument is 0.
        return new ClientesR(name, code, "", "", "", "", "", 0);
    }
}
