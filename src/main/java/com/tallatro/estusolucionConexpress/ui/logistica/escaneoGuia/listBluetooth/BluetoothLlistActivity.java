/*
 * Loads the scanner SDK's device list into a RecyclerView once Bluetooth is on. It then starts an
 * SPP connection through the SDK, either to a device the user taps or to one the SDK's SDP service
 * delivers, and shows a progress HUD meanwhile. An SdkMessage of type 106 posted on EventBus
 * dismisses that HUD and closes the screen. If the SDK already reports a connection at start, the
 * screen opens EscaneoCodigoActivity and finishes. When Bluetooth is off, it asks the user to
 * enable it and reruns initBluetooth after RESULT_OK.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.escaneoGuia.listBluetooth;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tallatro.estusolucionConexpress.databinding.ActivityBluetoothlistBinding;
import com.tallatro.estusolucionConexpress.ui.logistica.escaneoGuia.EscaneoCodigoActivity;
import com.tallatro.estusolucionConexpress.ui.logistica.escaneoGuia.adapter.BlueListAdapter;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.scanner.scannersdk.MainScannerSdk;
import com.scanner.scannersdk.callback.SdkMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity that lists Bluetooth devices and connects the scanner to the selected one
 */
public class BluetoothLlistActivity extends AppCompatActivity implements View.OnClickListener {


    private ActivityBluetoothlistBinding binding;

    BluetoothAdapter bluetoothAdapter;
    /**
     * Request code that onActivityResult matches to recognise the return from the enable-Bluetooth
     * prompt.
     */
    private static final int REQUEST_ENABLE_BT = 1;

    BlueListAdapter blueListAdapter;
    /**
     * The same list object the adapter shows; the SDK callback refills it in place, so the adapter
     * sees the change.
     */
    List<BluetoothDevice> bluetoothDeviceList;
    MainScannerSdk mainScannerSdk;

    /**
     * Created anew for each connection attempt and null until one starts, which is why eventBus
     * checks it before dismissing.
     */
    SVProgressHUD svProgressHUD;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityBluetoothlistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();

        // EventBus throws if the same subscriber registers twice, hence the check. onDestroy
        // unregisters it.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The list and the adapter must exist before initBluetooth runs, because its device-list
        // callback clears, fills and notifies them.
        bluetoothDeviceList = new ArrayList<>();
        blueListAdapter = new BlueListAdapter(bluetoothDeviceList,getApplicationContext());
        binding.bluelistRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.bluelistRecycler.setAdapter(blueListAdapter);

        mainScannerSdk = MainScannerSdk.getInstence();
        initBluetooth();

        // Checked after initBluetooth, so the device request or the enable prompt has already
        // started even when the screen leaves at once.
        if (mainScannerSdk.connected) {
            Intent intent = new Intent(BluetoothLlistActivity.this, EscaneoCodigoActivity.class);
            startActivity(intent);
            finish();
        }

        // Each tap makes a new HUD and asks the SDK to connect to that device; the HUD stays until
        // eventBus receives type 106.
        blueListAdapter.setOnItemOnclickLisner((i, bluetoothDevice) -> {
            svProgressHUD = new SVProgressHUD(this);
            svProgressHUD.showWithStatus("conectando...");
            mainScannerSdk.connectSppBlueTooth(bluetoothDevice);
        });

    }

    /**
     * Handles three cases: with no adapter it shows a toast and stops; with the adapter off it
     * starts the enable prompt; with the adapter on it asks the SDK for the device list and opens
     * its SDP service.
     */
    private void initBluetooth() {

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // If the adapter is null, then Bluetooth is not supported
        if (bluetoothAdapter == null) {
            Toast.makeText(this, "Bluetooth NO SOPORTADO", Toast.LENGTH_LONG).show();
        }else{

            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // The enable prompt is launched only when BLUETOOTH_CONNECT is already granted;
                // otherwise the method returns without prompting.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            }else {
                Log.d("pruebaa", "one");
                mainScannerSdk.getBlueToothList(bluetoothDevices -> {
                    Log.d("pruebaa",String.valueOf(bluetoothDevices.size()));
                    bluetoothDeviceList.clear();
                    bluetoothDeviceList.addAll(bluetoothDevices);
                    blueListAdapter.notifyDataSetChanged();

                },this);

                // runOnUiThread keeps the HUD creation and the connect call on the main thread,
                // whatever thread the SDK calls back on.
                mainScannerSdk.OpenSdpService(bluetoothDevice -> {
                    runOnUiThread(() -> {
                        svProgressHUD = new SVProgressHUD(this);
                        svProgressHUD.showWithStatus("conectando...");
                        mainScannerSdk.connectSppBlueTooth(bluetoothDevice);
                    });
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * MAIN thread mode lets this handler touch the HUD directly. There is no HUD when no device
     * was tapped or delivered on this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(SdkMessage sdkMessage) {
        // Other message types are ignored. onBackPressed is empty here, so finish is what closes
        // the screen.
        if (sdkMessage.type == 106) {
            if (svProgressHUD != null)
                svProgressHUD.dismissImmediately();
            onBackPressed();
            finish();
        }
    }

    private void initView() {
        setSupportActionBar(binding.toolbar.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // As in eventBus, onBackPressed does nothing, so finish alone closes the screen.
        binding.toolbar.getRoot().setNavigationOnClickListener(v -> {
            onBackPressed();
            finish();
        });
        binding.toolbar.lblTextoToolbar.setText("Seleccione un dispositivo");
    }

    /**
     * Empty, so the system back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK) {
                Log.d("pruebaa", "two");
                // Bluetooth is now on, so this second run takes the branch that loads the devices.
                initBluetooth();
            } else {
                // BlueTooth is not enabled
                Toast.makeText(this, "BlueTooth no disponible.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

}
