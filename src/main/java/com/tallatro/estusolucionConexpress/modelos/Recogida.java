/*
 * A pickup record, Serializable so it can be put in an Intent extra. All of its fields are Strings
 * and ints. The full constructor sets every field, while the no-argument one keeps the defaults:
 * id 0, empty strings, and a client text that reads as a message for an empty list.
 */
package com.tallatro.estusolucionConexpress.modelos;

import java.io.Serializable;

/**
 * A scheduled pickup. It travels to GenerarGuiaActivity as the "Recogida" extra. The no-argument
 * one, id 0, stands for an empty list.
 */
public class Recogida implements Serializable {
    /**
     * Defaults to 0 in the placeholder, which is how an empty list is recognized.
     */
    private int id;
    private String fecProgramada = "";
    private String nomCiu = "";
    private String codCiu = "";
    private String dirRec = "";
    private String observacion = "";
    /**
     * Defaults to a display message, so a placeholder row shown in the list shows this text where
     * a client name would be.
     */
    private String cliente = "No hay recogidas programadas.";
    private int codCli;

    /**
     * Builds the empty-list placeholder, with every field at its declared default.
     */
    public Recogida() {
    }

    public Recogida(int id, String fecProgramada, String nomCiu, String codCiu, String dirRec, String observacion,
                    String cliente, int codCli) {
        this.id = id;
        this.fecProgramada = fecProgramada;
        this.nomCiu = nomCiu;
        this.codCiu = codCiu;
        this.dirRec = dirRec;
        this.observacion = observacion;
        this.cliente = cliente;
        this.codCli = codCli;
    }

    public int getId() {
        return id;
    }

    public String getFecProgramada() {
        return fecProgramada;
    }

    public String getNomCiu() {
        return nomCiu;
    }

    public String getDirRec() {
        return dirRec;
    }

    public String getCliente() {
        return cliente;
    }

    public int getCodCli() {
        return codCli;
    }
}
