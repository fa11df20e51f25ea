/*
 * An immutable holder for a discount code and two flags, set only by the constructor.
 */
package com.tallatro.estusolucionConexpress.modelos;

/**
 * A discount code (bono) as DatosBono returns it.
 */
public class Bono {
    private final String strBono;
    private final boolean blUtilizado;
    private final boolean blReutilizable;

    public Bono(String strBono, boolean blUtilizado, boolean blReutilizable) {
        this.strBono = strBono;
        this.blUtilizado = blUtilizado;
        this.blReutilizable = blReutilizable;
    }

    public String getStrBono() {
        return strBono;
    }

    /**
     * Named with get rather than is, so callers must use this exact name.
     */
    public boolean getBlReutilizable() {
        return blReutilizable;
    }
}
