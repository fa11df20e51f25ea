/*
 * Talks to two SOAP operations about bonos. One checks a bono code against a product, shipment
 * type, corporate flag and piece count. The other fetches a bono's stored details. Both build
 * named request parameters, send them in a SOAP 1.2 envelope from a new single-thread executor,
 * and report to the callback from that worker thread. fetchExistence passes the reply on as text,
 * while fetchDiscount hands the reply body to parseDiscountResponse, which builds a Bono from the
 * first row or yields null.
 */
package com.tallatro.estusolucionConexpress.soap;

import com.tallatro.estusolucionConexpress.modelos.Bono;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SoapClientDiscount {

    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String ACTION_EXIST_BONO = "ExisteBono";
    private static final String ACTION_DATOS_BONO = "DatosBono";
    /**
     * Timeout in milliseconds for both calls; 30000 is 30 seconds.
     */
    private final static int timeout = 30000;

    /**
     * Sends the bono code together with product code, shipment type code, corporate flag and piece
     * count. Whatever non-null value comes back is passed on in its String form, so interpreting
     * it is left to the callback.
     */
    public static void fetchExistence(String strBono, int intCodProd, int intCodTipEnv, int intCorp, int intPiezas, String url, ApiResponseCallback<String> callback) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {

            try {

                SoapObject requestObject = new SoapObject(NAMESPACE, ACTION_EXIST_BONO);

                requestObject.addProperty("strBono", strBono);
                requestObject.addProperty("intCodProd", intCodProd);
                requestObject.addProperty("intCodTipEnv", intCodTipEnv);
                requestObject.addProperty("intCorp", intCorp);
                requestObject.addProperty("intPiezas", intPiezas);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);

                envelope.implicitTypes = true;
                envelope.setOutputSoapObject(requestObject);
                envelope.dotNet = true;
                HttpTransportSE transportSE = new HttpTransportSE(url, timeout);
                transportSE.debug = true;

                try {
                    transportSE.call("http://tempuri.org/" + ACTION_EXIST_BONO, envelope);
                    // Only a null result counts as an error here; any other reply goes to
                    // onSuccess.
                    if (envelope.getResponse() != null) {
                        Object response = envelope.getResponse();
                            callback.onSuccess(String.valueOf(response));
                        // Manejar los datos obtenidos...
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
        // shutdown lets the submitted task run to completion and then stops the thread; the method
        // itself returns before the network call finishes.
        executor.shutdown();
    }


    /**
     * Fetches the stored details of one bono. onSuccess receives null when the reply has no rows,
     * so callers must check for it.
     */
    public static void fetchDiscount(String strBono, String url, ApiResponseCallback<Bono> callback) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {

            Bono bonoR;

            try {

                SoapObject requestObject = new SoapObject(NAMESPACE, ACTION_DATOS_BONO);

                requestObject.addProperty("strBono", strBono);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);

                envelope.implicitTypes = true;
                envelope.setOutputSoapObject(requestObject);
                envelope.dotNet = true;
                HttpTransportSE transportSE = new HttpTransportSE(url, timeout);
                transportSE.debug = true;

                try {
                    transportSE.call("http://tempuri.org/" + ACTION_DATOS_BONO, envelope);
                    // The type test is on the parsed result, while the parser receives the whole
                    // body and walks down from its first element.
                    if (envelope.getResponse() instanceof SoapObject) {
                        SoapObject response = (SoapObject) envelope.bodyIn;
                        bonoR = parseDiscountResponse(response);
                        // Manejar los datos obtenidos...
                        callback.onSuccess(bonoR);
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
     * Walks the reply as: first body child, then its second child, whose first child holds the
     * rows. Only the first row is read, and an empty table or row list gives null.
     */
    private static Bono parseDiscountResponse(SoapObject response) {


        SoapObject tabla = (SoapObject) response.getProperty(0);
        SoapObject tabla2 = (SoapObject) tabla.getProperty(1);

        if(tabla2.getPropertyCount()>0)
        {
            SoapObject diffgram = (SoapObject) tabla2.getProperty(0);

            if (diffgram.getPropertyCount() > 0) {


                SoapObject nParam = (SoapObject) diffgram.getProperty(0);


                // UTILIZADO and REUTILIZABLE become true only for the text "true" in any letter
                // case; any other text gives false.
                Bono bono = new Bono(nParam.getProperty("BONO").toString(), Boolean.parseBoolean(nParam.getProperty("UTILIZADO").toString()), Boolean.parseBoolean(nParam.getProperty("REUTILIZABLE").toString()));


                return bono;
            }

        }

        return null;
    }

}
