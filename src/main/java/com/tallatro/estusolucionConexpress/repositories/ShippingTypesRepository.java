package com.tallatro.estusolucionConexpress.repositories;

import com.tallatro.estusolucionConexpress.modelos.EnviosProd;
import com.tallatro.estusolucionConexpress.soap.SoapClientShippingTypes;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

import java.util.List;

/**
 * Forwards to the SOAP client. The URL received as imsi moves from first place to just after
 * declaredValue. Results and errors reach the caller unchanged.
 */
public class ShippingTypesRepository {
    public void fetchShippingTypes(String imsi, String productType, String cityDestino, String totalWeight, String realValue, String declaredValue, ApiResponseCallback<List<EnviosProd>> getTypesCallback) {
        SoapClientShippingTypes.fetchShippingTypes(productType, cityDestino, totalWeight, realValue, declaredValue, imsi, new ApiResponseCallback<List<EnviosProd>>() {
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
