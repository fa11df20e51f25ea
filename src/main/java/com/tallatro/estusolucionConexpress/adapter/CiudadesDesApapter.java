/*
 * Adapts a list of CiudadesD for a Spinner by overwriting the text of the platform's stock rows.
 */
package com.tallatro.estusolucionConexpress.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tallatro.estusolucionConexpress.modelos.CiudadesD;

import java.util.ArrayList;

/**
 * Spinner adapter of cities (CiudadesD): each row shows the city's name; the selected item is the
 * CiudadesD itself.
 */
public class CiudadesDesApapter extends ArrayAdapter<CiudadesD> {

    public CiudadesDesApapter(Context context, ArrayList<CiudadesD> ciudades) {
        // simple_spinner_item has a TextView at its root, which the casts in getView and
        // getDropDownView rely on.
        super(context, android.R.layout.simple_spinner_item, ciudades);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Replaces the text ArrayAdapter set from CiudadesD.toString with the city name.
        view.setText(getItem(position).getStrNomCiuDe());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        // The open drop-down list needs the same override, or its rows would show toString instead
        // of the name.
        view.setText(getItem(position).getStrNomCiuDe());
        return view;
    }
}
