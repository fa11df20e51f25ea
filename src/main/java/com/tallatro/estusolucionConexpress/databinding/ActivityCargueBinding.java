/*
 * Holds typed references to the views of R.layout.activity_cargue. inflate builds the tree and
 * delegates to bind, which checks the nine required views in field order, wraps the toolbar
 * include in LayoutToolbarBinding, and builds the binding only when all are present; otherwise it
 * throws naming the first missing id.
 */
package com.tallatro.estusolucionConexpress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionConexpress.R;

/**
 * Binding for R.layout.activity_cargue, the screen that loads guides onto a cargue.
 */
public final class ActivityCargueBinding implements ViewBinding {
    /**
     * The root passed to bind, returned by getRoot for setContentView.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBuscar;

    @NonNull
    public final Button btnKeyBoard;

    @NonNull
    public final Button btnScan;

    @NonNull
    public final TextView lblCantRotulos;

    /**
     * The view with id lblContent must be an EditText, as each lookup's result is cast to the
     * declared type and a mismatch throws ClassCastException.
     */
    @NonNull
    public final EditText lblContent;

    @NonNull
    public final ListView lstGuias;

    @NonNull
    public final Spinner sprCargue;

    @NonNull
    public final Spinner sprDestinos;

    @NonNull
    public final LayoutToolbarBinding toolbar;

    private ActivityCargueBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuscar,
            @NonNull Button btnKeyBoard, @NonNull Button btnScan, @NonNull TextView lblCantRotulos,
            @NonNull EditText lblContent, @NonNull ListView lstGuias, @NonNull Spinner sprCargue,
            @NonNull Spinner sprDestinos, @NonNull LayoutToolbarBinding toolbar) {
        this.rootView = rootView;
        this.btnBuscar = btnBuscar;
        this.btnKeyBoard = btnKeyBoard;
        this.btnScan = btnScan;
        this.lblCantRotulos = lblCantRotulos;
        this.lblContent = lblContent;
        this.lstGuias = lstGuias;
        this.sprCargue = sprCargue;
        this.sprDestinos = sprDestinos;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCargueBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, as an activity does before setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCargueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by addView below rather than by inflate, so the view is always
        // inflated detached; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_cargue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCargueBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives every failed lookup one exit: break skips the constructor and
        // falls through to the throw below.
        missingId: {
            // Assigning id before each lookup keeps the id being searched for, so the error names
            // it; e.g. if lblContent is absent, the message names lblContent even though
            // btnBuscar, btnKeyBoard, btnScan and lblCantRotulos were found.
            id = R.id.btnBuscar;
            // findChildViewById searches the descendants of rootView, not rootView itself.
            Button btnBuscar = ViewBindings.findChildViewById(rootView, id);
            if (btnBuscar == null) {
                break missingId;
            }

            id = R.id.btnKeyBoard;
            Button btnKeyBoard = ViewBindings.findChildViewById(rootView, id);
            if (btnKeyBoard == null) {
                break missingId;
            }

            id = R.id.btnScan;
            Button btnScan = ViewBindings.findChildViewById(rootView, id);
            if (btnScan == null) {
                break missingId;
            }

            id = R.id.lblCantRotulos;
            TextView lblCantRotulos = ViewBindings.findChildViewById(rootView, id);
            if (lblCantRotulos == null) {
                break missingId;
            }

            id = R.id.lblContent;
            EditText lblContent = ViewBindings.findChildViewById(rootView, id);
            if (lblContent == null) {
                break missingId;
            }

            id = R.id.lstGuias;
            ListView lstGuias = ViewBindings.findChildViewById(rootView, id);
            if (lstGuias == null) {
                break missingId;
            }

            id = R.id.sprCargue;
            Spinner sprCargue = ViewBindings.findChildViewById(rootView, id);
            if (sprCargue == null) {
                break missingId;
            }

            id = R.id.sprDestinos;
            Spinner sprDestinos = ViewBindings.findChildViewById(rootView, id);
            if (sprDestinos == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The included layout's binding is built from its root view.
            LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

            // Requires the layout's root to be a LinearLayout, or the cast throws
            // ClassCastException.
            return new ActivityCargueBinding((LinearLayout) rootView, btnBuscar, btnKeyBoard, btnScan,
                    lblCantRotulos, lblContent, lstGuias, sprCargue, sprDestinos, binding_toolbar);
        }
        // Reached only through a break; getResourceName turns the saved id into its
        // package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
