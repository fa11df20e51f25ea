package com.tallatro.estusolucionConexpress.repositories;

import com.tallatro.estusolucionConexpress.modelos.CiudadesD;
import com.tallatro.estusolucionConexpress.modelos.ValorTarifa;
import com.tallatro.estusolucionConexpress.soap.SoapClientTariff;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

public class TariffRepository {
    /**
     * The base URL from Repository moves to just before the callback for the SOAP client.
     * cod_productos, cod_servientrega and codCliente are primitive ints and cannot be
     * null; the rest pass as given.
     */
    public void fetchTariff(CiudadesD ciudadSeleccionado, String ciudadActualEnvio, String paisActualEnvio, String strPaisDes, int cod_productos, int cod_servientrega, String pesoEnvio, String VComercial, String VAsegurado, String strBono, String cantidad, int codCliente, String valor_total, String baseUrl, ApiResponseCallback<ValorTarifa> getTariffCallback) {
        SoapClientTariff.fetchTariff(ciudadSeleccionado, ciudadActualEnvio, paisActualEnvio, strPaisDes, cod_productos, cod_servientrega, pesoEnvio, VComercial, VAsegurado, strBono, cantidad, codCliente, valor_total, baseUrl, new ApiResponseCallback<ValorTarifa>() {
            @Override
            public void onSuccess(ValorTarifa result) {
                getTariffCallback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                getTariffCallback.onError(error);
            }
        });
    }
}
