/*
 * Shows a one-action menu: the Preoperacional button starts ListaPlacasActivity and then finishes
 * this screen. The toolbar is installed as the action bar, and its up arrow only finishes, leaving
 * navigation to the activity below.
 */
package com.tallatro.estusolucionConexpress.ui.menu;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tallatro.estusolucionConexpress.ListaPlacasActivity;
import com.tallatro.estusolucionConexpress.databinding.ActivityMenuotrosBinding;

import java.util.Objects;

/**
 * The launcher's other menu: Preoperacional opens the plate list. Up returns to the launcher,
 * which stays below this screen.
 */
public class Menuotros extends AppCompatActivity {

    private ActivityMenuotrosBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMenuotrosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar.getRoot());
        // requireNonNull makes a missing action bar fail right here instead of on a later call.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        binding.toolbar.getRoot().setNavigationOnClickListener(v -> finish());
        binding.toolbar.lblTextoToolbar.setText("Otros");

        // The checklist's and Kilometraje's up arrows start this menu again, so this one closes.
        binding.btnPreoperacional.setOnClickListener(v -> {
            startActivity(new Intent(this, ListaPlacasActivity.class));
            finish();
        });
    }
}
