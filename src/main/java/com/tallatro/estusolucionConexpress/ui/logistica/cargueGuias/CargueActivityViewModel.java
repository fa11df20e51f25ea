/*
 * Holds the state of the guide-loading screen across configuration changes. Server lists come
 * through the Repository singleton and are requested lazily on first access, and results go in
 * with postValue. The maps of read and incomplete guides start empty and change only through
 * whoever holds their MutableLiveData. sendGuide fires a load without feeding its answer into any
 * LiveData.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.cargueGuias;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tallatro.estusolucionConexpress.modelos.CiudadesD;
import com.tallatro.estusolucionConexpress.modelos.RotulosGuia;
import com.tallatro.estusolucionConexpress.repositories.Repository;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Regionals, cargues and the guides available per regional come from the Repository (fetched once
 * each, callbacks use postValue); the read guides (by pedido) and the incomplete ones are set by
 * the activity.
 */
public class CargueActivityViewModel extends ViewModel {
    static String TAG = "CargueActivityViewModel";
    private final Repository mRepository;
    private final Context context;
    private MutableLiveData<List<CiudadesD>> lstRegionales;
    private MutableLiveData<ArrayList<String>> lstCargues;
    /**
     * One LiveData per city code. Entries are never removed, so each regional's list is fetched at
     * most once per ViewModel.
     */
    private final Map<String, MutableLiveData<ArrayList<String>>> lstGuiasDisp = new HashMap<>();
    /**
     * Starts with an empty map rather than null, so observers and getValue() see a map before
     * anything is read.
     */
    private final MutableLiveData<HashMap<String, RotulosGuia>> lstGuias = new MutableLiveData<>(new HashMap<>());
    /**
     * Also starts empty, for the same reason.
     */
    private final MutableLiveData<ArrayList<String>> lstGuiasIncomplete = new MutableLiveData<>(new ArrayList<>());

    public CargueActivityViewModel(Context context) {
        // The application's context: this ViewModel outlives the activity that builds it.
        this.context = context.getApplicationContext();
        mRepository = Repository.getInstance();
    }

    /**
     * Every city is a regional: the cities search with an empty name.
     */
    public LiveData<List<CiudadesD>> getLstRegionales() {
        // Lazy: the first call creates the LiveData and starts the fetch, and later calls return
        // it without fetching again. A failed fetch leaves it with no value and is not retried.
        if (lstRegionales == null) {
            lstRegionales = new MutableLiveData<>();
            mRepository.fetchCities("", new ApiResponseCallback<List<CiudadesD>>() {
                @Override
                public void onSuccess(List<CiudadesD> data) {
                    lstRegionales.postValue(data);
                }

                @Override
                public void onError(String message) {
                    Log.d(TAG, String.valueOf(message));
                }
            });
        }
        return lstRegionales;
    }

    public LiveData<ArrayList<String>> getLstCargues() {
        // Same once-only pattern as the regionals; on error the cargues LiveData stays without a
        // value.
        if (lstCargues == null) {
            lstCargues = new MutableLiveData<>();
            mRepository.fetchCargues(new ApiResponseCallback<ArrayList<String>>() {
                @Override
                public void onSuccess(ArrayList<String> data) {
                    lstCargues.postValue(data);
                }

                @Override
                public void onError(String message) {
                    Log.d(TAG, String.valueOf(message));
                }
            });
        }
        return lstCargues;
    }

    /**
     * The same LiveData for the same regional, fetched on the first call. A first element "" means
     * none (a failed fetch too).
     */
    public LiveData<ArrayList<String>> getLstGuiasDisp(String codCiudad) {
        MutableLiveData<ArrayList<String>> guias = lstGuiasDisp.get(codCiudad);
        if (guias == null) {
            MutableLiveData<ArrayList<String>> nuevas = new MutableLiveData<>();
            // Stored before the fetch starts, so a second call for the same city while the first
            // is pending gets this same LiveData and sends no second request.
            lstGuiasDisp.put(codCiudad, nuevas);
            mRepository.fetchGuiasDisponibles(codCiudad, new ApiResponseCallback<ArrayList<String>>() {
                @Override
                public void onSuccess(ArrayList<String> data) {
                    nuevas.postValue(data);
                }

                @Override
                public void onError(String message) {
                    // Wrapped in an ArrayList because the LiveData's type requires one;
                    // singletonList alone is not an ArrayList.
                    nuevas.postValue(new ArrayList<>(Collections.singletonList("")));
                    Log.d(TAG, String.valueOf(message));
                }
            });
            guias = nuevas;
        }
        return guias;
    }

    /**
     * Returned mutable so the activity can set it. Observers are notified only by setValue or
     * postValue, not by editing the map in place.
     */
    public MutableLiveData<HashMap<String, RotulosGuia>> getLstGuias() {
        return lstGuias;
    }

    public MutableLiveData<ArrayList<String>> getLstGuiasIncomplete() {
        return lstGuiasIncomplete;
    }

    /**
     * Loads the guide (its pedido) onto the cargue; the answer is only logged.
     */
    public void sendGuide(String guide, String cargue) {
        // Unlike CargueRepository.cargarGuia, the Repository call takes no user id or URL; guide
        // and cargue are captured for the log line.
        mRepository.cargarGuia(guide, cargue, new ApiResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                Log.d(TAG, "Guia " + guide + " cargada en " + cargue + ": " + data);
            }

            @Override
            public void onError(String message) {
                Log.d(TAG, String.valueOf(message));
            }
        });
    }
}
