/*
 * Binds products into item_lista rows and filters them by product name. The adapter keeps the full
 * list in products and the displayed subset in shown, and both are reset to the same list by the
 * constructor and setproducts. filterList always narrows from the full list, so earlier queries
 * have no effect on later ones. A tap hands the bound Producto to the listener.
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
import com.tallatro.estusolucionConexpress.modelos.Producto;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Product rows; filterList narrows them by name.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(Producto producto);
    }

    private final Context context;
    private final OnItemClickListener listener;
    private ArrayList<Producto> products;
    /**
     * The rows on screen; getItemCount and binding use only this list.
     */
    private ArrayList<Producto> shown;

    public ProductAdapter(Context context, ArrayList<Producto> products, OnItemClickListener listener) {
        this.context = context;
        this.products = products;
        this.shown = products;
        this.listener = listener;
    }

    /**
     * Sets the whole list and shows all of it.
     */
    public void setproducts(ArrayList<Producto> products) {
        this.products = products;
        // Does not notify, so the caller must redraw after calling it.
        this.shown = products;
    }

    /**
     * Shows only the rows whose text contains the query, ignoring case; an empty query shows all.
     */
    public void filterList(String query) {
        // query must be non-null. It is trimmed and lowercased with Locale.ROOT, and each name
        // gets the same lowercasing, so "Caja" and " CAJA " match the same rows.
        String q = query.trim().toLowerCase(Locale.ROOT);
        ArrayList<Producto> result = new ArrayList<>();
        for (Producto producto : products) {
            // Only the product name is searched, as a substring. An empty query matches every
            // product.
            if ((producto.getStrNomPrd()).toLowerCase(Locale.ROOT).contains(q)) {
                result.add(producto);
            }
        }
        shown = result;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lista, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Producto producto = shown.get(position);
        holder.lblTitulo.setText(producto.getStrNomPrd());
        // The detail label is cleared on every bind because products have no second line to show.
        holder.lblDetalle.setText("");
        holder.itemView.setOnClickListener(view -> listener.onItemClick(producto));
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
