/*
 * Id and plate pair. The placa initializer survives only the no-argument constructor, because the
 * two-argument one overwrites it, so its text shows only on the id 0 entry.
 */
package com.tallatro.estusolucionConexpress.modelos;

/**
 * A vehicle of the user, listed by its plate. The no-argument one, id 0, stands for an empty list.
 */
public class Vehiculo {
    private int id;
    private String placa = "No tiene vehículos asignados.";

    public Vehiculo() {
    }

    public Vehiculo(int id, String placa) {
        this.id = id;
        this.placa = placa;
    }

    public int getId() {
        return id;
    }

    public String getPlaca() {
        return placa;
    }
}
