/*
 * Wraps the fragment_tipo_envio layout, whose only required child is the RecyclerView of shipping
 * types. The inflate overloads inflate the layout without attaching it, add it to the parent only
 * on request, and hand it to bind. bind finds the list by id, or throws a NullPointerException
 * naming the missing id's resource, and then builds the object with the root cast to LinearLayout.
 */
package com.tallatro.estusolucionConexpress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionConexpress.R;

/**
 * Binding for R.layout.fragment_tipo_envio, the shipping type list.
 */
public final class FragmentTipoEnvioBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Never null in a constructed instance; bind throws before construction if this id is absent.
     */
    @NonNull
    public final RecyclerView lstShippingTypes;

    private FragmentTipoEnvioBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView lstShippingTypes) {
        this.rootView = rootView;
        this.lstShippingTypes = lstShippingTypes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTipoEnvioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTipoEnvioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that bind gets the layout root rather than the parent; a true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_tipo_envio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTipoEnvioBinding bind(@NonNull View rootView) {
        int id;
        // Only one lookup is made, so a break here always means lstShippingTypes was not found.
        missingId: {
            id = R.id.lstShippingTypes;
            RecyclerView lstShippingTypes = ViewBindings.findChildViewById(rootView, id);
            if (lstShippingTypes == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws a ClassCastException.
            return new FragmentTipoEnvioBinding((LinearLayout) rootView, lstShippingTypes);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
