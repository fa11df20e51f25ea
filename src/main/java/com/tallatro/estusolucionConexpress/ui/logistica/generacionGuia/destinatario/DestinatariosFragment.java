/*
 * Shows the recipients (destinatarios) available for the client and city already chosen in the
 * host GenerarGuiaActivity. A list is fetched through DestinatariosViewModel and can be filtered
 * by typing. Picking a recipient, or creating a new one, writes it into the activity's shared view
 * model, which the next screen reads. Only then does the fragment swap itself in R.id.container
 * for the guide-generation screen or the recipient registration screen. It needs a
 * GenerarGuiaActivity host whose client and city are already set before the view is created.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.destinatario;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tallatro.estusolucionConexpress.R;
import com.tallatro.estusolucionConexpress.databinding.FragmentDestinatariosBinding;
import com.tallatro.estusolucionConexpress.modelos.ClientesR;
import com.tallatro.estusolucionConexpress.modelos.ListaClientesDesti;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.GenerarGuiaActivity;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.adapter.DestinatarioAdapter;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.destinatario.register.RegisterDestinatarioFragment;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.generarGuia.GenerarGuiaFragment;
import com.tallatro.estusolucionConexpress.utilidades.NetworkUtil;

import java.util.ArrayList;
import java.util.Objects;

public class DestinatariosFragment extends Fragment implements DestinatarioAdapter.OnItemClickListener {

    /**
     * Fragment-scoped view model that holds the fetched recipient list.
     */
    private DestinatariosViewModel mViewModel;
    /**
     * List adapter that keeps the full list and the filtered view; setupLstClients creates it, and
     * the search watcher needs it.
     */
    private DestinatarioAdapter mLstDestinatarios;
    private FragmentDestinatariosBinding binding;

    public static DestinatariosFragment newInstance() {
        return new DestinatariosFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the fetched list is kept across configuration changes while
        // the fragment lives.
        mViewModel = new ViewModelProvider(this).get(DestinatariosViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDestinatariosBinding.inflate(getLayoutInflater());

        setupLstClients();
        setupSrch();
        // Passing null clears any receiver stored in the activity's view model before registration
        // opens.
        binding.btnNuevoCli.setOnClickListener(v-> {
            saveClient(null);
            toRegister();
        });
        return binding.getRoot();
    }

    private void setupSrch() {
        binding.srchClient.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text goes to the adapter on each keystroke, so filtering
                // always restarts from the full query.
                mLstDestinatarios.filterList(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    @Override
    public void onItemClick(ListaClientesDesti user) {
        // A negative recipient code marks an entry with no real recipient for this city, so the
        // flow is stopped here.
        if(user.getIntCodDest() < 0){
            new AlertDialog.Builder(requireContext())
                    .setTitle("Alerta")
                    .setMessage("No puedes continuar con el proceso, ya que no existe un destinatario creado para esta ciudad.")
                    .setNegativeButton("Aceptar", null)
                    .show();
            return;
        }

        new AlertDialog.Builder(requireContext())
                .setTitle("Informacion")
                .setMessage("Antes de continuar con el proceso verifica si los datos estan correctos o si debes realizar algun tipo de modificacion.")
                .setNegativeButton("Editar", (dialog, which) -> {
                    // Editing is allowed only with a connection; offline, only a toast is shown
                    // and nothing is stored.
                    if (NetworkUtil.hayInternet(requireContext())) {
                        saveClient(user);
                        toRegister();
                    } else {
                        Toast.makeText(requireContext(), "Sin Conexion a Internet.", Toast.LENGTH_SHORT).show();
                    }
                })
                .setPositiveButton("Continuar", (dialog, which) -> {
                    // The receiver must be stored before the guide screen replaces this one, since
                    // it is read from the shared activity view model.
                    saveClient(user);
                    GenerarGuiaFragment newFragment = GenerarGuiaFragment.newInstance();
                    FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, newFragment);
                    // Added to the back stack so Back returns to this list.
                    transaction.addToBackStack(null);
                    transaction.commit();
                })
                .show();
    }

    private void toRegister() {
        RegisterDestinatarioFragment newFragment = RegisterDestinatarioFragment.newInstance();
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, newFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void saveClient(ListaClientesDesti user) {
        // Stays null when called without a user, so the stored receiver is cleared.
        ClientesR mClientesR=null;

        if(user!=null){
             // Built from the list entry plus the city code taken from the activity's selected
             // city; requireNonNull throws if no city is set.
             mClientesR = new ClientesR(
                    user.getStrNombreDest(),
                    user.getIntCodDest() ,
                    user.getStrCedulaDest(),
                    user.getStrFechaDest(),
                    user.getStrDireDest() ,
                    user.getStrTelDest()  ,
                    user.getStrTelDest()  ,
                    Objects.requireNonNull(((GenerarGuiaActivity) requireActivity())
                            .getViewModel()
                            .getCity()
                            .getValue())
                            .getStrCodCiuDe(),
                    0,
                    user.getStrApellidoDest() ,
                    user.getStrCompaniaDest()
            );
        }

        // The receiver is stored only when the host is GenerarGuiaActivity; otherwise the call has
        // no effect.
        if (requireActivity() instanceof GenerarGuiaActivity) {
            ((GenerarGuiaActivity) requireActivity())
                    .getViewModel()
                    .setReceiver(mClientesR);
        }
    }

    private void setupLstClients() {
        binding.lstClients.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Starts empty; the observer below fills it once the fetch returns.
        mLstDestinatarios = new DestinatarioAdapter(requireContext(), new ArrayList<>(), DestinatariosFragment.this);
        binding.lstClients.setAdapter(mLstDestinatarios);
        // Tied to the view lifecycle, so updates stop when the view is destroyed and resume with
        // the cached list when it is recreated.
        mViewModel.getClients().observe(getViewLifecycleOwner(), lstClients -> {
            // A null list is posted on a fetch error; it is ignored, so the loading indicator
            // stays visible and the list stays hidden.
            if (lstClients == null) {
                return;
            }

            mLstDestinatarios.setClients(lstClients);
            // The whole list is redrawn because setClients replaces all the data.
            mLstDestinatarios.notifyDataSetChanged();

            loaded();
            Log.d("adapter", String.valueOf(lstClients.size()));
        });
        // Fails with NullPointerException if the activity has no client or city selected yet, so
        // those must be set before this screen opens.
        mViewModel.fetchClients(
                Objects.requireNonNull(((GenerarGuiaActivity) requireActivity())
                        .getViewModel()
                        .getClient()
                        .getValue())
                .getIntCodCli(),
                Objects.requireNonNull(((GenerarGuiaActivity) requireActivity())
                        .getViewModel()
                        .getCity()
                        .getValue())
        );
    }

    /**
     * Swaps the loading indicator for the list; it runs only after a non-null result.
     */
    private void loaded() {
        binding.llCargando.setVisibility(View.GONE);
        binding.lstClients.setVisibility(View.VISIBLE);
    }
}
