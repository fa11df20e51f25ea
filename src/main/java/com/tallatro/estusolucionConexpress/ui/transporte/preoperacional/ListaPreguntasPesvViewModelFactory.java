/*
 * Lets ViewModelProvider build ListaPreguntasPesvViewModel with a constructor argument, handing
 * the stored context to each new instance. Any other requested class is rejected with
 * IllegalArgumentException.
 */
package com.tallatro.estusolucionConexpress.ui.transporte.preoperacional;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ListaPreguntasPesvViewModelFactory implements ViewModelProvider.Factory {
    private final Context mContext;

    public ListaPreguntasPesvViewModelFactory(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(ListaPreguntasPesvViewModel.class)) {
            // The unchecked cast holds because the class check above passed.
            return (T) new ListaPreguntasPesvViewModel(mContext);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
