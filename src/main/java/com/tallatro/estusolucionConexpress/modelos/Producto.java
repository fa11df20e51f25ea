/*
 * An immutable code and name pair for a product, set only by the constructor.
 */
package com.tallatro.estusolucionConexpress.modelos;

/**
 * A product; code 0 is the "none" placeholder.
 */
public class Producto {
    private final int intCodPrd;
    private final String strNomPrd;

    public Producto(int intCodPrd, String strNomPrd) {
        this.intCodPrd = intCodPrd;
        this.strNomPrd = strNomPrd;
    }

    /**
     * A value of 0 marks the placeholder, not a real product.
     */
    public int getIntCodPrd() {
        return intCodPrd;
    }

    public String getStrNomPrd() {
        return strNomPrd;
    }
}
