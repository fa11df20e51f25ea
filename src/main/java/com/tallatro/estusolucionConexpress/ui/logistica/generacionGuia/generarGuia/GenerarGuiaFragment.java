/*
 * Final guide screen: it reads sender, receiver, tariff, city and quote from a
 * GenerarGuiaViewModel scoped to the host activity. Payment forms are fetched into a spinner. The
 * button checks the chosen form, stores it, shows a progress dialog and starts sendGuia. The guide
 * LiveData observer then hides the dialog and shows the returned number, or an error. The blSent
 * flag links a send to its answer.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.generarGuia;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tallatro.estusolucionConexpress.databinding.FragmentGenerarGuiaBinding;
import com.tallatro.estusolucionConexpress.modelos.ClientesR;
import com.tallatro.estusolucionConexpress.modelos.FormaDePagoList;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.GenerarGuiaViewModel;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.GenerarGuiaViewModelFactory;

import java.util.Objects;

/**
 * Last step: shows sender, receiver and total, takes the payment form and the guide's fields,
 * sends the guide and shows the number that comes back.
 */
public class GenerarGuiaFragment extends Fragment {

    private GenerarGuiaViewModel mViewModel;
    private FragmentGenerarGuiaBinding binding;
    private ProgressDialog mProgress;
    // The guide LiveData keeps an earlier answer; only one that follows a send is shown.
    private boolean blSent;

    public static GenerarGuiaFragment newInstance() {
        return new GenerarGuiaFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to requireActivity() through GenerarGuiaViewModelFactory, so it
        // is created once per activity and shared with other fragments that ask for it the same
        // way.
        mViewModel = new ViewModelProvider(requireActivity(), new GenerarGuiaViewModelFactory(requireActivity()))
                .get(GenerarGuiaViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGenerarGuiaBinding.inflate(getLayoutInflater());
        // The dialog cannot be dismissed by the user, so it stays up until the guide observer or
        // onDestroyView cancels it.
        mProgress = new ProgressDialog(requireContext());
        mProgress.setMessage("Cargando");
        mProgress.setCancelable(false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing sender or receiver shows as an empty name. A missing tariff makes
        // requireNonNull throw, so earlier steps must have set it.
        binding.lblRemitente.setText("Remitente: " + name(mViewModel.getClient().getValue()));
        binding.lblDestinatario.setText("Destinatario: " + name(mViewModel.getReceiver().getValue()));
        binding.lblTotal.setText("Total: " + Objects.requireNonNull(mViewModel.getTariff().getValue()).getStrTotalPagarEn());
        setupPayForms();
        // The observer is attached before the button listener, so a send can never finish with
        // nobody listening.
        setupGuia();
        binding.btnGenerar.setOnClickListener(v -> sendGuia());
    }

    private static String name(ClientesR client) {
        // Null gives "". Otherwise this is the same title rule as RemitenteAdapter: a non-empty
        // company, else name and surname trimmed.
        if (client == null) return "";
        return client.getStrCompania().isEmpty() ? (client.getStrNomCli() + " " + client.getStrApellido()).trim()
                : client.getStrCompania();
    }

    private void setupPayForms() {
        mViewModel.getPayForms().observe(getViewLifecycleOwner(), forms -> {
            if (forms == null) {
                Toast.makeText(requireContext(), "No se pudieron cargar las formas de pago.", Toast.LENGTH_LONG).show();
                return;
            }
            // ArrayAdapter fills the spinner with each form's toString text.
            ArrayAdapter<FormaDePagoList> adapter = new ArrayAdapter<>(requireContext(),
                    android.R.layout.simple_spinner_item, forms);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // A new adapter is set on each delivery, so a replayed list after a view rebuild fills
            // the spinner again.
            binding.lstPayForms.setAdapter(adapter);
        });
        // A natural client unless the quote was for a corporate one.
        mViewModel.fetchPayForms(Objects.requireNonNull(mViewModel.getCity().getValue()).getStrCodCiuDe(),
                !Objects.requireNonNull(mViewModel.getCotizacion().getValue()).getBlCorporative(), false);
    }

    private void setupGuia() {
        mViewModel.getGuia().observe(getViewLifecycleOwner(), guia -> {
            // Values that arrive while nothing was sent, such as a replay after the view is
            // rebuilt, are ignored. The flag is cleared at once, so each send shows exactly one
            // answer.
            if (!blSent) return;
            blSent = false;
            if (mProgress.isShowing()) mProgress.cancel();
            // A null guide means the send failed; the button stays enabled so the user can try
            // again.
            if (guia == null) {
                Toast.makeText(requireContext(), "No se pudo generar la guía.", Toast.LENGTH_LONG).show();
            } else {
                binding.lblGuia.setText("Guía generada: " + guia);
                // After a guide is generated the button is turned off, so the same data is not
                // sent twice.
                binding.btnGenerar.setEnabled(false);
            }
        });
    }

    private void sendGuia() {
        // getSelectedItem is null when the spinner has no adapter or no rows, for example before
        // the forms arrive.
        FormaDePagoList form = (FormaDePagoList) binding.lstPayForms.getSelectedItem();
        // Code 0 is the placeholder of an empty answer.
        if (form == null || form.getIntCodigoF() == 0) {
            Toast.makeText(requireContext(), "Seleccione una forma de pago.", Toast.LENGTH_SHORT).show();
            return;
        }
        mViewModel.setListForm(form);
        // The flag is set before the send starts, so the observer accepts the answer even if it
        // comes back immediately.
        blSent = true;
        mProgress.show();
        // In the order sendGuia passes them on: observations, content, order number, electronic
        // invoice, attachment path.
        mViewModel.sendGuia(text(binding.editObservaciones.getText()), text(binding.editContenido.getText()),
                text(binding.editPedido.getText()), binding.chkFactura.isChecked(), text(binding.editAdjunto.getText()));
    }

    private static String text(CharSequence value) {
        // A null field becomes "" and text is trimmed, so a field holding only spaces is sent as
        // empty.
        return value == null ? "" : value.toString().trim();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is cancelled when the view goes away, so it does not stay attached to a
        // screen that is gone.
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.cancel();
        }
    }
}
