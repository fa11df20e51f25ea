/*
 * Shows a list of products loaded by its ViewModel, narrows the list as the user types, and moves
 * on to the shipping-type screen when a product is picked. onCreate creates the ViewModel before
 * onCreateView builds the views that observe it. The ViewModel starts the only fetch itself, so
 * the fragment just waits for the list and swaps the loading view for it. A picked product is
 * stored in the host activity's shared ViewModel, which is how the later screens of the guide flow
 * get it.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.producto;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tallatro.estusolucionConexpress.R;
import com.tallatro.estusolucionConexpress.databinding.FragmentProductBinding;
import com.tallatro.estusolucionConexpress.modelos.Producto;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.GenerarGuiaActivity;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.adapter.ProductAdapter;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.tipoEnvio.TipoEnvioFragment;

import java.util.ArrayList;

public class ProductFragment extends Fragment implements ProductAdapter.OnItemClickListener {
	private ProductViewModel mViewModel;
	private FragmentProductBinding binding;
	private ProductAdapter mLstProduct;

	public static ProductFragment newInstance() {
		return new ProductFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Scoped to this fragment, so a view rebuilt after rotation reuses the same ViewModel and
		// its list, with no second fetch.
		mViewModel = new ViewModelProvider(this).get(ProductViewModel.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentProductBinding.inflate(getLayoutInflater());

		// The adapter must exist before the search watcher runs, because every keystroke calls
		// into it.
		setupLstProducts();

		setupSrch();

		return binding.getRoot();
	}

	private void setupSrch() {
		binding.srchProduct.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Filtering happens in the adapter on every change, with no delay and no server
				// call, unlike the sender search.
				mLstProduct.filterList(charSequence.toString());
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
	}

	@Override
	public void onItemClick(Producto producto) {
		// A product with code 0 is not selectable; the click does nothing.
		if (producto.getIntCodPrd() == 0) return;

		// The pick is stored only when the host is GenerarGuiaActivity, but the next screen opens
		// either way.
		if (requireActivity() instanceof GenerarGuiaActivity) {
			((GenerarGuiaActivity) requireActivity()).getViewModel().setProduct(producto);
		}

		TipoEnvioFragment fragment = TipoEnvioFragment.newInstance();
		FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();

		transaction.replace(R.id.container, fragment);
		// Back returns to this product list instead of leaving the flow.
		transaction.addToBackStack(null);
		transaction.commit();
	}

	private void setupLstProducts() {
		binding.lstProducts.setLayoutManager(new LinearLayoutManager(requireContext()));

		mLstProduct = new ProductAdapter(requireContext(), new ArrayList<>(), this);
		binding.lstProducts.setAdapter(mLstProduct);

		// Tied to the view lifecycle, so the observer stops with the view and a rebuilt view gets
		// the latest list again at once.
		mViewModel.getProducts().observe(getViewLifecycleOwner(), products -> {
			// A failed fetch (null) hides the loading view and says so.
			if (products == null) {
				loaded();
				Toast.makeText(requireContext(), "Vuelva a intentarlo o reporte al admin.", Toast.LENGTH_LONG).show();
				return;
			}
			// The whole list is replaced and fully redrawn.
			mLstProduct.setproducts(products);
			mLstProduct.notifyDataSetChanged();

			loaded();

			Log.d("adapter", String.valueOf(products.size()));
		});
	}

	/**
	 * Called on both success and failure, so the loading view never stays after an answer arrives.
	 */
	private void loaded() {
		binding.llCargando.setVisibility(View.GONE);
		binding.lstProducts.setVisibility(View.VISIBLE);
	}
}
