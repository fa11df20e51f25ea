/*
 * Binds a LinearLayout-rooted layout holding a RecyclerView lstCities and an EditText srchCity.
 * bind finds both by id, lstCities first, and builds the binding only if both exist. inflate
 * inflates the layout and calls bind.
 */
package com.tallatro.estusolucionConexpress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionConexpress.R;

/**
 * Binding for R.layout.fragment_destino, the destination city search.
 */
public final class FragmentDestinoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView lstCities;

    @NonNull
    public final EditText srchCity;

    private FragmentDestinoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView lstCities,
            @NonNull EditText srchCity) {
        this.rootView = rootView;
        this.lstCities = lstCities;
        this.srchCity = srchCity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDestinoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDestinoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent only decides whether addView runs afterwards; a null parent with true
        // throws NullPointerException there.
        View root = inflater.inflate(R.layout.fragment_destino, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDestinoBinding bind(@NonNull View rootView) {
        // With just two lookups, id ends as either R.id.lstCities or R.id.srchCity when a view is
        // missing.
        int id;
        missingId: {
            id = R.id.lstCities;
            RecyclerView lstCities = ViewBindings.findChildViewById(rootView, id);
            if (lstCities == null) {
                break missingId;
            }

            id = R.id.srchCity;
            EditText srchCity = ViewBindings.findChildViewById(rootView, id);
            if (srchCity == null) {
                break missingId;
            }

            // ClassCastException here if the root is not a LinearLayout.
            return new FragmentDestinoBinding((LinearLayout) rootView, lstCities, srchCity);
        }
        // Example: a tree missing both views reports only lstCities, since that lookup runs first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
