/*
 * An immutable record of three strings: the destination city's code, its name and the office that
 * serves it, all set once in the constructor.
 */
package com.tallatro.estusolucionConexpress.modelos;

/**
 * A destination city: its code, its name and the code of the office that serves it.
 */
public class CiudadesD {
    private final String strCodCiuDe;
    private final String strNomCiuDe;
    /**
     * Stored as a String code, not as an object, so matching a city to its office is by string
     * comparison.
     */
    private final String strOficina;

    public CiudadesD(String strCodCiuDe, String strNomCiuDe, String strOficina) {
        this.strCodCiuDe = strCodCiuDe;
        this.strNomCiuDe = strNomCiuDe;
        this.strOficina = strOficina;
    }

    public String getStrCodCiuDe() {
        return strCodCiuDe;
    }

    public String getStrNomCiuDe() {
        return strNomCiuDe;
    }

    public String getStrOficina() {
        return strOficina;
    }
}
