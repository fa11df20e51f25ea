/*
 * Thin pass-through to SoapClientCargue with no state. Each method wraps the caller's callback in
 * an anonymous ApiResponseCallback that relays onSuccess and onError unchanged. Results, error
 * messages and the worker thread they arrive on are therefore exactly those of the SOAP client.
 */
package com.tallatro.estusolucionConexpress.repositories;

import com.tallatro.estusolucionConexpress.soap.SoapClientCargue;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

import java.util.ArrayList;

/**
 * Cargues, guides available in a regional and loading a guide, forwarded to SoapClientCargue.
 */
public class CargueRepository {
    /**
     * The result is one cargue name per row, or a single placeholder message when there are none.
     */
    public void fetchCargues(int userId, String baseUrl, ApiResponseCallback<ArrayList<String>> getCarguesCallback) {
        SoapClientCargue.fetchCargues(userId, baseUrl, new ApiResponseCallback<ArrayList<String>>() {
            @Override
            public void onSuccess(ArrayList<String> result) {
                getCarguesCallback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                getCarguesCallback.onError(error);
            }
        });
    }

    /**
     * The city code goes first, matching the client; the relayed list may be a lone empty string
     * when the regional has no guides.
     */
    public void fetchGuiasDisponibles(String codCiudad, int userId, String baseUrl, ApiResponseCallback<ArrayList<String>> getGuiasCallback) {
        SoapClientCargue.fetchGuiasDisponibles(codCiudad, userId, baseUrl, new ApiResponseCallback<ArrayList<String>>() {
            @Override
            public void onSuccess(ArrayList<String> result) {
                getGuiasCallback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                getGuiasCallback.onError(error);
            }
        });
    }

    /**
     * onSuccess(false) is a server refusal; failed calls reach onError instead.
     */
    public void cargarGuia(String pedido, String cargue, int userId, String baseUrl, ApiResponseCallback<Boolean> cargarGuiaCallback) {
        SoapClientCargue.cargarGuia(pedido, cargue, userId, baseUrl, new ApiResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                cargarGuiaCallback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                cargarGuiaCallback.onError(error);
            }
        });
    }
}
