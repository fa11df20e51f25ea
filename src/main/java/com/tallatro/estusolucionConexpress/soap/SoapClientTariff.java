/*
 * Asks the TarifaEnvio SOAP operation to price a shipment and returns the totals as a ValorTarifa.
 * fetchTariff takes the destination office and city from the CiudadesD and adds origin, product,
 * shipping type, weight, declared and insured values, bonus, quantity and client. It sends them on
 * a fresh single-thread executor with a 30-second timeout and hands the body to
 * parseTariffResponse. The callback runs on the worker thread and gets the result, null when the
 * service returns no rows, or an error message when anything throws.
 */
package com.tallatro.estusolucionConexpress.soap;

import com.tallatro.estusolucionConexpress.modelos.CiudadesD;
import com.tallatro.estusolucionConexpress.modelos.ValorTarifa;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SoapClientTariff {

    // Tarifa
    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String ACTION_TARIFA_ENVIO = "TarifaEnvio";

    // Timeops
    private static final int timeout = 30 * 1000; //Set the timeout in millisecond (. 30 seg) that you want

    /**
     * Weight and amounts are sent as the given strings; only cantidad is converted.
     */
    public static void fetchTariff(CiudadesD ciudadSeleccionado,
                                   String ciudadActualEnvio, String paisActualEnvio, String strPaisDes,
                                   int cod_productos, int cod_servientrega, String pesoEnvio,
                                   String VComercial, String VAsegurado, String strBono, String cantidad, int codCliente, String valor_total,
                                   String URL, ApiResponseCallback<ValorTarifa> callback) {
        // ciudadSeleccionado must be non-null: its getters run inside the task, and a
        // NullPointerException there lands in the outer catch and reaches onError.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                SoapObject request = new SoapObject(NAMESPACE, ACTION_TARIFA_ENVIO);

                // Tarifa
                request.addProperty("strOficina", ciudadSeleccionado.getStrOficina());
                request.addProperty("strCiudadOri", ciudadActualEnvio);
                request.addProperty("strPaisOri", paisActualEnvio);
                request.addProperty("strPaisDes", strPaisDes);
                request.addProperty("intCodProd", cod_productos);
                request.addProperty("intCodTienv", cod_servientrega);
                request.addProperty("strPeso", pesoEnvio);
                request.addProperty("strValorDec", VComercial);
                request.addProperty("strValorAse", VAsegurado);
                // The destination city code comes from the same CiudadesD as the office, not from
                // a separate parameter.
                request.addProperty("strCiudadDest", ciudadSeleccionado.getStrCodCiuDe());
                request.addProperty("strBono", strBono);
                request.addProperty("strValorTotalPrimario", valor_total);
                // cantidad is the one string converted before sending: "3" becomes 3, while "" or
                // "3.5" throws NumberFormatException, caught by the outer catch, so onError fires
                // before any request goes out.
                request.addProperty("intCantidad", Integer.valueOf(cantidad));
                request.addProperty("intCodCli", codCliente);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
                envelope.implicitTypes = true;
                envelope.setOutputSoapObject(request);
                envelope.dotNet = true;

                HttpTransportSE transport = new HttpTransportSE(URL, timeout);
                transport.debug = true;

                try {
                    transport.call(NAMESPACE + ACTION_TARIFA_ENVIO, envelope);
                    // Only the result type is checked; parsing then reads the whole body.
                    if (envelope.getResponse() instanceof SoapObject) {
                        SoapObject response = (SoapObject) envelope.bodyIn;
                        ValorTarifa results = parseTariffResponse(response);
                        callback.onSuccess(results);
                    } else {
                        callback.onError("Error de respuesta del servidor");
                    }
                } catch (Exception e) {
                    callback.onError(e.getMessage());
                }

            } catch (Exception e) {
                // Catches failures while building the request, such as the quantity conversion or
                // a null city.
                callback.onError(e.getMessage());
            }
        });
        executor.shutdown();
    }

    /**
     * Reads the first row of the diffgram's dataset and copies eight columns, as strings, into a
     * ValorTarifa: four totals and their SINSIGNO counterparts. Returns null when the diffgram or
     * the dataset is empty; later rows are ignored.
     */
    private static ValorTarifa parseTariffResponse(SoapObject response) {
        SoapObject resultado = (SoapObject) response.getProperty(0);
        SoapObject diffGram = (SoapObject) resultado.getProperty(1);
        if (diffGram.getPropertyCount() > 0) {
            SoapObject newDataSet = (SoapObject) diffGram.getProperty(0);

            if (newDataSet.getPropertyCount() > 0) {
                SoapObject paquetesDetails = (SoapObject) newDataSet.getProperty(0);

                // No numeric parsing happens here, so values pass through as the service formats
                // them; a missing column makes getProperty throw and the caller reports onError.
                String SUBIMPUESTOS = paquetesDetails.getProperty("SUBIMPUESTOS").toString();
                String TOTALIMPUESTOS = paquetesDetails.getProperty("TOTALIMPUESTOS").toString();
                String TOTALPAGAR = paquetesDetails.getProperty("TOTALPAGAR").toString();
                String TOTALCONDESCUENTO = paquetesDetails.getProperty("TOTALCONDESCUENTO").toString();
                String SUBIMPUESTOSSINSIGNO = paquetesDetails.getProperty("SUBIMPUESTOSSINSIGNO").toString();
                String TOTALIMPUESTOSSINSIGNO = paquetesDetails.getProperty("TOTALIMPUESTOSSINSIGNO").toString();
                String TOTALPAGARSINSIGNO = paquetesDetails.getProperty("TOTALPAGARSINSIGNO").toString();
                String TOTALCONDESCUENTOSINSIGNO = paquetesDetails.getProperty("TOTALCONDESCUENTOSINSIGNO").toString();

                return new ValorTarifa(SUBIMPUESTOS, TOTALIMPUESTOS, TOTALPAGAR, TOTALCONDESCUENTO, SUBIMPUESTOSSINSIGNO, TOTALIMPUESTOSSINSIGNO, TOTALPAGARSINSIGNO, TOTALCONDESCUENTOSINSIGNO);
            }
        }
        return null;
    }

}
