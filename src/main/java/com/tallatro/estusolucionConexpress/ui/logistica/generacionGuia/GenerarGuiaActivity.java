/*
 * Hosts the guide-generation flow. It hands the Recogida from the launching intent to a shared
 * GenerarGuiaViewModel, shows DestinoFragment with that pickup's city, and forwards activity
 * results to the current fragment when it implements ScanResultListener. While the activity is
 * alive, it installs a process-wide crash handler that reports through the view model. The
 * toolbar's up button walks back through the fragment back stack and, once the stack is empty,
 * returns to MenuLogistica.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tallatro.estusolucionConexpress.R;
import com.tallatro.estusolucionConexpress.databinding.ActivityGenerarGuiaBinding;
import com.tallatro.estusolucionConexpress.modelos.Recogida;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.adapter.ScanResultListener;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.destino.DestinoFragment;
import com.tallatro.estusolucionConexpress.ui.menu.MenuLogistica;

import java.util.Objects;

public class GenerarGuiaActivity extends AppCompatActivity implements ScanResultListener {

    private ActivityGenerarGuiaBinding binding;
    private GenerarGuiaViewModel mViewModel;
    /**
     * Kept so that onDestroy can restore the handler that was in place before this screen.
     */
    private Thread.UncaughtExceptionHandler previousHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces the process-wide default handler, so an uncaught exception on any thread is
        // reported through the view model. That report finishes this activity. onDestroy puts the
        // previous handler back.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            // mViewModel is read when the crash happens, not when the lambda is created.
            mViewModel.exceptionCapture(e, getClass().getCanonicalName());
        });

        // The factory receives this activity as its Context; exceptionCapture later casts that
        // Context to Activity. A ViewModel kept from before a recreation gets this activity too.
        mViewModel = new ViewModelProvider(this, new GenerarGuiaViewModelFactory(this)).get(GenerarGuiaViewModel.class);
        mViewModel.setContext(this);

        // Stays empty when no Recogida was passed, and DestinoFragment then receives "".
        String city = "";
        Recogida recogida = (Recogida) getIntent().getSerializableExtra("Recogida");
        if(recogida != null){
           mViewModel.setRecogida(recogida);
           city = recogida.getNomCiu();
        } else {
           // Set explicitly, so a view model kept across recreation also ends up with this
           // intent's value.
           mViewModel.setRecogida(null);
        }
        binding = ActivityGenerarGuiaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Runs only on first creation; after a recreation the fragment manager restores the
        // existing fragment. commitNow attaches the fragment before onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.container.getId(), DestinoFragment.newInstance(city))
                    .commitNow();
        }

        setupBar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // Fragments that do not implement ScanResultListener get nothing, and the activity's own
        // onScanResult is empty.
        if (fragment instanceof ScanResultListener) {
            ((ScanResultListener) fragment).onScanResult(requestCode, resultCode, data);
        }
    }

    private void setupBar() {
        setSupportActionBar(binding.toolbar.getRoot());
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        binding.toolbar.getRoot().setNavigationOnClickListener(v -> {
            // Example: with two entries on the back stack, two taps pop them and a third tap opens
            // MenuLogistica.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            } else {
                startActivity(new Intent(GenerarGuiaActivity.this, MenuLogistica.class));
                finish();
            }
        });
        binding.toolbar.lblTextoToolbar.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }

    /**
     * Empty, so the system back button does nothing; going back happens through the toolbar's up
     * button.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onScanResult(int requestCode, int resultCode, Intent data) {

    }

    public GenerarGuiaViewModel getViewModel() {
        return mViewModel;
    }

}
