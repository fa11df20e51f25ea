/*
 * Adapts TiposIdentificacios for a Spinner: both the closed view and the drop-down rows come from
 * ArrayAdapter and are relabelled by one shared helper.
 */
package com.tallatro.estusolucionConexpress.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.tallatro.estusolucionConexpress.modelos.TiposIdentificacios;

import java.util.ArrayList;

/**
 * Spinner adapter of identification types: each row shows the type's name, and the item at a
 * position is the TiposIdentificacios itself.
 */
public class TiposIdentificacionAdapter extends ArrayAdapter<TiposIdentificacios> {

    public TiposIdentificacionAdapter(AppCompatActivity activity, ArrayList<TiposIdentificacios> tipos) {
        super(activity, android.R.layout.simple_spinner_item, tipos);
        // Drop-down rows use a separate platform layout, also with a TextView at its root, so
        // withName can cast either view.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return withName(position, super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return withName(position, super.getDropDownView(position, convertView, parent));
    }

    /**
     * Overwrites the toString text ArrayAdapter set with the type's name; the cast relies on the
     * row root being a TextView.
     */
    private View withName(int position, View view) {
        ((TextView) view).setText(getItem(position).getStrNombre());
        return view;
    }
}
