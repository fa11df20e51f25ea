/*
 * Looks up destination cities whose name matches a search text for a given user through one SOAP
 * operation, and hands the result to a callback. fetchCities builds the request and runs the
 * blocking HTTP call on a new single-thread executor, so the caller returns at once. It then
 * passes the reply body to parseCitiesResponse, which turns each row into a CiudadesD. Results and
 * errors reach the callback on that worker thread.
 */
package com.tallatro.estusolucionConexpress.soap;

import com.tallatro.estusolucionConexpress.modelos.CiudadesD;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SoapClientCities {

    private final static String NAMESPACE = "http://tempuri.org/";
    private final static String METHOD_NAME = "ListaCiudadesDestinoBusqueda";
    /**
     * Timeout in milliseconds for the HTTP call; 30000 is 30 seconds.
     */
    private final static int timeout = 30000;


    public static void fetchCities (String ciudad, int codUser, String url, ApiResponseCallback<List<CiudadesD>> callback) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {

            ArrayList<CiudadesD> ciudadesList;

            try {

                SoapObject requestObject = new SoapObject(NAMESPACE, METHOD_NAME);

                requestObject.addProperty("strNomciu", ciudad);

                requestObject.addProperty("intIdUsuario", codUser);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);


                // implicitTypes leaves type attributes off the parameters, and dotNet makes ksoap2
                // encode the request the way .NET services expect; both are set before the call.
                envelope.implicitTypes = true;
                envelope.setOutputSoapObject(requestObject);
                envelope.dotNet = true;
                HttpTransportSE transportSE = new HttpTransportSE(url, timeout);

                try {
                    // The SOAP action is the namespace followed by the operation name, spelled out
                    // in full here, so changing either constant means changing this string too.
                    transportSE.call("http://tempuri.org/ListaCiudadesDestinoBusqueda", envelope);
                    if (envelope.getResponse() instanceof SoapObject) {
                        SoapObject response = (SoapObject) envelope.bodyIn;
                        ciudadesList = parseCitiesResponse(response);
                        // Manejar los datos de las ciudades obtenidos...
                        callback.onSuccess(ciudadesList);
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

    private static ArrayList<CiudadesD> parseCitiesResponse(SoapObject response) {

        ArrayList<CiudadesD> ciudadesD = new ArrayList<>();

        // Walks the reply as: first body child, then its second child, whose first child holds one
        // child per city row; a reply of another shape fails a cast or index, and the exception
        // reaches onError.
        SoapObject tabla = (SoapObject) response.getProperty(0);
        SoapObject tabla2 = (SoapObject) tabla.getProperty(1);

        if(tabla2.getPropertyCount()>0)
        {
            SoapObject diffgram = (SoapObject) tabla2.getProperty(0);

            SoapObject nParam = null;
            for (int i = 0; i < diffgram.getPropertyCount(); i++) {

                nParam = (SoapObject) diffgram.getProperty(i);


                CiudadesD ciudadesR = new CiudadesD(nParam.getProperty("CODCIU").toString(),
                        nParam.getProperty("NOMCIU").toString(), nParam.getProperty("CODOFIORI").toString());

                ciudadesD.add(ciudadesR);

            }

        }
        else
        {
            // With no rows the list still holds one entry, whose name field carries a message and
            // whose code fields are empty, so callers always get a non-empty list.
            ciudadesD.add(new CiudadesD("", "No hay ciudades disponibles o tarifas registradas.", ""));
        }

        return ciudadesD;
    }
}
