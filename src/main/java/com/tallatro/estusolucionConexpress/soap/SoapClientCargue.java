/*
 * Each public method builds a SOAP request with ksoap2, posts it synchronously inside a task on a
 * fresh executor, and reports through the callback. The shared envelope helper gives all three
 * calls the same SOAP 1.2 .NET settings, and parseColumn turns the two list answers into strings.
 * No state is shared between calls, so they may run at once and answer in any order.
 */
package com.tallatro.estusolucionConexpress.soap;

import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Static helpers for loading guides onto a cargue: the open cargues, the guides available in a
 * regional and loading one guide. Each call runs on its own new single-thread executor, so the
 * callback fires on that worker thread.
 */
public class SoapClientCargue {

    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String ACTION_LISTA_CARGUES = "ListaCargues";
    private static final String ACTION_GUIAS_DISPONIBLES = "ListaGuiasDisponibles";
    private static final String ACTION_CARGAR_GUIA = "CargarGuia";
    /**
     * Passed to every HttpTransportSE as its timeout in milliseconds; 30000 is 30 seconds.
     */
    private static final int timeout = 30000;

    public static void fetchCargues(final int intIdUsuario, final String url, final ApiResponseCallback<ArrayList<String>> callback) {
        // A new executor per call keeps the request off the caller's thread; its single worker is
        // the thread that runs the callback.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                SoapObject request = new SoapObject(NAMESPACE, ACTION_LISTA_CARGUES);
                request.addProperty("intIdUsuario", intIdUsuario);

                SoapSerializationEnvelope envelope = envelope(request);
                HttpTransportSE httpTransportSE = new HttpTransportSE(url, timeout);
                try {
                    // The SOAP action header is the namespace followed by the method name.
                    httpTransportSE.call(NAMESPACE + ACTION_LISTA_CARGUES, envelope);

                    // getResponse only decides whether the answer is a structured object; parsing
                    // then starts from bodyIn, whose first property is the method result.
                    if (envelope.getResponse() instanceof SoapObject) {
                        // Example: two rows give two NOMCARGUE names, and no rows give a
                        // one-element list holding the message.
                        callback.onSuccess(parseColumn((SoapObject) envelope.bodyIn, "NOMCARGUE", "No hay cargues disponibles."));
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
        // Stops new tasks but lets the queued one finish, after which the worker thread ends
        // instead of idling.
        executor.shutdown();
    }

    /**
     * The pedidos of the guides available in the regional. With none, the list holds one empty
     * string.
     */
    public static void fetchGuiasDisponibles(final String strCodCiu, final int intIdUsuario, final String url, final ApiResponseCallback<ArrayList<String>> callback) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                SoapObject request = new SoapObject(NAMESPACE, ACTION_GUIAS_DISPONIBLES);
                request.addProperty("strCodCiu", strCodCiu);
                request.addProperty("intIdUsuario", intIdUsuario);

                SoapSerializationEnvelope envelope = envelope(request);
                HttpTransportSE httpTransportSE = new HttpTransportSE(url, timeout);
                try {
                    httpTransportSE.call(NAMESPACE + ACTION_GUIAS_DISPONIBLES, envelope);

                    if (envelope.getResponse() instanceof SoapObject) {
                        callback.onSuccess(parseColumn((SoapObject) envelope.bodyIn, "PEDIDO", ""));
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
     * Loads the guide onto the cargue. onSuccess(false) means the server answered something other
     * than "True".
     */
    public static void cargarGuia(final String strPedido, final String strCargue, final int intIdUsuario, final String url, final ApiResponseCallback<Boolean> callback) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                SoapObject request = new SoapObject(NAMESPACE, ACTION_CARGAR_GUIA);
                request.addProperty("intIdUsuario", intIdUsuario);
                request.addProperty("strPedido", strPedido);
                request.addProperty("strCargue", strCargue);

                SoapSerializationEnvelope envelope = envelope(request);
                HttpTransportSE httpTransportSE = new HttpTransportSE(url, timeout);
                try {
                    httpTransportSE.call(NAMESPACE + ACTION_CARGAR_GUIA, envelope);

                    // A null answer is an error, not false: false only comes from a non-null
                    // answer.
                    if (envelope.getResponse() != null) {
                        // Example: "True" or "true" gives true; "False", "1" or any other text
                        // gives false.
                        callback.onSuccess(String.valueOf(envelope.getResponse()).equalsIgnoreCase("True"));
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

    private static SoapSerializationEnvelope envelope(SoapObject request) {
        // Sets SOAP 1.2, no type attributes on parameters (implicitTypes) and .NET-style encoding
        // (dotNet); all three services use these same settings.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.implicitTypes = true;
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        return envelope;
    }

    /**
     * One column of every row of the DataSet (property 1 of the result is the diffgram). With no
     * rows, the list holds the placeholder alone.
     */
    private static ArrayList<String> parseColumn(SoapObject response, String column, String placeholder) {
        ArrayList<String> values = new ArrayList<>();
        // The path runs from bodyIn to its property 0 (the method result), then to that result's
        // property 1 (the diffgram). A different shape throws here, and the caller's catch turns
        // that into onError.
        SoapObject result = (SoapObject) response.getProperty(0);
        SoapObject diffgram = (SoapObject) result.getProperty(1);

        // An empty DataSet leaves the diffgram with no children, the only case that yields the
        // placeholder.
        if (diffgram.getPropertyCount() > 0) {
            SoapObject newDataSet = (SoapObject) diffgram.getProperty(0);
            for (int i = 0; i < newDataSet.getPropertyCount(); i++) {
                // Each child of NewDataSet is a row; the column is read by name and turned into
                // text. Example: rows with PEDIDO 101 and 102 give ["101", "102"].
                values.add(((SoapObject) newDataSet.getProperty(i)).getProperty(column).toString());
            }
        } else {
            values.add(placeholder);
        }
        return values;
    }
}
