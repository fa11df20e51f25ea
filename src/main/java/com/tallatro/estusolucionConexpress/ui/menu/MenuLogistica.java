/*
 * Presents the logistics menu and routes each button to its screen. The pickup button fetches
 * pickups through the Repository singleton, whose callback arrives on a worker thread, so both
 * outcomes are posted back with runOnUiThread before the dialog or toast is shown. Choosing a real
 * pickup hands it to toGenerarGuia, which starts the guide screen and closes this menu; the plain
 * guide button does the same with no extra. setupBar uses the binding, so it must run after the
 * binding is inflated and set as content.
 */
package com.tallatro.estusolucionConexpress.ui.menu;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.tallatro.estusolucionConexpress.databinding.ActivityMenuLogisticaBinding;
import com.tallatro.estusolucionConexpress.modelos.Recogida;
import com.tallatro.estusolucionConexpress.repositories.Repository;
import com.tallatro.estusolucionConexpress.ui.logistica.cargueGuias.CargueActivity;
import com.tallatro.estusolucionConexpress.ui.logistica.escaneoGuia.listBluetooth.BluetoothLlistActivity;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.GenerarGuiaActivity;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Logistics menu: a new guide, or the user's scheduled pickups, one of which opens the guide flow
 * with it as the "Recogida" extra; loading guides onto a cargue; the Bluetooth scanner.
 */
public class MenuLogistica extends AppCompatActivity {

    private ActivityMenuLogisticaBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMenuLogisticaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupBar();

        // Passing null leaves the intent without the Recogida extra, so the guide screen starts
        // with no pickup.
        binding.btnGenerarGuia.setOnClickListener(v -> toGenerarGuia(null));
        binding.btnRecogidas.setOnClickListener(v -> fetchRecogidas());
        // CargueActivity's up arrow starts this menu again, so this one closes; the scanner list
        // only finishes, back to this menu.
        binding.btnCargue.setOnClickListener(v -> {
            startActivity(new Intent(this, CargueActivity.class));
            finish();
        });
        binding.btnEscaneo.setOnClickListener(v -> startActivity(new Intent(this, BluetoothLlistActivity.class)));
    }

    private void setupBar() {
        setSupportActionBar(binding.toolbar.getRoot());
        // getSupportActionBar returns the toolbar installed on the line above; requireNonNull
        // turns a missing one into an immediate exception instead of a later one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The navigation arrow only finishes this screen, so the user returns to whatever started
        // it.
        binding.toolbar.getRoot().setNavigationOnClickListener(v -> finish());
        binding.toolbar.lblTextoToolbar.setText("Logística");
    }

    private void fetchRecogidas() {
        Repository.getInstance().fetchRecogidas(new ApiResponseCallback<ArrayList<Recogida>>() {
            @Override
            public void onSuccess(ArrayList<Recogida> result) {
                // Dialogs must be built on the main thread, so the list is handed over rather than
                // used on the worker thread.
                runOnUiThread(() -> dialogRecogidas(result));
            }

            @Override
            public void onError(String errorMessage) {
                // The server's error text is dropped: the user sees a fixed message and the menu
                // stays open.
                runOnUiThread(() -> Toast.makeText(MenuLogistica.this, "No se pudieron cargar las recogidas.",
                        Toast.LENGTH_LONG).show());
            }
        });
    }

    /**
     * An empty list arrives as one Recogida with id 0, which only shows its text.
     */
    private void dialogRecogidas(ArrayList<Recogida> recogidas) {
        // One row per pickup at the same index, so the tapped position maps straight back into
        // recogidas.
        String[] items = new String[recogidas.size()];
        for (int i = 0; i < items.length; i++) {
            Recogida recogida = recogidas.get(i);
            // For example, id 12 yields three lines: the client, then "city - address", then the
            // scheduled date. The id 0 placeholder yields only getCliente().
            items[i] = recogida.getId() == 0 ? recogida.getCliente() : recogida.getCliente() + "\n"
                    + recogida.getNomCiu() + " - " + recogida.getDirRec() + "\n" + recogida.getFecProgramada();
        }
        new AlertDialog.Builder(this)
                .setTitle("Recogidas")
                .setItems(items, (dialog, which) -> {
                    // Tapping the id 0 row still closes the list dialog, but nothing is opened.
                    if (recogidas.get(which).getId() != 0) {
                        toGenerarGuia(recogidas.get(which));
                    }
                })
                .setNegativeButton("Cerrar", null)
                .show();
    }

    /**
     * GenerarGuiaActivity's up arrow starts this menu again, so this one closes.
     */
    private void toGenerarGuia(Recogida recogida) {
        Intent intent = new Intent(this, GenerarGuiaActivity.class);
        if (recogida != null) {
            // The extra is only added for a chosen pickup, so its absence marks a guide started
            // from scratch.
            intent.putExtra("Recogida", recogida);
        }
        startActivity(intent);
        finish();
    }
}
