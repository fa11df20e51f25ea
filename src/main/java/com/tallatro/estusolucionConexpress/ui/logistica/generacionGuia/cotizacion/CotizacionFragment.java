/*
 * Collects the package weight, piece count and declared value for a quote, optionally tied to a
 * corporate client that is typed in, scanned from a QR code or taken from a pending pickup, and
 * moves on to DiscountFragment once a tariff arrives. All state passes through the activity-scoped
 * GenerarGuiaViewModel. Next or a scan asks it for a client or directly for a tariff. The client
 * observer turns a valid client into a tariff request, and the tariff observer stores a Cotizacion
 * built from the form before navigating. The two flags and onStart's reset of tariff and client
 * decide which null deliveries raise an error toast.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.cotizacion;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.tallatro.estusolucionConexpress.R;
import com.tallatro.estusolucionConexpress.databinding.FragmentCotizacionBinding;
import com.tallatro.estusolucionConexpress.modelos.Cotizacion;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.GenerarGuiaViewModel;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.GenerarGuiaViewModelFactory;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.adapter.ScanResultListener;
import com.tallatro.estusolucionConexpress.utilidades.NetworkUtil;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.text.NumberFormat;
import java.util.Objects;

public class CotizacionFragment extends Fragment implements ScanResultListener {

    /**
     * Taken from the activity's ViewModelProvider, so DiscountFragment and the later steps read
     * the same client, tariff and quote this screen writes.
     */
    private GenerarGuiaViewModel mViewModel;
    /**
     * Shown while a tariff request is in flight. It is closed by cancelLoad when the tariff
     * observer fires, and again in onDestroyView.
     */
    private ProgressDialog mProgress;
    private FragmentCotizacionBinding binding;
    private IntentIntegrator qrScan;
    /**
     * While a flag is true, the next null from its observer is swallowed and the flag drops to
     * false. Each later null shows that observer's error toast.
     */
    private boolean blCliente;
    private boolean blTariff;

    public static CotizacionFragment newInstance() {
        return new CotizacionFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity rather than to this fragment, so the quote survives the replace
        // to DiscountFragment and the return from it.
        mViewModel = new ViewModelProvider(requireActivity(), new GenerarGuiaViewModelFactory(requireActivity()))
                .get(GenerarGuiaViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCotizacionBinding.inflate(getLayoutInflater());
        // Not cancelable, so the user cannot dismiss it while a request is pending. Only code
        // closes it.
        mProgress = new ProgressDialog(requireContext());
        mProgress.setMessage("Cargando");
        mProgress.setCancelable(false);
        // Both flags start true so the first null from each observer stays silent. onStart always
        // posts that null, and sets them again each time. Only a later null, from a failed fetch,
        // shows an error.
        blCliente = true;
        blTariff = true;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observers registered here are bound to the view lifecycle, so they first deliver
        // when the view reaches STARTED, after onStart has cleared client and tariff.
        setupButtons();
        setupClient();
        setupFormatValues();
        setupScan();
        setupTariff();
        setupRecogida();
    }

    private void setupRecogida() {
        // A pending pickup fixes the client: the corporate option is forced on and locked,
        // scanning is hidden and the pickup's client code fills the field. Next then resolves that
        // client through fetchClient.
        if (mViewModel.getRecogida().getValue() != null) {

            binding.btnCorporative.setChecked(true);
            binding.btnCorporative.setEnabled(false);
            binding.btnScanClient.setVisibility(View.GONE);
            binding.editCorporative.setText(String.valueOf(mViewModel.getRecogida().getValue().getCodCli()));
            binding.editCorporative.setEnabled(false);

        }
    }

    private void setupTariff() {
        mViewModel.getTariff().observe(getViewLifecycleOwner(), tarifa -> {
            // Null comes either from onStart's reset or from a failed fetch; in both cases the
            // spinner is closed.
            if (tarifa == null) {
                cancelLoad();
                if (!blTariff)
                    Toast.makeText(requireContext(), "Vuelva a intentarlo o reporte al admin.", Toast.LENGTH_LONG).show();
                else
                    blTariff = false;
                if (mViewModel.getCotizacion().getValue() != null) {

                }
            } else {

                cancelLoad();
                // Weight is the text before the first space, so "12 kg" gives 12. The declared
                // value loses its separators, so "1.500.000" gives 1500000. The corporate flag is
                // true only for a client whose getIntCorp is 1, and false when no client is set.
                mViewModel.setCotizacion(new Cotizacion(Integer.parseInt(Objects.requireNonNull(binding.editWeight.getText()).toString().split(" ")[0]),
                        Integer.parseInt(Objects.requireNonNull(binding.editCount.getText()).toString()),
                        Integer.parseInt(Objects.requireNonNull(binding.editDeclarado.getText()).toString().replaceAll("[,.]", "")),
                        mViewModel.getClient().getValue() != null && mViewModel.getClient().getValue().getIntCorp() == 1, 0));
                DiscountFragment discountFragment = DiscountFragment.newInstance();
                FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, discountFragment);
                // Added to the back stack so that Back returns to this form with its fields still
                // filled.
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
    }

    private void setupClient() {
        mViewModel.getClient().observe(getViewLifecycleOwner(), clientesR -> {
            // Null here is either onStart's reset or a lookup that found no client.
            if (clientesR == null) {
                if (!blCliente)
                    Toast.makeText(requireContext(), "Cliente invalido.", Toast.LENGTH_SHORT).show();
                else
                    blCliente = false;

                if (mViewModel.getCotizacion().getValue() != null) {

                }

            } else {
                // A client code of -1 marks an inactive client. No tariff is requested and no
                // spinner is shown.
                if (clientesR.getIntCodCli() == -1) {
                    Toast.makeText(requireContext(), "Cliente inactivo.", Toast.LENGTH_SHORT).show();
                }
                else{
                    // The field is overwritten with the resolved client code, replacing whatever
                    // code or document was typed or scanned.
                    binding.editCorporative.setText(String.valueOf(clientesR.getIntCodCli()));
                    mProgress.show();
                    // Same request as Next's non-corporate branch, except that the last argument
                    // carries the client code instead of 0.
                    mViewModel.fetchTariff(mViewModel.getCity().getValue(), "BOG", "CO", "CO",
                            Objects.requireNonNull(mViewModel.getProduct().getValue()).getIntCodPrd(),
                            Objects.requireNonNull(mViewModel.getShippingType().getValue()).getIntCodTienv(),
                            Objects.requireNonNull(binding.editWeight.getText()).toString().split(" ")[0],
                            Objects.requireNonNull(binding.editDeclarado.getText()).toString().replaceAll("[,.]", ""),
                            Objects.requireNonNull(binding.editDeclarado.getText()).toString().replaceAll("[,.]", ""),
                            "0", Objects.requireNonNull(binding.editCount.getText()).toString(),
                            clientesR.getIntCodCli());
                }
            }
        });
    }

    private void cancelLoad() {
        // Does nothing when the dialog was never created or is already closed.
        if (mProgress != null) {
            if (mProgress.isShowing())
                mProgress.cancel();
        }
    }

    private void setupButtons() {
        binding.btnNext.setOnClickListener(view -> {
            // validateFields returns true on failure, so a true result stops here after its toast.
            if (validateFields(0))
                return;
            // A checked option with a code resolves the client first, and the client observer then
            // requests the tariff. Otherwise the tariff is requested at once with client code 0,
            // and the spinner opens here.
            if (binding.btnCorporative.isChecked() && !Objects.requireNonNull(binding.editCorporative.getText())
                    .toString().isEmpty()) {
                mViewModel.fetchClient(binding.editCorporative.getText().toString().trim());
            } else {
                mProgress.show();
                mViewModel.fetchTariff(mViewModel.getCity().getValue(), "BOG", "CO", "CO",
                        Objects.requireNonNull(mViewModel.getProduct().getValue()).getIntCodPrd(),
                        Objects.requireNonNull(mViewModel.getShippingType().getValue()).getIntCodTienv(),
                        Objects.requireNonNull(binding.editWeight.getText()).toString().split(" ")[0],
                        Objects.requireNonNull(binding.editDeclarado.getText()).toString().replaceAll("[,.]", ""),
                        Objects.requireNonNull(binding.editDeclarado.getText()).toString().replaceAll("[,.]", ""),
                        "0", Objects.requireNonNull(binding.editCount.getText()).toString(), 0);
            }
        });

        // Toggling the option only shows or hides the code field.
        binding.btnCorporative.setOnClickListener(view -> validateBtn());
    }

    private void setupScan() {
        // The scanner is started from the activity, so the result is delivered to the activity
        // rather than to this fragment. onScanResult parses it.
        qrScan = new IntentIntegrator(requireActivity());
        qrScan.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        binding.btnScanClient.setOnClickListener(view -> {
            // A scan skips the corporate-code check, because the code comes from the scan itself.
            if (validateFields(1))
                return;
            qrScan.initiateScan();
        });
    }

    /**
     * Returns true when the form is not ready, after a toast naming the first problem found.
     * Checks run in this order: empty fields, a declared value that fits an int, network, then,
     * unless blScan is 1, a code for the checked corporate option.
     */
    private boolean validateFields(int blScan) {
        if (Objects.requireNonNull(binding.editCount.getText()).toString().trim().isEmpty() ||
                Objects.requireNonNull(binding.editWeight.getText()).toString().trim().isEmpty() ||
                Objects.requireNonNull(binding.editDeclarado.getText()).toString().trim().isEmpty()) {
            Toast.makeText(requireContext(), "Uno o más campos están incompletos.", Toast.LENGTH_SHORT).show();
            return true;
        }

        // The quote keeps the declared value as an int.
        try {
            // Once separators are removed, any value above 2147483647 fails here, even though the
            // field's formatter accepts it.
            Integer.parseInt(Objects.requireNonNull(binding.editDeclarado.getText()).toString().replaceAll("[,.]", ""));
        } catch (NumberFormatException e) {
            Toast.makeText(requireContext(), "Valor declarado invalido.", Toast.LENGTH_SHORT).show();
            return true;
        }

        if (!NetworkUtil.hayInternet(getActivity())) {
            Toast.makeText(requireContext(), "Sin conexión a internet.", Toast.LENGTH_SHORT).show();
            return true;
        }

        // A scan needs only the quantities and a connection.
        if (blScan == 1) {
            return false;
        }

        if (binding.btnCorporative.isChecked() && Objects.requireNonNull(binding.editCorporative.getText())
                .toString().isEmpty()) {
            Toast.makeText(requireContext(), "Digite codigo o documento.", Toast.LENGTH_SHORT).show();
            return true;
        }

        return false;
    }

    private void setupFormatValues() {
        binding.editDeclarado.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field skips reformatting, so clearing it leaves it empty.
                if (!editable.toString().isEmpty()) {
                    // The watcher is detached while the text is rewritten; otherwise setText would
                    // re-enter this method.
                    binding.editDeclarado.removeTextChangedListener(this);
                    String value = editable.toString()
                            .replaceAll("[,.]", "");

                    try {
                        // Separators are stripped and the digits regrouped with the default
                        // locale's NumberFormat, so 1234567 becomes 1,234,567 under an English
                        // locale. The cursor moves to the end.
                        long textoConFormato = Long.parseLong(value);
                        String text = NumberFormat.getInstance().format(textoConFormato);
                        binding.editDeclarado.setText(text);
                        binding.editDeclarado.setSelection(text.length());
                    } catch (NumberFormatException e) {
                        // Text that is not a plain whole number is written back unchanged.
                        binding.editDeclarado.setText(editable.toString());
                    }
                    binding.editDeclarado.addTextChangedListener(this);
                }
            }
        });

        binding.editWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().isEmpty()) {
                    binding.editWeight.removeTextChangedListener(this);
                    // Only " kg" is removed, so each pass yields the bare number plus exactly one
                    // suffix; typing "5" becomes "5 kg".
                    String value = editable.toString()
                            .replaceAll(" kg", "");
                    binding.editWeight.setText(value.isEmpty() ? "" : value + " kg");
                    // The cursor lands before the suffix. For "5 kg" it sits at 1, so further
                    // digits go in front of " kg".
                    binding.editWeight.setSelection(value.length());
                    binding.editWeight.addTextChangedListener(this);
                }
            }
        });
    }

    @Override
    public void onScanResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that did not come from the scanner, and
        // those are ignored.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Reset so that the next null from either observer stays silent.
            blCliente = true;
            blTariff = true;
            // Null contents mean the user left the scanner without reading a code.
            if (result.getContents() == null)
                Toast.makeText(requireContext(), "No hay resultados", Toast.LENGTH_LONG).show();
            else {
                String numDoc = result.getContents();
                try {
                    // Only whole numbers that fit an int are accepted as a document. The string
                    // itself, not the parsed number, is sent, so leading zeros are kept.
                    Integer.parseInt(numDoc);
                    mViewModel.fetchClient(numDoc);
                } catch (NumberFormatException e) {
                    Toast.makeText(requireContext(), "Documento no valido", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes a spinner left open when the view goes away during a request.
        if (mProgress != null) {
            if (mProgress.isShowing()) {
                mProgress.cancel();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Syncs the code field with the toggle, including a toggle that setupRecogida checked
        // during onViewCreated.
        validateBtn();
        // Cleared before the view lifecycle reaches STARTED. The observers then receive null
        // instead of the previous tariff, which would otherwise navigate to DiscountFragment
        // again; the flags keep that null silent.
        blCliente = true;
        blTariff = true;
        mViewModel.setTariff(null);
        mViewModel.setClient(null);
    }

    private void validateBtn(){
        if (binding.btnCorporative.isChecked()) {
            binding.fieldCorporative.setVisibility(View.VISIBLE);
        } else {
            binding.fieldCorporative.setVisibility(View.GONE);
        }
    }

}
