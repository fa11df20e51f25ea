/*
 * Fetches destination cities by partial name through the Repository singleton and publishes them
 * in a LiveData for DestinoFragment. Success posts a fresh ArrayList copy of the result. Failure
 * posts null and logs the error. Observers must treat null as an error, not as an empty list.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.destino;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tallatro.estusolucionConexpress.modelos.CiudadesD;
import com.tallatro.estusolucionConexpress.repositories.Repository;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class DestinoViewModel extends ViewModel {
    static String TAG = "LstCiudadesSearch";
    /**
     * Holds the last posted answer, so an observer attached later gets it at once.
     */
    private final MutableLiveData<ArrayList<CiudadesD>> cities = new MutableLiveData<>();
    private final Repository mRepository = Repository.getInstance();

    public LiveData<ArrayList<CiudadesD>> getCities() {
        return cities;
    }

    /**
     * Cities whose name contains the text; null is posted when the search fails.
     */
    public void fetchCities(String name) {
        mRepository.fetchCities(name, new ApiResponseCallback<List<CiudadesD>>() {
            @Override
            public void onSuccess(List<CiudadesD> result) {
                // postValue may be called from any thread and hands the value to observers on the
                // main thread. The copy turns whatever List the repository returns into the
                // ArrayList the adapter expects.
                cities.postValue(new ArrayList<>(result));
            }

            @Override
            public void onError(String error) {
                // Null replaces the previous list as the failure signal, and DestinoFragment
                // answers it with a toast.
                cities.postValue(null);
                Log.d(TAG, error);
            }
        });
    }
}
