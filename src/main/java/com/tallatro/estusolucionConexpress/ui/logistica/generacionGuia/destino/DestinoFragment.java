/*
 * Runs the city step of guide creation. A DestinoViewModel owned by this fragment fetches matches
 * for the typed text, and its LiveData drives CiudadAdapter. Typing is debounced, so a search
 * starts only after a pause. The city argument, when present, fills the box and is searched
 * without waiting for the pause. A valid pick is written to the activity's GenerarGuiaViewModel,
 * and then ProductFragment replaces this fragment in R.id.container and is pushed onto the back
 * stack.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.destino;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tallatro.estusolucionConexpress.R;
import com.tallatro.estusolucionConexpress.databinding.FragmentDestinoBinding;
import com.tallatro.estusolucionConexpress.modelos.CiudadesD;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.GenerarGuiaActivity;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.adapter.CiudadAdapter;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.producto.ProductFragment;

import java.util.ArrayList;

/**
 * First step of the guide: the destination city, searched by part of its name. A pickup's city
 * arrives as the argument and is searched at once. Picking a city opens the products.
 */
public class DestinoFragment extends Fragment implements CiudadAdapter.OnItemClickListener {

    /**
     * Bundle key under which newInstance stores the optional starting city.
     */
    private static final String ARG_CITY = "city";
    private DestinoViewModel mViewModel;
    private FragmentDestinoBinding binding;
    private CiudadAdapter mLstCities;

    public static DestinoFragment newInstance(String city) {
        DestinoFragment fragment = new DestinoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CITY, city);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model belongs to this fragment, so the last city list survives view rebuilds
        // and is replayed to the new observer.
        mViewModel = new ViewModelProvider(this).get(DestinoViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDestinoBinding.inflate(getLayoutInflater());

        // The list and its observer are set up before any fetch below, so the answer has a
        // destination.
        setupLstCities();

        // An absent argument reads as "", and an empty city skips the starting search.
        String city = requireArguments().getString(ARG_CITY, "");
        // The starting search is skipped when the fragment is rebuilt from saved state; the list
        // then comes from the view model's retained LiveData.
        if (!city.isEmpty() && savedInstanceState == null) {
            // The text is set before setupSrch attaches the watcher, so no second, delayed search
            // is scheduled for the same city.
            binding.srchCity.setText(city);
            mViewModel.fetchCities(city);
        }

        setupSrch();

        return binding.getRoot();
    }

    private void setupSrch() {
        binding.srchCity.addTextChangedListener(new TextWatcher() {
            // Same pause as the sender search: one request 700 ms after the last key.
            private final Handler handler = new Handler();
            private Runnable runnable;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change first cancels the pending search, so only the last keystroke of a
                // burst survives. Typing "b", "o", "g" within 700 ms of each other leaves one
                // search for "bog".
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                runnable = () -> {
                    // Blank or space-only text sends no request, and the list keeps its last
                    // result.
                    if (charSequence.toString().trim().isEmpty()) return;
                    // The trimmed text is sent, so "  bog " searches for "bog".
                    mViewModel.fetchCities(charSequence.toString().trim());
                };
                handler.postDelayed(runnable, 700);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onItemClick(CiudadesD city) {
        // The "no cities" placeholder has an empty code and is not picked.
        if (city.getStrCodCiuDe().isEmpty()) return;

        ((GenerarGuiaActivity) requireActivity()).getViewModel().setCity(city);

        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, ProductFragment.newInstance());
        // Being on the back stack lets the back button return to this search with its results.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void setupLstCities() {
        binding.lstCities.setLayoutManager(new LinearLayoutManager(requireContext()));

        mLstCities = new CiudadAdapter(requireContext(), new ArrayList<>(), this);
        binding.lstCities.setAdapter(mLstCities);

        mViewModel.getCities().observe(getViewLifecycleOwner(), cities -> {
            // Null is what DestinoViewModel posts when a search fails. The user gets a toast and
            // the previous list stays on screen.
            if (cities == null) {
                Toast.makeText(requireContext(), "Vuelva a intentarlo o reporte al admin.", Toast.LENGTH_LONG).show();
                return;
            }
            mLstCities.setCities(cities);
            // setCities does not redraw by itself, so the full refresh here is required.
            mLstCities.notifyDataSetChanged();
        });
    }
}
