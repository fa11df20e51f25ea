/*
 * Wraps six SOAP operations on client records: fetch one client's data, list clients matching a
 * code or document, create, update, check whether a document is free, and look up a client by
 * code. Each public method follows the same steps: it builds a request with named parameters,
 * wraps it in a SOAP 1.2 envelope and runs the blocking call on its own single-thread executor,
 * then reports to the callback from that worker thread. Calls that return tables pass the reply
 * body to a private parse method, which reads the first row or every row by column name. The other
 * calls turn the plain reply value into a String or Boolean.
 */
package com.tallatro.estusolucionConexpress.soap;

import android.util.Log;

import com.tallatro.estusolucionConexpress.modelos.ClientesR;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;
import com.tallatro.estusolucionConexpress.utilidades.NetworkUtil;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SoapClientClients {

    private final static String NAMESPACE = "http://tempuri.org/";
    private final static String ACTION_DATOS_CLIENTE = "DatosClienteCorp";
    private final static String ACTION_LIST_CLIENTS = "ListaClientesParametros";
    private final static String ACTION_CREATE_CLIENT = "CrearCliente";
    private final static String ACTION_UPDATE_CLIENT = "ActualizarCliente";
    private final static String ACTION_VALIDAR_DOCUMENTO = "ValidarDocumento";

    /**
     * Operation name used by searchClient; it lacks the ACTION_ prefix but is used exactly like
     * the other operation names.
     */
    private static final String CLIENT_COD = "ClienteCodigo";

    /**
     * Timeout in milliseconds for every HTTP call in this class; 30000 is 30 seconds.
     */
    private final static int timeout = 30000;


    /**
     * Fetches the full record for one client code. onSuccess receives null when the reply table
     * has no rows, so callers must check for it.
     */
    public static void fetchClient(String codCli, String url, ApiResponseCallback<ClientesR> callback) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {

            ClientesR clientesR;

            try {

                SoapObject requestObject = new SoapObject(NAMESPACE, ACTION_DATOS_CLIENTE);

                requestObject.addProperty("CodCli", codCli);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);

                // implicitTypes omits type attributes on parameters, and dotNet makes ksoap2
                // encode the request the way .NET services expect; every method here sets both
                // before calling.
                envelope.implicitTypes = true;
                envelope.setOutputSoapObject(requestObject);
                envelope.dotNet = true;
                HttpTransportSE transportSE = new HttpTransportSE(url, timeout);
                // debug makes the transport keep the raw request and response XML for inspection.
                transportSE.debug = true;

                try {
                    // The SOAP action is the namespace text followed by the operation name.
                    transportSE.call("http://tempuri.org/" + ACTION_DATOS_CLIENTE, envelope);
                    // The type test is on the parsed result, but the parser gets the whole body
                    // and walks down from its first element.
                    if (envelope.getResponse() instanceof SoapObject) {
                        SoapObject response = (SoapObject) envelope.bodyIn;
                        clientesR = parseClientDataResponse(response);
                        // Manejar los datos obtenidos...
                        callback.onSuccess(clientesR);
                    } else {
                        // La respuesta no es válida, manejar según corresponda...
                        callback.onError("Error de respuesta del servidor");
                    }
                } catch (Exception e) {
                    // Manejar errores de conexión u otros problemas...
                    callback.onError(e.getMessage());
                }

            } catch (Exception e) {
                // This outer catch covers failures while the request is being built, before any
                // network traffic; the inner one covers the call and parsing.
                callback.onError(e.getMessage());
            }
        });
        // shutdown does not cancel the submitted task: it lets the task finish and then releases
        // the thread. fetchClient itself has already returned by then.
        executor.shutdown();
    }


    /**
     * Sends one search string, which may be a client code or a document number, and returns every
     * matching row.
     */
    public static void fetchClients(String codCliOrDoc, String url, ApiResponseCallback<ArrayList<ClientesR>> callback) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {

            ArrayList<ClientesR> clientesR;

            try {

                SoapObject requestObject = new SoapObject(NAMESPACE, ACTION_LIST_CLIENTS);

                requestObject.addProperty("strParametroCli", codCliOrDoc);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);

                envelope.implicitTypes = true;
                envelope.setOutputSoapObject(requestObject);
                envelope.dotNet = true;
                HttpTransportSE transportSE = new HttpTransportSE(url, timeout);
                transportSE.debug = true;

                try {
                    transportSE.call("http://tempuri.org/" + ACTION_LIST_CLIENTS, envelope);
                    if (envelope.getResponse() instanceof SoapObject) {
                        SoapObject response = (SoapObject) envelope.bodyIn;
                        clientesR = parseClientsResponses(response);
                        // Manejar los datos obtenidos...
                        callback.onSuccess(clientesR);
                    } else {
                        // La respuesta no es válida, manejar según corresponda...
                        callback.onError("Error de respuesta del servidor");
                    }
                } catch (Exception e) {
                    // Manejar errores de conexión u otros problemas...
                    callback.onError(e.getMessage());
                }

            } catch (Exception e) {
                callback.onError(e.getMessage());
            }
        });
        executor.shutdown();
    }


    /**
     * Creates a client and returns the server's reply as text. Request properties are sent by
     * name, in the order added here rather than the signature's order.
     */
    public static void createClient(int intIdent, String strNombre, String strApellido, String strDirec, String strDoc, String strTelefono, String strMail, int codUser, String strCodCiudad, String strNombreComp, String url, ApiResponseCallback<String> callback) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {

            try {

                SoapObject requestObject = new SoapObject(NAMESPACE, ACTION_CREATE_CLIENT);

                requestObject.addProperty("intTipoIdentificacion", intIdent);
                requestObject.addProperty("strNombre", strNombre);
                requestObject.addProperty("strApellido", strApellido);
                requestObject.addProperty("strDocumento", strDoc);
                requestObject.addProperty("strTelefono", strTelefono);
                requestObject.addProperty("strEmail", strMail);
                requestObject.addProperty("strDireccion", strDirec);
                requestObject.addProperty("intCodusu", codUser);
                requestObject.addProperty("strCodCiu", strCodCiudad);
                requestObject.addProperty("strCompania", strNombreComp);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);

                envelope.implicitTypes = true;
                envelope.setOutputSoapObject(requestObject);
                envelope.dotNet = true;
                HttpTransportSE transportSE = new HttpTransportSE(url, timeout);
                transportSE.debug = true;

                try {
                    transportSE.call("http://tempuri.org/" + ACTION_CREATE_CLIENT, envelope);
                    // Unlike the table calls, any non-null result is accepted here and read as a
                    // plain value.
                    if (envelope.getResponse() != null) {
                        Object response = envelope.getResponse();
                        // -2 se entrega como cadena vacía
                        if(Integer.parseInt(String.valueOf(response))==-2)
                        {
                            callback.onSuccess("");
                        }
                        else
                        {
                            callback.onSuccess(String.valueOf(response));
                        }

                    } else {
                        // La respuesta no es válida, manejar según corresponda...
                        callback.onError("Error de respuesta del servidor");
                    }
                } catch (Exception e) {
                    // Manejar errores de conexión u otros problemas...
                    callback.onError(e.getMessage());
                }

            } catch (Exception e) {
                callback.onError(e.getMessage());
            }
        });
        executor.shutdown();
    }


    /**
     * Updates the client identified by codCli. In this signature the company name comes before the
     * city code, the reverse of createClient, so callers must match the order.
     */
    public static void updateClient(int intIdent, String strNombre, String strApellido, String strDirec, String strDoc, String strTelefono, String strMail, int codCli, String strNombreComp, String strCodCiudad, String url, ApiResponseCallback<Boolean> callback) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {

            try {

                SoapObject requestObject = new SoapObject(NAMESPACE, ACTION_UPDATE_CLIENT);

                requestObject.addProperty("codcli", codCli);
                requestObject.addProperty("strNombre", strNombre);
                requestObject.addProperty("strApellido", strApellido);
                requestObject.addProperty("strDocumento", strDoc);
                requestObject.addProperty("strTelefono", strTelefono);
                requestObject.addProperty("strCorreo", strMail);
                requestObject.addProperty("strDireccion", strDirec);
                requestObject.addProperty("strCompania", strNombreComp);
                requestObject.addProperty("intTipoId", intIdent);
                requestObject.addProperty("strCodCiu", strCodCiudad);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);

                envelope.implicitTypes = true;
                envelope.setOutputSoapObject(requestObject);
                envelope.dotNet = true;
                HttpTransportSE transportSE = new HttpTransportSE(url, timeout);
                transportSE.debug = true;

                try {
                    transportSE.call("http://tempuri.org/" + ACTION_UPDATE_CLIENT, envelope);
                    if (envelope.getResponse() != null) {
                        Object response = envelope.getResponse();
                        // Only the text "True", in any letter case, counts as success. Any other
                        // non-null reply, such as "False" or "0", gives onSuccess(false) rather
                        // than onError.
                        if(!String.valueOf(response).equalsIgnoreCase("True"))
                        {
                            callback.onSuccess(false);
                        }
                        else
                        {
                            callback.onSuccess(true);
                        }

                    } else {
                        // La respuesta no es válida, manejar según corresponda...
                        callback.onError("Error de respuesta del servidor");
                    }
                } catch (Exception e) {
                    // Manejar errores de conexión u otros problemas...
                    callback.onError(e.getMessage());
                }

            } catch (Exception e) {
                callback.onError(e.getMessage());
            }
        });
        executor.shutdown();
    }


    /**
     * Asks the service whether a document number is free to use.
     */
    public static void validateDocument(String strDoc, String url, ApiResponseCallback<Boolean> callback) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {

            try {

                SoapObject requestObject = new SoapObject(NAMESPACE, ACTION_VALIDAR_DOCUMENTO);

                requestObject.addProperty("strDocumento", strDoc);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);

                envelope.implicitTypes = true;
                envelope.setOutputSoapObject(requestObject);
                envelope.dotNet = true;
                HttpTransportSE transportSE = new HttpTransportSE(url, timeout);
                transportSE.debug = true;

                try {
                    transportSE.call("http://tempuri.org/" + ACTION_VALIDAR_DOCUMENTO, envelope);
                    if (envelope.getResponse() != null) {
                        Object response = envelope.getResponse();
                        // Only the reply "Disponible", ignoring case, gives true; any other
                        // non-null text gives false.
                        if(String.valueOf(response).equalsIgnoreCase("Disponible"))
                        {
                            callback.onSuccess(true);
                        }
                        else
                        {
                            callback.onSuccess(false);
                        }

                    } else {
                        // La respuesta no es válida, manejar según corresponda...
                        callback.onError("Error de respuesta del servidor");
                    }
                } catch (Exception e) {
                    // Manejar errores de conexión u otros problemas...
                    callback.onError(e.getMessage());
                }

            } catch (Exception e) {
                callback.onError(e.getMessage());
            }
        });
        executor.shutdown();
    }


    /**
     * Looks up a client by numeric code. The returned object's code is -1 when the record is not
     * flagged active, and the callback gets null when no row comes back.
     */
    public static void searchClient(String codeCliente, String url, ApiResponseCallback<ClientesR> callback) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {

            ClientesR clientesR;

            try {

                SoapObject requestObject = new SoapObject(NAMESPACE, CLIENT_COD);

                // The code is sent as an int. A non-numeric codeCliente such as "A12" makes
                // parseInt throw before any request is sent, and the outer catch reports it
                // through onError.
                requestObject.addProperty("CodCli", Integer.parseInt(codeCliente));


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);

                envelope.implicitTypes = true;
                envelope.setOutputSoapObject(requestObject);
                envelope.dotNet = true;
                HttpTransportSE transportSE = new HttpTransportSE(url, timeout);
                transportSE.debug = true;

                try {
                    transportSE.call("http://tempuri.org/" + CLIENT_COD, envelope);
                    if (envelope.getResponse() instanceof SoapObject) {
                        SoapObject response = (SoapObject) envelope.bodyIn;
                        clientesR = parseClientResponse(response);
                        // Manejar los datos del cliente obtenidos...
                        callback.onSuccess(clientesR);
                    } else {
                        // La respuesta no es válida, manejar según corresponda...
                        callback.onError("Error de respuesta del servidor");
                    }
                } catch (Exception e) {
                    // Manejar errores de conexión u otros problemas...
                    callback.onError(e.getMessage());
                }

            } catch (Exception e) {
                callback.onError(e.getMessage());
            }
        });
        executor.shutdown();
    }

    /**
     * Reads only the first row. It returns null when the table or its row list is empty. It
     * returns a ClientesR with code -1 and no other fields set when INDCLIEST is not "true" in any
     * case. Otherwise it fills code, flags, document, names, address and mobile from the row.
     */
    private static ClientesR parseClientResponse(SoapObject response) {


        SoapObject tabla = (SoapObject) response.getProperty(0);
        SoapObject tabla2 = (SoapObject) tabla.getProperty(1);

        if(tabla2.getPropertyCount()>0)
        {
            SoapObject diffgram = (SoapObject) tabla2.getProperty(0);

            if (diffgram.getPropertyCount() > 0) {


                SoapObject nParam = (SoapObject) diffgram.getProperty(0);


                ClientesR clientesR = new ClientesR();

                if(Boolean.parseBoolean(nParam.getProperty("INDCLIEST").toString()))
                {
                    clientesR.setIntCodCli(Integer.parseInt(nParam.getProperty("CODCLI").toString()));
                    clientesR.setBlCliConocido(Boolean.parseBoolean(nParam.getProperty("INDCLICON").toString()));
                    // INDCLICOR becomes 1 when its text is "True" ignoring case, and 0 otherwise;
                    // for example, "False" gives 0.
                    clientesR.setIntCorp(nParam.getProperty("INDCLICOR").toString().equalsIgnoreCase("True")?1:0);
                    // Logs the raw INDCLICOR text under the tag "clie".
                    Log.d("clie", nParam.getProperty("INDCLICOR").toString());
                    clientesR.setStrCedula(nParam.getProperty("IDECLI").toString());
                    // Some text columns pass through NetworkUtil.validarAnytype, while others,
                    // such as DIRCLI and CELCLI here, are stored as returned.
                    clientesR.setStrCompania(NetworkUtil.validarAnytype(nParam.getProperty("NOMBRE_COMPANIA").toString()));
                    clientesR.setStrApellido(NetworkUtil.validarAnytype(nParam.getProperty("APECLI").toString()));
                    clientesR.setStrNomCli(NetworkUtil.validarAnytype(nParam.getProperty("NOMCLI").toString()));
                    clientesR.setStrDireccion(nParam.getProperty("DIRCLI").toString());
                    clientesR.setStrCelCli(nParam.getProperty("CELCLI").toString());
                }
                else
                {
                    clientesR.setIntCodCli(-1);
                }
                return clientesR;
            }

        }

        return null;
    }

    /**
     * Uses the same table walk as parseClientResponse but has no active-flag check. It builds the
     * ClientesR from the first row through the twelve-argument constructor, with the last three
     * arguments fixed as "", 0.0f and 0.0f. ID_IDENTIFICACION and CODCLI must be integer text, or
     * parseInt throws and the caller reports onError.
     */
    private static ClientesR parseClientDataResponse(SoapObject response) {


        SoapObject tabla = (SoapObject) response.getProperty(0);
        SoapObject tabla2 = (SoapObject) tabla.getProperty(1);

        if(tabla2.getPropertyCount()>0)
        {
            SoapObject diffgram = (SoapObject) tabla2.getProperty(0);

            if (diffgram.getPropertyCount() > 0) {


                SoapObject nParam = (SoapObject) diffgram.getProperty(0);


                ClientesR clientesR = new ClientesR(Integer.parseInt(nParam.getProperty("ID_IDENTIFICACION").toString()), NetworkUtil.validarAnytype(nParam.getProperty("NOMCLI").toString()), Integer.parseInt(nParam.getProperty("CODCLI").toString()),
                        NetworkUtil.validarAnytype(nParam.getProperty("IDECLI").toString()), NetworkUtil.validarAnytype(nParam.getProperty("DIRCLI").toString()), NetworkUtil.validarAnytype(nParam.getProperty("CELCLI").toString()), NetworkUtil.validarAnytype(nParam.getProperty("CORELECLI").toString()),
                        NetworkUtil.validarAnytype(nParam.getProperty("NOMBRE_COMPANIA").toString()), NetworkUtil.validarAnytype(nParam.getProperty("APECLI").toString()), "", 0.0f, 0.0f);

                return clientesR;
            }

        }

        return null;
    }

    /**
     * Builds one ClientesR per row, keeping the reply's row order.
     */
    private static ArrayList<ClientesR> parseClientsResponses(SoapObject response) {

        ArrayList<ClientesR> clientesR = new ArrayList<>();

        SoapObject tabla = (SoapObject) response.getProperty(0);
        SoapObject tabla2 = (SoapObject) tabla.getProperty(1);

        if(tabla2.getPropertyCount()>0)
        {
            SoapObject diffgram = (SoapObject) tabla2.getProperty(0);

            SoapObject nParam = null;
            for (int i = 0; i < diffgram.getPropertyCount(); i++) {

                nParam = (SoapObject) diffgram.getProperty(i);

                // CODCLI must be integer text. One bad row throws, discards the whole list, and
                // the failure reaches onError.
                int intCodCli = Integer.parseInt(nParam.getProperty("CODCLI").toString());
                String strCompania = NetworkUtil.validarAnytype(nParam.getProperty("NOMBRE_COMPANIA").toString());
                String strApellido = NetworkUtil.validarAnytype(nParam.getProperty("APECLI").toString());
                String strCliente = NetworkUtil.validarAnytype(nParam.getProperty("NOMCLI").toString());
                String strFecha = nParam.getProperty("FECCRECLI").toString();
                String strDoc = nParam.getProperty("IDECLI").toString();
                String strDirec = nParam.getProperty("DIRCLI").toString();
                String strTel = NetworkUtil.validarAnytype(nParam.getProperty("TELCLI").toString());
                String strCel = NetworkUtil.validarAnytype(nParam.getProperty("CELCLI").toString());
                String strCodCiu = nParam.getProperty("CODCIU").toString();

                ClientesR cliente = new ClientesR(strCliente, intCodCli, strDoc, strFecha, strDirec, strTel, strCel, strCodCiu, 0, strApellido, strCompania);

                clientesR.add(cliente);

            }

        }
        else
        {
            // With no rows the list holds one placeholder whose name field carries a message and
            // whose code is -1, so callers can test the code rather than the list size.
            clientesR.add(new ClientesR("No contiene un cliente con estos datos.", -1, "", "", "", "", "", 0));
        }


        return clientesR;
    }

}
