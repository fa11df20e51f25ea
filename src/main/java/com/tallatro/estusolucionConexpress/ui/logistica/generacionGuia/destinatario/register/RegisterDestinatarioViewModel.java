/*
 * Holds the receiver form's state and talks to the shared Repository. Four LiveData carry the
 * selected identification type, the fetched or built receiver, the section check and the result of
 * a save, and the fragment observes them. Every repository callback reports through postValue,
 * which delivers each value to observers on the main thread whatever thread the callback runs on.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.destinatario.register;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tallatro.estusolucionConexpress.modelos.ClientesR;
import com.tallatro.estusolucionConexpress.modelos.TiposIdentificacios;
import com.tallatro.estusolucionConexpress.repositories.Repository;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

public class RegisterDestinatarioViewModel extends ViewModel {

    private final MutableLiveData<TiposIdentificacios> mIdentification = new MutableLiveData<>();
    /**
     * True after a successful create or update. False for an empty create response, an update
     * answered false, or any error.
     */
    private final MutableLiveData<Boolean> resultProcess = new MutableLiveData<>();
    /**
     * Answer of the section check; null marks a failed check.
     */
    private final MutableLiveData<Boolean> section = new MutableLiveData<>();
    /**
     * Holds either the record loaded by fetchClient or the one the fragment builds for a create.
     * createClient and the fragment's updateClient both change this same object in place.
     */
    private MutableLiveData<ClientesR> client = new MutableLiveData<>();

    private final Repository mRepository;
    static String TAG = "ListaClientesCorporativos";


    public RegisterDestinatarioViewModel() {
            mRepository = Repository.getInstance();
    }

    /**
     * Returned as MutableLiveData, so callers can read it and also set it directly.
     */
    public MutableLiveData<ClientesR> getClient() {
        return client;
    }

    public void setClient(ClientesR data) {
        this.client.setValue(data);
    }

    public LiveData<Boolean> getSection() {
        return section;
    }

    public LiveData<Boolean> getResultProcess() {
        return resultProcess;

    }

    public LiveData<TiposIdentificacios> getIdentification() {
        return mIdentification;
    }

    public void setIdentification(TiposIdentificacios object) {
        this.mIdentification.setValue(object);
    }

    /**
     * Posts the repository's Boolean for the section, or null on error, so observers can tell a
     * failed check from a false answer.
     */
    public void sectionValidate(String section) {
        mRepository.validateSection(section, new ApiResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                RegisterDestinatarioViewModel.this.section.postValue(response);
            }

            @Override
            public void onError(String error) {
                RegisterDestinatarioViewModel.this.section.postValue(null);
                Log.d(TAG, error);
            }
        });
    }

    /**
     * Sends every field of the new receiver under the sender idRemitente. A non-empty response is
     * parsed as the new code and written into destinatario before success is posted; for example,
     * "57" gives intCodCli 57. Observers therefore see the code already set.
     */
    public void createClient(int idRemitente, ClientesR destinatario, float latitude, float longitude) {
        mRepository.createReceiver(idRemitente, destinatario.getStrNomCli(), destinatario.getStrApellido(),
                destinatario.getStrDireccion(), destinatario.getStrCedula(), destinatario.getStrCelCli(),
                destinatario.getStrCorreo(), destinatario.getStrCodCiu(), destinatario.getStrCompania(),
                destinatario.getIntCorp(), destinatario.getStrDetalle(), latitude, longitude, new ApiResponseCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        if (!response.isEmpty()) {
                            destinatario.setIntCodCli(Integer.parseInt(response));
                            resultProcess.postValue(true);
                        } else {
                            resultProcess.postValue(false);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Log.d(TAG, error);
                        resultProcess.postValue(false);
                    }
                });
    }

    /**
     * Sends the receiver's existing code and edited fields. The Boolean answer becomes the result
     * directly, and an error counts as false.
     */
    public void updateClient(ClientesR modelUpdate, Float latitud, Float longitud) {
        mRepository.updateReceiver(modelUpdate.getIntCodCli(), modelUpdate.getStrNomCli(),
                modelUpdate.getStrApellido(), modelUpdate.getStrDireccion(), modelUpdate.getStrCedula(),
                modelUpdate.getStrCelCli(), modelUpdate.getStrCorreo(), modelUpdate.getStrCompania(),
                modelUpdate.getIntCorp(), modelUpdate.getStrDetalle(), latitud, longitud, new ApiResponseCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response) {
                        resultProcess.postValue(response);
                    }

                    @Override
                    public void onError(String error) {
                        Log.d(TAG, error);
                        resultProcess.postValue(false);
                    }
                });
    }

    public void fetchClient(String idClient) {
        mRepository.dataReceiver(idClient, new ApiResponseCallback<ClientesR>() {
            @Override
            public void onSuccess(ClientesR response) {
                // Setting client triggers the fragment's observer, which fills the form.
                client.postValue(response);
            }

            @Override
            public void onError(String error) {
                // Errors are only logged. client keeps its previous value, so the form stays empty
                // and a later save is refused until the client arrives.
                Log.d(TAG, error);
            }
        });
    }

}
