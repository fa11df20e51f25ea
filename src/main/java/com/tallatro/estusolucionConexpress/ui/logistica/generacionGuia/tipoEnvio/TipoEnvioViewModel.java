/*
 * Fetches the shipping types that apply to a product and a destination city through the Repository
 * singleton, and publishes them in a LiveData for TipoEnvioFragment. The request uses the city's
 * office as destination, a fixed origin, the product code as text and the product name. Success
 * posts an ArrayList copy of the result. Failure posts null and logs the error, so observers must
 * read null as an error.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.tipoEnvio;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tallatro.estusolucionConexpress.modelos.CiudadesD;
import com.tallatro.estusolucionConexpress.modelos.EnviosProd;
import com.tallatro.estusolucionConexpress.modelos.Producto;
import com.tallatro.estusolucionConexpress.repositories.Repository;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class TipoEnvioViewModel extends ViewModel {
    static String TAG = "LstTiposEnvio";
    /**
     * Keeps the last answer, so an observer attached after a view rebuild receives it at once.
     */
    private final MutableLiveData<ArrayList<EnviosProd>> shippingTypes = new MutableLiveData<>();
    private final Repository mRepository = Repository.getInstance();

    public LiveData<ArrayList<EnviosProd>> getShippingTypes() {
        return shippingTypes;
    }

    /**
     * Shipping types of the product towards the city's office, from the origin the quote uses
     * (BOG, CO); null is posted when the call fails.
     */
    public void fetchShippingTypes(CiudadesD city, Producto product) {
        // The product code is turned into a string because that is what fetchShippingTypes takes.
        // The arguments are, in order: office, "BOG", "CO", product code, product name.
        mRepository.fetchShippingTypes(city.getStrOficina(), "BOG", "CO", String.valueOf(product.getIntCodPrd()),
                product.getStrNomPrd(), new ApiResponseCallback<List<EnviosProd>>() {
                    @Override
                    public void onSuccess(List<EnviosProd> result) {
                        // postValue is safe from the callback's thread. Observers get the new list
                        // on the main thread.
                        shippingTypes.postValue(new ArrayList<>(result));
                    }

                    @Override
                    public void onError(String error) {
                        // Null replaces the previous list as the failure signal, which
                        // TipoEnvioFragment answers with a toast.
                        shippingTypes.postValue(null);
                        Log.d(TAG, error);
                    }
                });
    }
}
