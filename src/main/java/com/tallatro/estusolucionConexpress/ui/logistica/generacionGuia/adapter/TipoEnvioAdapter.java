/*
 * Binds shipping type records into item_lista rows, with the type's name as the title and an empty
 * detail. A tap passes the bound EnviosProd to the listener. The list is swapped with
 * setShippingTypes, after which the caller must call notifyDataSetChanged. TipoEnvioFragment does
 * this when its LiveData delivers a new list.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatro.estusolucionConexpress.R;
import com.tallatro.estusolucionConexpress.modelos.EnviosProd;

import java.util.ArrayList;

/**
 * Shipping type rows.
 */
public class TipoEnvioAdapter extends RecyclerView.Adapter<TipoEnvioAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(EnviosProd shippingType);
    }

    private final Context context;
    private final OnItemClickListener listener;
    /**
     * Shown as given; there is no filter and no separate displayed list.
     */
    private ArrayList<EnviosProd> shippingTypes;

    public TipoEnvioAdapter(Context context, ArrayList<EnviosProd> shippingTypes, OnItemClickListener listener) {
        this.context = context;
        this.shippingTypes = shippingTypes;
        this.listener = listener;
    }

    /**
     * Replaces the reference only, with no redraw.
     */
    public void setShippingTypes(ArrayList<EnviosProd> shippingTypes) {
        this.shippingTypes = shippingTypes;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lista, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EnviosProd shippingType = shippingTypes.get(position);
        holder.lblTitulo.setText(shippingType.getStrNomTienv());
        // Cleared on every bind because shipping types have no detail line here.
        holder.lblDetalle.setText("");
        // Rebinding the listener each time keeps a recycled row tied to the type it currently
        // shows.
        holder.itemView.setOnClickListener(view -> listener.onItemClick(shippingType));
    }

    @Override
    public int getItemCount() {
        return shippingTypes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView lblTitulo;
        final TextView lblDetalle;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            lblTitulo = itemView.findViewById(R.id.lblTitulo);
            lblDetalle = itemView.findViewById(R.id.lblDetalle);
        }
    }
}
