/*
 * Turns the fragment_register_destinatario layout into a holder of 21 typed views under a
 * ScrollView root: a Button, text inputs, AutoCompleteTextViews, card views, a Spinner and
 * TextInputLayouts. Both inflate overloads build the tree and hand its root to bind, which looks
 * up every child in a fixed order and throws on the first one it cannot find. bind builds the
 * holder only when all 21 lookups succeed, so each public field is non-null and refers to a view
 * inside the same tree as getRoot.
 */
package com.tallatro.estusolucionConexpress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionConexpress.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds view references only and keeps no other state, so a holder made by bind on a different
 * root sees a different set of views.
 */
public final class FragmentRegisterDestinatarioBinding implements ViewBinding {
    /**
     * Fixed to whatever bind received; getRoot returns it unchanged.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final TextInputEditText editApellido;

    @NonNull
    public final TextInputEditText editCompany;

    /**
     * editDetail and editDirection are AutoCompleteTextViews, unlike the other edit fields. They
     * offer adapter-based suggestion methods that the TextInputEditText fields lack.
     */
    @NonNull
    public final AutoCompleteTextView editDetail;

    @NonNull
    public final AutoCompleteTextView editDirection;

    @NonNull
    public final TextInputEditText editDocument;

    @NonNull
    public final TextInputEditText editMail;

    @NonNull
    public final TextInputEditText editName;

    @NonNull
    public final TextInputEditText editPhone;

    /**
     * The three MaterialCardView fields are separate views from the edit fields with similar
     * names. bind finds each one by its own id, not through its edit field.
     */
    @NonNull
    public final MaterialCardView fieldApellido;

    @NonNull
    public final MaterialCardView fieldCompany;

    @NonNull
    public final MaterialCardView fieldName;

    /**
     * A Spinner, so its selection is read through the Spinner API rather than as typed text.
     */
    @NonNull
    public final Spinner lstDocument;

    /**
     * Eight TextInputLayouts follow, and bind looks up each one by its own id rather than reaching
     * it through an edit field.
     */
    @NonNull
    public final TextInputLayout tiltAddress;

    @NonNull
    public final TextInputLayout tiltCompany;

    @NonNull
    public final TextInputLayout tiltDetail;

    @NonNull
    public final TextInputLayout tiltDocument;

    @NonNull
    public final TextInputLayout tiltMail;

    @NonNull
    public final TextInputLayout tiltName;

    @NonNull
    public final TextInputLayout tiltPhone;

    @NonNull
    public final TextInputLayout tiltSurname;

