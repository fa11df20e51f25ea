/*
 * Binds receiver records into item_lista rows and filters them with a case-insensitive text
 * search. The adapter keeps two lists: clients holds every receiver and shown holds what is on
 * screen. Both point to the same list after construction or setClients. filterList always rebuilds
 * shown from clients, so each query works on the full set rather than on the last result. A tap
 * passes the bound receiver to the listener.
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
import com.tallatro.estusolucionConexpress.modelos.ListaClientesDesti;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Receiver rows; filterList narrows them by name, surname, company or document.
 */
public class DestinatarioAdapter extends RecyclerView.Adapter<DestinatarioAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ListaClientesDesti destinatario);
    }

    private final Context context;
    private final OnItemClickListener listener;
    /**
     * The complete set; filterList reads it but never changes it.
     */
    private ArrayList<ListaClientesDesti> clients;
    /**
     * The rows actually displayed; getItemCount and onBindViewHolder read only this list.
     */
    private ArrayList<ListaClientesDesti> shown;

    public DestinatarioAdapter(Context context, ArrayList<ListaClientesDesti> clients, OnItemClickListener listener) {
        this.context = context;
        this.clients = clients;
        this.shown = clients;
        this.listener = listener;
    }

    /**
     * Sets the whole list and shows all of it.
     */
    public void setClients(ArrayList<ListaClientesDesti> clients) {
        this.clients = clients;
        // No notify call is made here, so the caller must redraw the list after setting it.
        this.shown = clients;
    }

    /**
     * Shows only the rows whose text contains the query, ignoring case; an empty query shows all.
     */
    public void filterList(String query) {
        // query must not be null, since trim is called on it. Surrounding spaces are dropped, and
        // the query and each row are lowercased with Locale.ROOT so matching does not depend on
        // the device language.
        String q = query.trim().toLowerCase(Locale.ROOT);
        ArrayList<ListaClientesDesti> result = new ArrayList<>();
        for (ListaClientesDesti destinatario : clients) {
            // Name, surname, company and document are joined with spaces, and the query may match
            // any part. Query " 1020 " becomes "1020" and matches a row whose document is
            // "10203040". An empty query is contained in every text, so every row comes back, in a
            // new list.
            String text = destinatario.getStrNombreDest() + " " + destinatario.getStrApellidoDest() + " "
                    + destinatario.getStrCompaniaDest() + " " + destinatario.getStrCedulaDest();
            if (text.toLowerCase(Locale.ROOT).contains(q)) {
                result.add(destinatario);
            }
        }
        shown = result;
        // Unlike setClients, filtering redraws the list itself.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lista, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ListaClientesDesti destinatario = shown.get(position);
        // Trimming removes the trailing space left when the company is empty, so the title ends at
        // the surname.
        holder.lblTitulo.setText((destinatario.getStrNombreDest() + " " + destinatario.getStrApellidoDest() + " "
                + destinatario.getStrCompaniaDest()).trim());
        holder.lblDetalle.setText(destinatario.getStrDireDest());
        holder.itemView.setOnClickListener(view -> listener.onItemClick(destinatario));
    }

    @Override
    public int getItemCount() {
        return shown.size();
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
