/*
 * Calls three operations of a SOAP web service on background threads and reports results through
 * ApiResponseCallback: payment methods for a destination city, pickups for a user, and creation of
 * a shipment guide. Each public method builds a SoapObject request, wraps it in a SOAP 1.2
 * envelope, and posts it over HttpTransportSE with a 30-second timeout. It then calls onSuccess or
 * onError on the worker thread, not on the caller's thread. The two list calls read a
 * DataSet-shaped result (result, then diffgram, then rows) through private parsers. Guide
 * generation passes the raw response on as a string. Calls share only the constant names and the
 * timeout.
 */
package com.tallatro.estusolucionConexpress.soap;

import com.tallatro.estusolucionConexpress.modelos.ClientesR;
import com.tallatro.estusolucionConexpress.modelos.Cotizacion;
import com.tallatro.estusolucionConexpress.modelos.FormaDePagoList;
import com.tallatro.estusolucionConexpress.modelos.Recogida;
import com.tallatro.estusolucionConexpress.modelos.ValorTarifa;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SoapClientGuia {

    /**
     * Namespace of every request element; joined with the operation name it also forms the
     * SOAPAction sent on each call.
     */
    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String ACTION_NAME_FP = "ListaFormaPagosCiudad";
    private static final String ACTION_NAME_RECOGIDAS = "ListRecogidas";
    private static final String ACTION_GENERAR_GUIA = "GeneracionDeGuia";

    /**
     * Timeout passed to HttpTransportSE in milliseconds, so 30 seconds per call.
     */
    private static final int timeout = 30000;

    public static void fetchPayForms(String codCiudad, boolean esNatural, boolean isPqr,
                                     String url, ApiResponseCallback<ArrayList<FormaDePagoList>> callback) {

        // A new single-thread executor is created for each call. Calling shutdown right after
        // execute still lets the queued task run and then lets the thread end. The method
        // therefore returns at once, and the callback fires later on that worker thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        executor.execute(() -> {
            try {
                SoapObject request = new SoapObject(NAMESPACE, ACTION_NAME_FP);
                // Only the destination city code goes to the server; the esNatural and isPqr flags
                // are applied locally while parsing.
                request.addProperty("strCodCiuDest", codCiudad);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
                envelope.implicitTypes = true;
                envelope.setOutputSoapObject(request);
                // dotNet switches ksoap2 to the element style ASP.NET services expect, and
                // implicitTypes leaves out xsi:type attributes.
                envelope.dotNet = true;

                HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeout);

                try {
                    androidHttpTransport.call(NAMESPACE + ACTION_NAME_FP, envelope);

                    // getResponse only checks that the first result is a complex object. Parsing
                    // then starts from bodyIn, the whole body, whose property 0 is that same
                    // result. A primitive result goes to onError.
                    if (envelope.getResponse() instanceof SoapObject) {
                        SoapObject responseSoap = (SoapObject) envelope.bodyIn;
                        ArrayList<FormaDePagoList> formasDeEnvio = parsePayFormsResponse(responseSoap, esNatural, isPqr);
                        callback.onSuccess(formasDeEnvio);
                    } else {
                        callback.onError("Error de respuesta del servidor");
                    }

                } catch (Exception e) {
                    // Transport failures, SOAP faults and parsing errors such as a bad cast or
                    // NumberFormatException all end here; getMessage can be null.
                    callback.onError(e.getMessage());
                }

            } catch (Exception e) {
                // Catches failures from building the request, envelope or transport, before the
                // network call.
                callback.onError(e.getMessage());
            }
        });
        executor.shutdown();
    }

    /**
     * Keeps rows according to the client type. With esNatural and isPqr, every code is kept. With
     * esNatural alone, only code 1 is kept. Without esNatural, every code except 1 is kept. For
     * rows with codes 1, 2 and 3 this gives [1,2,3], [1] and [2,3]. If filtering drops every row,
     * the list comes back empty.
     */
    private static ArrayList<FormaDePagoList> parsePayFormsResponse(SoapObject Response, boolean esNatural, boolean isPqr) {
        ArrayList<FormaDePagoList> formaDePagoLists = new ArrayList<>();
        SoapObject response_get = (SoapObject) Response.getProperty(0);
        // Index 1 of the result is read as the diffgram; index 0 is not used here.
        SoapObject diffgram_get = (SoapObject) response_get.getProperty(1);

        // With an empty diffgram, one entry with code 0 and an error text is returned instead of
        // an empty list, which lets callers tell this case apart from a filtered-out result.
        if(diffgram_get.getPropertyCount() > 0){
            SoapObject NewDataSet = (SoapObject) diffgram_get.getProperty(0);

            for(int i = 0; i < NewDataSet.getPropertyCount(); i++){
                SoapObject formaPago = (SoapObject) NewDataSet.getProperty(i);
                // CODFORPAG must parse as an int; a bad value aborts the whole parse and reaches
                // onError through the catch in fetchPayForms.
                int codigo = Integer.parseInt(formaPago.getProperty("CODFORPAG").toString());
                String nombre = formaPago.getProperty("NOMFORPAG").toString();

                if (esNatural) {
                    if (isPqr) {
                        // Agregar todas las formas de pago para PQR
                        formaDePagoLists.add(new FormaDePagoList(codigo, nombre));
                    } else {
                        // Agregar solo el código 1 para NO PQR
                        if (codigo == 1) {
                            formaDePagoLists.add(new FormaDePagoList(codigo, nombre));
                        }
                    }
                } else {
                    // Excluir código 1 para no naturales
                    if (codigo != 1) {
                        formaDePagoLists.add(new FormaDePagoList(codigo, nombre));
                    }
                }
            }
        } else {
            formaDePagoLists.add(new FormaDePagoList(0,"Error al consumir el ws"));
        }

        return formaDePagoLists;
    }

    /**
     * Follows the same request, envelope and threading pattern as fetchPayForms, sending the user
     * id as an int in intIdUsuario.
     */
    public static void fetchLstRecogidas(int codUsuario, String url, ApiResponseCallback<ArrayList<Recogida>> callback) {

        ExecutorService executor = Executors.newSingleThreadExecutor();

        executor.execute(() -> {
            try {
                SoapObject request = new SoapObject(NAMESPACE, ACTION_NAME_RECOGIDAS);
                request.addProperty("intIdUsuario", codUsuario);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
                envelope.implicitTypes = true;
                envelope.setOutputSoapObject(request);
                envelope.dotNet = true;

                HttpTransportSE transport = new HttpTransportSE(url, timeout);

                try {
                    transport.call(NAMESPACE + ACTION_NAME_RECOGIDAS, envelope);

                    // Only a complex result is parsed; anything else is reported as a server
                    // response error.
                    if (envelope.getResponse() instanceof SoapObject) {
                        SoapObject responseSoap = (SoapObject) envelope.bodyIn;
                        ArrayList<Recogida> listRecogidas = parseRecogidasResponse(responseSoap);
                        callback.onSuccess(listRecogidas);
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
     * Reads the same result, diffgram and data set path as the payment parser, but keeps every row
     * without filtering.
     */
    private static ArrayList<Recogida> parseRecogidasResponse(SoapObject Response) {
        ArrayList<Recogida> itemLstRecogidas = new ArrayList<>();
        SoapObject response_get = (SoapObject) Response.getProperty(0);
        SoapObject diffgram_get = (SoapObject) response_get.getProperty(1);

        if(diffgram_get.getPropertyCount() > 0){
            SoapObject NewDataSet = (SoapObject) diffgram_get.getProperty(0);

            for(int i = 0; i < NewDataSet.getPropertyCount(); i++){
                SoapObject recogida = (SoapObject) NewDataSet.getProperty(i);

                // ID_RECOGIDA and CODCLI must parse as ints; one bad row fails the whole call
                // through onError instead of being skipped.
                itemLstRecogidas.add(new Recogida(
                        Integer.parseInt(recogida.getProperty("ID_RECOGIDA").toString()),
                        recogida.getProperty("FECPROGRAMADA").toString(),
                        recogida.getProperty("NOMCIU").toString(),
                        recogida.getProperty("CODCIU").toString(),
                        recogida.getProperty("DIRREC").toString(),
                        recogida.getProperty("OBSERVACION").toString(),
                        recogida.getProperty("CLIENTE").toString(),
                        Integer.parseInt(recogida.getProperty("CODCLI").toString())
                ));
            }
        } else {
            // With no data set, the list holds one default-constructed Recogida instead of being
            // empty.
            itemLstRecogidas.add(new Recogida());
        }

        return itemLstRecogidas;
    }

    /**
     * Sends sender, recipient, quote, rate and payment data as one GeneracionDeGuia request.
     * Sender fields come from remitente and recipient fields from destinatario. The destination
     * city comes from ciudadEspecifica, not from destinatario.
     */
    public static void generateGuia(ClientesR remitente, ClientesR destinatario, Cotizacion infoCotizacion,
                                    ValorTarifa tarifa, Integer tipoProducto, Integer tipoEnvio, String observaciones,
                                    String descripcionContenido, String numeroPedido, boolean incluyeFacturaElectronica,
                                    FormaDePagoList formaDePagoList, String rutaAdjunto, String strBono, int idRecogida,
                                    String ciudadEspecifica, int userCode, String url, ApiResponseCallback<String> callback) {

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                SoapObject request = new SoapObject(NAMESPACE, ACTION_GENERAR_GUIA);

                request.addProperty("intCodusu", userCode);
                request.addProperty("intCodCli", remitente.getIntCodCli());
                request.addProperty("strApellidoCli", remitente.getStrApellido());
                request.addProperty("strNombreCli", remitente.getStrNomCli());
                request.addProperty("strDirCli", remitente.getStrDireccion());
                request.addProperty("strTelefonoCLi", remitente.getStrCelCli());
                request.addProperty("strEmailCli", remitente.getStrCorreo());
                request.addProperty("strIdentificacionCli", remitente.getStrCedula());
                request.addProperty("strCompaniaCli", remitente.getStrCompania());
                request.addProperty("strApellidoDest", destinatario.getStrApellido());
                request.addProperty("strNombreDest", destinatario.getStrNomCli());
                request.addProperty("strCompaniaDest", destinatario.getStrCompania());
                request.addProperty("strCiudadDest", ciudadEspecifica);
                request.addProperty("strTelefonoDest", destinatario.getStrCelCli());
                request.addProperty("strIdentificacionDest", destinatario.getStrCedula());
                request.addProperty("strEmailDest", destinatario.getStrCorreo());
                request.addProperty("intCoddest", destinatario.getIntCodCli());
                request.addProperty("strDirDest", destinatario.getStrDireccion());
                // Weight, declared value, piece count and discount come from the quote; total and
                // freight values come from the rate.
                request.addProperty("strPeso", infoCotizacion.getWeight());
                request.addProperty("strValorDecl", infoCotizacion.getVrDeclarado());
                request.addProperty("intCantidad", infoCotizacion.getPieces());
                request.addProperty("strValorTotal", tarifa.getStrTotalPagarEn());
                request.addProperty("strValorFlete", tarifa.getStrSubImpuestoEn());
                request.addProperty("strBono_G", strBono);
                // The discount is sent as its text form from String.valueOf rather than as a
                // number.
                request.addProperty("decPorcentual", String.valueOf(infoCotizacion.getVrDiscount()));
                request.addProperty("intCodTienv", tipoEnvio);
                request.addProperty("intCodProd", tipoProducto);
                request.addProperty("intFormaPago", formaDePagoList.getIntCodigoF());
                request.addProperty("strNomForPag", formaDePagoList.getStrNombreF());
                request.addProperty("strContenido", descripcionContenido);
                request.addProperty("strObservaciones", observaciones);
                request.addProperty("strNoPedido", numeroPedido);
                // The boolean flag is added as a boolean property; with implicitTypes set, no type
                // attribute is written for it.
                request.addProperty("blFacturaE", incluyeFacturaElectronica);
                request.addProperty("intRecogida", idRecogida);
                // strImgen is always sent empty; an attachment path, when present, is sent in
                // lstImagenes instead.
                request.addProperty("strImgen", "");

                // Verificar si la ruta del archivo adjunto está vacía
                if (!rutaAdjunto.isEmpty()) {
                    request.addProperty("lstImagenes", rutaAdjunto);
                }

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
                envelope.implicitTypes = true;
                envelope.setOutputSoapObject(request);
                envelope.dotNet = true;

                HttpTransportSE transporte = new HttpTransportSE(url, timeout);
                try {
                    transporte.call(NAMESPACE + ACTION_GENERAR_GUIA, envelope);
                    // Unlike the list calls, any non-null response counts as success and is passed
                    // on unparsed, turned into text by String.valueOf.
                    if (envelope.getResponse() != null) {
                        Object objResponse = envelope.getResponse();
                        callback.onSuccess(String.valueOf(objResponse));
                    } else {
                        callback.onError("Error de respuesta del servidor");
                    }

                } catch (Exception e) {
                    callback.onError(e.getMessage());
                }
            } catch (Exception e) {
                // Covers failures while filling the request from the model getters, such as a null
                // remitente, destinatario, infoCotizacion, tarifa or formaDePagoList.
                callback.onError(e.getMessage());
            }
        });
        executor.shutdown();
    }
}
