/*
 * Searches senders by the text typed in a search box, lists the results, and lets the user create
 * a sender, edit one, or go on to the recipients screen. Typing is debounced through a Handler
 * shared by the text watcher and onDestroyView, so only a pause in typing starts a request to the
 * ViewModel. Answers come back through LiveData, which hides the loading view again. Every choice
 * stores a sender, or null for a new one, in the host activity's shared ViewModel before the next
 * screen replaces this one.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.remitente;

import android.os.Bundle;
import android.os.Handler;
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
import com.tallatro.estusolucionConexpress.databinding.FragmentRemitenteBinding;
import com.tallatro.estusolucionConexpress.modelos.ClientesR;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.GenerarGuiaActivity;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.adapter.RemitenteAdapter;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.destinatario.DestinatariosFragment;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.remitente.register.RegisterRemitenteFragment;
import com.tallatro.estusolucionConexpress.utilidades.NetworkUtil;

import java.util.ArrayList;

public class RemitenteFragment extends Fragment implements RemitenteAdapter.OnItemClickListener {

	private RemitenteViewModel mViewModel;
	private FragmentRemitenteBinding binding;
	private RemitenteAdapter mLstRemitentes;
	// Bound to the looper of the thread creating it, here the UI thread, so the search runnable
	// can touch views. onDestroyView drops a search still pending.
	private final Handler handler = new Handler();

	public static RemitenteFragment newInstance() {
		return new RemitenteFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unlike the product screen, nothing is fetched on creation; the list stays empty until
		// the first search.
		mViewModel = new ViewModelProvider(this).get(RemitenteViewModel.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentRemitenteBinding.inflate(getLayoutInflater());

		setupLstClients();

		setupSrch();

		binding.btnNuevoCli.setOnClickListener(v -> {
			// Null is stored as the chosen sender before the register screen opens for a new one.
			saveClient(null);
			toRegister();
		});

		return binding.getRoot();
	}

	private void toRegister() {
		RegisterRemitenteFragment fragment = RegisterRemitenteFragment.newInstance();
		FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();

		transaction.replace(R.id.container, fragment);
		// Back returns to this search screen.
		transaction.addToBackStack(null);
		transaction.commit();
	}

	private void setupSrch() {
		binding.srchClient.addTextChangedListener(new TextWatcher() {
			// Holds the last scheduled search so the next edit can cancel it.
			private Runnable runnable;
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Together with the 700 ms delay this keeps only the last edit of a burst: typing
				// "abc" quickly cancels the searches for "a" and "ab" and runs only "abc", 700 ms
				// after the last key.
				if (runnable != null) {
					handler.removeCallbacks(runnable);
				}
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				runnable = () -> {
					// Fewer than 2 characters, including an empty box after deleting, shows a hint
					// instead of searching.
					if (charSequence.toString().length() < 2) {
						Toast.makeText(requireContext(), "Escriba mas caracteres.", Toast.LENGTH_SHORT).show();
						return;
					}

					// Loading view replaces the list until the observer calls loaded.
					binding.llCargando.setVisibility(View.VISIBLE);
					binding.lstClients.setVisibility(View.GONE);

					mViewModel.fetchClients(charSequence.toString());
				};
				handler.postDelayed(runnable, 700);
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
	}

	@Override
	public void onItemClick(ClientesR client) {
		// A sender with a negative code stops the flow with an alert and nothing is stored.
		if (client.getIntCodCli() < 0) {
			new AlertDialog.Builder(requireContext())
					.setTitle("Alerta")
					.setMessage("No puedes continuar con el proceso, ya que no existe un remitente creado para esta ciudad.")
					.setNegativeButton("Aceptar", null)
					.show();
			return;
		}

		new AlertDialog.Builder(requireContext())
				.setTitle("Informacion")
				.setMessage("Antes de continuar con el proceso verifica si los datos estan correctos o si debes realizar algun tipo de modificacion.")
				.setNegativeButton("Editar", (dialogInterface, i) -> {
					// Editing needs a connection, checked through NetworkUtil; continuing to the
					// recipients screen does not check.
					if (NetworkUtil.hayInternet(requireContext())) {
						saveClient(client);
						toRegister();
					} else {
						Toast.makeText(requireContext(), "Sin Conexion a Internet.", Toast.LENGTH_SHORT).show();
					}
				})
				.setPositiveButton("Continuar", (dialogInterface, i) -> {
					saveClient(client);

					DestinatariosFragment fragment = DestinatariosFragment.newInstance();
					FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();

					transaction.replace(R.id.container, fragment);
					transaction.addToBackStack(null);
					transaction.commit();
				})
				.show();
	}

	private void saveClient(ClientesR client) {
		// Nothing is stored when the host is any other activity.
		if (requireActivity() instanceof GenerarGuiaActivity) {
			((GenerarGuiaActivity) requireActivity()).getViewModel().setClient(client);
		}
	}

	private void setupLstClients() {
		binding.lstClients.setLayoutManager(new LinearLayoutManager(requireContext()));

		mLstRemitentes = new RemitenteAdapter(requireContext(), new ArrayList<>(), this);
		binding.lstClients.setAdapter(mLstRemitentes);

		mViewModel.getClients().observe(getViewLifecycleOwner(), clients -> {
			// A failed search (null) returns without touching the views or the list shown.
			if (clients == null) return;

			mLstRemitentes.setClients(clients);
			mLstRemitentes.notifyDataSetChanged();

			loaded();

			Log.d("adapter", String.valueOf(clients.size()));
		});
	}

	private void loaded() {
		binding.llCargando.setVisibility(View.GONE);
		binding.lstClients.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The null token removes every pending callback and message on this Handler, not only the
		// watcher's last runnable.
		handler.removeCallbacksAndMessages(null);
	}

}
