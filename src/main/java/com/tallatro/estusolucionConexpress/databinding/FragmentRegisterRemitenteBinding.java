/*
 * Holds direct references to the views of the fragment_register_remitente sender form, so callers
 * read fields instead of looking views up by id. Both inflate overloads inflate the layout without
 * attaching it, add it to the parent only when asked, and then pass the root to bind. bind looks
 * up every required child in a fixed order and throws on the first one it cannot find. Instances
 * exist only through bind, so every field is set once and is never null, and getRoot returns the
 * root as the ScrollView that bind cast it to.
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
 * Binding for R.layout.fragment_register_remitente, the sender form.
 */
public final class FragmentRegisterRemitenteBinding implements ViewBinding {
    /**
     * The layout's root, cast to ScrollView in bind; it stays private and is reached only through
     * getRoot.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final MaterialCardView cityField;

    /**
     * Each public field holds the child found under the id of the same name; none is null once the
     * object exists, because bind throws before construction if any lookup fails.
     */
    @NonNull
    public final TextInputEditText editApellido;

    /**
     * Unlike the other text inputs, this one is an AutoCompleteTextView, so code that fills or
     * reads it uses that API rather than TextInputEditText's.
     */
    @NonNull
    public final AutoCompleteTextView editCity;

    @NonNull
    public final TextInputEditText editCompany;

    @NonNull
    public final TextInputEditText editDirection;

    @NonNull
    public final TextInputEditText editDocument;

    @NonNull
    public final TextInputEditText editMail;

    @NonNull
    public final TextInputEditText editName;

    @NonNull
    public final TextInputEditText editPhone;

    @NonNull
    public final MaterialCardView fieldApellido;

    @NonNull
    public final MaterialCardView fieldCompany;

    @NonNull
    public final MaterialCardView fieldName;

    /**
     * A Spinner, not a text field, so its value is read from the current selection rather than
     * from typed text.
     */
    @NonNull
    public final Spinner lstDocument;

    /**
     * The tilt fields are the TextInputLayout containers, held apart from the edit fields; hints
     * or errors set on a container do not change the text of any edit field.
     */
    @NonNull
    public final TextInputLayout tiltAddress;

    @NonNull
    public final TextInputLayout tiltCompany;

    @NonNull
    public final TextInputLayout tiltName;

    @NonNull
    public final TextInputLayout tiltPhone;

    @NonNull
    public final TextInputLayout tiltSurname;

    /**
     * Private, so the only way to get an instance is through bind, after every lookup has
     * succeeded.
     */
    private FragmentRegisterRemitenteBinding(@NonNull ScrollView rootView, @NonNull Button btnNext,
            @NonNull MaterialCardView cityField, @NonNull TextInputEditText editApellido,
            @NonNull AutoCompleteTextView editCity, @NonNull TextInputEditText editCompany,
            @NonNull TextInputEditText editDirection, @NonNull TextInputEditText editDocument,
            @NonNull TextInputEditText editMail, @NonNull TextInputEditText editName,
            @NonNull TextInputEditText editPhone, @NonNull MaterialCardView fieldApellido,
            @NonNull MaterialCardView fieldCompany, @NonNull MaterialCardView fieldName,
            @NonNull Spinner lstDocument, @NonNull TextInputLayout tiltAddress, @NonNull TextInputLayout tiltCompany,
            @NonNull TextInputLayout tiltName, @NonNull TextInputLayout tiltPhone,
            @NonNull TextInputLayout tiltSurname) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.cityField = cityField;
        this.editApellido = editApellido;
        this.editCity = editCity;
        this.editCompany = editCompany;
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
        this.tiltName = tiltName;
        this.tiltPhone = tiltPhone;
        this.tiltSurname = tiltSurname;
    }

    /**
     * The return type is narrowed from View to ScrollView, so callers need no cast to use scroll
     * methods.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the root gets no layout params from a parent.
     */
    @NonNull
    public static FragmentRegisterRemitenteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only to supply layout params while inflating; if attachToParent is true,
     * parent must not be null, or parent.addView throws a NullPointerException.
     */
    @NonNull
    public static FragmentRegisterRemitenteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here; with true, inflate would return the parent instead of
        // the layout root, and bind needs the layout root.
        View root = inflater.inflate(R.layout.fragment_register_remitente, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup stores its id in id before it searches, and any null lookup breaks out of the
     * labeled block. The code then turns that id into a resource name and throws. For example, if
     * editCity is absent, the lookups for btnNext, cityField and editApellido succeed, id is left
     * at R.id.editCity, and the message ends with that id's resource name.
     */
    @NonNull
    public static FragmentRegisterRemitenteBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so after a break it names exactly the view that was not
        // found.
        int id;
        // A break from this block skips construction and falls through to the throw below it.
        missingId: {
            id = R.id.btnNext;
            // Searches among rootView's descendants for this id; it returns null, not an
            // exception, when no match exists.
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.cityField;
            MaterialCardView cityField = ViewBindings.findChildViewById(rootView, id);
            if (cityField == null) {
                break missingId;
            }

            id = R.id.editApellido;
            TextInputEditText editApellido = ViewBindings.findChildViewById(rootView, id);
            if (editApellido == null) {
                break missingId;
            }

            id = R.id.editCity;
            AutoCompleteTextView editCity = ViewBindings.findChildViewById(rootView, id);
            if (editCity == null) {
                break missingId;
            }

            id = R.id.editCompany;
            TextInputEditText editCompany = ViewBindings.findChildViewById(rootView, id);
            if (editCompany == null) {
                break missingId;
            }

            id = R.id.editDirection;
            TextInputEditText editDirection = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.tiltSurname;
            TextInputLayout tiltSurname = ViewBindings.findChildViewById(rootView, id);
            if (tiltSurname == null) {
                break missingId;
            }

            // rootView must be a ScrollView; if bind gets some other view that still has all the
            // ids, this cast throws a ClassCastException.
            return new FragmentRegisterRemitenteBinding((ScrollView) rootView, btnNext, cityField, editApellido,
            editCity, editCompany, editDirection, editDocument, editMail, editName, editPhone, fieldApellido,
            fieldCompany, fieldName, lstDocument, tiltAddress, tiltCompany, tiltName, tiltPhone, tiltSurname);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException, so callers that handle missing views must catch that
        // type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
