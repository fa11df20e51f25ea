/*
 * Turns the fragment_product layout into a holder for a LinearLayout, a RecyclerView, a
 * ShimmerFrameLayout and an EditText found under a ConstraintLayout root. Both inflate overloads
 * build the tree and hand its root to bind. bind searches for the four children in a fixed order,
 * throws on the first one missing, and otherwise returns a holder whose fields are all non-null.
 */
package com.tallatro.estusolucionConexpress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionConexpress.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentProductBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llCargando;

    @NonNull
    public final RecyclerView lstProducts;

    /**
     * The field name is camel case but its layout id is shimmer_container. A change to that id
     * must be matched in bind, not here.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerContainer;

    @NonNull
    public final EditText srchProduct;

    /**
     * Private so that a holder exists only after bind has found every child.
     */
    private FragmentProductBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llCargando,
            @NonNull RecyclerView lstProducts, @NonNull ShimmerFrameLayout shimmerContainer,
            @NonNull EditText srchProduct) {
        this.rootView = rootView;
        this.llCargando = llCargando;
        this.lstProducts = lstProducts;
        this.shimmerContainer = shimmerContainer;
        this.srchProduct = srchProduct;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches on its own. The parent gives layout parameters, and addView
        // below attaches, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported below.
        int id;
        // With lstProducts and srchProduct both absent, the checks stop at lstProducts, so only
        // that id is reported.
        missingId: {
            id = R.id.llCargando;
            LinearLayout llCargando = ViewBindings.findChildViewById(rootView, id);
            if (llCargando == null) {
                break missingId;
            }

            id = R.id.lstProducts;
            RecyclerView lstProducts = ViewBindings.findChildViewById(rootView, id);
            if (lstProducts == null) {
                break missingId;
            }

            id = R.id.shimmer_container;
            ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerContainer == null) {
                break missingId;
            }

            id = R.id.srchProduct;
            EditText srchProduct = ViewBindings.findChildViewById(rootView, id);
            if (srchProduct == null) {
                break missingId;
            }

            // The cast expects a ConstraintLayout root; any other root type throws
            // ClassCastException instead of the missing-view error.
            return new FragmentProductBinding((ConstraintLayout) rootView, llCargando, lstProducts, shimmerContainer,
                    srchProduct);
        }
        // id still holds the lookup that broke out. For example, shimmer_container gives a name
        // such as package:id/shimmer_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
