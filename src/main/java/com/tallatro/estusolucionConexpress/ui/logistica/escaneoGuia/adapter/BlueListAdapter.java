/*
 * Shows Bluetooth devices as RecyclerView rows, each with the device name and an "Emparejado"
 * label when the device is bonded, and passes a tapped row's position and device to a
 * MyOnItemOnclickLisner. The adapter keeps the caller's list by reference, so the caller refreshes
 * the rows by changing that list and calling notifyDataSetChanged. setOnItemOnclickLisner must be
 * called before the first tap, because the tap handler calls the listener directly.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.escaneoGuia.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatro.estusolucionConexpress.R;

import java.util.List;

public class BlueListAdapter extends RecyclerView.Adapter {

    /**
     * Shared with the caller, not copied; getItemCount and onBindViewHolder always read its
     * current contents.
     */
    List<BluetoothDevice> devices;
    Context context;
    MyOnItemOnclickLisner myOnItemOnclickLisner;

    public BlueListAdapter(List<BluetoothDevice> devices, Context context) {
        this.context = context;
        this.devices = devices;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_bluelist, parent,false);
        return new BlueitemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        BlueitemHolder blueitemHolder = (BlueitemHolder) holder;
        blueitemHolder.name.setText(devices.get(position).getName());

        // The position is captured when the row is bound, and it is passed to the listener
        // together with the device at that index.
        holder.itemView.setOnClickListener(v -> {
            myOnItemOnclickLisner.onClick(position,devices.get(position));
        });

        // Only bonded devices get the "Emparejado" label.
        if (devices.get(position).getBondState() == BluetoothDevice.BOND_BONDED){
            blueitemHolder.state.setText("Emparejado");
        } else {
            blueitemHolder.state.setText("");
        }

    }

    public void setOnItemOnclickLisner(MyOnItemOnclickLisner myOnItemOnclickLisner){
        this.myOnItemOnclickLisner = myOnItemOnclickLisner;
    }
    @Override
    public int getItemCount() {
        return devices.size();
    }


    class BlueitemHolder extends RecyclerView.ViewHolder{

        TextView name, state;
        View view;

        public BlueitemHolder(View view) {
            super(view);
            name = view.findViewById(R.id.bluelistitem_name);
            state = view.findViewById(R.id.bluelistitem_state);

        }

    }

}
