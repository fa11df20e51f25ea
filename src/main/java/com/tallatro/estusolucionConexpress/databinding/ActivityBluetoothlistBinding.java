/*
 * Holds typed references to the views of R.layout.activity_bluetoothlist: inflate builds the view
 * tree and hands it to bind, which looks up each required view, wraps the included toolbar in its
 * own binding, and throws naming the first view it cannot find.
 */
package com.tallatro.estusolucionConexpress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionConexpress.R;

/**
 * Binding for R.layout.activity_bluetoothlist, the list of Bluetooth devices.
 */
public final class ActivityBluetoothlistBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView bluelistRecycler;

    @NonNull
    public final LayoutToolbarBinding toolbar;

    private ActivityBluetoothlistBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView bluelistRecycler,
            @NonNull LayoutToolbarBinding toolbar) {
        this.rootView = rootView;
        this.bluelistRecycler = bluelistRecycler;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBluetoothlistBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout params are not resolved against a container; the
        // result's getRoot is meant for setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBluetoothlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // inflate never attaches the root itself; parent only supplies layout params, and when
        // attachToParent is true it must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_bluetoothlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBluetoothlistBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so that, on a break, it names the view that was
            // missing.
            id = R.id.bluelistRecycler;
            RecyclerView bluelistRecycler = ViewBindings.findChildViewById(rootView, id);
            if (bluelistRecycler == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The included layout's binding is built from its root view.
            LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

            // The cast requires the layout's root to be a LinearLayout; otherwise it throws
            // ClassCastException.
            return new ActivityBluetoothlistBinding((LinearLayout) rootView, bluelistRecycler, binding_toolbar);
        }
        // getResourceName gives the missing id in package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
