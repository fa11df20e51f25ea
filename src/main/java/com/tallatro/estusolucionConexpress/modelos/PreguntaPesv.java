/*
 * One checklist question, whose id and description are fixed while the answer and observation are
 * set as the driver fills the list.
 */
package com.tallatro.estusolucionConexpress.modelos;

/**
 * A question of the vehicle's pre-operation checklist, with the answer ("true"/"false") and the
 * observation the driver gives.
 */
public class PreguntaPesv {
    private final int id;
    private final String descripcion;
    /**
     * Null until setRespuesta is called, so an unanswered question can be told apart by this null
     * value.
     */
    private String respuesta;
    /**
     * Starts as "" so an observation that was never entered reads as empty rather than null.
     */
    private String obs = "";

    public PreguntaPesv(int id, String descripcion) {
        this.id = id;
        this.descripcion = descripcion;
    }

    public int getId() {
        return id;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getRespuesta() {
        return respuesta;
    }

    public void setRespuesta(String respuesta) {
        this.respuesta = respuesta;
    }

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }
}
