/*
 * Fetches the product list once from the shared Repository, using a fixed filter, and exposes it
 * as LiveData. A successful answer posts the list, and an error posts null, which the fragment
 * reads as a failed fetch.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.producto;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tallatro.estusolucionConexpress.modelos.Producto;
import com.tallatro.estusolucionConexpress.repositories.Repository;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class ProductViewModel extends ViewModel {
	static String TAG = "LstProductsSearch";
	private final MutableLiveData<ArrayList<Producto>> products = new MutableLiveData<>();
	private final Repository mRepository;

	public ProductViewModel() {
		mRepository = Repository.getInstance();
		// The fetch starts as soon as the ViewModel is created; the filter text is handed to the
		// repository as it is.
		fetchProducts("INDESTACT = 1");
	}


	public LiveData<ArrayList<Producto>> getProducts() {
		return products;
	}

	public void fetchProducts(String query) {
		mRepository.fetchProducts(query, new ApiResponseCallback<List<Producto>>() {
			@Override
			public void onSuccess(List<Producto> data) {

				// postValue is used because the callback may run off the main thread; observers
				// get the value on the main thread. The cast requires the repository to deliver an
				// ArrayList.
				ProductViewModel.this.products.postValue((ArrayList<Producto>) data);
			}

			@Override
			public void onError(String message) {
				// null tells the screen that the list could not be had.
				ProductViewModel.this.products.postValue(null);
				Log.d(TAG, message);
			}
		});
	}
}
