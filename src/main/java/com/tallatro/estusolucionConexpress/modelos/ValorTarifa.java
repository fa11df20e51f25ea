/*
 * Holds one computed tariff, with each amount kept twice: as display text and as plain-number
 * text. The display values and two of the numeric ones are final. Only the numeric subtotal and
 * the numeric total to pay have setters, so those two can be replaced after construction while
 * their display forms stay as built.
 */
package com.tallatro.estusolucionConexpress.modelos;

/**
 * The tariff of a guide as TarifaEnvio returns it: freight, tax, total and the discount amount,
 * each as shown (with the currency sign) and, ending in En, as a plain number.
 */
public class ValorTarifa {
    private final String strSubImpuesto;
    private final String strTotalImpuestos;
    private final String strTotalPagar;
    private final String strTotalConBono;
    /**
     * Not final: setStrSubImpuestoEn may change it later, after which it need not match
     * strSubImpuesto.
     */
    private String strSubImpuestoEn;
    private final String strTotalImpuestoEn;
    /**
     * Not final, like strSubImpuestoEn; after setStrTotalPagarEn it can differ from strTotalPagar.
     */
    private String strTotalPagarEn;
    private final String strTotalConBonoEn;

    /**
     * Arguments are positional: the first four are the display amounts and the last four are their
     * plain forms in the same order. All eight are Strings, so a swap still compiles.
     */
    public ValorTarifa(String strSubImpuesto, String strTotalImpuestos, String strTotalPagar, String strTotalConBono,
                       String strSubImpuestoEn, String strTotalImpuestoEn, String strTotalPagarEn, String strTotalConBonoEn) {
        this.strSubImpuesto = strSubImpuesto;
        this.strTotalImpuestos = strTotalImpuestos;
        this.strTotalPagar = strTotalPagar;
        this.strTotalConBono = strTotalConBono;
        this.strSubImpuestoEn = strSubImpuestoEn;
        this.strTotalImpuestoEn = strTotalImpuestoEn;
        this.strTotalPagarEn = strTotalPagarEn;
        this.strTotalConBonoEn = strTotalConBonoEn;
    }

    public String getStrSubImpuesto() {
        return strSubImpuesto;
    }

    public String getStrTotalImpuestos() {
        return strTotalImpuestos;
    }

    public String getStrTotalPagar() {
        return strTotalPagar;
    }

    public String getStrTotalConBono() {
        return strTotalConBono;
    }

    public String getStrSubImpuestoEn() {
        return strSubImpuestoEn;
    }

    public void setStrSubImpuestoEn(String strSubImpuestoEn) {
        this.strSubImpuestoEn = strSubImpuestoEn;
    }

    public String getStrTotalImpuestoEn() {
        return strTotalImpuestoEn;
    }

    public String getStrTotalPagarEn() {
        return strTotalPagarEn;
    }

    public void setStrTotalPagarEn(String strTotalPagarEn) {
        this.strTotalPagarEn = strTotalPagarEn;
    }

    public String getStrTotalConBonoEn() {
        return strTotalConBonoEn;
    }
}
