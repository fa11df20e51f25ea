/*
 * Binds destination city records into the shared item_lista row layout. Each row shows the city
 * name as its title and the office as its detail, and a tap passes that city to the
 * OnItemClickListener. The list is swapped with setCities, and the caller must then notify the
 * adapter. DestinoFragment does this in its cities observer.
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
import com.tallatro.estusolucionConexpress.modelos.CiudadesD;

import java.util.ArrayList;

/**
 * Destination city rows of a search.
 */
public class CiudadAdapter extends RecyclerView.Adapter<CiudadAdapter.ViewHolder> {

    /**
     * Called with the exact CiudadesD object bound to the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(CiudadesD city);
    }

    private final Context context;
    private final OnItemClickListener listener;
    /**
     * Replaced wholesale by setCities; it is never copied or filtered.
     */
    private ArrayList<CiudadesD> cities;

    public CiudadAdapter(Context context, ArrayList<CiudadesD> cities, OnItemClickListener listener) {
        this.context = context;
        this.cities = cities;
        this.listener = listener;
    }

    /**
     * Only swaps the reference; nothing is redrawn until the caller calls notifyDataSetChanged.
     */
    public void setCities(ArrayList<CiudadesD> cities) {
        this.cities = cities;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lista, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CiudadesD city = cities.get(position);
        holder.lblTitulo.setText(city.getStrNomCiuDe());
        holder.lblDetalle.setText(city.getStrOficina());
        // The listener is set again on every bind, so a recycled row always reports the city it
        // shows now, not one it showed before.
        holder.itemView.setOnClickListener(view -> listener.onItemClick(city));
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    /**
     * Finds both labels once per inflated row, so binding does not search the view tree again.
     */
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
