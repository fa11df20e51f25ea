/*
 * Binds a layout rooted in a ScrollView to the switch btnDiscount, the btnNext button, three
 * TextInputEditText fields (editFlete, editSecure, editTotal) and two TextViews. bind looks up the
 * seven views in field order and builds the binding only if all are found; otherwise it throws
 * naming the first missing one. inflate always ends in bind, so both paths fail the same way.
 */
package com.tallatro.estusolucionConexpress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionConexpress.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for R.layout.fragment_discount, the discount step.
 */
public final class FragmentDiscountBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Typed SwitchMaterial though named btn, so callers can read its checked state without a cast.
     */
    @NonNull
    public final SwitchMaterial btnDiscount;

    @NonNull
    public final Button btnNext;

    /**
     * Like every field it is final and set only in the constructor, so a binding never points at a
     * different view after bind.
     */
    @NonNull
    public final TextInputEditText editFlete;

    @NonNull
    public final TextInputEditText editSecure;

    @NonNull
    public final TextInputEditText editTotal;

    @NonNull
    public final TextView lblCotizacion;

    @NonNull
    public final TextView txtDialog;

    private FragmentDiscountBinding(@NonNull ScrollView rootView, @NonNull SwitchMaterial btnDiscount,
            @NonNull Button btnNext, @NonNull TextInputEditText editFlete, @NonNull TextInputEditText editSecure,
            @NonNull TextInputEditText editTotal, @NonNull TextView lblCotizacion, @NonNull TextView txtDialog) {
        this.rootView = rootView;
        this.btnDiscount = btnDiscount;
        this.btnNext = btnNext;
        this.editFlete = editFlete;
        this.editSecure = editSecure;
        this.editTotal = editTotal;
        this.lblCotizacion = lblCotizacion;
        this.txtDialog = txtDialog;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater does not apply the root's layout_ attributes until the
        // caller adds the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_discount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiscountBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so after a break it holds the id that failed.
        int id;
        missingId: {
            id = R.id.btnDiscount;
            SwitchMaterial btnDiscount = ViewBindings.findChildViewById(rootView, id);
            if (btnDiscount == null) {
                break missingId;
            }

            id = R.id.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.editFlete;
            TextInputEditText editFlete = ViewBindings.findChildViewById(rootView, id);
            if (editFlete == null) {
                break missingId;
            }

            id = R.id.editSecure;
            TextInputEditText editSecure = ViewBindings.findChildViewById(rootView, id);
            if (editSecure == null) {
                break missingId;
            }

            id = R.id.editTotal;
            TextInputEditText editTotal = ViewBindings.findChildViewById(rootView, id);
            if (editTotal == null) {
                break missingId;
            }

            id = R.id.lblCotizacion;
            TextView lblCotizacion = ViewBindings.findChildViewById(rootView, id);
            if (lblCotizacion == null) {
                break missingId;
            }

            // txtDialog is the last lookup. If it alone is missing, the six views already found
            // are discarded and nothing is returned.
            id = R.id.txtDialog;
            TextView txtDialog = ViewBindings.findChildViewById(rootView, id);
            if (txtDialog == null) {
                break missingId;
            }

            // The ScrollView cast runs last, so a wrong root type is only detected after all seven
            // views are found.
            return new FragmentDiscountBinding((ScrollView) rootView, btnDiscount, btnNext, editFlete, editSecure,
            editTotal, lblCotizacion, txtDialog);
        }
        // getResourceName yields the full package:id/name form, for example ending in
        // id/editSecure if that field is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
