/*
 * Fetches a product list from a SOAP service on a background thread, filtered by a text sent to
 * the server, and returns it through ApiResponseCallback. fetchProducts builds and posts the
 * request and then passes the body to parseProductsResponse. The parser reads the result, diffgram
 * and data set rows into Producto objects. The outcome reaches the callback on the worker thread.
 */
package com.tallatro.estusolucionConexpress.soap;

import com.tallatro.estusolucionConexpress.modelos.Producto;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SoapClientProducts {

    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String METHOD_NAME = "ListaProductos";
    private static final int timeout = 30000;

    public static void fetchProducts(String filtro, String url, ApiResponseCallback<List<Producto>> callback) {
        ExecutorService executor = Executors.newSingleThreadExecutor();

        executor.execute(() -> {
            try {
                SoapObject requestListProduc = new SoapObject(NAMESPACE, METHOD_NAME);
                requestListProduc.addProperty("strFiltro", filtro);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
                envelope.implicitTypes = true;
                envelope.setOutputSoapObject(requestListProduc);
                envelope.dotNet = true;

                HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeout);
                // debug makes the transport keep the raw request and response XML, which can be
                // read from it after the call.
                androidHttpTransport.debug = true;

                try {
                    androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);

                    // Only a complex result is parsed, starting from bodyIn; a primitive result
                    // goes to onError.
                    if (envelope.getResponse() instanceof SoapObject) {
                        SoapObject response = (SoapObject) envelope.bodyIn;
                        ArrayList<Producto> productList = parseProductsResponse(response);
                        callback.onSuccess(productList);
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

    private static ArrayList<Producto> parseProductsResponse(SoapObject response) {
        ArrayList<Producto> itemsProducts = new ArrayList<>();
        SoapObject response_get = (SoapObject) response.getProperty(0);
        SoapObject diffgram_get = (SoapObject) response_get.getProperty(1);

        if (diffgram_get.getPropertyCount() > 0) {
            SoapObject NewDataSet = (SoapObject) diffgram_get.getProperty(0);

            for (int i = 0; i < NewDataSet.getPropertyCount(); i++) {
                SoapObject prod = (SoapObject) NewDataSet.getProperty(i);
                // CODPRD must parse as an int; one bad row fails the whole call through onError.
                itemsProducts.add(new Producto(
                        Integer.parseInt(prod.getProperty("CODPRD").toString()),
                        prod.getProperty("NOMPRD").toString()
                ));
            }
        } else {
            // With an empty diffgram, the list holds one Producto with code 0 and a message
            // instead of being empty.
            itemsProducts.add(new Producto(0, "No hay productos disponibles."));
        }

        return itemsProducts;
    }
}
