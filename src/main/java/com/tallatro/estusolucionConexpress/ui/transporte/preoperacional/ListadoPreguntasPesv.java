/*
 * Shows the questions for the plate saved in shared preferences through ListaPreguntasPesvAdapter
 * and sends the list the adapter holds. onCreate installs a process-wide crash handler, gets the
 * view model, and binds the layout and preferences. It then wires the question observer, the send
 * button and the result observer, in that order. The send button checks the plate, the list and
 * connectivity before calling sendQuestions. The result observer opens KilometrajeConductor on
 * true or shows a toast on false. onDestroy cancels the progress dialog and restores the previous
 * crash handler.
 */
package com.tallatro.estusolucionConexpress.ui.transporte.preoperacional;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.tallatro.estusolucionConexpress.KilometrajeConductor;
import com.tallatro.estusolucionConexpress.ListaPlacasActivity;
import com.tallatro.estusolucionConexpress.R;
import com.tallatro.estusolucionConexpress.adapter.ListaPreguntasPesvAdapter;
import com.tallatro.estusolucionConexpress.databinding.ActivityListaPreguntasPesvBinding;
import com.tallatro.estusolucionConexpress.ui.menu.Menuotros;
import com.tallatro.estusolucionConexpress.utilidades.NetworkUtil;

import java.util.Objects;

public class ListadoPreguntasPesv extends AppCompatActivity {

    private ActivityListaPreguntasPesvBinding binding;
    private SharedPreferences sharedPreferences;
    private ProgressDialog mProgress;
    private ListaPreguntasPesvViewModel mViewModel;

    private ListaPreguntasPesvAdapter mAdapter;
    int idPlaca;
    private Thread.UncaughtExceptionHandler previousHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any uncaught exception on any thread is reported under this class name. The lambda reads
        // mViewModel when it runs, not when it is registered. onDestroy puts the previous handler
        // back.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> mViewModel.exceptionCapture(e, this.getClass().getCanonicalName()));
        mViewModel = new ViewModelProvider(this, new ListaPreguntasPesvViewModelFactory(this))
                .get(ListaPreguntasPesvViewModel.class);
        // The view model may be a retained one created for an earlier instance of this activity,
        // so its context is pointed at this instance.
        mViewModel.setContext(this);

        binding = ActivityListaPreguntasPesvBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        mProgress = new ProgressDialog(this);
        mProgress.setMessage(getString(R.string.cargando_no_salir_de_pantalla));
        mProgress.setCancelable(false);

        sharedPreferences = getSharedPreferences(getString(R.string.SPREF), Context.MODE_PRIVATE);
        // A missing key yields 0, which the send button treats as no plate selected.
        idPlaca = sharedPreferences.getInt("idPlaca", 0);
        binding.txtCarro.setText(sharedPreferences.getString("strPlacaTitle", ""));
        setSupportActionBar(binding.toolbar.getRoot());
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Up navigation opens Menuotros and finishes this screen instead of returning to the
        // previous one.
        binding.toolbar.getRoot().setNavigationOnClickListener(v -> {
            Intent intent = new Intent(this, Menuotros.class);
            startActivity(intent);
            finish();
        });

        binding.toolbar.lblTextoToolbar.setText("Preoperacional - 1.9.34");

        setupQuestions();
        setupBtnSend();
        setupResult();
    }

    private void setupResult() {
        // LiveData replays its last value to a new observer, so after recreation a result posted
        // earlier is delivered again and repeats its navigation or toast.
        mViewModel.getResult().observe(this, result -> {
            cancelLoad();
            if (result) {
                MenuPrincipal();
            } else {
                Toast.makeText(this, "Error en el envio de informacion, vuelva a intentar.",
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    private void setupBtnSend() {
        binding.btnEnviarRespuestasPesv.setOnClickListener(view -> {
            // The progress dialog is shown before validation. In the alert branch it stays behind
            // the alert until finish() leads to onDestroy, which cancels it.
            mProgress.show();
            // mAdapter stays null until the first question list arrives, for example when no fetch
            // was made offline.
            if (idPlaca <= 0 || mAdapter == null || mAdapter.getList().isEmpty()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Informacion");
                builder.setMessage("No puede realizar la lista preoperacional sin antes de haber seleccionado una placa o tener preguntas disponibles.");
                builder.setCancelable(false);
                builder.setPositiveButton("Aceptar",
                        (dialog, which) -> {
                            Intent intent = new Intent(this, ListaPlacasActivity.class);
                            startActivity(intent);
                            finish();
                        });

                AlertDialog dialog = builder.show();
                // The message view is looked up after builder.show(), once the dialog content is
                // in place, so that its text can be centered.
                TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
                messageText.setGravity(Gravity.CENTER);
            } else if (NetworkUtil.hayInternet(this)) {
                // The progress dialog stays up until the result observer calls cancelLoad.
                mViewModel.sendQuestions(idPlaca, mAdapter.getList());
            } else {
                // Offline nothing is sent, so no result will close the dialog.
                cancelLoad();
                Toast.makeText(this, "Error en el envio de informacion, vuelva a intentar.",
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    private void setupQuestions() {
        mViewModel.getLstQuestions().observe(this, questions -> {
            // Each posted list replaces mAdapter, whose getList() the send button submits.
            mAdapter = new ListaPreguntasPesvAdapter(this, questions);
            binding.itemsPreguntasPesv.setAdapter(mAdapter);
        });
        // Offline, no fetch is made, so no list arrives unless the view model still holds one from
        // before a recreation.
        if (NetworkUtil.hayInternet(this)) {
            mViewModel.fetchQuestions(idPlaca);
            Toast.makeText(this, "Cargando preguntas de base de datos ONLINE",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called after a successful send. finish() keeps this screen off the back stack.
     */
    public void MenuPrincipal() {
        Intent mainIntent = new Intent(this, KilometrajeConductor.class);
        startActivity(mainIntent);
        finish();
    }

    private void cancelLoad() {
        // This is called from the result observer and after an offline send, so it only cancels a
        // dialog that is actually showing.
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.cancel();
        }
        // Restoring the handler stops later crashes from being reported through this destroyed
        // activity's view model.
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }
}
