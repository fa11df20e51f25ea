/*
 * Relays discount-code lookups from SoapClientDiscount to the caller unchanged, with no state of
 * its own. Results and errors arrive on the thread the client calls back on.
 */
package com.tallatro.estusolucionConexpress.repositories;

import com.tallatro.estusolucionConexpress.modelos.Bono;
import com.tallatro.estusolucionConexpress.soap.SoapClientDiscount;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

/**
 * Discount code lookups, forwarded to SoapClientDiscount in the same order.
 */
public class DiscountRepository {
    /**
     * Loads the Bono for a code; a code with no discount is reported however SoapClientDiscount
     * reports it, not decided here.
     */
    public void fetchDiscount(String strBono, String baseUrl, ApiResponseCallback<Bono> getDiscountCallback) {
        SoapClientDiscount.fetchDiscount(strBono, baseUrl, new ApiResponseCallback<Bono>() {
            @Override
            public void onSuccess(Bono result) {
                getDiscountCallback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                getDiscountCallback.onError(error);
            }
        });
    }

    /**
     * Besides the code, the product code, the shipping type code, intCorp and the piece count go
     * along, so the answer can depend on the shipment. The result is relayed as a String.
     */
    public void fetchExistence(String strBono, int intCodProd, int intCodTipEnv, int intCorp, int intPiezas, String baseUrl, ApiResponseCallback<String> getExistenceCallback) {
        SoapClientDiscount.fetchExistence(strBono, intCodProd, intCodTipEnv, intCorp, intPiezas, baseUrl, new ApiResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                getExistenceCallback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                getExistenceCallback.onError(error);
            }
        });
    }
}
