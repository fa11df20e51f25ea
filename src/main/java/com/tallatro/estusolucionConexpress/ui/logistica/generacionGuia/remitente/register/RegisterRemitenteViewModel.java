/*
 * Holds the register form's state as LiveData and forwards each request to the shared Repository.
 * Every request takes a callback that posts its result with postValue, so the fragment's observers
 * receive it on the main thread. Errors are only logged, which leaves the related LiveData
 * unchanged. The city list is requested once at construction; the client is either set by the
 * fragment or fetched by code, and create and update outcomes are both reported through
 * resultProcess.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.remitente.register;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tallatro.estusolucionConexpress.modelos.CiudadesD;
import com.tallatro.estusolucionConexpress.modelos.ClientesR;
import com.tallatro.estusolucionConexpress.modelos.TiposIdentificacios;
import com.tallatro.estusolucionConexpress.repositories.Repository;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class RegisterRemitenteViewModel extends ViewModel {

    /**
     * Selected document type; the fragment treats id 1 as a person and any other id as a company.
     */
    private final MutableLiveData<TiposIdentificacios> mIdentification = new MutableLiveData<>();
    /**
     * Server answer to the document check; the fragment shows false as an already registered
     * document.
     */
    private final MutableLiveData<Boolean> validDoc = new MutableLiveData<>();
    /**
     * Client being created or edited, exposed as mutable; the fragment and createClient both
     * change its object in place.
     */
    private final MutableLiveData<ClientesR> client = new MutableLiveData<>();
    /**
     * Outcome of create or update; the fragment also uses it to close the progress dialog.
     */
    private final MutableLiveData<Boolean> resultProcess = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<CiudadesD>> ciudades = new MutableLiveData<>();
    private final Repository mRepository;
    /**
     * Log tag used by every error callback below.
     */
    static String TAG = "ListaClientesCorporativos";

    public RegisterRemitenteViewModel() {
        mRepository = Repository.getInstance();
        // Requests the city list once, when the view model is created, so the list is usually
        // loaded before the user types a city.
        fetchCities("");
    }

    public void setClient(ClientesR clientLive){
        client.setValue(clientLive);
    }
    public MutableLiveData<ClientesR> getClient(){
        return client;
    }

    public LiveData<Boolean> getResultProcess(){
        return resultProcess;
    }
    public LiveData<Boolean> getValidDoc(){return validDoc;}

    public LiveData<TiposIdentificacios> getIdentification(){
        return mIdentification;
    }
    public void setIdentification(TiposIdentificacios identificacion){
        mIdentification.setValue(identificacion);
    }



    public LiveData<ArrayList<CiudadesD>> getCities() {
        return ciudades;
    }

    private void fetchCities(String codDestiny) {
        mRepository.fetchCities(codDestiny, new ApiResponseCallback<List<CiudadesD>>() {
            @Override
            public void onSuccess(List<CiudadesD> result) {
                // The cast requires the repository's list to be an ArrayList, or it throws.
                ciudades.postValue((ArrayList<CiudadesD>) result);
            }

            @Override
            public void onError(String error) {
                Log.d(TAG, error);
            }
        });
    }

    public void fetchClient(String code){
        mRepository.fetchClient(code, new ApiResponseCallback<ClientesR>() {
            @Override
            public void onSuccess(ClientesR client) {
                // Qualified with the outer class because the callback parameter shares the field's
                // name.
                RegisterRemitenteViewModel.this.client.postValue(client);
            }

            @Override
            public void onError(String error) {
                Log.d(TAG, error);
            }
        });
    }
    /**
     * Posts the server's Boolean for the given document; the fragment reacts only to false.
     */
    public void validateDocument(String doc) {
        mRepository.validateDocument(doc, new ApiResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                validDoc.postValue(result);
            }

            @Override
            public void onError(String error) {
                Log.d(TAG, error);
            }
        });
    }
    /**
     * The reply is the new client code as text: a non-empty reply is parsed, stored on the same
     * client object and followed by true; an empty reply posts false. A non-numeric reply makes
     * parseInt throw.
     */
    public void createClient(ClientesR client) {
        mRepository.createClient(client.getIntCorp(), client.getStrNomCli(), client.getStrApellido(), client.getStrDireccion(), client.getStrCedula(),client.getStrCelCli(),client.getStrCorreo(), client.getStrCodCiu(), client.getStrCompania(),
                new ApiResponseCallback<String >() {
                    @Override
                    public void onSuccess(String result) {
                        if(!result.isEmpty()){
                            client.setIntCodCli(Integer.parseInt(result));
                            resultProcess.postValue(true);
                        }else{
                            resultProcess.postValue(false);
                        }

                    }

                    @Override
                    public void onError(String error) {
                        // On error resultProcess is not posted, so the fragment's progress dialog
                        // remains open.
                        Log.d(TAG, error);
                    }
                });
    }

    /**
     * Sends the client's existing code together with the city code resolved by the fragment; the
     * Boolean reply is posted unchanged to resultProcess.
     */
    public void updateClient(ClientesR client,String codCiudad){
        mRepository.updateClient(client.getIntCorp(), client.getStrNomCli(), client.getStrApellido(), client.getStrDireccion(), client.getStrCedula(),client.getStrCelCli(),client.getStrCorreo(),client.getIntCodCli(), client.getStrCompania(), codCiudad,new ApiResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                resultProcess.postValue(result);
            }

            @Override
            public void onError(String error) {
                Log.d(TAG, error);
            }
        });
    }

}
