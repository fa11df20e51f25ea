/*
 * Relays product search results and errors from SoapClientProducts unchanged, holding no state.
 */
package com.tallatro.estusolucionConexpress.repositories;

import com.tallatro.estusolucionConexpress.modelos.Producto;
import com.tallatro.estusolucionConexpress.soap.SoapClientProducts;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

import java.util.List;

/**
 * Forwards to SoapClientProducts; the base URL comes first here and last there.
 */
public class ProductsRepository {
    /**
     * baseUrl leads here but follows filtro in the client call. Both are Strings, so an accidental
     * swap compiles and sends the URL as the filter.
     */
    public void fetchProducts(String baseUrl, String filtro, ApiResponseCallback<List<Producto>> getProductsCallback) {
        SoapClientProducts.fetchProducts(filtro, baseUrl, new ApiResponseCallback<List<Producto>>() {
            @Override
            public void onSuccess(List<Producto> result) {
                getProductsCallback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                getProductsCallback.onError(error);
            }
        });
    }
}
