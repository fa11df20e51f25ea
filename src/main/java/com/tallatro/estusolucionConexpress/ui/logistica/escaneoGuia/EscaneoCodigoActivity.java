/*
 * Shows the codes a scanner reports through the default EventBus as a growing list of lines, under
 * a toolbar titled "Escaneo" whose back arrow closes the screen. The activity subscribes in
 * onCreate and unsubscribes in onDestroy. Between those two calls, each SdkMessage of type 101 is
 * decoded and appended to lblCodigos on the main thread.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.escaneoGuia;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tallatro.estusolucionConexpress.databinding.ActivityEscaneoCodigoBinding;
import com.scanner.scannersdk.callback.SdkMessage;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Scanning screen, opened when the scanner is already connected: each code the scanner reads
 * (SdkMessage type 101) is added as a line.
 */
public class EscaneoCodigoActivity extends AppCompatActivity {

    private ActivityEscaneoCodigoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEscaneoCodigoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar.getRoot());
        // requireNonNull fails fast if the theme gives no support action bar, instead of failing
        // later on a null.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        binding.toolbar.getRoot().setNavigationOnClickListener(v -> finish());
        binding.toolbar.lblTextoToolbar.setText("Escaneo");

        // EventBus throws when an object is registered twice, so registration only happens when it
        // is not already in place.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * MAIN delivery lets the handler write to the views even when the message is posted from
     * another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(SdkMessage sdkMessage) {
        // Only type 101 messages are handled; messages of any other type are ignored.
        if (sdkMessage.type == 101) {
            // The raw bytes are read as UTF-8 and every CR and LF is removed, so a code that ends
            // in a line break still takes exactly one line.
            String codigo = new String(sdkMessage.s, StandardCharsets.UTF_8).replaceAll("[\r\n]", "");
            // A newline goes before each code except the first: codes "A1" then "B2" leave the
            // text as "A1", then "A1\nB2".
            binding.lblCodigos.append(binding.lblCodigos.length() == 0 ? codigo : "\n" + codigo);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before the activity is destroyed stops messages from reaching a binding
        // that no longer exists.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
