/*
 * Fills a plate label and a fixed toolbar title; the up arrow starts Menuotros and finishes this
 * screen, so it is not kept behind.
 */
package com.tallatro.estusolucionConexpress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tallatro.estusolucionConexpress.databinding.ActivityKilometrajeConductorBinding;
import com.tallatro.estusolucionConexpress.ui.menu.Menuotros;

import java.util.Objects;

/**
 * The screen a sent checklist opens: it shows the chosen plate; up leads to Menuotros.
 */
public class KilometrajeConductor extends AppCompatActivity {

    private ActivityKilometrajeConductorBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityKilometrajeConductorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar.getRoot());
        // getSupportActionBar is non-null here because setSupportActionBar ran just before;
        // requireNonNull throws otherwise.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        binding.toolbar.getRoot().setNavigationOnClickListener(v -> {
            startActivity(new Intent(this, Menuotros.class));
            // finish drops this screen from the back stack, so back from Menuotros does not return
            // here.
            finish();
        });
        binding.toolbar.lblTextoToolbar.setText("Kilometraje");

        // strPlacaTitle is written by ListaPlacasActivity when a plate is picked; if it is absent
        // the label shows an empty string.
        binding.txtPlaca.setText(getSharedPreferences(getString(R.string.SPREF), Context.MODE_PRIVATE)
                .getString("strPlacaTitle", ""));
    }
}
