/*
 * Wraps the caller's callback in a new anonymous ApiResponseCallback that relays onSuccess and
 * onError one to one. It reorders the arguments so that the five request values come first, as
 * SoapClientShippingTypes expects. The wrapper keeps no state and makes no retries or changes to
 * the list.
 */
package com.tallatro.estusolucionConexpress.repositories;

import com.tallatro.estusolucionConexpress.modelos.EnviosProd;
import com.tallatro.estusolucionConexpress.soap.SoapClientShippingTypes;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

import java.util.List;

/**
 * Forwards to the SOAP client. The base URL moves from first place to last. Results and errors
 * reach the caller unchanged.
 */
public class ShippingTypesRepository {
    public void fetchShippingTypes(String baseUrl, String oficinaDestinoSeleccionada, String ciudadActualEnvio, String paisActualEnvio, String codProducto, String servicioSeleccionado, ApiResponseCallback<List<EnviosProd>> getTypesCallback) {
        SoapClientShippingTypes.fetchShippingTypes(oficinaDestinoSeleccionada, ciudadActualEnvio, paisActualEnvio, codProducto, servicioSeleccionado, baseUrl, new ApiResponseCallback<List<EnviosProd>>() {
            @Override
            public void onSuccess(List<EnviosProd> result) {
                getTypesCallback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                getTypesCallback.onError(error);
            }
        });
    }
}
