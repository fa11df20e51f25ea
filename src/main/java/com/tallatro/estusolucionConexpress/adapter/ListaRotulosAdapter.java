/*
 * Fills each guide row itself, reusing a recycled row view when one is given and looking its three
 * labels up on every call.
 */
package com.tallatro.estusolucionConexpress.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tallatro.estusolucionConexpress.R;
import com.tallatro.estusolucionConexpress.modelos.RotulosGuia;

import java.util.ArrayList;

/**
 * ListView adapter of the guides read: a row shows the pedido, "pieces read / total" and the
 * destination.
 */
public class ListaRotulosAdapter extends ArrayAdapter<RotulosGuia> {

    public ListaRotulosAdapter(Context context, ArrayList<RotulosGuia> rotulos) {
        // The layout id passed to super is not used by getView, which inflates item_rotulo_guia
        // itself.
        super(context, R.layout.item_rotulo_guia, rotulos);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_rotulo_guia, parent, false);
        RotulosGuia rotulo = getItem(position);
        ((TextView) view.findViewById(R.id.lblPedido)).setText(rotulo.getStrPedido());
        ((TextView) view.findViewById(R.id.lblPiezas)).setText(rotulo.getStrContenido() + " / " + rotulo.getIntCantidad());
        ((TextView) view.findViewById(R.id.lblDestino)).setText(rotulo.getStrDestino());
        return view;
    }
}
