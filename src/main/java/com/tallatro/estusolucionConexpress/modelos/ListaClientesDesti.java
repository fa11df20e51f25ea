/*
 * A receiver row, with six fixed fields set by the shorter constructor. The longer constructor
 * chains to it and then sets surname, company and city, which otherwise stay "". A receiver built
 * with the six-argument form therefore reads "" for those three, not null.
 */
package com.tallatro.estusolucionConexpress.modelos;

/**
 * A receiver of the sender, as the receivers list shows it; code -1 is the "none" placeholder.
 */
public class ListaClientesDesti {
    private final int intCodDest;
    private final String strNombreDest;
    private final String strCedulaDest;
    private final String strTelDest;
    private final String strDireDest;
    private final String strFechaDest;
    /**
     * Not final, because only the nine-argument constructor assigns them after chaining.
     */
    private String strApellidoDest = "";
    private String strCompaniaDest = "";
    private String strCiudadDest = "";

    /**
     * Leaves surname, company and city at their "" defaults.
     */
    public ListaClientesDesti(int intCodDest, String strNombreDest, String strCedulaDest, String strTelDest,
                              String strDireDest, String strFechaDest) {
        this.intCodDest = intCodDest;
        this.strNombreDest = strNombreDest;
        this.strCedulaDest = strCedulaDest;
        this.strTelDest = strTelDest;
        this.strDireDest = strDireDest;
        this.strFechaDest = strFechaDest;
    }

    public ListaClientesDesti(int intCodDest, String strNombreDest, String strCedulaDest, String strTelDest,
                              String strDireDest, String strFechaDest, String strApellidoDest,
                              String strCompaniaDest, String strCiudadDest) {
        // Runs the six-argument constructor first, then overwrites the three optional fields.
        this(intCodDest, strNombreDest, strCedulaDest, strTelDest, strDireDest, strFechaDest);
        this.strApellidoDest = strApellidoDest;
        this.strCompaniaDest = strCompaniaDest;
        this.strCiudadDest = strCiudadDest;
    }

    public int getIntCodDest() {
        return intCodDest;
    }

    public String getStrNombreDest() {
        return strNombreDest;
    }

    public String getStrCedulaDest() {
        return strCedulaDest;
    }

    public String getStrTelDest() {
        return strTelDest;
    }

    public String getStrDireDest() {
        return strDireDest;
    }

    public String getStrFechaDest() {
        return strFechaDest;
    }

    public String getStrApellidoDest() {
        return strApellidoDest;
    }

    public String getStrCompaniaDest() {
        return strCompaniaDest;
    }

    public String getStrCiudadDest() {
        return strCiudadDest;
    }
}
