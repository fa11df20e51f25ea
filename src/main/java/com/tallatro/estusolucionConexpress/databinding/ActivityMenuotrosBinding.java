/*
 * Binds a LinearLayout-rooted layout holding btnPreoperacional and an included toolbar. bind
 * checks for the button, then the toolbar, then wraps the toolbar in its own binding and builds
 * this one. inflate only inflates the layout and calls bind.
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
 * Binding for R.layout.activity_menuotros (Menuotros).
 * Every view must be present, or bind throws.
 */
public final class ActivityMenuotrosBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnPreoperacional;

    @NonNull
    public final LayoutToolbarBinding toolbar;

    private ActivityMenuotrosBinding(@NonNull LinearLayout rootView, @NonNull Button btnPreoperacional,
            @NonNull LayoutToolbarBinding toolbar) {
        this.rootView = rootView;
        this.btnPreoperacional = btnPreoperacional;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMenuotrosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMenuotrosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false and then calling addView gives the same end state as letting
        // the inflater attach, while root stays the inflated view rather than the parent the
        // inflater would return.
        View root = inflater.inflate(R.layout.activity_menuotros, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMenuotrosBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup so the code after the block always knows which view
        // was missing. Java accepts the later read because every break follows an assignment.
        int id;
        missingId: {
            id = R.id.btnPreoperacional;
            Button btnPreoperacional = ViewBindings.findChildViewById(rootView, id);
            if (btnPreoperacional == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The included layout gets its own binding, as generated ViewBinding does.
            LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

            // Throws ClassCastException if the root given to bind is not a LinearLayout.
            return new ActivityMenuotrosBinding((LinearLayout) rootView, btnPreoperacional, binding_toolbar);
        }
        // A missing view is reported as an unchecked NullPointerException, so callers need no try
        // block but get a crash if the layout and this class disagree.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
