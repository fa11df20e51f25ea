/*
 * Wraps the layout_toolbar layout, whose root is the Toolbar itself and whose one required child
 * is the title TextView. The inflate overloads inflate the layout without attaching it, add it to
 * the parent only on request, and pass it to bind. bind finds the label by id, or throws a
 * NullPointerException with the resource name of the missing id.
 */
package com.tallatro.estusolucionConexpress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionConexpress.R;

/**
 * Binding for R.layout.layout_toolbar, the toolbar every screen includes as "toolbar".
 */
public final class LayoutToolbarBinding implements ViewBinding {
    /**
     * Held as a Toolbar, so getRoot lets callers use Toolbar methods such as menus or navigation
     * without a cast.
     */
    @NonNull
    private final Toolbar rootView;

    /**
     * A child of the toolbar, separate from the toolbar's own title, so text set here is
     * independent of any title set on the Toolbar.
     */
    @NonNull
    public final TextView lblTextoToolbar;

    private LayoutToolbarBinding(@NonNull Toolbar rootView, @NonNull TextView lblTextoToolbar) {
        this.rootView = rootView;
        this.lblTextoToolbar = lblTextoToolbar;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Searches among the toolbar's descendants; a null result leads to the throw after the
            // block.
            id = R.id.lblTextoToolbar;
            TextView lblTextoToolbar = ViewBindings.findChildViewById(rootView, id);
            if (lblTextoToolbar == null) {
                break missingId;
            }

            // bind only accepts a Toolbar root; any other view type throws a ClassCastException at
            // this cast.
            return new LayoutToolbarBinding((Toolbar) rootView, lblTextoToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
