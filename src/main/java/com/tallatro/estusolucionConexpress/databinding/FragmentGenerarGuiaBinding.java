/*
 * Binds the layout of the final guide step: a ScrollView root holding the btnGenerar button, a
 * SwitchMaterial chkFactura, four TextInputEditText fields, four TextView labels and a Spinner
 * lstPayForms. bind looks up all eleven views in field order and calls the private constructor
 * only when every one is non-null, so a binding never exists with a field unset. inflate inflates
 * the layout and hands the tree to bind, so the same checks apply either way. With eleven lookups,
 * the first missing id decides which view the error names.
 */
package com.tallatro.estusolucionConexpress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionConexpress.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for R.layout.fragment_generar_guia, the last step of the guide.
 */
public final class FragmentGenerarGuiaBinding implements ViewBinding {
    /**
     * Root view returned by getRoot. bind casts to ScrollView, so any other root type fails with
     * ClassCastException.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnGenerar;

    /**
     * A SwitchMaterial despite the chk prefix, so its checked state and listeners come from the
     * switch API.
     */
    @NonNull
    public final SwitchMaterial chkFactura;

    @NonNull
    public final TextInputEditText editAdjunto;

    @NonNull
    public final TextInputEditText editContenido;

    @NonNull
    public final TextInputEditText editObservaciones;

    @NonNull
    public final TextInputEditText editPedido;

    /**
     * The four lbl fields are plain TextViews found by id like the rest; this class does not set
     * their text.
     */
    @NonNull
    public final TextView lblDestinatario;

    @NonNull
    public final TextView lblGuia;

    @NonNull
    public final TextView lblRemitente;

    @NonNull
    public final TextView lblTotal;

    /**
     * Typed as Spinner, an AdapterView, so the caller must supply an adapter for it to show any
     * choices.
     */
    @NonNull
    public final Spinner lstPayForms;

    private FragmentGenerarGuiaBinding(@NonNull ScrollView rootView, @NonNull Button btnGenerar,
            @NonNull SwitchMaterial chkFactura, @NonNull TextInputEditText editAdjunto,
            @NonNull TextInputEditText editContenido, @NonNull TextInputEditText editObservaciones,
            @NonNull TextInputEditText editPedido, @NonNull TextView lblDestinatario, @NonNull TextView lblGuia,
            @NonNull TextView lblRemitente, @NonNull TextView lblTotal, @NonNull Spinner lstPayForms) {
        this.rootView = rootView;
        this.btnGenerar = btnGenerar;
        this.chkFactura = chkFactura;
        this.editAdjunto = editAdjunto;
        this.editContenido = editContenido;
        this.editObservaciones = editObservaciones;
        this.editPedido = editPedido;
        this.lblDestinatario = lblDestinatario;
        this.lblGuia = lblGuia;
        this.lblRemitente = lblRemitente;
        this.lblTotal = lblTotal;
        this.lstPayForms = lstPayForms;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGenerarGuiaBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached tree; the root's layout_ attributes are not applied until it is
        // added to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGenerarGuiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false keeps root as the inflated ScrollView; with true the
        // inflater would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_generar_guia, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGenerarGuiaBinding bind(@NonNull View rootView) {
        // Set before each of the eleven lookups, so the throw below names exactly the view that
        // stopped the chain.
        int id;
        missingId: {
            id = R.id.btnGenerar;
            Button btnGenerar = ViewBindings.findChildViewById(rootView, id);
            if (btnGenerar == null) {
                break missingId;
            }

            id = R.id.chkFactura;
            SwitchMaterial chkFactura = ViewBindings.findChildViewById(rootView, id);
            if (chkFactura == null) {
                break missingId;
            }

            id = R.id.editAdjunto;
            TextInputEditText editAdjunto = ViewBindings.findChildViewById(rootView, id);
            if (editAdjunto == null) {
                break missingId;
            }

            id = R.id.editContenido;
            TextInputEditText editContenido = ViewBindings.findChildViewById(rootView, id);
            if (editContenido == null) {
                break missingId;
            }

            id = R.id.editObservaciones;
            TextInputEditText editObservaciones = ViewBindings.findChildViewById(rootView, id);
            if (editObservaciones == null) {
                break missingId;
            }

            id = R.id.editPedido;
            TextInputEditText editPedido = ViewBindings.findChildViewById(rootView, id);
            if (editPedido == null) {
                break missingId;
            }

            id = R.id.lblDestinatario;
            TextView lblDestinatario = ViewBindings.findChildViewById(rootView, id);
            if (lblDestinatario == null) {
                break missingId;
            }

            id = R.id.lblGuia;
            TextView lblGuia = ViewBindings.findChildViewById(rootView, id);
            if (lblGuia == null) {
                break missingId;
            }

            id = R.id.lblRemitente;
            TextView lblRemitente = ViewBindings.findChildViewById(rootView, id);
            if (lblRemitente == null) {
                break missingId;
            }

            id = R.id.lblTotal;
            TextView lblTotal = ViewBindings.findChildViewById(rootView, id);
            if (lblTotal == null) {
                break missingId;
            }

            // Last lookup: if only lstPayForms is missing, the ten views found before it are
            // dropped and the method throws.
            id = R.id.lstPayForms;
            Spinner lstPayForms = ViewBindings.findChildViewById(rootView, id);
            if (lstPayForms == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameters. Several share a type, so a
            // swap would still compile but bind the wrong views.
            return new FragmentGenerarGuiaBinding((ScrollView) rootView, btnGenerar, chkFactura, editAdjunto,
            editContenido, editObservaciones, editPedido, lblDestinatario, lblGuia, lblRemitente, lblTotal,
            lstPayForms);
        }
        // Example: a tree with no lblGuia stops there, after lblDestinatario succeeded, and the
        // message ends in id/lblGuia; lblRemitente, lblTotal and lstPayForms are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
