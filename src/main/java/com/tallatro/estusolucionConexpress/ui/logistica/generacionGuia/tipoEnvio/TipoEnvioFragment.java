/*
 * Shipping type step of guide creation. In onCreate it reads the chosen city and product from the
 * activity's GenerarGuiaViewModel and asks its own TipoEnvioViewModel for the matching types. The
 * LiveData result fills TipoEnvioAdapter. Picking a real type stores it in the guide model and
 * pushes CotizacionFragment onto the back stack in R.id.container.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.tipoEnvio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tallatro.estusolucionConexpress.R;
import com.tallatro.estusolucionConexpress.databinding.FragmentTipoEnvioBinding;
import com.tallatro.estusolucionConexpress.modelos.EnviosProd;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.GenerarGuiaActivity;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.GenerarGuiaViewModel;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.adapter.TipoEnvioAdapter;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.cotizacion.CotizacionFragment;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Shipping types for the chosen city and product. Picking one stores it and opens the quote.
 */
public class TipoEnvioFragment extends Fragment implements TipoEnvioAdapter.OnItemClickListener {

    private TipoEnvioViewModel mViewModel;
    private FragmentTipoEnvioBinding binding;
    private TipoEnvioAdapter mLstTypes;

    public static TipoEnvioFragment newInstance() {
        return new TipoEnvioFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model belongs to this fragment, so the fetched list outlives view rebuilds and
        // is not fetched again.
        mViewModel = new ViewModelProvider(this).get(TipoEnvioViewModel.class);
        // The fetch runs only on first creation; after a restore the retained LiveData supplies
        // the list.
        if (savedInstanceState == null) {
            GenerarGuiaViewModel guia = ((GenerarGuiaActivity) requireActivity()).getViewModel();
            // City and product must already be set by the earlier steps, or requireNonNull throws
            // here.
            mViewModel.fetchShippingTypes(Objects.requireNonNull(guia.getCity().getValue()),
                    Objects.requireNonNull(guia.getProduct().getValue()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTipoEnvioBinding.inflate(getLayoutInflater());

        binding.lstShippingTypes.setLayoutManager(new LinearLayoutManager(requireContext()));
        mLstTypes = new TipoEnvioAdapter(requireContext(), new ArrayList<>(), this);
        binding.lstShippingTypes.setAdapter(mLstTypes);

        // Attached in onCreateView, so returning from the quote through the back stack replays the
        // last list into the new adapter.
        mViewModel.getShippingTypes().observe(getViewLifecycleOwner(), types -> {
            // Null means the fetch failed; a toast is shown and the list is left unchanged.
            if (types == null) {
                Toast.makeText(requireContext(), "Vuelva a intentarlo o reporte al admin.", Toast.LENGTH_LONG).show();
                return;
            }
            mLstTypes.setShippingTypes(types);
            // setShippingTypes does not redraw, so this call is required for the rows to appear.
            mLstTypes.notifyDataSetChanged();
        });

        return binding.getRoot();
    }

    @Override
    public void onItemClick(EnviosProd shippingType) {
        // Code 0 is the "none" placeholder, as products have.
        if (shippingType.getIntCodTienv() == 0) return;

        ((GenerarGuiaActivity) requireActivity()).getViewModel().setShippingType(shippingType);

        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, CotizacionFragment.newInstance());
        // Adding to the back stack lets back return here without fetching again.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
