/*
 * Observes ListaPlacasViewModel and keeps the last published list in vehicles, so a tap position
 * maps straight back to its Vehiculo. Both ways out, the up arrow to Menuotros and a tap to
 * ListadoPreguntasPesv, finish this screen.
 */
package com.tallatro.estusolucionConexpress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.tallatro.estusolucionConexpress.databinding.ActivityListaPlacasBinding;
import com.tallatro.estusolucionConexpress.modelos.Vehiculo;
import com.tallatro.estusolucionConexpress.ui.menu.Menuotros;
import com.tallatro.estusolucionConexpress.ui.transporte.preoperacional.ListadoPreguntasPesv;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The user's vehicles by plate. Picking one stores idPlaca and strPlacaTitle in the SPREF
 * preferences and opens the checklist; the placeholder of an empty list (id 0) opens nothing.
 */
public class ListaPlacasActivity extends AppCompatActivity {

    private ActivityListaPlacasBinding binding;
    /**
     * Replaced wholesale by each published list; the adapter is rebuilt from that same list in the
     * same order, so index i here is row i on screen.
     */
    private ArrayList<Vehiculo> vehicles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityListaPlacasBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar.getRoot());
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        binding.toolbar.getRoot().setNavigationOnClickListener(v -> {
            startActivity(new Intent(this, Menuotros.class));
            finish();
        });
        binding.toolbar.lblTextoToolbar.setText("Seleccione la placa");

        ListaPlacasViewModel viewModel = new ViewModelProvider(this).get(ListaPlacasViewModel.class);
        // The observer follows this activity's lifecycle, and after a rotation it receives the
        // view model's retained list at once, without a new request.
        viewModel.getVehicles().observe(this, list -> {
            vehicles = list;
            ArrayList<String> plates = new ArrayList<>();
            for (Vehiculo vehiculo : list) {
                plates.add(vehiculo.getPlaca());
            }
            binding.lstPlacas.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, plates));
        });

        binding.lstPlacas.setOnItemClickListener((parent, view, position, id) -> {
            Vehiculo vehiculo = vehicles.get(position);
            // Returning before the edit means the placeholder never overwrites an earlier idPlaca
            // or strPlacaTitle.
            if (vehiculo.getId() == 0) {
                return;
            }
            // apply updates the in-memory preferences immediately, so ListadoPreguntasPesv and
            // later KilometrajeConductor read the new plate while the disk write may still be
            // pending.
            getSharedPreferences(getString(R.string.SPREF), Context.MODE_PRIVATE).edit()
                    .putInt("idPlaca", vehiculo.getId())
                    .putString("strPlacaTitle", vehiculo.getPlaca())
                    .apply();
            startActivity(new Intent(this, ListadoPreguntasPesv.class));
            finish();
        });
    }
}
