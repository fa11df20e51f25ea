/*
 * Relays city search results and errors from SoapClientCities to the caller's callback unchanged,
 * keeping no state.
 */
package com.tallatro.estusolucionConexpress.repositories;

import com.tallatro.estusolucionConexpress.modelos.CiudadesD;
import com.tallatro.estusolucionConexpress.soap.SoapClientCities;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

import java.util.List;

/**
 * Forwards to SoapClientCities, which takes the searched name first, then the user id and URL.
 */
public class CitiesRepository {
    /**
     * ciudad is last here and first in the client call. baseUrl and ciudad are both Strings, so
     * mixing them up when editing would still compile.
     */
    public void fetchCities(int codUser, String baseUrl, String ciudad, ApiResponseCallback<List<CiudadesD>> getCitiesCallback) {
        SoapClientCities.fetchCities(ciudad, codUser, baseUrl, new ApiResponseCallback<List<CiudadesD>>() {
            @Override
            public void onSuccess(List<CiudadesD> result) {
                getCitiesCallback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                getCitiesCallback.onError(error);
            }
        });
    }
}
