/*
 * Each inflated row gets one Holder whose listeners are attached once and write into
 * list.get(position), reading the position field at event time; getView updates that field and
 * then pushes the question's state into the widgets.
 */
package com.tallatro.estusolucionConexpress.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tallatro.estusolucionConexpress.R;
import com.tallatro.estusolucionConexpress.modelos.PreguntaPesv;

import java.util.ArrayList;

/**
 * A row per checklist question: its description, a yes/no that sets the answer ("true"/"false")
 * and an observation field that sets obs. The answers are kept in the given list, which getList
 * returns for sending.
 */
public class ListaPreguntasPesvAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<PreguntaPesv> list;

    public ListaPreguntasPesvAdapter(Context context, ArrayList<PreguntaPesv> list) {
        this.context = context;
        // A failed fetch publishes null: it shows as no questions, so sending leads to the plate list.
        this.list = list != null ? list : new ArrayList<>();
    }

    /**
     * Returns the same list the rows edit, not a copy, so its contents are the current answers.
     */
    public ArrayList<PreguntaPesv> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public PreguntaPesv getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows are identified by the question's id rather than by position.
        return list.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pregunta_pesv, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // A recycled row first takes its new position, so its listeners write to this question.
        holder.position = position;
        PreguntaPesv pregunta = list.get(position);
        holder.descripcion.setText(pregunta.getDescripcion());
        // Calling equals on the literal lets a null answer fall through to clearCheck, so an
        // unanswered question shows neither option.
        if ("true".equals(pregunta.getRespuesta())) {
            // check fires the group's listener, which writes the same "true" back to this
            // question.
            holder.respuesta.check(R.id.rbSi);
        } else if ("false".equals(pregunta.getRespuesta())) {
            holder.respuesta.check(R.id.rbNo);
        } else {
            holder.respuesta.clearCheck();
        }
        // setText fires afterTextChanged, which writes the text back as obs; a null obs shows as
        // empty and is stored back as "".
        holder.observacion.setText(pregunta.getObs());
        return convertView;
    }

    private class Holder {
        final TextView descripcion;
        final RadioGroup respuesta;
        final EditText observacion;
        /**
         * Read only when a listener fires; e.g. a row recycled from question 0 to question 7 must
         * hold 7 here before check or setText run, or they would write question 7's state into
         * question 0.
         */
        int position;

        Holder(View view) {
            descripcion = view.findViewById(R.id.txtPregunta);
            respuesta = view.findViewById(R.id.rgRespuesta);
            observacion = view.findViewById(R.id.txtObservacion);
            respuesta.setOnCheckedChangeListener((group, checkedId) -> {
                // -1 comes from clearCheck on a recycled row and sets nothing.
                if (checkedId != -1) {
                    // Tapping rbSi stores "true" and any other checked id stores "false", the
                    // strings getView compares against.
                    list.get(position).setRespuesta(String.valueOf(checkedId == R.id.rbSi));
                }
            });
            observacion.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    list.get(position).setObs(s.toString());
                }
            });
        }
    }
}
