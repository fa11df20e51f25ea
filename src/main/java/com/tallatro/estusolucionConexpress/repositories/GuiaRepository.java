/*
 * Stateless relay for pickups, payment forms and guide generation. Each method wraps the caller's
 * callback so that SoapClientGuia's results and error texts pass through unchanged. Nothing is
 * cached, so every call reaches the service again.
 */
package com.tallatro.estusolucionConexpress.repositories;

import com.tallatro.estusolucionConexpress.modelos.ClientesR;
import com.tallatro.estusolucionConexpress.modelos.Cotizacion;
import com.tallatro.estusolucionConexpress.modelos.FormaDePagoList;
import com.tallatro.estusolucionConexpress.modelos.Recogida;
import com.tallatro.estusolucionConexpress.modelos.ValorTarifa;
import com.tallatro.estusolucionConexpress.soap.SoapClientGuia;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

import java.util.ArrayList;

/**
 * Pickups, payment forms and guide generation, forwarded to SoapClientGuia in the same order.
 */
public class GuiaRepository {
    /**
     * Forwards to fetchLstRecogidas, the client's name for a user's pickup list.
     */
    public void fetchRecogidas(int codUsuario, String baseUrl, ApiResponseCallback<ArrayList<Recogida>> getRecogidasCallback) {
        SoapClientGuia.fetchLstRecogidas(codUsuario, baseUrl, new ApiResponseCallback<ArrayList<Recogida>>() {
            @Override
            public void onSuccess(ArrayList<Recogida> result) {
                getRecogidasCallback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                getRecogidasCallback.onError(error);
            }
        });
    }

    /**
     * The payment forms offered depend on the city and on the two flags, passed in this order:
     * esNatural, then isPqr. Swapping the booleans still compiles.
     */
    public void fetchPayForms(String codCiudad, boolean esNatural, boolean isPqr, String baseUrl, ApiResponseCallback<ArrayList<FormaDePagoList>> getPayFormsCallback) {
        SoapClientGuia.fetchPayForms(codCiudad, esNatural, isPqr, baseUrl, new ApiResponseCallback<ArrayList<FormaDePagoList>>() {
            @Override
            public void onSuccess(ArrayList<FormaDePagoList> result) {
                getPayFormsCallback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                getPayFormsCallback.onError(error);
            }
        });
    }

    /**
     * Calls generateGuia with all seventeen values in the same order, followed by the callback.
     * Several neighbours share a type (the two ClientesR, the Strings, the two Integers), so
     * swapping remitente and destinatario, or tipoProducto and tipoEnvio, would still compile. The
     * two boxed Integers may be null and are passed on as such; the String result is the client's
     * answer.
     */
    public void sendGuia(ClientesR remitente, ClientesR destinatario, Cotizacion infoCotizacion, ValorTarifa tarifa, Integer tipoProducto, Integer tipoEnvio, String observaciones, String descripcionContenido, String numeroPedido, boolean incluyeFacturaElectronica, FormaDePagoList formaDePagoList, String rutaAdjunto, String strBono, int idRecogida, String ciudadEspecifica, int userId, String baseUrl, ApiResponseCallback<String> sendGuiaCallback) {
        SoapClientGuia.generateGuia(remitente, destinatario, infoCotizacion, tarifa, tipoProducto, tipoEnvio, observaciones, descripcionContenido, numeroPedido, incluyeFacturaElectronica, formaDePagoList, rutaAdjunto, strBono, idRecogida, ciudadEspecifica, userId, baseUrl, new ApiResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                sendGuiaCallback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                sendGuiaCallback.onError(error);
            }
        });
    }
}
