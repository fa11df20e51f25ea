/*
 * Wraps four operations of a SOAP 1.2 service that look up, list, create and update receiver
 * records. Each public method builds a request of named parameters and puts it in an envelope. It
 * posts the envelope to the caller-supplied URL with the shared 30-second timeout, on a fresh
 * single-thread executor, and reports through the callback on that worker thread. The lookup and
 * list calls walk the result down to its diffgram rows and map them to ClientesR or
 * ListaClientesDesti through the two private parsers, while create and update read the scalar
 * result directly. Any exception along the way becomes onError with its message.
 */
package com.tallatro.estusolucionConexpress.soap;

import com.tallatro.estusolucionConexpress.modelos.ClientesR;
import com.tallatro.estusolucionConexpress.modelos.ListaClientesDesti;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;
import com.tallatro.estusolucionConexpress.utilidades.NetworkUtil;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Holds only static members and constants, so nothing is shared between calls and several calls
 * may run at once.
 */
public class SoapClientReceivers {

    // Destinatarios
    private static final String NAMESPACE = "http://tempuri.org/";
    /**
     * Each action name is both the operation element of the request and, appended to NAMESPACE,
     * the SOAP action passed to transport.call.
     */
    private static final String ACTION_LIST_RECEIVERS = "ListaClientesDestinatarioCorporativos";
    private static final String ACTION_DATA_RECEIVER = "DatosClienteCorpDestinatario";
    private static final String ACTION_CREATE_RECEIVER = "CrearDestinatario";
    private static final String ACTION_UPDATE_RECEIVER = "ActualizarClienteDestinatario";

    // Timeops
    private static final int timeout = 30 * 1000; //Set the timeout in millisecond (. 30 seg) that you want

