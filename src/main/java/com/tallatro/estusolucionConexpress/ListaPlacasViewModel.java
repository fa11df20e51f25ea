/*
 * Requests the vehicles from Repository in the constructor and exposes them read-only as LiveData;
 * ViewModelProvider keeps the instance across rotations, so the request is not repeated then.
 */
package com.tallatro.estusolucionConexpress;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tallatro.estusolucionConexpress.modelos.Vehiculo;
import com.tallatro.estusolucionConexpress.repositories.Repository;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

import java.util.ArrayList;

/**
 * The user's vehicles, requested once per view model; the callback posts them from any thread.
 */
public class ListaPlacasViewModel extends ViewModel {
    static String TAG = "ListaPlacasViewModel";
    private final MutableLiveData<ArrayList<Vehiculo>> vehicles = new MutableLiveData<>();

    public ListaPlacasViewModel() {
        Repository.getInstance().fetchVehicles(new ApiResponseCallback<ArrayList<Vehiculo>>() {
            @Override
            public void onSuccess(ArrayList<Vehiculo> data) {
                // postValue hands the list to the main thread; observers see the last value
                // posted.
                vehicles.postValue(data);
            }

            @Override
            public void onError(String message) {
                // On error nothing is posted, so observers never fire and the plate list gets no
                // adapter; String.valueOf logs a null message as "null".
                Log.d(TAG, String.valueOf(message));
            }
        });
    }

    public LiveData<ArrayList<Vehiculo>> getVehicles() {
        return vehicles;
    }
}
