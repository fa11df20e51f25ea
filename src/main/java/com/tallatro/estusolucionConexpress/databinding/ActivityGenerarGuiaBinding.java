/*
 * Holds typed references to the views of R.layout.activity_generar_guia. bind checks container,
 * then the toolbar include, wraps the include in LayoutToolbarBinding, and throws naming the first
 * one it cannot find.
 */
package com.tallatro.estusolucionConexpress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionConexpress.R;

/**
 * Binding for R.layout.activity_generar_guia: the toolbar and the container of the flow's steps.
 */
public final class ActivityGenerarGuiaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared FrameLayout, so the view with id container must be one, or the lookup's cast throws
     * ClassCastException.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LayoutToolbarBinding toolbar;

    private ActivityGenerarGuiaBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
            @NonNull LayoutToolbarBinding toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGenerarGuiaBinding inflate(@NonNull LayoutInflater inflater) {
        // Used without a parent, as an activity does before setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGenerarGuiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated detached and attached with addView only when asked; parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.activity_generar_guia, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGenerarGuiaBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this block to the single throw after it.
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Builds the toolbar's own binding from the include's root, so its views are reached
            // through the toolbar field.
            LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

            // Requires a LinearLayout root; any other root type throws ClassCastException here.
            return new ActivityGenerarGuiaBinding((LinearLayout) rootView, container, binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
