/*
 * Turns the fragment_login layout into a holder in which the root itself serves as loginMain and
 * only the message child is looked up. bind therefore fails only when message is absent or the
 * root is not a ConstraintLayout.
 */
package com.tallatro.estusolucionConexpress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionConexpress.R;

public final class FragmentLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout loginMain;

    @NonNull
    public final TextView message;

    /**
     * bind passes the same object as rootView and loginMain, so both reach the whole layout.
     */
    private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout loginMain,
            @NonNull TextView message) {
        this.rootView = rootView;
        this.loginMain = loginMain;
        this.message = message;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters. Attaching happens through addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported below.
        int id;
        missingId: {
            // The root is cast rather than searched for, because the child search covers only
            // views below the root. This runs before the lookup, so a wrong root type throws
            // ClassCastException first.
            ConstraintLayout loginMain = (ConstraintLayout) rootView;
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            return new FragmentLoginBinding((ConstraintLayout) rootView, loginMain, message);
        }
        // Only the message lookup can break out, so the reported name always ends in id/message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
