/*
 * An immutable pair of a payment form's code and display name.
 */
package com.tallatro.estusolucionConexpress.modelos;

/**
 * A payment form; code 0 is the placeholder of an empty answer.
 */
public class FormaDePagoList {
    private final int intCodigoF;
    private final String strNombreF;

    public FormaDePagoList(int intCodigoF, String strNombreF) {
        this.intCodigoF = intCodigoF;
        this.strNombreF = strNombreF;
    }

    public int getIntCodigoF() {
        return intCodigoF;
    }

    public String getStrNombreF() {
        return strNombreF;
    }

    /**
     * The name, as the payment form spinner shows it.
     */
    @Override
    public String toString() {
        // Returns the name unchanged, so a null name yields null here.
        return strNombreF;
    }
}
