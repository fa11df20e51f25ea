/*
 * Binds the launcher layout, a LinearLayout root holding two buttons and an included toolbar, to
 * public final fields. inflate creates the view tree and passes it to bind. bind finds each view
 * by id and either returns a new binding or throws, so a returned instance always has every field
 * set.
 */
package com.tallatro.estusolucionConexpress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionConexpress.R;

/**
 * Binding for R.layout.activity_main, the launcher screen.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnLogistica;

    @NonNull
    public final Button btnOtros;

    @NonNull
    public final LayoutToolbarBinding toolbar;

    private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogistica,
            @NonNull Button btnOtros, @NonNull LayoutToolbarBinding toolbar) {
        this.rootView = rootView;
        this.btnLogistica = btnLogistica;
        this.btnOtros = btnOtros;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here, and attachToParent only controls the manual addView,
        // so the tree is added to the parent at most once.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Lookups run btnLogistica, btnOtros, toolbar. If two are missing, only the first in that
        // order is reported.
        int id;
        missingId: {
            id = R.id.btnLogistica;
            Button btnLogistica = ViewBindings.findChildViewById(rootView, id);
            if (btnLogistica == null) {
                break missingId;
            }

            id = R.id.btnOtros;
            Button btnOtros = ViewBindings.findChildViewById(rootView, id);
            if (btnOtros == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The null check above only catches a missing toolbar view; anything the nested bind
            // does on failure passes straight out of this method.
            LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

            return new ActivityMainBinding((LinearLayout) rootView, btnLogistica, btnOtros, binding_toolbar);
        }
        // getResourceName turns the numeric id into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
