/*
 * Holds the PreguntaPesv question list and the send result for the question screen, and is
 * retained across activity recreation. fetchQuestions and sendQuestions pass requests to the
 * repository from Repository.getInstance() and post each callback's outcome into LiveData that the
 * activity observes. On an error the list becomes null and the result becomes false.
 * exceptionCapture sends a stack-trace report through the same repository, then finishes whichever
 * activity was last set as context.
 */
package com.tallatro.estusolucionConexpress.ui.transporte.preoperacional;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tallatro.estusolucionConexpress.modelos.PreguntaPesv;
import com.tallatro.estusolucionConexpress.repositories.Repository;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

public class ListaPreguntasPesvViewModel extends ViewModel {
    static String TAG = "ListaPreguntasPesvView";
    private final Repository mRepository;
    private final MutableLiveData<ArrayList<PreguntaPesv>> lstQuestions = new MutableLiveData<>();
    private final MutableLiveData<Boolean> result = new MutableLiveData<>();
    /**
     * setContext replaces this on each recreation. exceptionCapture casts it to Activity, so it
     * must be one, as the factory's argument is.
     */
    private Context context;

    public ListaPreguntasPesvViewModel(Context context) {
        this.context = context;
        mRepository = Repository.getInstance();
    }

    /**
     * The activity recreated after a configuration change hands itself over, so that
     * exceptionCapture finishes the screen that is showing, not the destroyed one.
     */
    void setContext(Context context) {
        this.context = context;
    }

    public LiveData<ArrayList<PreguntaPesv>> getLstQuestions() {
        return lstQuestions;
    }

    public LiveData<Boolean> getResult() {
        return result;
    }

    public void fetchQuestions(int idPlaca) {
        mRepository.fetchQuestions(idPlaca, new ApiResponseCallback<ArrayList<PreguntaPesv>>() {
            @Override
            public void onSuccess(ArrayList<PreguntaPesv> data) {
                // postValue is used because the callback may come off the main thread. Observers
                // receive the list on the main thread, and only the latest value if several are
                // posted before delivery.
                lstQuestions.postValue(data);
            }

            @Override
            public void onError(String message) {
                // A failure posts null, so observers get null rather than keeping an older list.
                lstQuestions.postValue(null);
                Log.d(TAG, message);
            }
        });
    }

    public void sendQuestions(int idPlaca, ArrayList<PreguntaPesv> list) {
        mRepository.sendQuestions(idPlaca, list, new ApiResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                result.postValue(data);
            }

            @Override
            public void onError(String message) {
                // The observer then handles a failed request exactly like a successful call that
                // returned false.
                result.postValue(false);
                Log.d(TAG, message);
            }
        });
    }

    /**
     * Sends the full stack trace text and the given name. The activity is finished once the report
     * is done; a failed report is logged, and the activity finished all the same.
     */
    public void exceptionCapture(Throwable throwable, String simpleName) {
        StringWriter sw = new StringWriter();
        // Printing into the StringWriter turns the whole trace, causes included, into one string
        // for the report.
        throwable.printStackTrace(new PrintWriter(sw));

        mRepository.sendError(sw.toString(), simpleName, new ApiResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                //terminar
                ((Activity) context).finish();
            }

            @Override
            public void onError(String message) {
                Log.d(TAG, message);
                ((Activity) context).finish();
            }
        });
    }
}
