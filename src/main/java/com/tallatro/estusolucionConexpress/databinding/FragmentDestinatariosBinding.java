/*
 * Binds a LinearLayout-rooted layout that holds the button btnNuevoCli, a LinearLayout llCargando,
 * a RecyclerView lstClients and an EditText srchClient. bind checks them in that order and builds
 * the binding only if all exist. inflate produces the tree and passes it on.
 */
package com.tallatro.estusolucionConexpress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionConexpress.R;

/**
 * Binding for R.layout.fragment_destinatarios, the receivers list.
 */
public final class FragmentDestinatariosBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnNuevoCli;

    /**
     * A second LinearLayout inside the root, found by its own id and kept separate from rootView.
     */
    @NonNull
    public final LinearLayout llCargando;

    @NonNull
    public final RecyclerView lstClients;

    @NonNull
    public final EditText srchClient;

    private FragmentDestinatariosBinding(@NonNull LinearLayout rootView, @NonNull Button btnNuevoCli,
            @NonNull LinearLayout llCargando, @NonNull RecyclerView lstClients, @NonNull EditText srchClient) {
        this.rootView = rootView;
        this.btnNuevoCli = btnNuevoCli;
        this.llCargando = llCargando;
        this.lstClients = lstClients;
        this.srchClient = srchClient;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDestinatariosBinding inflate(@NonNull LayoutInflater inflater) {
        // The result is unattached; the caller places getRoot() into a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDestinatariosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes the root's layout params during inflation; attachment, if any, is
        // the addView below.
        View root = inflater.inflate(R.layout.fragment_destinatarios, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDestinatariosBinding bind(@NonNull View rootView) {
        // Lookup order is btnNuevoCli, llCargando, lstClients, srchClient, and only the first
        // missing one is reported.
        int id;
        missingId: {
            id = R.id.btnNuevoCli;
            Button btnNuevoCli = ViewBindings.findChildViewById(rootView, id);
            if (btnNuevoCli == null) {
                break missingId;
            }

            id = R.id.llCargando;
            LinearLayout llCargando = ViewBindings.findChildViewById(rootView, id);
            if (llCargando == null) {
                break missingId;
            }

            id = R.id.lstClients;
            RecyclerView lstClients = ViewBindings.findChildViewById(rootView, id);
            if (lstClients == null) {
                break missingId;
            }

            id = R.id.srchClient;
            EditText srchClient = ViewBindings.findChildViewById(rootView, id);
            if (srchClient == null) {
                break missingId;
            }

            // Casting only after every lookup means a wrong root type surfaces as
            // ClassCastException, not as a missing id.
            return new FragmentDestinatariosBinding((LinearLayout) rootView, btnNuevoCli, llCargando, lstClients,
            srchClient);
        }
        // The message joins the fixed prefix with the resource name, ending in id/lstClients when
        // the RecyclerView is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
