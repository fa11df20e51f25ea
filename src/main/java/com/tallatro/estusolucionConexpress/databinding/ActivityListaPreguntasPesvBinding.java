/*
 * Wraps one inflated layout whose root is a LinearLayout and exposes its send button, ListView,
 * included toolbar and car TextView as public final fields. Callers either call inflate, which
 * inflates the layout and then runs bind, or call bind on a view tree they already have. bind is
 * the only way an instance is made, since the constructor is private. The fields never change
 * afterwards, so a binding stays tied to the one view tree it was built from.
 */
package com.tallatro.estusolucionConexpress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionConexpress.R;

/**
 * Binding for R.layout.activity_lista_preguntas_pesv (ListadoPreguntasPesv).
 * Every view must be present, or bind throws.
 */
public final class ActivityListaPreguntasPesvBinding implements ViewBinding {
    /**
     * The root of the bound tree, cast from the View given to bind and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnEnviarRespuestasPesv;

    @NonNull
    public final ListView itemsPreguntasPesv;

    @NonNull
    public final LayoutToolbarBinding toolbar;

    @NonNull
    public final TextView txtCarro;

    private ActivityListaPreguntasPesvBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnEnviarRespuestasPesv, @NonNull ListView itemsPreguntasPesv,
            @NonNull LayoutToolbarBinding toolbar, @NonNull TextView txtCarro) {
        this.rootView = rootView;
        this.btnEnviarRespuestasPesv = btnEnviarRespuestasPesv;
        this.itemsPreguntasPesv = itemsPreguntasPesv;
        this.toolbar = toolbar;
        this.txtCarro = txtCarro;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityListaPreguntasPesvBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is attached to
        // nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityListaPreguntasPesvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the root's layout params are built for it, but attachment is
        // always false here and done by hand below. With attachToParent true and a null parent,
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_lista_preguntas_pesv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityListaPreguntasPesvBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the first missing view in lookup
        // order.
        int id;
        missingId: {
            id = R.id.btnEnviarRespuestasPesv;
            Button btnEnviarRespuestasPesv = ViewBindings.findChildViewById(rootView, id);
            if (btnEnviarRespuestasPesv == null) {
                break missingId;
            }

            id = R.id.itemsPreguntasPesv;
            ListView itemsPreguntasPesv = ViewBindings.findChildViewById(rootView, id);
            if (itemsPreguntasPesv == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The included layout gets its own binding, as generated ViewBinding does.
            LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

            id = R.id.txtCarro;
            TextView txtCarro = ViewBindings.findChildViewById(rootView, id);
            if (txtCarro == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a LinearLayout, even
            // after all four views were found.
            return new ActivityListaPreguntasPesvBinding((LinearLayout) rootView, btnEnviarRespuestasPesv,
                    itemsPreguntasPesv, binding_toolbar, txtCarro);
        }
        // Example: a tree with every view but txtCarro leaves id at R.id.txtCarro, and the message
        // ends with its full resource name in package:id/txtCarro form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
