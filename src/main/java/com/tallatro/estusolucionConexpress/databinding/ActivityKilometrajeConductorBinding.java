/*
 * Holds typed references to the views of R.layout.activity_kilometraje_conductor: the included
 * toolbar, wrapped in LayoutToolbarBinding, and the TextView txtPlaca that KilometrajeConductor
 * fills with the stored plate.
 */
package com.tallatro.estusolucionConexpress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionConexpress.R;

/**
 * Binding for R.layout.activity_kilometraje_conductor (KilometrajeConductor).
 * Every view must be present, or bind throws.
 */
public final class ActivityKilometrajeConductorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LayoutToolbarBinding toolbar;

    @NonNull
    public final TextView txtPlaca;

    /**
     * Private; bind is the only caller, and it calls only after both views were found.
     */
    private ActivityKilometrajeConductorBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutToolbarBinding toolbar, @NonNull TextView txtPlaca) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.txtPlaca = txtPlaca;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKilometrajeConductorBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: KilometrajeConductor passes the root straight to setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKilometrajeConductorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached; addView runs only on request and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_kilometraje_conductor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKilometrajeConductorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Unlike the other bindings here, the toolbar is checked and bound before the second
            // view, so a layout missing both reports the toolbar.
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The included layout gets its own binding, as generated ViewBinding does.
            LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

            // id is reassigned before this lookup, so a break here names txtPlaca.
            id = R.id.txtPlaca;
            TextView txtPlaca = ViewBindings.findChildViewById(rootView, id);
            if (txtPlaca == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root, or it throws ClassCastException.
            return new ActivityKilometrajeConductorBinding((LinearLayout) rootView, binding_toolbar, txtPlaca);
        }
        // getResourceName turns the saved id into package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
