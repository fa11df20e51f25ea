package com.tallatro.estusolucionConexpress.ui.logistica.cargueGuias;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.tallatro.estusolucionConexpress.R;
import com.tallatro.estusolucionConexpress.adapter.CiudadesDesApapter;
import com.tallatro.estusolucionConexpress.adapter.ListaRotulosAdapter;
import com.tallatro.estusolucionConexpress.databinding.ActivityCargueBinding;
import com.tallatro.estusolucionConexpress.modelos.CiudadesD;
import com.tallatro.estusolucionConexpress.modelos.RotuloImp;
import com.tallatro.estusolucionConexpress.modelos.RotulosGuia;
import com.tallatro.estusolucionConexpress.ui.logistica.escaneoGuia.listBluetooth.BluetoothLlistActivity;
import com.tallatro.estusolucionConexpress.ui.menu.MenuLogistica;
import com.tallatro.estusolucionConexpress.utilidades.LogErrorDB;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.scanner.scannersdk.MainScannerSdk;
import com.scanner.scannersdk.callback.SdkMessage;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CargueActivity extends AppCompatActivity implements LocationListener {


    private ActivityCargueBinding binding;
    private CargueActivityViewModel mViewModel;

    int idUsuario = 0;
    IntentIntegrator qrScan;
    LocationManager locationManager;
    String latActiv = "0";
    String lngActiv = "0", lat, lng;
    private String PREFS_NAME;
    private SharedPreferences sharedPreferences;
    private String BASE_URL;
    boolean escaneado = false;

    MainScannerSdk mainScannerSdk;
    private Thread.UncaughtExceptionHandler previousHandler;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Instancia de la clase para captura de errores
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> excepcionCapturada(e));

        binding = ActivityCargueBinding.inflate(getLayoutInflater());

        // The factory receives this activity. The ViewModel outlives configuration changes, so the
        // scanned guides persist across rotation.
        mViewModel = new ViewModelProvider(this, new CargueViewModelFactory(this)).get(CargueActivityViewModel.class);

        setContentView(binding.getRoot());

        //Conexion dispositivos
        MainScannerSdk.initSdk(getApplication());
        //Llamado instancia sdk dispositivos
        mainScannerSdk = MainScannerSdk.getInstence();

        //Registro a EVENTBUS
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setSupportActionBar(binding.toolbar.getRoot());
        //Setear valores funcionalidad toolbar
        Objects.requireNonNull(this.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        binding.toolbar.getRoot().setNavigationOnClickListener(view -> {

            Intent i = new Intent(CargueActivity.this, MenuLogistica.class);
            startActivity(i);
            finish();
        });

        binding.toolbar.lblTextoToolbar.setText("Cargues");

        //Preferencias de usuario
        PREFS_NAME = getString(R.string.SPREF);
        sharedPreferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        idUsuario = sharedPreferences.getInt("idUsuario", 0);
        // Stored coordinates default to "0" when absent.
        lat = sharedPreferences.getString("latEst", "0");
        lng = sharedPreferences.getString("lngEst", "0");
        getLocation();

        // Used by the crash handler as the logging endpoint. It defaults to an empty string.
        BASE_URL = sharedPreferences.getString("urlColegio", "");

        //Layout control
        qrScan = new IntentIntegrator(this);
        qrScan.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);

        // TYPE_NULL keeps the soft keyboard hidden so scanner input goes to the field. Throughout
        // this class it also marks scanner mode, while TYPE_CLASS_TEXT marks manual keyboard mode.
        binding.lblContent.setInputType(InputType.TYPE_NULL);
        binding.lblContent.requestFocus();

        binding.btnScan.setOnClickListener(view -> {

            // Clears the read guides and the incomplete list. The new empty map also makes the
            // observer clear the screen list.
            mViewModel.getLstGuias().setValue(new HashMap<>());
            mViewModel.getLstGuiasIncomplete().setValue(new ArrayList<>());
        });

        //Setear btn keyboard funcionalidad
        setupBtnKeyBoard();

        setupLstCargues();
        setupLstRegionales();
        setupScreen();

        binding.sprDestinos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.btnBuscar.setOnClickListener(view -> {

            CiudadesD sele = (CiudadesD) binding.sprDestinos.getSelectedItem();
            // No regional until the list has loaded (or when it came back empty).
            if (sele == null) {
                dialorInformativo("No hay guias disponibles, confirme la regional.").show();
                return;
            }
            setupLstGuidesDispo(sele.getStrCodCiuDe());

        });
    }

    //TODO SETUP KEYBOARD
    //Metodo para funcionalidad btn keyboard
    private void setupBtnKeyBoard() {
        setupEnterKeyBoard();

        //Instancia de control al presionar boton
        binding.btnKeyBoard.setOnClickListener(view -> {

            //Si texto de control distinto o vacio && tipo de texto normal
            if (!binding.lblContent.getText().toString().isEmpty() && binding.lblContent.getInputType() == InputType.TYPE_NULL) {

                //Lectura del texto
                readFromScan();
                //Si tipo de input de texto es distinto a keyboard
            } else if (binding.lblContent.getInputType() == InputType.TYPE_NULL) {

                //Habilitar el keyboard y el foco del layout
                binding.lblContent.setInputType(InputType.TYPE_CLASS_TEXT);
                binding.lblContent.requestFocus();

                //Setear valores de view actual para permitir keyboard
                View v = this.getCurrentFocus();
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(v, 0);
                }
                //Si el resto de validaciones no se cumplen
            } else {
                //Setear cursor para dejar de leer mediante el keyboard
                binding.lblContent.setInputType(InputType.TYPE_NULL);

                View v = this.getCurrentFocus();
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                //Lectura del texto
                readFromScan();
            }

        });
    }

    //Setear metodo para lectura del codigo
    private void setupEnterKeyBoard() {

        //Setear escucha con para capturar cada digito escrito
        TextWatcher watch = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        //Setear metodo a linea de texto
        binding.lblContent.addTextChangedListener(watch);
        //Setear escucha en al textview de escritura
        binding.lblContent.setOnEditorActionListener((v, actionId, event) -> {


            //Si se confirma el ingreso mientras el keyboard esta habilitado
            if ((actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT)
                    && binding.lblContent.getInputType() != InputType.TYPE_NULL) {

                //Setear tipo de texto
                binding.lblContent.setInputType(InputType.TYPE_NULL);
                //Declarar vista y validar ocultar keyboard luego del ingreso
                View v1 = this.getCurrentFocus();
                if (v1 != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v1.getWindowToken(), 0);
                }

                //Lectura de texto
                readFromScan();

            } else {

                //Si texto de control distinto o vacio && tipo de texto normal
                if (!binding.lblContent.getText().toString().isEmpty() && binding.lblContent.getInputType() == InputType.TYPE_NULL) {

                    //Lectura texto
                    readFromScan();
                }

            }

            // The editor action is always consumed, so the IME never applies its default handling.
            return true;
        });
    }

    //Metodo para lectura del contenido
    private void readFromScan() {
        //Declarar objeto recibido en lectura datos contenido del texto
        RotuloImp rotulo = readLabelKeyboard(binding.lblContent.getText().toString());

        if (rotulo != null) {

            setupGuidesImp(rotulo);

        } else
            Toast.makeText(this, "Guia invalida", Toast.LENGTH_LONG).show();


        //Texto de control setearse en vacio y foco de nuevo al mismo inicialmente
        Objects.requireNonNull(binding.lblContent).setText("");
        binding.lblContent.requestFocus();
    }

    //Metodo para lectura del contenido mediante el keyboard
    private RotuloImp readLabelKeyboard(String labelReaded) {

        RotuloImp rotulo;

        if (labelReaded.contains("/") || labelReaded.contains("&") || labelReaded.contains("-")) {

            // The label is trimmed, upper-cased and split on any of &, / or -. "abc/3" gives "ABC"
            // and "3". "A&2-X" gives "A", "2" and "X", and only the first two parts are used. A
            // second part that is missing or not an integer rejects the label, as no separator does.
            String[] labelSeparate = labelReaded.trim().toUpperCase().split("[&/-]");

            try {
                rotulo = new RotuloImp(Integer.parseInt(labelSeparate[1]), labelSeparate[0], "Destino", "Origen", "1");
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                return null;
            }

            return rotulo;

        } else {
            // With no separator the label is rejected, and callers show an error toast.
            return null;
        }

    }

    private void setupGuidesImp(RotuloImp guide) {
        // A scan is refused until a regional is selected and its available-guide list has a value.
        // This is the same list the search button observes, so its code is looked up again on each
        // scan.
        CiudadesD regional = (CiudadesD) binding.sprDestinos.getSelectedItem();
        if (regional == null || mViewModel.getLstGuiasDisp(regional.getStrCodCiuDe()).getValue() == null) {
            dialorInformativo("La guia no se puede agregar a este cargue, verifique las guias disponibles en la regional seleccionada. ").show();
            return;
        }

        if (Objects.requireNonNull(mViewModel.getLstGuias().getValue()).containsKey(guide.getStrPedido1())) {

            RotulosGuia gui = mViewModel.getLstGuias().getValue().get(guide.getStrPedido1());

            // The piece count is kept as a string in StrContenido and rises by one per scan, up to
            // getIntCantidad. For a guide of 3 pieces, scans give "1", "2", "3". A fourth scan
            // only shows the toast.
            if (Integer.parseInt(gui.getStrContenido()) < guide.getIntCantidad()) {
                gui.setStrContenido(String.valueOf(Integer.parseInt(gui.getStrContenido()) + 1));
                // setValue is called with the same map so that LiveData notifies the observer in
                // setupScreen. Changing the map in place alone would not redraw the list.
                mViewModel.getLstGuias().setValue(mViewModel.getLstGuias().getValue());

            } else {
                Toast.makeText(getBaseContext(), "Cantidad de piezas invalida.", Toast.LENGTH_LONG).show();
                return;
            }
        } else {

            if (!Objects.requireNonNull(mViewModel.getLstGuiasDisp(regional.getStrCodCiuDe()).getValue()).contains(guide.getStrPedido1())) {
                dialorInformativo("La guia no se puede agregar a este cargue, verifique la disponibilidad de la guia o la regional seleccionada. ").show();
                return;
            }

            // The first scan of a guide stores it with one piece read, keyed by its pedido. A
            // later scan of the same pedido takes the branch above.
            mViewModel.getLstGuias().getValue().put(guide.getStrPedido1(), new RotulosGuia(guide.getStrPedido1(), "1", guide.getIntCantidad(), guide.getStrCiudadDestino()));
            mViewModel.getLstGuias().setValue(mViewModel.getLstGuias().getValue());


        }

        setupIncompleteGuides(guide.getStrPedido1());

    }


    private void setupIncompleteGuides(String guide) {

        if (!Objects.requireNonNull(mViewModel.getLstGuias().getValue()).isEmpty()) {

            // A guide stays in the incomplete list while its pieces read are fewer than its total.
            // With 3 pieces it is added after "1" and removed after "3".
            if (Integer.parseInt(Objects.requireNonNull(mViewModel
                    .getLstGuias()
                    .getValue()
                    .get(guide))
                    .getStrContenido()) < Objects.requireNonNull(mViewModel.getLstGuias().getValue().get(guide)).getIntCantidad()) {

                if (!Objects.requireNonNull(mViewModel.getLstGuiasIncomplete().getValue()).contains(guide)) {
                    mViewModel.getLstGuiasIncomplete().getValue().add(guide);
                }

            } else {
                //Si se encuentra en la lista de incompletos, lo elimino.
                Objects.requireNonNull(mViewModel.getLstGuiasIncomplete().getValue()).remove(guide);
            }
            setupSendGuide(guide);
        }
    }

    private void setupSendGuide(String guide) {

        // Only a guide not in the incomplete list is sent, together with the text of the selected
        // cargue. So a 3-piece guide is sent once all 3 pieces are read.
        if (!Objects.requireNonNull(mViewModel.getLstGuiasIncomplete().getValue()).contains(guide)) {
            mViewModel.sendGuide(guide, binding.sprCargue.getSelectedItem().toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        locationManager.removeUpdates(this);
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }


    //Metodo iniciara al iniciar scan QR
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        //Declarar objeto para obtener datos del evento
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (result != null) {
            //Si resultado en scan no es encontrado
            if (result.getContents() == null) {

                Toast.makeText(this, "No hay resultados", Toast.LENGTH_LONG).show();
                escaneado = false;
            } else {
                //Scan realizado con resultado

                escaneado = true;
                //Se setea contenido del scan en el campo de texto
                binding.lblContent.setText(result.getContents());
            }
        }
    }

    private void setupLstRegionales() {

        mViewModel.getLstRegionales().observe(this, ciudadesDS -> {

            CiudadesDesApapter ciudades = new CiudadesDesApapter(CargueActivity.this, (ArrayList) ciudadesDS);
            binding.sprDestinos.setAdapter(ciudades);
        });
    }

    private void setupLstCargues() {

        mViewModel.getLstCargues().observe(this, FormListaAlistamientos -> {

            ArrayAdapter<String> list = new ArrayAdapter<>(CargueActivity.this, android.R.layout.simple_list_item_1, FormListaAlistamientos);

            binding.sprCargue.setAdapter(list);
        });
    }

    private void setupLstGuidesDispo(String codCiudad) {

        mViewModel.getLstGuiasDisp(codCiudad).observe(this, strings -> {
            // A first element that is empty is taken as "no guides available". Otherwise the count
            // shown is the size of the list.
            if (!strings.get(0).equalsIgnoreCase("") && !strings.get(0).isEmpty()) {
                dialorInformativo("Guias disponibles: " + strings.size() + ", puede realizar el escaneo.").show();
            } else {
                dialorInformativo("No hay guias disponibles, confirme la regional.").show();
            }
        });
    }

    private void setupScreen() {

        mViewModel.getLstGuias().observe(this, rotules -> {

            AtomicInteger cantidad = new AtomicInteger();

            ListaRotulosAdapter rotulosAdapter = new ListaRotulosAdapter(this, new ArrayList<>(rotules.values()));
            binding.lstGuias.setAdapter(rotulosAdapter);

            // The lambda cannot change a local int, hence the AtomicInteger. Guides with contents
            // "2" and "3" show "Guias leidas: 2 Piezas: 5".
            Objects.requireNonNull(mViewModel.getLstGuias().getValue()).forEach((s, rotulosGuia) -> cantidad.set(cantidad.get() + Integer.parseInt(rotulosGuia.getStrContenido())));

            binding.lblCantRotulos.setText("Guias leidas: " + rotules.size() + " Piezas: " + cantidad.get());

        });
    }

    //Metodo para obtencion en cada cambio la ubicación de la posición
    @SuppressLint("MissingPermission")
    void getLocation() {
        try {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // Network updates arrive at most every 5000 ms and after at least 5 metres of
            // movement. Without permission the SecurityException is caught, and latActiv and
            // lngActiv stay "0".
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 5, this);
        } catch (SecurityException e) {
            e.printStackTrace();
        }

    }

    //Metodo para setear los campos con la posición del usuario
    @Override
    public void onLocationChanged(Location loc) {
        latActiv = String.valueOf(loc.getLatitude());
        lngActiv = String.valueOf(loc.getLongitude());
        Log.d("ESTADOS", latActiv + "," + lngActiv);
    }


    public AlertDialog dialorInformativo(String informacion) {
        // The dialog is returned unshown so that callers call show().
        AlertDialog aler;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Informacion")
                .setMessage(informacion)
                .setPositiveButton("OK", null);

        aler = builder.create();
        return aler;
    }

    /**
     * -----------------------------SETUP LISTA DE DISPOSITIVOS PARA LECTURA-----------------------------------------------------
     */
    private void toListDevices() {
        mainScannerSdk.setModel(4);
        startActivity(new Intent(this, BluetoothLlistActivity.class));
    }

    /**
     * ---------------------------TODO EVENTO DE LECTURA DE CODIGOS POR EL DISPOSITIVO BLUETOOTH-----------------------------
     **/

    //TODO OBTENCION DE CONTENIDO DE LA LECTURA POR BLUETOOTH

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBbus(SdkMessage s) {

        // Only SdkMessage type 101 is handled. Its bytes are decoded as UTF-8 and line breaks
        // removed before parsing.
        if (s.type == 101) {

            String cadena = new String(s.s, StandardCharsets.UTF_8).replaceAll("[\r\n]", "");

            Gson gson = new Gson();

            Log.d("scanes", new String(s.s, StandardCharsets.UTF_8).replaceAll("[\r\n]", ""));

            RotuloImp rotulo;
            try {
                // Bluetooth content is tried as JSON first. If Gson rejects it, it is read as a
                // separator label. Empty content makes fromJson return null, which is reported as
                // incorrect numbering.
                rotulo = gson.fromJson(cadena, RotuloImp.class);

            } catch (IllegalStateException | JsonSyntaxException exception) {
                rotulo = readLabelKeyboard(cadena);
            }


            if (rotulo != null) {

                setupGuidesImp(rotulo);

            } else {
                Toast.makeText(getBaseContext(), "Numeracion de guia incorrecta.", Toast.LENGTH_LONG).show();
            }

        }
    }

    //Metodo para capturar el error y registrarlo mediante LogErrorDB
    private void excepcionCapturada(Throwable e) {
        StringWriter stackTrace = new StringWriter();
        e.printStackTrace(new PrintWriter(stackTrace));
        // Reads idUsuario again from preferences at crash time rather than using the field.
        LogErrorDB.LogError(sharedPreferences.getInt("idUsuario", 0), stackTrace.toString(), getClass().getCanonicalName(), BASE_URL, this);
    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
