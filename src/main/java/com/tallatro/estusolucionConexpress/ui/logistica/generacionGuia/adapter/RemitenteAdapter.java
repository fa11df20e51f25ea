/*
 * Binds sender client records into item_lista rows. The title shows the company, or the person's
 * name when there is no company, and the detail shows the document. There is no filtering:
 * setClients replaces the list and the caller must then notify the adapter. A tap passes the bound
 * ClientesR to the listener.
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
import com.tallatro.estusolucionConexpress.modelos.ClientesR;

import java.util.ArrayList;

/**
 * Sender rows of a search: company or name, and document.
 */
public class RemitenteAdapter extends RecyclerView.Adapter<RemitenteAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ClientesR client);
    }

    private final Context context;
    private final OnItemClickListener listener;
    /**
     * Displayed as given; setClients swaps the reference without copying it.
     */
    private ArrayList<ClientesR> clients;

    public RemitenteAdapter(Context context, ArrayList<ClientesR> clients, OnItemClickListener listener) {
        this.context = context;
        this.clients = clients;
        this.listener = listener;
    }

    /**
     * Nothing is redrawn until the caller calls notifyDataSetChanged.
     */
    public void setClients(ArrayList<ClientesR> clients) {
        this.clients = clients;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lista, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ClientesR client = clients.get(position);
        // A non-empty company wins. Otherwise name and surname are joined and trimmed, so company
        // "", name "X", surname "" gives "X". The same rule is used by GenerarGuiaFragment.name.
        holder.lblTitulo.setText(client.getStrCompania().isEmpty()
                ? (client.getStrNomCli() + " " + client.getStrApellido()).trim() : client.getStrCompania());
        // The document is shown as the detail line in every case, whichever title is used.
        holder.lblDetalle.setText(client.getStrCedula());
        holder.itemView.setOnClickListener(view -> listener.onItemClick(client));
    }

    @Override
    public int getItemCount() {
        return clients.size();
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
