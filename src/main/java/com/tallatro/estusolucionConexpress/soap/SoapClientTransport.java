/*
 * Calls three SOAP 1.2 operations of a .NET-style web service: loading the checklist questions for
 * a vehicle, submitting the answers as one request per question, and listing a user's vehicles.
 * Each public method builds its request, runs the blocking HTTP exchange in a task on a new
 * single-thread executor, and returns to the caller at once. The outcome arrives through the
 * ApiResponseCallback on that background thread. The two list calls pass the response body to a
 * parser that walks the dataset rows into model objects. Calls share no state beyond the constant
 * names and the timeout.
 */
package com.tallatro.estusolucionConexpress.soap;

import com.tallatro.estusolucionConexpress.modelos.PreguntaPesv;
import com.tallatro.estusolucionConexpress.modelos.Vehiculo;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SoapClientTransport {

    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String ACTION_LISTADO_PREGUNTAS = "ListadoPreguntasPESV";
    private static final String ACTION_ADICIONAR_CHECK_LIST = "AdicionarCheckListPESV";
    private static final String ACTION_LISTA_VEHICULOS = "ListaVehiculos";

    /**
     * Timeout in milliseconds, 30 seconds, handed to every HttpTransportSE created here.
     */
    private static final int timeout = 30000;

    public static void fetchQuestions(final int idVehiculo, final String url, final ApiResponseCallback<ArrayList<PreguntaPesv>> callback) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                SoapObject request = new SoapObject(NAMESPACE, ACTION_LISTADO_PREGUNTAS);

                request.addProperty("idVehiculo", idVehiculo);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
                // implicitTypes leaves xsi:type attributes off the parameters, and dotNet lays out
                // element namespaces the way a .NET service expects; the other two methods
                // configure their envelopes the same way.
                envelope.implicitTypes = true;
                envelope.setOutputSoapObject(request);
                envelope.dotNet = true;

                HttpTransportSE httpTransportSE = new HttpTransportSE(url, timeout);
                try {
                    // The SOAPAction is the namespace followed directly by the operation name, so
                    // the trailing slash of the namespace is the only separator between them.
                    httpTransportSE.call(NAMESPACE + ACTION_LISTADO_PREGUNTAS, envelope);

                    // The check looks at getResponse(), the first element of the body, but the
                    // parser receives the whole bodyIn and takes that first element itself.
                    if (envelope.getResponse() instanceof SoapObject) {
                        ArrayList<PreguntaPesv> preguntas = parseQuestionsResponse((SoapObject) envelope.bodyIn);
                        callback.onSuccess(preguntas);
                    } else {
                        callback.onError("Error de respuesta del servidor");
                    }
                } catch (Exception e) {
                    // Transport failures and parsing failures, such as a non-numeric ID or an
                    // unexpected element shape, end here with the exception's message.
                    callback.onError(e.getMessage());
                }
            } catch (Exception e) {
                // Covers failures while building the request, envelope or transport, before any
                // exchange starts.
                callback.onError(e.getMessage());
            }
        });
        // shutdown() does not wait: the queued task still runs to completion and the thread then
        // ends, so no executor outlives the call.
        executor.shutdown();
    }

    public static void sendQuestions(final int idVehiculo
            , final ArrayList<PreguntaPesv> pesvList
            , final int intCodusu
            , final String url, final ApiResponseCallback<Boolean> callback) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {

                // One timestamp, in local time with milliseconds and no zone, is taken before the
                // loop, so every answer in the batch carries the same registration time.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                String currentDateTime = sdf.format(new Date());

                // Answers are sent one request at a time, in list order; an empty list sends
                // nothing and reports success.
                for (PreguntaPesv pesv : pesvList) {
                    SoapObject request = new SoapObject(NAMESPACE, ACTION_ADICIONAR_CHECK_LIST);
                    request.addProperty("intCodusu", intCodusu);
                    request.addProperty("intIdpreguta", pesv.getId());
                    // Boolean.parseBoolean gives true only for the text "true" in any letter case;
                    // "si", null or any other answer is sent as not complying.
                    request.addProperty("blCumple", Boolean.parseBoolean(pesv.getRespuesta()));
                    request.addProperty("dtFechaReg", currentDateTime);
                    request.addProperty("idVehiculo", idVehiculo);
                    request.addProperty("strObs", pesv.getObs());

                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
                    envelope.implicitTypes = true;
                    envelope.setOutputSoapObject(request);
                    envelope.dotNet = true;

                    HttpTransportSE httpTransportSE = new HttpTransportSE(url, timeout);
                    try {
                        httpTransportSE.call(NAMESPACE + ACTION_ADICIONAR_CHECK_LIST, envelope);

                        if (envelope.getResponse() != null) {
                            String result = String.valueOf(envelope.getResponse());

                            // Any reply other than True stops the batch: answers already sent stay
                            // with the server, and the remaining answers are not sent.
                            if (!result.equalsIgnoreCase("True")) {
                                callback.onSuccess(false);
                                return;
                            }
                        } else {
                            // A null result counts as a server error and also ends the batch.
                            callback.onError("Error de respuesta del servidor");
                            return;
                        }
                    } catch (Exception e) {
                        callback.onError(e.getMessage());
                        return;
                    }
                }

                // Reached only when every answer was accepted: the first failure has been reported
                // and ended the batch, so the callback fires once.
                callback.onSuccess(true);
            } catch (Exception e) {
                callback.onError(e.getMessage());
            }
        });
        executor.shutdown();
    }

    private static ArrayList<PreguntaPesv> parseQuestionsResponse(SoapObject result) {
        ArrayList<PreguntaPesv> pesvListResults = new ArrayList<>();

        // The question rows sit in the second property of the first result element
        SoapObject soapInject = (SoapObject) result.getProperty(0);
        SoapObject lista = (SoapObject) soapInject.getProperty(1);

        // An empty dataset element gives an empty list rather than an error.
        if (lista.getPropertyCount() > 0) {

            SoapObject lista2 = (SoapObject) lista.getProperty(0);

            for (int i = 0; i < lista2.getPropertyCount(); i++) {
                SoapObject soapObjectPregunta = (SoapObject) lista2.getProperty(i);

                // Each row must hold an integer ID and a DESCRIPCION; a missing property or a
                // non-numeric ID throws, and fetchQuestions reports it through onError.
                PreguntaPesv pesv = new PreguntaPesv(Integer.parseInt(soapObjectPregunta.getProperty("ID").toString())
                        , soapObjectPregunta.getProperty("DESCRIPCION").toString());
                pesvListResults.add(pesv);
            }
        }

        return pesvListResults;
    }

    public static void fetchVehicles(final int intIdUsuario, final String url, final ApiResponseCallback<ArrayList<Vehiculo>> callback) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                SoapObject request = new SoapObject(NAMESPACE, ACTION_LISTA_VEHICULOS);

                request.addProperty("intIdUsuario", intIdUsuario);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
                envelope.implicitTypes = true;
                envelope.setOutputSoapObject(request);
                envelope.dotNet = true;

                HttpTransportSE httpTransportSE = new HttpTransportSE(url, timeout);
                try {
                    httpTransportSE.call(NAMESPACE + ACTION_LISTA_VEHICULOS, envelope);

                    // Same flow as fetchQuestions; a response without rows still counts as success
                    // and yields the single placeholder vehicle.
                    if (envelope.getResponse() instanceof SoapObject) {
                        callback.onSuccess(parseVehiclesResponse((SoapObject) envelope.bodyIn));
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
     * Same result, diffgram and NewDataSet layout as the questions. With no rows the list holds one
     * placeholder Vehiculo (id 0).
     */
    private static ArrayList<Vehiculo> parseVehiclesResponse(SoapObject result) {
        ArrayList<Vehiculo> vehiculos = new ArrayList<>();
        // A response without the expected nested elements fails this cast chain, and fetchVehicles
        // reports the exception through onError.
        SoapObject lista = (SoapObject) ((SoapObject) result.getProperty(0)).getProperty(1);

        if (lista.getPropertyCount() > 0) {
            SoapObject lista2 = (SoapObject) lista.getProperty(0);

            for (int i = 0; i < lista2.getPropertyCount(); i++) {
                SoapObject vehiculo = (SoapObject) lista2.getProperty(i);
                vehiculos.add(new Vehiculo(Integer.parseInt(vehiculo.getProperty("ID_VEHICULO").toString())
                        , vehiculo.getProperty("PLACA").toString()));
            }
        } else {
            vehiculos.add(new Vehiculo());
        }

        return vehiculos;
    }
}
