/*
 * Entry screen with two buttons, each starting one menu activity.
 */
package com.tallatro.estusolucionConexpress;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tallatro.estusolucionConexpress.databinding.ActivityMainBinding;
import com.tallatro.estusolucionConexpress.ui.menu.MenuLogistica;
import com.tallatro.estusolucionConexpress.ui.menu.Menuotros;

/**
 * The launcher: leads to the app's menus. The settings are ready by now (ConexpressApplication).
 */
public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // No up arrow is enabled here, unlike the screens it leads to.
        setSupportActionBar(binding.toolbar.getRoot());

        // This activity is not finished, so back from either menu returns here.
        binding.btnLogistica.setOnClickListener(v -> startActivity(new Intent(this, MenuLogistica.class)));
        binding.btnOtros.setOnClickListener(v -> startActivity(new Intent(this, Menuotros.class)));
    }
}
