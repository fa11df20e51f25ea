/*
 * Holds typed references to the views of R.layout.activity_escaneo_codigo: the TextView lblCodigos
 * and the included toolbar, wrapped in LayoutToolbarBinding. bind looks both up in that order and
 * throws for the first one missing.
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
 * Binding for R.layout.activity_escaneo_codigo, the scanning screen.
 */
public final class ActivityEscaneoCodigoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Never null once built: only bind constructs the class, and only after finding this view.
     */
    @NonNull
    public final TextView lblCodigos;

    @NonNull
    public final LayoutToolbarBinding toolbar;

    private ActivityEscaneoCodigoBinding(@NonNull LinearLayout rootView, @NonNull TextView lblCodigos,
            @NonNull LayoutToolbarBinding toolbar) {
        this.rootView = rootView;
        this.lblCodigos = lblCodigos;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEscaneoCodigoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root's layout params are not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEscaneoCodigoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated detached; attaching is done by addView below, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_escaneo_codigo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEscaneoCodigoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup, so after a break it identifies the missing view.
            id = R.id.lblCodigos;
            TextView lblCodigos = ViewBindings.findChildViewById(rootView, id);
            if (lblCodigos == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The included layout's binding is built from its root view.
            LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

            // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityEscaneoCodigoBinding((LinearLayout) rootView, lblCodigos, binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException whose message ends with the id in
        // package:id/name form, e.g. one naming lblCodigos.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
