/*
 * Builds CargueActivityViewModel through ViewModelProvider, handing it the Context given to the
 * constructor. A request for any class that CargueActivityViewModel cannot be assigned to ends in
 * an IllegalArgumentException, so this factory serves that one view model only.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.cargueGuias;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Passes the given Context to CargueActivityViewModel, which the default factory cannot do.
 */
public class CargueViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Kept from construction and passed unchanged to every CargueActivityViewModel this factory
     * creates.
     */
    private final Context mContext;

    public CargueViewModelFactory(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom is true when asked for CargueActivityViewModel itself or a supertype of
        // it, so the unchecked cast below cannot fail.
        if (modelClass.isAssignableFrom(CargueActivityViewModel.class)) {
            //noinspection unchecked
            return (T) new CargueActivityViewModel(mContext);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
