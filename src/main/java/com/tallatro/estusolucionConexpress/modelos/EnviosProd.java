/*
 * An immutable pair of a shipping type's code and name, both set only by the constructor.
 */
package com.tallatro.estusolucionConexpress.modelos;

/**
 * A shipping type offered for a product; code 0 is the "none" placeholder.
 */
public class EnviosProd {
    private final int intCodTienv;
    private final String strNomTienv;

    public EnviosProd(int intCodTienv, String strNomTienv) {
        this.intCodTienv = intCodTienv;
        this.strNomTienv = strNomTienv;
    }

    /**
     * A value of 0 means the placeholder rather than a real type.
     */
    public int getIntCodTienv() {
        return intCodTienv;
    }

    public String getStrNomTienv() {
        return strNomTienv;
    }
}
