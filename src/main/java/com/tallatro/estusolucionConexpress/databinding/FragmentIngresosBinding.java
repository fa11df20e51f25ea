/*
 * Turns the fragment_ingresos layout into one holder of typed view references. Both inflate
 * overloads build the view tree and pass its root to bind, which finds four required children in a
 * fixed order. bind returns a holder only when every lookup succeeds and throws otherwise, so each
 * public field is non-null once an instance exists.
 */
package com.tallatro.estusolucionConexpress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionConexpress.R;

public final class FragmentIngresosBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView ValorIngreso;

    @NonNull
    public final CardView dateIngresos;

    @NonNull
    public final TextView datePick;

    @NonNull
    public final ListView lstGuiasHistorico;

    /**
     * Private so that instances come only from bind, after all four lookups have succeeded.
     */
    private FragmentIngresosBinding(@NonNull FrameLayout rootView, @NonNull TextView ValorIngreso,
            @NonNull CardView dateIngresos, @NonNull TextView datePick, @NonNull ListView lstGuiasHistorico) {
        this.rootView = rootView;
        this.ValorIngreso = ValorIngreso;
        this.dateIngresos = dateIngresos;
        this.datePick = datePick;
        this.lstGuiasHistorico = lstGuiasHistorico;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIngresosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIngresosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only lets the inflater derive layout parameters for the root. Attaching is
        // left to addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_ingresos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIngresosBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported below.
        int id;
        // The first null lookup breaks out, so if datePick and lstGuiasHistorico are both absent,
        // the error names only datePick.
        missingId: {
            id = R.id.ValorIngreso;
            TextView ValorIngreso = ViewBindings.findChildViewById(rootView, id);
            if (ValorIngreso == null) {
                break missingId;
            }

            id = R.id.dateIngresos;
            CardView dateIngresos = ViewBindings.findChildViewById(rootView, id);
            if (dateIngresos == null) {
                break missingId;
            }

            id = R.id.datePick;
            TextView datePick = ViewBindings.findChildViewById(rootView, id);
            if (datePick == null) {
                break missingId;
            }

            id = R.id.lstGuiasHistorico;
            ListView lstGuiasHistorico = ViewBindings.findChildViewById(rootView, id);
            if (lstGuiasHistorico == null) {
                break missingId;
            }

            // The cast expects a FrameLayout root; any other root type throws ClassCastException
            // here.
            return new FragmentIngresosBinding((FrameLayout) rootView, ValorIngreso, dateIngresos, datePick,
                    lstGuiasHistorico);
        }
        // Reached only through a break, with id holding the failed lookup. getResourceName turns
        // it into a name such as package:id/ValorIngreso.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
