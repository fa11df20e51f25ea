/*
 * Binds a layout rooted in a ScrollView, exposing the switch btnCorporative, the btnNext and
 * btnScanClient buttons, four TextInputEditText fields and the TextInputLayout fieldCorporative.
 * bind fetches the eight views by id in field order and builds the binding only when all are
 * present. inflate inflates the layout and hands the tree to bind. No included layout is bound
 * here, so every field is a plain view.
 */
package com.tallatro.estusolucionConexpress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionConexpress.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for R.layout.fragment_cotizacion, the quote step.
 */
public final class FragmentCotizacionBinding implements ViewBinding {
    /**
     * Typed as ScrollView because bind casts the given root to it; a tree with any other root type
     * fails there with ClassCastException.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Despite the btn prefix this is looked up and typed as SwitchMaterial, so callers get switch
     * methods such as isChecked without a cast.
     */
    @NonNull
    public final SwitchMaterial btnCorporative;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final Button btnScanClient;

    @NonNull
    public final TextInputEditText editCorporative;

    @NonNull
    public final TextInputEditText editCount;

    @NonNull
    public final TextInputEditText editDeclarado;

    @NonNull
    public final TextInputEditText editWeight;

    /**
     * A TextInputLayout, unlike the TextInputEditText fields, so it is the container level of a
     * Material text field rather than the editable text itself.
     */
    @NonNull
    public final TextInputLayout fieldCorporative;

    private FragmentCotizacionBinding(@NonNull ScrollView rootView, @NonNull SwitchMaterial btnCorporative,
            @NonNull Button btnNext, @NonNull Button btnScanClient, @NonNull TextInputEditText editCorporative,
            @NonNull TextInputEditText editCount, @NonNull TextInputEditText editDeclarado,
            @NonNull TextInputEditText editWeight, @NonNull TextInputLayout fieldCorporative) {
        this.rootView = rootView;
        this.btnCorporative = btnCorporative;
        this.btnNext = btnNext;
        this.btnScanClient = btnScanClient;
        this.editCorporative = editCorporative;
        this.editCount = editCount;
        this.editDeclarado = editDeclarado;
        this.editWeight = editWeight;
        this.fieldCorporative = fieldCorporative;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCotizacionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCotizacionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // If attachToParent is true the parent must be non-null, because addView on null throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_cotizacion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCotizacionBinding bind(@NonNull View rootView) {
        // Checks run in field order from btnCorporative to fieldCorporative. The first null stops
        // the search and leaves id on that view.
        int id;
        missingId: {
            id = R.id.btnCorporative;
            SwitchMaterial btnCorporative = ViewBindings.findChildViewById(rootView, id);
            if (btnCorporative == null) {
                break missingId;
            }

            id = R.id.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btnScanClient;
            Button btnScanClient = ViewBindings.findChildViewById(rootView, id);
            if (btnScanClient == null) {
                break missingId;
            }

            id = R.id.editCorporative;
            TextInputEditText editCorporative = ViewBindings.findChildViewById(rootView, id);
            if (editCorporative == null) {
                break missingId;
            }

            id = R.id.editCount;
            TextInputEditText editCount = ViewBindings.findChildViewById(rootView, id);
            if (editCount == null) {
                break missingId;
            }

            id = R.id.editDeclarado;
            TextInputEditText editDeclarado = ViewBindings.findChildViewById(rootView, id);
            if (editDeclarado == null) {
                break missingId;
            }

            id = R.id.editWeight;
            TextInputEditText editWeight = ViewBindings.findChildViewById(rootView, id);
            if (editWeight == null) {
                break missingId;
            }

            id = R.id.fieldCorporative;
            TextInputLayout fieldCorporative = ViewBindings.findChildViewById(rootView, id);
            if (fieldCorporative == null) {
                break missingId;
            }

            // Only reached once all eight lookups returned non-null, which is what lets every
            // field be @NonNull.
            return new FragmentCotizacionBinding((ScrollView) rootView, btnCorporative, btnNext, btnScanClient,
            editCorporative, editCount, editDeclarado, editWeight, fieldCorporative);
        }
        // Example: a tree without editDeclarado but with the others stops at that lookup, so the
        // message names editDeclarado and editWeight is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
