/*
 * Shows the tariff priced for the quote and lets the user apply a discount code that reprices it.
 * For a reusable code the user may also set the total within an allowed range. Next goes to the
 * recipient step when a client is known and to the sender step otherwise. The dialog asks
 * fetchExistence to check the code, the discount observer requests a tariff priced with that code,
 * and the tariff observer shows it and may attach a watcher that writes an edited total back into
 * the tariff object. On Next, the gap between the range bound and the edited total becomes the
 * quote's discount percentage.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.cotizacion;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.tallatro.estusolucionConexpress.R;
import com.tallatro.estusolucionConexpress.databinding.FragmentDiscountBinding;
import com.tallatro.estusolucionConexpress.modelos.Bono;
import com.tallatro.estusolucionConexpress.modelos.ClientesR;
import com.tallatro.estusolucionConexpress.modelos.Cotizacion;
import com.tallatro.estusolucionConexpress.modelos.ValorTarifa;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.GenerarGuiaViewModel;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.GenerarGuiaViewModelFactory;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.destinatario.DestinatariosFragment;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.remitente.RemitenteFragment;

import java.math.BigDecimal;
import java.util.Objects;

public class DiscountFragment extends Fragment {

    private FragmentDiscountBinding binding;
    private GenerarGuiaViewModel mViewModel;
    private ProgressDialog mProgress;
    /**
     * Total returned by the discount-priced tariff (getStrTotalPagarEn). It stays 0 until such a
     * tariff arrives. Adding getStrTotalConBonoEn gives the other end of the range the edited
     * total must lie in.
     */
    private int total;
    /**
     * Client code sent with the discount request; 0 when no client is set.
     */
    private int idClient;
    // The discount and the tariff this screen has already priced. Both LiveData deliver them again
    // when the user comes back from the next step.
    private Bono pricedDiscount;
    private ValorTarifa pricedTariff;

    public static DiscountFragment newInstance() {
        return new DiscountFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(requireActivity(), new GenerarGuiaViewModelFactory(requireActivity()))
                .get(GenerarGuiaViewModel.class);
        // Cleared once per instance. The tariff left by CotizacionFragment is therefore only
        // displayed, and never taken by the tariff observer as discount-priced.
        mViewModel.setDiscount(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDiscountBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ValorTarifa rate = mViewModel.getTariff().getValue();

        mProgress = new ProgressDialog(requireContext());
        mProgress.setMessage("Cargando");
        mProgress.setCancelable(false);

        // A missing tariff throws inside this block, and the screen pops itself off the back
        // stack, returning to the quote form.
        try {
            // Before any discount the base fields are shown; after one, the tariff observer
            // switches to the En fields.
            setupValues(Objects.requireNonNull(rate).getStrTotalImpuestos(), rate.getStrSubImpuesto(), rate.getStrTotalPagar());
            // The total with bonus is read once here and passed to every later discount request.
            setupDiscount(rate.getStrTotalConBono());
            setupClient();
        } catch (Exception ignore) {
            requireActivity().getSupportFragmentManager().popBackStack();
        }

        binding.btnDiscount.setOnClickListener(view1 -> dialogDiscount());
        binding.btnNext.setOnClickListener(view1 -> {
            // Only a checked discount changes the quote; otherwise the quote moves on unchanged.
            if(binding.btnDiscount.isChecked()) {
                if (Objects.requireNonNull(binding.editTotal.getText()).toString().trim().isEmpty()) {
                    Toast.makeText(requireContext(), "Ingrese el total.", Toast.LENGTH_SHORT).show();
                    return;
                }
                float total;
                float totalEditado;
                try {
                    // Same bound the watcher uses: the discount-priced total plus the total with
                    // bonus.
                    total = this.total + Integer.parseInt(Objects.requireNonNull(mViewModel.getTariff().getValue()).getStrTotalConBonoEn());
                    totalEditado = Float.parseFloat(Objects.requireNonNull(binding.editTotal.getText()).toString());
                } catch (NumberFormatException e) {
                    // El total con bono puede venir con decimales
                    BigDecimal totalConBono = new BigDecimal(Objects.requireNonNull(mViewModel.getTariff().getValue()).getStrTotalConBonoEn());
                    // intValue truncates, so "1500.75" counts as 1500.
                    total = this.total + totalConBono.intValue();
                    totalEditado = Float.parseFloat(Objects.requireNonNull(binding.editTotal.getText()).toString());
                }
                float descuento = total-totalEditado;
                Cotizacion cotizacion = mViewModel.getCotizacion().getValue();
                // A percentage of the edited total plus the discount, minus tax. For example,
                // bound 10000, edited 9500, TotalPagarEn 9500 and TotalImpuestoEn 500 give
                // descuento 500 and 500 / (9500 + 500 - 500) * 100 ≈ 5.26.
                Objects.requireNonNull(cotizacion).setVrDiscount(descuento/(Float.parseFloat(Objects.requireNonNull(mViewModel.getTariff().getValue()).getStrTotalPagarEn())+descuento-Float.parseFloat(mViewModel.getTariff().getValue().getStrTotalImpuestoEn()))*100.0F);
                mViewModel.setCotizacion(cotizacion);
            }
            Fragment nextFragment;
            // A known client skips the sender step and goes straight to recipients.
            if (mViewModel.getClient().getValue() != null)
                nextFragment = DestinatariosFragment.newInstance();
            else
                nextFragment = RemitenteFragment.newInstance();
            FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, nextFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        });
    }

    private void setupClient() {
        try {
            // A missing client throws, leaving idClient at 0 and the title as the layout defines
            // it.
            ClientesR client = Objects.requireNonNull(mViewModel.getClient().getValue());
            idClient = client.getIntCodCli();
            // The title falls back to the company name when the client's personal name is empty.
            binding.lblCotizacion.setText("Cotización para " + (client.getStrNomCli().isEmpty() ?
                    client.getStrCompania() : client.getStrNomCli()));

        } catch (Exception ignore) {
            idClient = 0;
        }
    }

    private void setupDiscount(String totalConBono) {
        mViewModel.getTariff().observe(getViewLifecycleOwner(), tarifa -> {
            // Tariffs are ignored until a discount is set, so only replies to the discount-priced
            // request are shown here.
            if (mViewModel.getDiscount().getValue() != null) {
                if (tarifa != null) {
                    setupValues(tarifa.getStrTotalImpuestoEn(), tarifa.getStrSubImpuestoEn(), tarifa.getStrTotalPagarEn());
                    cancelLoad();
                    // Delivered again on coming back: the bound and the total's watcher are set.
                    if (tarifa == pricedTariff) {
                        return;
                    }
                    pricedTariff = tarifa;
                    // Only a reusable discount lets the user edit the total. this.total keeps the
                    // discounted total as one bound of the allowed range and for Next's percentage.
                    total = Integer.parseInt(tarifa.getStrTotalPagarEn());
                    if (Objects.requireNonNull(mViewModel.getDiscount().getValue()).getBlReutilizable()) {
                        binding.editTotal.setEnabled(true);
                        // Added at most once per tariff object, since a redelivered tariff returns
                        // above.
                        binding.editTotal.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Only 1 to 8 characters are evaluated, which keeps every parseInt
                                // below the int limit.
                                if (Objects.requireNonNull(binding.editTotal.getText()).toString().trim().length() > 0 && binding.editTotal.getText().toString().trim().length() < 9) {
                                    int total;
                                    try {
                                        // The bound is recomputed on every keystroke from the
                                        // tariff held by this watcher.
                                        total = DiscountFragment.this.total + Integer.parseInt(tarifa.getStrTotalConBonoEn());
                                    }
                                    catch ( NumberFormatException e){
                                        BigDecimal bl =  new BigDecimal( tarifa.getStrTotalConBonoEn());
                                        total = DiscountFragment.this.total + bl.intValue();
                                    }
                                    int totalPagar = Integer.parseInt(binding.editTotal.getText().toString());
                                    // Freight is the edited total less tax; for example, 9500 -
                                    // 500 gives 9000.
                                    int totalFlete = totalPagar - Integer.parseInt(tarifa.getStrTotalImpuestoEn());
                                    // The range hint appears on the first character typed, lower
                                    // value first. With total 9000 and bound 10000 it shows 9000 -
                                    // 10000.
                                    if(binding.editTotal.getText().length() < 2){
                                        binding.txtDialog.setVisibility(View.VISIBLE);
                                        if(DiscountFragment.this.total>total){
                                            binding.txtDialog.setText("El descuento debe estar entre: "+total+" - "+DiscountFragment.this.total);
                                        }
                                        else {
                                            binding.txtDialog.setText("El descuento debe estar entre: "+DiscountFragment.this.total+" - "+total);
                                        }
                                    }
                                    // Only a total inside the range, inclusive at both ends, is
                                    // written into the tariff object. The LiveData holds that same
                                    // object, so Next reads the edited TotalPagarEn. Out-of-range
                                    // values stay in the field but leave the tariff unchanged.
                                    if(DiscountFragment.this.total>total){
                                        if (Integer.parseInt(binding.editTotal.getText().toString().trim()) >= total && Integer.parseInt(binding.editTotal.getText().toString().trim()) <= DiscountFragment.this.total) {
                                            tarifa.setStrTotalPagarEn(String.valueOf(totalPagar));
                                            tarifa.setStrSubImpuestoEn(String.valueOf(totalFlete));
                                            binding.editFlete.setText(tarifa.getStrSubImpuestoEn());
                                            binding.editSecure.setText(tarifa.getStrTotalImpuestoEn());
                                        }
                                    }
                                    else {
                                        if (Integer.parseInt(binding.editTotal.getText().toString().trim()) >= DiscountFragment.this.total && Integer.parseInt(binding.editTotal.getText().toString().trim()) <= total) {
                                            tarifa.setStrTotalPagarEn(String.valueOf(totalPagar));
                                            tarifa.setStrSubImpuestoEn(String.valueOf(totalFlete));
                                            binding.editFlete.setText(tarifa.getStrSubImpuestoEn());
                                            binding.editSecure.setText(tarifa.getStrTotalImpuestoEn());
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
        mViewModel.getExistence().observe(getViewLifecycleOwner(), existencia -> {
            // Any reply other than "true", in any case, is shown as the message itself and
            // unchecks the discount. On "true" nothing happens here, and the spinner stays up
            // until the tariff observer closes it.
            if (!existencia.equalsIgnoreCase("true")) {
                Toast.makeText(requireContext(), existencia, Toast.LENGTH_LONG).show();
                binding.btnDiscount.setChecked(false);
                cancelLoad();
            }
        });
        mViewModel.getDiscount().observe(getViewLifecycleOwner(), discount -> {
            // A discount delivered again on coming back is not priced again.
            if (discount != null && discount != pricedDiscount) {
                pricedDiscount = discount;
                // Reprices using the discount code, the client code and the total with bonus that
                // was read when the view was created.
                mViewModel.fetchTariff(mViewModel.getCity().getValue(), "BOG", "CO", "CO",
                        Objects.requireNonNull(mViewModel.getProduct().getValue()).getIntCodPrd(),
                        Objects.requireNonNull(mViewModel.getShippingType().getValue()).getIntCodTienv(),
                        Objects.requireNonNull(mViewModel.getCotizacion().getValue()), discount.getStrBono(), idClient, totalConBono);
            }
        });
    }

    private void setupValues(String impuesto, String flete, String total) {
        // Arguments arrive as (impuesto, flete, total), which is not the order of the fields set
        // here.
        binding.editFlete.setText(flete);
        binding.editSecure.setText(impuesto);
        binding.editTotal.setText(total);
    }

    private void dialogDiscount() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle);
        View dialog = LayoutInflater.from(requireContext()).inflate(R.layout.layout_discount_card, null);
        builder.setView(dialog);
        builder.setCancelable(false);
        Button btnAccept = dialog.findViewById(R.id.btnAccept);
        Button btnClose = dialog.findViewById(R.id.btnClose);
        EditText edDiscount = dialog.findViewById(R.id.edDiscount);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        btnAccept.setOnClickListener(view -> {
            // An empty code keeps the dialog open with a toast. Otherwise the dialog closes and
            // the spinner stays up until the existence or tariff observer closes it.
            if (!edDiscount.getText().toString().trim().isEmpty()) {

                mProgress.show();
                mViewModel.fetchExistence(edDiscount.getText().toString().trim(),
                        Objects.requireNonNull(mViewModel.getProduct().getValue()).getIntCodPrd(),
                        Objects.requireNonNull(mViewModel.getShippingType().getValue()).getIntCodTienv(),
                        Objects.requireNonNull(mViewModel.getCotizacion().getValue()));
                alertDialog.dismiss();
            } else
                Toast.makeText(requireContext(), "Ingrese codigo de descuento.", Toast.LENGTH_LONG).show();
        });

        btnClose.setOnClickListener(view -> {
            // Closing unchecks the toggle, so Next does not treat the quote as discounted.
            binding.btnDiscount.setChecked(false);
            alertDialog.dismiss();
        });
    }

    private void cancelLoad() {
        if (mProgress != null) {
            if (mProgress.isShowing())
                mProgress.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume runs after the redeliveries at onStart, so on coming back with a discount the
        // toggle and total end up locked. On the first application, the tariff observer enables
        // the total after this has already run.
        if (mViewModel.getDiscount().getValue() != null){
            binding.btnDiscount.setEnabled(false);
            binding.editTotal.setEnabled(false);
        }
    }
}