    /**
     * Looks up one receiver by code. The callback gets the parsed ClientesR, or null when the
     * service returns no rows, and it runs on the executor thread, so callers that need another
     * thread must switch themselves.
     */
    public static void fetchClient(String codDestinatario, String URL, ApiResponseCallback<ClientesR> callback) {
        // A new executor per call; shutdown right after execute still lets the queued task run to
        // completion, and then the thread ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                SoapObject request = new SoapObject(NAMESPACE, ACTION_DATA_RECEIVER);

                // CodCli carries the receiver code as a string, unlike the int codes sent by the
                // other operations.
                request.addProperty("CodCli", codDestinatario);

                // dotNet makes ksoap2 write parameters the way a .NET service expects, and
                // implicitTypes leaves out the xsi:type attributes.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
                envelope.implicitTypes = true;
                envelope.setOutputSoapObject(request);
                envelope.dotNet = true;

                // The 30000 ms timeout from the constant applies to this HTTP exchange.
                HttpTransportSE transport = new HttpTransportSE(URL, timeout);
                // debug keeps the raw request and response dumps on the transport object; nothing
                // here reads them.
                transport.debug = true;

                try {
                    transport.call(NAMESPACE + ACTION_DATA_RECEIVER, envelope);
                    // Only the type of the result is checked; the parser then works on the whole
                    // body, bodyIn, whose first child is that result.
                    if (envelope.getResponse() instanceof SoapObject) {
                        SoapObject response = (SoapObject) envelope.bodyIn;
                        // A failed cast or number parse inside the parser throws into the catch
                        // below and reaches onError instead of onSuccess.
                        ClientesR receiverResponse = parseReceivertDataResponse(response);
                        callback.onSuccess(receiverResponse);
                    } else {
                        callback.onError("Error de respuesta del servidor");
                    }
                } catch (Exception e) {
                    // e.getMessage() may be null, so onError can receive null.
                    callback.onError(e.getMessage());
                }

            } catch (Exception e) {
                // This outer catch covers failures while building the request or envelope, before
                // any network call.
                callback.onError(e.getMessage());
            }
        });
        executor.shutdown();
    }

    /**
     * nombreCiudadDestino is not sent to the service; it is only copied into every parsed row.
     */
    public static void fetchReceivers(String nombreCiudadDestino, String codCiudadDestino, int codCli, String URL, ApiResponseCallback<ArrayList<ListaClientesDesti>> callback) {
        // Lists the receivers of client codCli. The callback gets every parsed row, or a single
        // placeholder row when the diffgram is empty.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                SoapObject request = new SoapObject(NAMESPACE, ACTION_LIST_RECEIVERS);

                request.addProperty("intCodCli", codCli);
                // strNomDest is filled from codCiudadDestino, the code rather than the name.
                request.addProperty("strNomDest", codCiudadDestino);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
                envelope.implicitTypes = true;
                envelope.setOutputSoapObject(request);
                envelope.dotNet = true;

                HttpTransportSE transport = new HttpTransportSE(URL, timeout);
                transport.debug = true;

                try {
                    transport.call(NAMESPACE + ACTION_LIST_RECEIVERS, envelope);
                    // As in fetchClient, only the result type is checked before the body is
                    // parsed.
                    if (envelope.getResponse() instanceof SoapObject) {
                        SoapObject response = (SoapObject) envelope.bodyIn;
                        ArrayList<ListaClientesDesti> receiverResponselist = parseReceiversResponses(response, nombreCiudadDestino);
                        callback.onSuccess(receiverResponselist);
                    } else {
                        callback.onError("Error de respuesta del servidor");
                    }
                } catch (Exception e) {
                    callback.onError(e.getMessage());
                }

            } catch (Exception e) {
                callback.onError(e.getMessage());
            }
        });
        executor.shutdown();
    }

    /**
     * codRemitente, the sender's code, goes as intCodCli.
     */
    public static void createClient(int codRemitente, String primerNombre, String primerApellido, String direccion, String documento, String telefono, String email, String codCiudad, String compania, int tipoDocumento, String detalle, float latitudActual, float longitudActual, String URL, ApiResponseCallback<String> callback) {
        // Creates a receiver under sender codRemitente. The callback gets the new code as text
        // when the service returns a positive integer, an empty string otherwise, and onError when
        // the result is null or not an integer.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                SoapObject request = new SoapObject(NAMESPACE, ACTION_CREATE_RECEIVER);

                // The order of addProperty calls sets the order of child elements in the request.
                request.addProperty("intTipoIdentificacion", tipoDocumento);
                request.addProperty("intCodCli", codRemitente);
                request.addProperty("strNombre", primerNombre);
                request.addProperty("strApellido", primerApellido);
                request.addProperty("strCelular", telefono);
                request.addProperty("strCedula", documento);
                request.addProperty("strDireccion", direccion);
                request.addProperty("strEmail", email);
                request.addProperty("strCodiCiu", codCiudad);
                request.addProperty("strCompania", compania);
                request.addProperty("strDetalle", detalle);
                // latitud and longitud go as primitive floats, which need the marshaller
                // registered below.
                request.addProperty("latitud", latitudActual);
                request.addProperty("longitud", longitudActual);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
                envelope.implicitTypes = true;
                envelope.setOutputSoapObject(request);
                envelope.dotNet = true;
                // MarshalFloat lets the envelope write float values; without registering it,
                // ksoap2 cannot serialize the float properties and the call fails.
                MarshalFloat marshalFloat = new MarshalFloat();
                marshalFloat.register(envelope);

                HttpTransportSE transport = new HttpTransportSE(URL, timeout);
                transport.debug = true;

                try {
                    transport.call(NAMESPACE + ACTION_CREATE_RECEIVER, envelope);
                    // The result is read as a scalar here, not as a SoapObject, so any non-null
                    // value goes on to integer parsing.
                    if (envelope.getResponse() != null) {
                        Object response = envelope.getResponse();
                        // Worked cases: a response of 1532 gives onSuccess("1532"); 0 or -4 give
                        // onSuccess(""); non-numeric text throws NumberFormatException and ends in
                        // onError.
                        int numeroGuia = Integer.parseInt(String.valueOf(response));
                        if(numeroGuia > 0){
                            callback.onSuccess(String.valueOf(response));
                        }else{
                            callback.onSuccess("");
                        }
                    } else {
                        callback.onError("Error de respuesta del servidor");
                    }
                } catch (Exception e) {
                    callback.onError(e.getMessage());
                }

            } catch (Exception e) {
                callback.onError(e.getMessage());
            }
        });
        executor.shutdown();
    }

    /**
     * Updates receiver codDestinatario. The callback gets true only when the result text equals
     * True ignoring case; any other non-null result, such as False or 1, gives false, and a null
     * result gives onError.
     */
    public static void updateClient(int codDestinatario, String primerNombre, String primerApellido, String direccion, String documento, String telefono, String email, String compania, int tipoDocumento, String detalle, Float latitud, Float longitud, String URL, ApiResponseCallback<Boolean> callback) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                SoapObject request = new SoapObject(NAMESPACE, ACTION_UPDATE_RECEIVER);

                // These parameter names differ from createClient's (codcli, intCodIde,
                // strDocumento, strTelefono, strCorreo), so the two request builders are not
                // interchangeable.
                request.addProperty("codcli", codDestinatario);
                request.addProperty("intCodIde", tipoDocumento);
                request.addProperty("strNombre", primerNombre);
                request.addProperty("strApellido", primerApellido);
                request.addProperty("strDocumento", documento);
                request.addProperty("strTelefono", telefono);
                request.addProperty("strCorreo", email);
                request.addProperty("strDireccion", direccion);
                request.addProperty("strCompania", compania);
                request.addProperty("strDetalle", detalle);
                // latitud and longitud are boxed Float here, written through the MarshalFloat
                // registered below.
                request.addProperty("latitud", latitud);
                request.addProperty("longitud", longitud);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
                envelope.implicitTypes = true;
                envelope.setOutputSoapObject(request);
                envelope.dotNet = true;
                MarshalFloat marshalFloat = new MarshalFloat();
                marshalFloat.register(envelope);

                HttpTransportSE transport = new HttpTransportSE(URL, timeout);
                transport.debug = true;

                try {
                    transport.call(NAMESPACE + ACTION_UPDATE_RECEIVER, envelope);
                    if (envelope.getResponse() != null) {
                        String respuesta = String.valueOf(envelope.getResponse());
                        if(!respuesta.equalsIgnoreCase("True")){
                            callback.onSuccess(false);
                        }else{
                            callback.onSuccess(true);
                        }
                    } else {
                        callback.onError("Error de respuesta del servidor");
                    }
                } catch (Exception e) {
                    callback.onError(e.getMessage());
                }

            } catch (Exception e) {
                callback.onError(e.getMessage());
            }
        });
        executor.shutdown();
    }

    /**
     * Walks body child 0 (the result), then its child 1 (the diffgram), then the dataset and its
     * first row, and maps that row's named columns into a ClientesR. Returns null when the
     * diffgram or the dataset has no children; later rows are ignored.
     */
    private static ClientesR parseReceivertDataResponse(SoapObject response){
        ClientesR recibedorFinal = null;
        SoapObject resultado = (SoapObject) response.getProperty(0);
        SoapObject diffGram = (SoapObject) resultado.getProperty(1);
        if (diffGram.getPropertyCount() > 0) {
            SoapObject newDataSet = (SoapObject) diffGram.getProperty(0);

            if (newDataSet.getPropertyCount() > 0) {
                SoapObject paquetesDetails = (SoapObject) newDataSet.getProperty(0);

                // Integer and float columns are parsed directly, so an empty or non-numeric value
                // throws and the caller reports onError; string columns pass through
                // NetworkUtil.validarAnytype first.
                int identificacion = Integer.parseInt(paquetesDetails.getProperty("ID_IDENTIFICACION").toString());
                String nombredes = NetworkUtil.validarAnytype(paquetesDetails.getProperty("NOMDES").toString());
                int coddes = Integer.parseInt(paquetesDetails.getProperty("CODDES").toString());
                String ideDes = NetworkUtil.validarAnytype(paquetesDetails.getProperty("IDEDES").toString());
                String dirdes = NetworkUtil.validarAnytype(paquetesDetails.getProperty("DIRDES").toString());
                String teldes = NetworkUtil.validarAnytype(paquetesDetails.getProperty("TELDES").toString());
                String mailDes = NetworkUtil.validarAnytype(paquetesDetails.getProperty("MAILDES").toString());
                String nombreCom = NetworkUtil.validarAnytype(paquetesDetails.getProperty("NOMBRE_COMPANIADES").toString());
                String apeDes = NetworkUtil.validarAnytype(paquetesDetails.getProperty("APEDES").toString());
                String detalle = NetworkUtil.validarAnytype(paquetesDetails.getProperty("DETALLE").toString());
                float latitud = Float.parseFloat(paquetesDetails.getProperty("LATITUD").toString());
                float longitud = Float.parseFloat(paquetesDetails.getProperty("LONGITUD").toString());

                recibedorFinal = new ClientesR(identificacion, nombredes, coddes, ideDes, dirdes, teldes, mailDes, nombreCom, apeDes, detalle, latitud, longitud);
            }
        }
        return recibedorFinal;
    }

    /**
     * Maps every row of the dataset to a ListaClientesDesti in service order. An empty diffgram
     * yields one placeholder row; a diffgram whose dataset has no rows yields an empty list.
     */
    private static ArrayList<ListaClientesDesti> parseReceiversResponses(SoapObject response, String nombreCiudadDestino) {
        ArrayList<ListaClientesDesti> responseList = new ArrayList<>();

        SoapObject resultado = (SoapObject) response.getProperty(0);
        SoapObject diffGram = (SoapObject) resultado.getProperty(1);

        if (diffGram.getPropertyCount() > 0) {
            SoapObject newDataSet = (SoapObject) diffGram.getProperty(0);

            for (int i = 0; i < newDataSet.getPropertyCount(); i++) {
                // Each child of the dataset is cast as one receiver row, so a child that is not a
                // SoapObject throws.
                SoapObject paquetesDetails = (SoapObject) newDataSet.getProperty(i);

                int codigoDes = Integer.parseInt(paquetesDetails.getProperty("CODDES").toString());
                String nombreNatural = NetworkUtil.validarAnytype(paquetesDetails.getProperty("NOMDES").toString());
                String apellido = NetworkUtil.validarAnytype(paquetesDetails.getProperty("APEDES").toString());
                String nombreEmpresarial = NetworkUtil.validarAnytype(paquetesDetails.getProperty("NOMBRE_COMPANIADES").toString());
                // IDEDES and FECCREDES are taken as raw strings, without going through
                // validarAnytype.
                String identificacion = paquetesDetails.getProperty("IDEDES").toString();
                String fechaCreacion = paquetesDetails.getProperty("FECCREDES").toString();
                String direccion = NetworkUtil.validarAnytype(paquetesDetails.getProperty("DIRDES").toString());
                String telefono = NetworkUtil.validarAnytype(paquetesDetails.getProperty("TELDES").toString());

                ListaClientesDesti receiverResponse = new ListaClientesDesti(codigoDes, nombreNatural, identificacion, telefono, direccion, fechaCreacion, apellido, nombreEmpresarial, nombreCiudadDestino);
                responseList.add(receiverResponse);
            }
        }else{
            // The placeholder carries code -1 and the message in the name slot, which is how a
            // caller can tell it from a real receiver.
            ListaClientesDesti receiverResponse = new ListaClientesDesti(-1, "No hay destinarios creados hacia esta ciudad destino.", "", "", "", "");
            responseList.add(receiverResponse);
        }

        return responseList;
    }

}
