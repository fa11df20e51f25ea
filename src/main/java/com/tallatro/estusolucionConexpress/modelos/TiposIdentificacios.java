/*
 * Immutable pair of a numeric id and a display name; both are set once by the constructor and only
 * read afterwards.
 */
package com.tallatro.estusolucionConexpress.modelos;

/**
 * An identification type: 1 CEDULA, 4 NIT.
 */
public class TiposIdentificacios {
    private final int intId;
    private final String strNombre;

    public TiposIdentificacios(int intId, String strNombre) {
        this.intId = intId;
        this.strNombre = strNombre;
    }

    public int getIntId() {
        return intId;
    }

    public String getStrNombre() {
        return strNombre;
    }
}
