/*
 * Passes section checks and error reports to SoapClientUtils, adding the base URL supplied by
 * Repository. Each Boolean result or error string is relayed through a new wrapper callback.
 */
package com.tallatro.estusolucionConexpress.repositories;

import com.tallatro.estusolucionConexpress.soap.SoapClientUtils;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

public class UtilsRepository {
    /**
     * The base URL from Repository is passed second to the SOAP client. The Boolean result and any
     * error message are forwarded unchanged.
     */
    public void validateSection(String nomSeccion, String baseUrl, ApiResponseCallback<Boolean> getValidateSectionCallback) {
        SoapClientUtils.validateSection(nomSeccion, baseUrl, new ApiResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                getValidateSectionCallback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                getValidateSectionCallback.onError(error);
            }
        });
    }

    /**
     * The user id and base URL follow the error text and screen name. A failed report reaches
     * sendErrorCallback.onError through the same relay as any other request.
     */
    public void sendError(String strError, String strPantalla, int idUser, String baseUrl, ApiResponseCallback<Boolean> sendErrorCallback) {
        SoapClientUtils.sendError(strError, strPantalla, idUser, baseUrl, new ApiResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                sendErrorCallback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                sendErrorCallback.onError(error);
            }
        });
    }
}
