/*
 * Stateless relay for sender and receiver operations. Every method builds an anonymous
 * ApiResponseCallback that passes onSuccess and onError straight through. Results and error texts
 * are therefore exactly those of SoapClientClients or SoapClientReceivers, and they arrive on
 * whatever thread those classes call back on.
 */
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
    /**
     * Lists the receivers for one destination city and sender. The city comes as both name and
     * code, and codCli is an int here while fetchClient takes a String code.
     */
    public void fetchReceivers(String nombreCiudadDestino, String codCiudadDestino, int codCli, String baseUrl, ApiResponseCallback<ArrayList<ListaClientesDesti>> getReceiversCallback) {
        SoapClientReceivers.fetchReceivers(nombreCiudadDestino, codCiudadDestino, codCli, baseUrl, new ApiResponseCallback<ArrayList<ListaClientesDesti>>() {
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

    /**
     * Despite the name, this calls SoapClientReceivers.fetchClient: it loads one receiver by its
     * code into the same ClientesR type used for senders.
     */
    public void dataReceiver(String codDestinatario, String baseUrl, ApiResponseCallback<ClientesR> dataReceiverCallback) {
        SoapClientReceivers.fetchClient(codDestinatario, baseUrl, new ApiResponseCallback<ClientesR>() {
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

    /**
     * The result is a String, unlike updateReceiver's Boolean. Coordinates are primitive floats
     * here, so a receiver cannot be created without some latitude and longitude value, and
     * codCiudad sits between email and compania.
     */
    public void createReceiver(int codRemitente, String primerNombre, String primerApellido, String direccion, String documento, String telefono, String email, String codCiudad, String compania, int tipoDocumento, String detalle, float latitud, float longitud, String baseUrl, ApiResponseCallback<String> createReceiverCallback) {
        SoapClientReceivers.createClient(codRemitente, primerNombre, primerApellido, direccion, documento, telefono, email, codCiudad, compania, tipoDocumento, detalle, latitud, longitud, baseUrl, new ApiResponseCallback<String>() {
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

    /**
     * Carries no city code, so the receiver's city is not changed through this path. latitud and
     * longitud are boxed Float, so null can be passed on to the client.
     */
    public void updateReceiver(int codDestinatario, String primerNombre, String primerApellido, String direccion, String documento, String telefono, String email, String compania, int tipoDocumento, String detalle, Float latitud, Float longitud, String baseUrl, ApiResponseCallback<Boolean> updateReceiverCallback) {
        SoapClientReceivers.updateClient(codDestinatario, primerNombre, primerApellido, direccion, documento, telefono, email, compania, tipoDocumento, detalle, latitud, longitud, baseUrl, new ApiResponseCallback<Boolean>() {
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

    /**
     * Looks up one sender by code through SoapClientClients.searchClient. fetchClient below takes
     * the same arguments but calls a different client method, and both yield a ClientesR.
     */
    public void searchClient(String codeCliente, String baseUrl, ApiResponseCallback<ClientesR> searchClientCallback) {
        SoapClientClients.searchClient(codeCliente, baseUrl, new ApiResponseCallback<ClientesR>() {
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

    /**
     * criterioBusq is passed as is; SoapClientClients decides any matching, the handling of an
     * empty criterion and the shape of an empty result.
     */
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

    /**
     * Relays the client's Boolean for the document number; what true means is set by
     * SoapClientClients.validateDocument.
     */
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

    /**
     * Keep this order when editing: idUser, then strCodCiudad, then strNombreComp. updateClient
     * takes the last two the other way round, and both are Strings, so a mismatch compiles
     * silently.
     */
    public void createClient(int intIdent, String strNombre, String strApellido, String strDirec, String strDoc, String strTelefono, String strMail, int idUser, String strCodCiudad, String strNombreComp, String baseUrl, ApiResponseCallback<String> createClientCallback) {
        SoapClientClients.createClient(intIdent, strNombre, strApellido, strDirec, strDoc, strTelefono, strMail, idUser, strCodCiudad, strNombreComp, baseUrl, new ApiResponseCallback<String>() {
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

    /**
     * Here codCli (the sender being edited) replaces idUser, and strNombreComp comes before
     * strCodCiudad, the reverse of createClient. The result is a Boolean rather than
     * createClient's String.
     */
    public void updateClient(int intIdent, String strNombre, String strApellido, String strDirec, String strDoc, String strTelefono, String strMail, int codCli, String strNombreComp, String strCodCiudad, String baseUrl, ApiResponseCallback<Boolean> updateClientCallback) {
        SoapClientClients.updateClient(intIdent, strNombre, strApellido, strDirec, strDoc, strTelefono, strMail, codCli, strNombreComp, strCodCiudad, baseUrl, new ApiResponseCallback<Boolean>() {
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

    /**
     * codCli is a String here, though fetchReceivers takes an int; the relayed ClientesR is
     * whatever SoapClientClients.fetchClient builds for that code.
     */
    public void fetchClient(String codCli, String baseUrl, ApiResponseCallback<ClientesR> getClientCallback) {
        SoapClientClients.fetchClient(codCli, baseUrl, new ApiResponseCallback<ClientesR>() {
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
