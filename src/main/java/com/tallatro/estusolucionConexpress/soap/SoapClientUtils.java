/*
 * Wraps two SOAP 1.2 operations of the same kind of service: reading a general parameter and
 * reporting whether its value reads True, and logging an error message for a user and a screen.
 * Both methods build the request, run the call in a task on a new single-thread executor, and
 * return to the caller immediately. The result reaches the callback on that background thread. The
 * only shared state is the constant namespace, the operation names and the 30-second timeout.
 */
package com.tallatro.estusolucionConexpress.soap;

import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SoapClientUtils {

    private static final String NAMESPACE = "http://tempuri.org/";

    private static final String METHOD_NAME = "TraerParametroGen";
    private static final String METHOD_ERROR = "LogError";
    private static final int timeout = 30000;

    public static void validateSection(final String paramId, final String url, final ApiResponseCallback<Boolean> callback) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                request.addProperty("strIdParamGen", paramId);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
                envelope.implicitTypes = true;
                envelope.setOutputSoapObject(request);
                envelope.dotNet = true;

                HttpTransportSE httpTransportSE = new HttpTransportSE(url, timeout);
                httpTransportSE.debug = true;

                try {
                    httpTransportSE.call(NAMESPACE + METHOD_NAME, envelope);

                    // bodyIn only decides success; the result (getResponse()) carries the
                    // parameter's value that parseResponse reads.
                    if (envelope.bodyIn instanceof SoapObject) {
                        callback.onSuccess(parseResponse(envelope.getResponse()));
                    } else {
                        callback.onError("Error de respuesta del servidor");
                    }
                } catch (Exception e) {
                    // Transport and parsing failures end here; when the exception has no message,
                    // onError receives null.
                    callback.onError(e.getMessage());
                }

            } catch (Exception e) {
                callback.onError(e.getMessage());
            }
        });
        executor.shutdown();
    }

    /**
     * Compares the text form with True, ignoring case: "TRUE" gives true, while "1" or "yes" give
     * false. A null result becomes the text "null" and so gives false rather than an error.
     */
    private static Boolean parseResponse(Object soapObject) {
        Boolean result = false;
        String resultString = String.valueOf(soapObject);
        if (resultString.equalsIgnoreCase("True")) {
            result = true;
        }
        return result;
    }

    public static void sendError(String strError
            , String strPantalla
            , int intCodusu
            , final String url, final ApiResponseCallback<Boolean> callback) {

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                SoapObject request = new SoapObject(NAMESPACE, METHOD_ERROR);

                request.addProperty("IdUsuario", intCodusu);
                request.addProperty("strError", strError);
                request.addProperty("strpantalla", strPantalla);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
                envelope.implicitTypes = true;
                envelope.setOutputSoapObject(request);
                envelope.dotNet = true;

                HttpTransportSE httpTransportSE = new HttpTransportSE(url, timeout);
                httpTransportSE.debug = true;

                try {
                    httpTransportSE.call(NAMESPACE + METHOD_ERROR, envelope);
                    // Unlike validateSection, a null result here is reported as an error, while
                    // any non-null value other than True is passed on as a success with false.
                    if (envelope.getResponse() != null) {
                        String result = String.valueOf(envelope.getResponse());

                        if (result.equalsIgnoreCase("True")) {
                            callback.onSuccess(true);
                        } else {
                            callback.onSuccess(false);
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
        // shutdown() lets the queued call finish and then frees the thread; it does not block the
        // caller.
        executor.shutdown();
    }


}
