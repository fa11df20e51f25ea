package com.tallatro.estusolucionConexpress.repositories;

import com.tallatro.estusolucionConexpress.modelos.CiudadesD;
import com.tallatro.estusolucionConexpress.modelos.ValorTarifa;
import com.tallatro.estusolucionConexpress.soap.SoapClientTariff;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

public class TariffRepository {
    /**
     * imsi, which holds the base URL from Repository, moves to just before the callback for the
     * SOAP client. pesoFactor, valCanti and validacionAdicion are primitive ints and cannot be
     * null; the rest pass as given.
     */
    public void fetchTariff(CiudadesD destiSelec, String origen, String destino, String tipoEnvio, int pesoFactor, int valCanti, String valDeclar, String largox, String anchoy, String altoz, String codproduc, int validacionAdicion, String valPeso, String imsi, ApiResponseCallback<ValorTarifa> getTariffCallback) {
        SoapClientTariff.fetchTariff(destiSelec, origen, destino, tipoEnvio, pesoFactor, valCanti, valDeclar, largox, anchoy, altoz, codproduc, validacionAdicion, valPeso, imsi, new ApiResponseCallback<ValorTarifa>() {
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
