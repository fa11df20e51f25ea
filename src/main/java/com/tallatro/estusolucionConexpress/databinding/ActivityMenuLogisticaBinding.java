/*
 * Binds the logistics menu layout: a LinearLayout root with four buttons and an included toolbar.
 * bind looks up the four buttons and then the toolbar in a fixed order, and only after all five
 * are found builds the binding through the private constructor. inflate is a thin wrapper that
 * inflates the layout and defers to bind, so both paths share the same checks and the same
 * failure.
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
 * Binding for R.layout.activity_menu_logistica, the logistics menu.
 */
public final class ActivityMenuLogisticaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnGenerarGuia;

    @NonNull
    public final Button btnRecogidas;

    @NonNull
    public final Button btnCargue;

    @NonNull
    public final Button btnEscaneo;

    @NonNull
    public final LayoutToolbarBinding toolbar;

    private ActivityMenuLogisticaBinding(@NonNull LinearLayout rootView, @NonNull Button btnGenerarGuia,
            @NonNull Button btnRecogidas, @NonNull Button btnCargue, @NonNull Button btnEscaneo,
            @NonNull LayoutToolbarBinding toolbar) {
        this.rootView = rootView;
        this.btnGenerarGuia = btnGenerarGuia;
        this.btnRecogidas = btnRecogidas;
        this.btnCargue = btnCargue;
        this.btnEscaneo = btnEscaneo;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMenuLogisticaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent means LayoutInflater does not apply the layout_ attributes
        // of the root element until the caller adds the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMenuLogisticaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.activity_menu_logistica, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMenuLogisticaBinding bind(@NonNull View rootView) {
        // A labeled block stands in for a separate throw per field: each failed lookup breaks out
        // with id still set, so a single throw site serves all five views.
        int id;
        missingId: {
            id = R.id.btnGenerarGuia;
            Button btnGenerarGuia = ViewBindings.findChildViewById(rootView, id);
            if (btnGenerarGuia == null) {
                break missingId;
            }

            id = R.id.btnRecogidas;
            Button btnRecogidas = ViewBindings.findChildViewById(rootView, id);
            if (btnRecogidas == null) {
                break missingId;
            }

            id = R.id.btnCargue;
            Button btnCargue = ViewBindings.findChildViewById(rootView, id);
            if (btnCargue == null) {
                break missingId;
            }

            id = R.id.btnEscaneo;
            Button btnEscaneo = ViewBindings.findChildViewById(rootView, id);
            if (btnEscaneo == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar View itself is not stored; callers reach its views through the nested
            // binding.
            LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

            return new ActivityMenuLogisticaBinding((LinearLayout) rootView, btnGenerarGuia, btnRecogidas,
                    btnCargue, btnEscaneo, binding_toolbar);
        }
        // Example: if btnCargue and btnEscaneo are both absent, the block exits at btnCargue and
        // only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
