/*
 * Fetches from the ListaEnvios SOAP operation the shipping types available for a product, origin
 * and destination office. fetchShippingTypes sends five string parameters on its own single-thread
 * executor with a 30-second timeout and hands the body to parseShippingTypesResponse. It reports
 * the list or an error message through the callback on that worker thread.
 */
package com.tallatro.estusolucionConexpress.soap;

import com.tallatro.estusolucionConexpress.modelos.EnviosProd;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SoapClientShippingTypes {

    // Envios
    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String METHOD_NAME = "ListaEnvios";

    // Timeops
    private static final int timeout = 30 * 1000; //Set the timeout in millisecond (. 30 seg) that you want

    /**
     * The callback receives rows of code and name; exceptions from the call or from parsing go to
     * onError with their message, which may be null.
     */
    public static void fetchShippingTypes(String oficinaDestinoSeleccionada, String ciudadActualEnvio, String paisActualEnvio, String codProducto, String servicioSeleccionado, String URL, ApiResponseCallback<List<EnviosProd>> callback) {
        // Shutting down right after execute still lets this one task finish before the thread
        // ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                request.addProperty("strOficina", oficinaDestinoSeleccionada);
                request.addProperty("strPais", paisActualEnvio);
                request.addProperty("strCiudad", ciudadActualEnvio);
                request.addProperty("strCodPrdo", codProducto);
                request.addProperty("strNomTien", servicioSeleccionado);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
                envelope.implicitTypes = true;
                envelope.setOutputSoapObject(request);
                envelope.dotNet = true;

                // Unlike the receiver and tariff calls, this transport does not turn on debug
                // dumps.
                HttpTransportSE transport = new HttpTransportSE(URL, timeout);

                try {
                    transport.call(NAMESPACE + METHOD_NAME, envelope);
                    if (envelope.getResponse() instanceof SoapObject) {
                        SoapObject response = (SoapObject) envelope.bodyIn;
                        List<EnviosProd> responseBodies = parseShippingTypesResponse(response);
                        callback.onSuccess(responseBodies);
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
     * Follows the same path as the other parsers: body child 0 is the result, its child 1 the
     * diffgram, whose first child holds one row per shipping type. An empty diffgram gives a
     * single placeholder with code 0; an empty dataset gives an empty list.
     */
    private static ArrayList<EnviosProd> parseShippingTypesResponse(SoapObject response) {
        ArrayList<EnviosProd> responseBodies = new ArrayList<>();

        SoapObject resultado = (SoapObject) response.getProperty(0);
        SoapObject diffGram = (SoapObject) resultado.getProperty(1);

        if (diffGram.getPropertyCount() > 0) {
            SoapObject newDataSet = (SoapObject) diffGram.getProperty(0);


            for (int i = 0; i < newDataSet.getPropertyCount(); i++) {

                SoapObject servicios = (SoapObject) newDataSet.getProperty(i);

                // A missing or non-numeric CODTIPENV throws and ends in onError; NOMTIPENV is used
                // as given.
                int codigoTipoEnvio = Integer.parseInt(servicios.getProperty("CODTIPENV").toString());
                String nombreTipoEnvio = servicios.getProperty("NOMTIPENV").toString();

                EnviosProd responseBody = new EnviosProd(codigoTipoEnvio, nombreTipoEnvio);
                responseBodies.add(responseBody);
            }
        } else{
            // Code 0 marks this placeholder, so callers can tell it from a real shipping type.
            EnviosProd responseBody = new EnviosProd(0, "No hay envios disponibles.");
            responseBodies.add(responseBody);
        }

        return responseBodies;
    }
}
