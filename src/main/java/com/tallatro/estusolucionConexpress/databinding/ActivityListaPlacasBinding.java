/*
 * Holds typed references to the views of R.layout.activity_lista_placas: the ListView lstPlacas,
 * which ListaPlacasActivity fills with plate rows, and the included toolbar, wrapped in
 * LayoutToolbarBinding. bind checks lstPlacas first, then the toolbar.
 */
package com.tallatro.estusolucionConexpress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionConexpress.R;

/**
 * Binding for R.layout.activity_lista_placas (ListaPlacasActivity).
 * Every view must be present, or bind throws.
 */
public final class ActivityListaPlacasBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared ListView, so the view with id lstPlacas must be one, or the lookup's cast throws
     * ClassCastException.
     */
    @NonNull
    public final ListView lstPlacas;

    @NonNull
    public final LayoutToolbarBinding toolbar;

    private ActivityListaPlacasBinding(@NonNull LinearLayout rootView, @NonNull ListView lstPlacas,
            @NonNull LayoutToolbarBinding toolbar) {
        this.rootView = rootView;
        this.lstPlacas = lstPlacas;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityListaPlacasBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, matching ListaPlacasActivity's call before setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityListaPlacasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached; addView attaches only on request and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_lista_placas, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityListaPlacasBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each id is stored before its lookup; on a break it tells which view was absent.
            id = R.id.lstPlacas;
            ListView lstPlacas = ViewBindings.findChildViewById(rootView, id);
            if (lstPlacas == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The included layout gets its own binding, as generated ViewBinding does.
            LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

            // A root other than a LinearLayout makes this cast throw ClassCastException.
            return new ActivityListaPlacasBinding((LinearLayout) rootView, lstPlacas, binding_toolbar);
        }
        // Reached only by a break; the thrown message ends with the id in package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
