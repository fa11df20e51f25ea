package com.tallatro.estusolucionConexpress.repositories;

import com.tallatro.estusolucionConexpress.modelos.ClientesR;
import com.tallatro.estusolucionConexpress.modelos.ListaClientesDesti;
import com.tallatro.estusolucionConexpress.soap.SoapClientClients;
import com.tallatro.estusolucionConexpress.soap.SoapClientReceivers;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

import java.util.ArrayList;

/**
 * Senders (SoapClientClients) and receivers (SoapClientReceivers). Every argument passes on in
 * the order received, with the base URL before the callback.
 */
public class ClientsRepository {
    public void fetchReceivers(String cliorig, String queryBusqueda, int offset, String baseUrl, ApiResponseCallback<ArrayList<ListaClientesDesti>> getReceiversCallback) {
        SoapClientReceivers.fetchReceivers(cliorig, queryBusqueda, offset, baseUrl, new ApiResponseCallback<ArrayList<ListaClientesDesti>>() {
            @Override
            public void onSuccess(ArrayList<ListaClientesDesti> result) {
                getReceiversCallback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                getReceiversCallback.onError(error);
            }
        });
    }

    public void dataReceiver(String cliDest, String baseUrl, ApiResponseCallback<ClientesR> dataReceiverCallback) {
        SoapClientReceivers.fetchClient(cliDest, baseUrl, new ApiResponseCallback<ClientesR>() {
            @Override
            public void onSuccess(ClientesR result) {
                dataReceiverCallback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                dataReceiverCallback.onError(error);
            }
        });
    }

    public void createReceiver(int cliorig, String tipodoc, String clidest, String nombre, String direccion, String telefono, String email, String pais, String ciudad, int estado, String clasificacion, float latitud, float longitud, String baseUrl, ApiResponseCallback<String> createReceiverCallback) {
        SoapClientReceivers.createClient(cliorig, tipodoc, clidest, nombre, direccion, telefono, email, pais, ciudad, estado, clasificacion, latitud, longitud, baseUrl, new ApiResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                createReceiverCallback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                createReceiverCallback.onError(error);
            }
        });
    }

    public void updateReceiver(int cliorig, String tipodoc, String clidest, String nombre, String telefono, String direccion, String email, String clasificacion, int estado, String cargo, Float latitud, Float longitud, String baseUrl, ApiResponseCallback<Boolean> updateReceiverCallback) {
        SoapClientReceivers.updateClient(cliorig, tipodoc, clidest, nombre, telefono, direccion, email, clasificacion, estado, cargo, latitud, longitud, baseUrl, new ApiResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                updateReceiverCallback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                updateReceiverCallback.onError(error);
            }
        });
    }

    public void searchClient(String cliDest, String baseUrl, ApiResponseCallback<ClientesR> searchClientCallback) {
        SoapClientClients.searchClient(cliDest, baseUrl, new ApiResponseCallback<ClientesR>() {
            @Override
            public void onSuccess(ClientesR result) {
                searchClientCallback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                searchClientCallback.onError(error);
            }
        });
    }

    public void fetchClients(String criterioBusq, String baseUrl, ApiResponseCallback<ArrayList<ClientesR>> getClientsCallback) {
        SoapClientClients.fetchClients(criterioBusq, baseUrl, new ApiResponseCallback<ArrayList<ClientesR>>() {
            @Override
            public void onSuccess(ArrayList<ClientesR> result) {
                getClientsCallback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                getClientsCallback.onError(error);
            }
        });
    }

    public void validateDocument(String docClient, String baseUrl, ApiResponseCallback<Boolean> validateDocumentCallback) {
        SoapClientClients.validateDocument(docClient, baseUrl, new ApiResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                validateDocumentCallback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                validateDocumentCallback.onError(error);
            }
        });
    }

    public void createClient(int cliorig, String tipodoc, String clidest, String nombre, String direccion, String telefono, String email, int idUser, String pais, String ciudad, String baseUrl, ApiResponseCallback<String> createClientCallback) {
        SoapClientClients.createClient(cliorig, tipodoc, clidest, nombre, direccion, telefono, email, idUser, pais, ciudad, baseUrl, new ApiResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                createClientCallback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                createClientCallback.onError(error);
            }
        });
    }

    public void updateClient(int cliDest, String nombres, String direccion, String telefono, String email, String pais, String ciudad, int estado, String clasificacion, String cargo, String baseUrl, ApiResponseCallback<Boolean> updateClientCallback) {
        SoapClientClients.updateClient(cliDest, nombres, direccion, telefono, email, pais, ciudad, estado, clasificacion, cargo, baseUrl, new ApiResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                updateClientCallback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                updateClientCallback.onError(error);
            }
        });
    }

    public void fetchClient(String cliDest, String baseUrl, ApiResponseCallback<ClientesR> getClientCallback) {
        SoapClientClients.fetchClient(cliDest, baseUrl, new ApiResponseCallback<ClientesR>() {
            @Override
            public void onSuccess(ClientesR result) {
                getClientCallback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                getClientCallback.onError(error);
            }
        });
    }
}
