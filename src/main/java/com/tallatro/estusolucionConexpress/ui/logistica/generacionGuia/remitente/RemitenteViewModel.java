/*
 * Forwards each search text to the shared Repository and publishes the matching senders through
 * LiveData. Nothing is fetched on creation; an error posts null instead of a list.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.remitente;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tallatro.estusolucionConexpress.modelos.ClientesR;
import com.tallatro.estusolucionConexpress.repositories.Repository;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

import java.util.ArrayList;

public class RemitenteViewModel extends ViewModel {
	static String TAG = "LstRemitentesSearch";

	private final MutableLiveData<ArrayList<ClientesR>> clients = new MutableLiveData<>();
	private final Repository mRepository;

	public RemitenteViewModel() {
		mRepository = Repository.getInstance();
	}

	public LiveData<ArrayList<ClientesR>> getClients() {
		return clients;
	}

	/**
	 * Each call starts its own request and all answers post into the same LiveData, so when
	 * requests overlap, whichever answer arrives last is what the screen shows.
	 */
	public void fetchClients(String q) {
		mRepository.fetchClients(q, new ApiResponseCallback<ArrayList<ClientesR>>() {
			@Override
			public void onSuccess(ArrayList<ClientesR> data) {
				RemitenteViewModel.this.clients.postValue(data);
			}

			@Override
			public void onError(String message) {
				// Null marks a failed search; the fragment ignores it and keeps what it had.
				RemitenteViewModel.this.clients.postValue(null);
				Log.d(TAG, message);
			}
		});
	}

}
