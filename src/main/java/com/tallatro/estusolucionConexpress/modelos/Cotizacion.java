/*
 * Carries the inputs of a shipping quote. Weight, pieces, declared value and the corporate flag
 * are fixed at construction, and only the discount can change afterwards.
 */
package com.tallatro.estusolucionConexpress.modelos;

/**
 * The quote of a guide: weight in kg, pieces, declared value, whether the client is corporate, and
 * the discount percentage.
 */
public class Cotizacion {
    /**
     * Whole kilograms, since the type is int; fractions cannot be stored.
     */
    private final int weight;
    private final int pieces;
    private final int vrDeclarado;
    private final boolean blCorporative;
    /**
     * The only non-final field, so a quote can get a new discount without rebuilding the object.
     */
    private float vrDiscount;

    public Cotizacion(int weight, int pieces, int vrDeclarado, boolean blCorporative, float vrDiscount) {
        this.weight = weight;
        this.pieces = pieces;
        this.vrDeclarado = vrDeclarado;
        this.blCorporative = blCorporative;
        this.vrDiscount = vrDiscount;
    }

    public int getWeight() {
        return weight;
    }

    public int getPieces() {
        return pieces;
    }

    public int getVrDeclarado() {
        return vrDeclarado;
    }

    public boolean getBlCorporative() {
        return blCorporative;
    }

    public float getVrDiscount() {
        return vrDiscount;
    }

    /**
     * Replaces the percentage as given; no range check is made.
     */
    public void setVrDiscount(float vrDiscount) {
        this.vrDiscount = vrDiscount;
    }
}
