/*
 * Relays vehicle and PreguntaPesv question requests to SoapClientTransport, with one static call
 * per method and the base URL placed just before a fresh wrapper callback. Each wrapper forwards
 * onSuccess and onError to the caller's callback unchanged. The list or Boolean the caller sees is
 * therefore exactly what the SOAP client produced.
 */
package com.tallatro.estusolucionConexpress.repositories;

import com.tallatro.estusolucionConexpress.modelos.PreguntaPesv;
import com.tallatro.estusolucionConexpress.modelos.Vehiculo;
import com.tallatro.estusolucionConexpress.soap.SoapClientTransport;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

import java.util.ArrayList;

public class TransportRepository {
    public void fetchQuestions(int idVehiculo, String baseUrl, ApiResponseCallback<ArrayList<PreguntaPesv>> getQuestionsCallback) {
        SoapClientTransport.fetchQuestions(idVehiculo, baseUrl, new ApiResponseCallback<ArrayList<PreguntaPesv>>() {
            @Override
            public void onSuccess(ArrayList<PreguntaPesv> result) {
                getQuestionsCallback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                getQuestionsCallback.onError(error);
            }
        });
    }

    /**
     * idUser is a boxed Integer here but a primitive int in fetchVehicles, so this method accepts
     * a null user id while fetchVehicles cannot.
     */
    public void sendQuestions(int idVehiculo, ArrayList<PreguntaPesv> resList, Integer idUser, String baseUrl, ApiResponseCallback<Boolean> sendQuestionsCallback) {
        SoapClientTransport.sendQuestions(idVehiculo, resList, idUser, baseUrl, new ApiResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                sendQuestionsCallback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                sendQuestionsCallback.onError(error);
            }
        });
    }

    public void fetchVehicles(int idUser, String baseUrl, ApiResponseCallback<ArrayList<Vehiculo>> getVehiclesCallback) {
        SoapClientTransport.fetchVehicles(idUser, baseUrl, new ApiResponseCallback<ArrayList<Vehiculo>>() {
            @Override
            public void onSuccess(ArrayList<Vehiculo> result) {
                getVehiclesCallback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                getVehiclesCallback.onError(error);
            }
        });
    }
}
