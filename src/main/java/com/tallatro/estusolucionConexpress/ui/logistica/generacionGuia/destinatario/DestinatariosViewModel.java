/*
 * Loads the recipients for a client and city through the shared Repository singleton and exposes
 * them as LiveData for DestinatariosFragment. The fragment observes getClients() and then calls
 * fetchClients(). The result arrives through a callback and is published with postValue, so it may
 * come from any thread.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.destinatario;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tallatro.estusolucionConexpress.modelos.CiudadesD;
import com.tallatro.estusolucionConexpress.modelos.ListaClientesDesti;
import com.tallatro.estusolucionConexpress.repositories.Repository;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

import java.util.ArrayList;

public class DestinatariosViewModel extends ViewModel {
    static String TAG="LstDestinariosSearch";
    /**
     * Holds the latest result: a list on success, null after an error.
     */
    private final MutableLiveData<ArrayList<ListaClientesDesti>> clients = new MutableLiveData<>();
    private final Repository mRepository = Repository.getInstance();

    public LiveData<ArrayList<ListaClientesDesti>> getClients(){
        return clients;
    }

    /**
     * Passes the client code, the city code and the city name to the repository; the city must not
     * be null.
     */
    public void fetchClients(int client, CiudadesD city) {
        mRepository.fetchReceivers(
                client,
                city.getStrCodCiuDe(),
                city.getStrNomCiuDe(),
                new ApiResponseCallback<ArrayList<ListaClientesDesti>>() {
                    @Override
                    public void onSuccess(ArrayList<ListaClientesDesti> lstclients) {
                        // postValue is used because the callback may not run on the main thread.
                        clients.postValue(lstclients);
                    }

                    @Override
                    public void onError(String error) {
                        // Posting null signals failure; the fragment ignores null and keeps its
                        // loading state.
                        clients.postValue(null);
                        Log.d(TAG,error);
                    }
                });
    }
}
