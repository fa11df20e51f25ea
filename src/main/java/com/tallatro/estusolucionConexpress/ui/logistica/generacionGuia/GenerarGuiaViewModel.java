/*
 * Collects the parts of a shipping guide, each in its own LiveData, as the user moves through the
 * flow, and submits them together in sendGuia, whose outcome is posted to guia. Setters write with
 * setValue and so must run on the main thread, while Repository callbacks write with postValue and
 * may run on any thread. Each fetch method posts its result to the matching LiveData and posts
 * null on error, except existence, which receives a fixed error message. exceptionCapture reports
 * a crash and finishes the activity held in context, which setContext keeps current.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tallatro.estusolucionConexpress.modelos.Bono;
import com.tallatro.estusolucionConexpress.modelos.CiudadesD;
import com.tallatro.estusolucionConexpress.modelos.ClientesR;
import com.tallatro.estusolucionConexpress.modelos.Cotizacion;
import com.tallatro.estusolucionConexpress.modelos.EnviosProd;
import com.tallatro.estusolucionConexpress.modelos.FormaDePagoList;
import com.tallatro.estusolucionConexpress.modelos.Producto;
import com.tallatro.estusolucionConexpress.modelos.Recogida;
import com.tallatro.estusolucionConexpress.modelos.ValorTarifa;
import com.tallatro.estusolucionConexpress.repositories.Repository;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Objects;

public class GenerarGuiaViewModel extends ViewModel {

    private static final String TAG = "GenerateGuiaViewModel";
    private final Repository mRepository;
    /**
     * Not final because setContext replaces it; exceptionCapture is its only reader here.
     */
    private Context context;

    /**
     * Holds the server's reply from sendGuia, or null when sending failed.
     */
    private final MutableLiveData<String> guia = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<FormaDePagoList>> payForms = new MutableLiveData<>();
    private final MutableLiveData<CiudadesD> city = new MutableLiveData<>();
    private final MutableLiveData<Producto> product = new MutableLiveData<>();
    private final MutableLiveData<EnviosProd> shippingType = new MutableLiveData<>();
    private final MutableLiveData<ClientesR> client = new MutableLiveData<>();
    private final MutableLiveData<ClientesR> receiver = new MutableLiveData<>();
    private final MutableLiveData<ValorTarifa> tariff = new MutableLiveData<>();
    private final MutableLiveData<Bono> discount = new MutableLiveData<>();
    private final MutableLiveData<Cotizacion> cotizacion = new MutableLiveData<>();
    /**
     * Null when the screen was opened without a pickup; sendGuia then sends id 0.
     */
    private final MutableLiveData<Recogida> recogida = new MutableLiveData<>();
    private final MutableLiveData<FormaDePagoList> listForm = new MutableLiveData<>();
    /**
     * Holds the raw fetchExistence result, or "Error de conexion." when that lookup or the
     * follow-up discount lookup failed.
     */
    private final MutableLiveData<String> existence = new MutableLiveData<>();

    public LiveData<Recogida> getRecogida() {
        return recogida;
    }

    public void setRecogida(Recogida recogida) {
        // setValue must be called from the main thread; the activity calls it in onCreate.
        this.recogida.setValue(recogida);
    }

    /**
     * Returned as MutableLiveData, so callers can also write to it.
     */
    public MutableLiveData<String> getGuia() {
        return guia;
    }

    /**
     * Package-private; GenerarGuiaViewModelFactory creates it with the activity as context.
     */
    GenerarGuiaViewModel(Context context) {
        this.context = context;
        this.mRepository = Repository.getInstance();
    }

    /**
     * The activity recreated after a configuration change hands itself over, so that
     * exceptionCapture finishes the screen that is showing, not the destroyed one.
     */
    void setContext(Context context) {
        this.context = context;
    }

    public LiveData<ArrayList<FormaDePagoList>> getPayForms() {
        return payForms;
    }

    public MutableLiveData<FormaDePagoList> getListForm() {
        return listForm;
    }

    public MutableLiveData<Bono> getDiscount() {
        return discount;
    }

    public void setDiscount(Bono discount) {
        this.discount.setValue(discount);
    }

    public void setListForm(FormaDePagoList listForm) {
        this.listForm.setValue(listForm);
    }

    public LiveData<ClientesR> getReceiver() {
        return receiver;
    }

    public void setReceiver(ClientesR receiver) {
        this.receiver.setValue(receiver);
    }

    public LiveData<Cotizacion> getCotizacion() {
        return cotizacion;
    }

    public void setCotizacion(Cotizacion cotizacion) {
        this.cotizacion.setValue(cotizacion);
    }

    public LiveData<ClientesR> getClient() {
        return client;
    }

    public void setClient(ClientesR clientesR) {
        this.client.setValue(clientesR);
    }

    public LiveData<ValorTarifa> getTariff() {
        return tariff;
    }

    public void setTariff(ValorTarifa valorTarifa) {
        this.tariff.setValue(valorTarifa);
    }

    public LiveData<EnviosProd> getShippingType() {
        return shippingType;
    }

    public void setShippingType(EnviosProd enviosProd) {
        this.shippingType.setValue(enviosProd);
    }

    public LiveData<CiudadesD> getCity() {
        return city;
    }

    public LiveData<Producto> getProduct() {
        return product;
    }

    public void setProduct(Producto product) {
        this.product.setValue(product);
    }

    public void setCity(CiudadesD cityD) {
        this.city.setValue(cityD);
    }

    public LiveData<String> getExistence() {
        return existence;
    }

    /**
     * product, shippingType and city must be set, or requireNonNull throws before any request is
     * made. discount and recogida are optional: without them the bono code is "" and the pickup id
     * is 0. client, receiver, cotizacion, tariff and listForm are passed as they are, null
     * included.
     */
    public void sendGuia(String observaciones, String descripcionContenido, String numeroPedido, boolean incluyeFacturaElectronica, String rutaAdjunto) {
        mRepository.sendGuia(client.getValue(), receiver.getValue(), cotizacion.getValue(), tariff.getValue(), Objects.requireNonNull(product.getValue()).getIntCodPrd(), Objects.requireNonNull(shippingType.getValue()).getIntCodTienv(), observaciones, descripcionContenido, numeroPedido, incluyeFacturaElectronica, listForm.getValue(), rutaAdjunto, discount.getValue() == null ? "" : discount.getValue().getStrBono(), recogida.getValue() == null ? 0 : recogida.getValue().getId(), Objects.requireNonNull(city.getValue()).getStrCodCiuDe(), new ApiResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                guia.postValue(result);
            }

            @Override
            public void onError(String errorMessage) {
                // Null tells observers that the send failed; the error message itself is dropped.
                guia.postValue(null);
            }
        });
    }

    /**
     * A failed fetch replaces any previous list with null.
     */
    public void fetchPayForms(String codCiudad, boolean esNatural, boolean isPqr) {
        mRepository.fetchPayForms(codCiudad, esNatural, isPqr, new ApiResponseCallback<ArrayList<FormaDePagoList>>() {
            @Override
            public void onSuccess(ArrayList<FormaDePagoList> result) {
                payForms.postValue(result);
            }

            @Override
            public void onError(String errorMessage) {
                payForms.postValue(null);
                Log.d(TAG, errorMessage);
            }
        });
    }

    public void fetchClient(String identification) {
        // Writes the same LiveData as setClient, so a failed search clears a client that was set
        // earlier.
        mRepository.searchClient(identification, new ApiResponseCallback<ClientesR>() {
            @Override
            public void onSuccess(ClientesR result) {
                client.postValue(result);
            }

            @Override
            public void onError(String errorMessage) {
                client.postValue(null);
                Log.d(TAG, errorMessage);
            }
        });
    }

    /**
     * This overload always sends "0" in the position where the other overload sends valor_total.
     */
    public void fetchTariff(CiudadesD ciudadSeleccionado, String ciudadActualEnvio, String paisActualEnvio, String strPaisDes, int intCodPrd, int intCodTienv, String pesoEnvio, String VComercial, String VAsegurado, String strBono, String cantidad, int codCliente) {
        // Shares tariff with the other overload, so whichever request posts last decides the value
        // observers see.
        mRepository.fetchTariff(ciudadSeleccionado, ciudadActualEnvio, paisActualEnvio, strPaisDes, intCodPrd, intCodTienv, pesoEnvio, VComercial, VAsegurado, strBono, cantidad, codCliente, "0", new ApiResponseCallback<ValorTarifa>() {
            @Override
            public void onSuccess(ValorTarifa result) {
                tariff.postValue(result);
            }

            @Override
            public void onError(String errorMessage) {
                tariff.postValue(null);
                Log.d(TAG, errorMessage);
            }
        });
    }

    /**
     * Only a result equal to "true", ignoring case, triggers a discount lookup. That lookup starts
     * before existence is posted, and existence is posted in every success case. On error
     * existence carries a fixed message, not null; so does a failed discount lookup, which also
     * clears the discount.
     */
    public void fetchExistence(String strBono, int intCodProd, int intCodTipEnv, Cotizacion cotizacion) {
        // The corporate flag is sent as 1 or 0, and the piece count comes from cotizacion, which
        // must not be null.
        mRepository.fetchExistence(strBono, intCodProd, intCodTipEnv, cotizacion.getBlCorporative() ? 1 : 0, cotizacion.getPieces(), new ApiResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Example: "TRUE" or "true" also fetches the discount, while "false" only posts
                // "false" to existence.
                if (result.equalsIgnoreCase("true")) {
                    fetchDiscount(strBono);
                }
                existence.postValue(result);
            }

            @Override
            public void onError(String errorMessage) {
                existence.postValue("Error de conexion.");
                Log.d(TAG, errorMessage);
            }
        });
    }

    /**
     * Can run on its own or from fetchExistence; on error it also overwrites existence, so
     * observers of existence see the failure.
     */
    public void fetchDiscount(String strBono) {
        mRepository.fetchDiscount(strBono, new ApiResponseCallback<Bono>() {
            @Override
            public void onSuccess(Bono result) {
                // A successful lookup replaces any earlier discount, and sendGuia reads the bono
                // code from it.
                discount.postValue(result);
            }

            @Override
            public void onError(String errorMessage) {
                discount.postValue(null);
                existence.postValue("Error de conexion.");
                Log.d(TAG, errorMessage);
            }
        });
    }

    public void fetchTariff(CiudadesD ciudadSeleccionado, String ciudadActualEnvio, String paisActualEnvio, String strPaisDes, int intCodPrd, int intCodTienv, Cotizacion cotizacion, String strBono, int codCliente, String valor_total) {

        // Takes weight, declared value and pieces from cotizacion as strings; the declared value
        // fills both the commercial and the insured value slots.
        mRepository.fetchTariff(ciudadSeleccionado, ciudadActualEnvio, paisActualEnvio, strPaisDes, intCodPrd, intCodTienv, String.valueOf(cotizacion.getWeight()),
                String.valueOf(cotizacion.getVrDeclarado()), String.valueOf(cotizacion.getVrDeclarado()),
                strBono, String.valueOf(cotizacion.getPieces()), codCliente, valor_total, new ApiResponseCallback<ValorTarifa>() {
                    @Override
                    public void onSuccess(ValorTarifa result) {
                        tariff.postValue(result);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        tariff.postValue(null);
                        Log.d(TAG, errorMessage);
                    }
                });
    }

    /**
     * Sends the full stack trace as text. Once the upload is done, or has failed, the context is
     * cast to Activity and finished; a non-Activity context would throw here.
     */
    public void exceptionCapture(Throwable e, String name) {
        // printStackTrace into a StringWriter turns the whole trace, causes included, into one
        // string.
        StringWriter errorStack = new StringWriter();
        e.printStackTrace(new PrintWriter(errorStack));
        // name is the caller's class name, which is sent along with the trace.
        mRepository.sendError(errorStack.toString(), name, new ApiResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                ((Activity) context).finish();
            }

            @Override
            public void onError(String errorMessage) {
                Log.d(TAG, errorMessage);
                ((Activity) context).finish();
            }
        });
    }
}