    /**
     * Several parameters share a type, such as the six TextInputEditTexts and the eight
     * TextInputLayouts. Swapping two of them in the call from bind still compiles but binds the
     * wrong views, so the order here and at that call must match.
     */
    private FragmentRegisterDestinatarioBinding(@NonNull ScrollView rootView, @NonNull Button btnNext,
            @NonNull TextInputEditText editApellido, @NonNull TextInputEditText editCompany,
            @NonNull AutoCompleteTextView editDetail, @NonNull AutoCompleteTextView editDirection,
            @NonNull TextInputEditText editDocument, @NonNull TextInputEditText editMail,
            @NonNull TextInputEditText editName, @NonNull TextInputEditText editPhone,
            @NonNull MaterialCardView fieldApellido, @NonNull MaterialCardView fieldCompany,
            @NonNull MaterialCardView fieldName, @NonNull Spinner lstDocument, @NonNull TextInputLayout tiltAddress,
            @NonNull TextInputLayout tiltCompany, @NonNull TextInputLayout tiltDetail,
            @NonNull TextInputLayout tiltDocument, @NonNull TextInputLayout tiltMail,
            @NonNull TextInputLayout tiltName, @NonNull TextInputLayout tiltPhone,
            @NonNull TextInputLayout tiltSurname) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.editApellido = editApellido;
        this.editCompany = editCompany;
        this.editDetail = editDetail;
        this.editDirection = editDirection;
        this.editDocument = editDocument;
        this.editMail = editMail;
        this.editName = editName;
        this.editPhone = editPhone;
        this.fieldApellido = fieldApellido;
        this.fieldCompany = fieldCompany;
        this.fieldName = fieldName;
        this.lstDocument = lstDocument;
        this.tiltAddress = tiltAddress;
        this.tiltCompany = tiltCompany;
        this.tiltDetail = tiltDetail;
        this.tiltDocument = tiltDocument;
        this.tiltMail = tiltMail;
        this.tiltName = tiltName;
        this.tiltPhone = tiltPhone;
        this.tiltSurname = tiltSurname;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegisterDestinatarioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegisterDestinatarioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed here, and the parent argument only supplies layout parameters.
        // Attaching is done by addView below, which fails when attachToParent is true and the
        // parent is null.
        View root = inflater.inflate(R.layout.fragment_register_destinatario, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRegisterDestinatarioBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported below.
        int id;
        // The 21 checks run top to bottom and the first null breaks out. A layout missing both
        // editMail and tiltMail therefore reports only editMail.
        missingId: {
            id = R.id.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.editApellido;
            TextInputEditText editApellido = ViewBindings.findChildViewById(rootView, id);
            if (editApellido == null) {
                break missingId;
            }

            id = R.id.editCompany;
            TextInputEditText editCompany = ViewBindings.findChildViewById(rootView, id);
            if (editCompany == null) {
                break missingId;
            }

            // findChildViewById returns whatever view has the id, cast to the declared type. A
            // view of another class under this id throws ClassCastException here rather than
            // reporting a missing view.
            id = R.id.editDetail;
            AutoCompleteTextView editDetail = ViewBindings.findChildViewById(rootView, id);
            if (editDetail == null) {
                break missingId;
            }

            id = R.id.editDirection;
            AutoCompleteTextView editDirection = ViewBindings.findChildViewById(rootView, id);
            if (editDirection == null) {
                break missingId;
            }

            id = R.id.editDocument;
            TextInputEditText editDocument = ViewBindings.findChildViewById(rootView, id);
            if (editDocument == null) {
                break missingId;
            }

            id = R.id.editMail;
            TextInputEditText editMail = ViewBindings.findChildViewById(rootView, id);
            if (editMail == null) {
                break missingId;
            }

            id = R.id.editName;
            TextInputEditText editName = ViewBindings.findChildViewById(rootView, id);
            if (editName == null) {
                break missingId;
            }

            id = R.id.editPhone;
            TextInputEditText editPhone = ViewBindings.findChildViewById(rootView, id);
            if (editPhone == null) {
                break missingId;
            }

            id = R.id.fieldApellido;
            MaterialCardView fieldApellido = ViewBindings.findChildViewById(rootView, id);
            if (fieldApellido == null) {
                break missingId;
            }

            id = R.id.fieldCompany;
            MaterialCardView fieldCompany = ViewBindings.findChildViewById(rootView, id);
            if (fieldCompany == null) {
                break missingId;
            }

            id = R.id.fieldName;
            MaterialCardView fieldName = ViewBindings.findChildViewById(rootView, id);
            if (fieldName == null) {
                break missingId;
            }

            // Reaching this point means the first twelve lookups succeeded. The remaining checks
            // cover the Spinner and the eight layouts.
            id = R.id.lstDocument;
            Spinner lstDocument = ViewBindings.findChildViewById(rootView, id);
            if (lstDocument == null) {
                break missingId;
            }

            id = R.id.tiltAddress;
            TextInputLayout tiltAddress = ViewBindings.findChildViewById(rootView, id);
            if (tiltAddress == null) {
                break missingId;
            }

            id = R.id.tiltCompany;
            TextInputLayout tiltCompany = ViewBindings.findChildViewById(rootView, id);
            if (tiltCompany == null) {
                break missingId;
            }

            id = R.id.tiltDetail;
            TextInputLayout tiltDetail = ViewBindings.findChildViewById(rootView, id);
            if (tiltDetail == null) {
                break missingId;
            }

            id = R.id.tiltDocument;
            TextInputLayout tiltDocument = ViewBindings.findChildViewById(rootView, id);
            if (tiltDocument == null) {
                break missingId;
            }

            id = R.id.tiltMail;
            TextInputLayout tiltMail = ViewBindings.findChildViewById(rootView, id);
            if (tiltMail == null) {
                break missingId;
            }

            id = R.id.tiltName;
            TextInputLayout tiltName = ViewBindings.findChildViewById(rootView, id);
            if (tiltName == null) {
                break missingId;
            }

            id = R.id.tiltPhone;
            TextInputLayout tiltPhone = ViewBindings.findChildViewById(rootView, id);
            if (tiltPhone == null) {
                break missingId;
            }

            // Last of the 21 checks; passing it means every lookup found a view.
            id = R.id.tiltSurname;
            TextInputLayout tiltSurname = ViewBindings.findChildViewById(rootView, id);
            if (tiltSurname == null) {
                break missingId;
            }

            // The cast expects a ScrollView root, so any other root type throws ClassCastException
            // rather than the missing-view error. The arguments follow the constructor's order
            // exactly.
            return new FragmentRegisterDestinatarioBinding((ScrollView) rootView, btnNext, editApellido, editCompany,
                    editDetail, editDirection, editDocument, editMail, editName, editPhone, fieldApellido,
                    fieldCompany, fieldName, lstDocument, tiltAddress, tiltCompany, tiltDetail, tiltDocument, tiltMail,
                    tiltName, tiltPhone, tiltSurname);
        }
        // Reached only through a break, with id naming the failed lookup. For tiltSurname, the
        // message ends with a name such as package:id/tiltSurname.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
