/*
 * Builds GenerarGuiaViewModel with the Context given to the factory, for use with
 * ViewModelProvider.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class GenerarGuiaViewModelFactory implements ViewModelProvider.Factory {

    private final Context mContext;

    public GenerarGuiaViewModelFactory(Context mContext) {
        // Kept and passed to each view model this factory creates.
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Accepts GenerarGuiaViewModel or a superclass of it; any other class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(GenerarGuiaViewModel.class)) {
            //noinspection unchecked
            return (T) new GenerarGuiaViewModel(mContext);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
