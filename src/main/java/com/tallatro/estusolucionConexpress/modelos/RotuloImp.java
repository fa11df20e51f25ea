/*
 * Carries one guide label, whether read by the scanner or typed in: the constructor sets all five
 * fields at once, and only the pieces total, the pedido and the destination city can be read back,
 * since origin city and piece have no getters here.
 */
package com.tallatro.estusolucionConexpress.modelos;

/**
 * A guide's printed label as the scanner reads it (JSON read by Gson, so the field names are the
 * JSON keys) or as it is typed: the pedido (guide), its total pieces and its cities.
 */
public class RotuloImp {
    private int intCantidad;
    private String strPedido1;
    private String strCiudadDestino;
    private String strCiudadOrigen;
    private String strPieza;

    public RotuloImp(int intCantidad, String strPedido1, String strCiudadDestino, String strCiudadOrigen, String strPieza) {
        this.intCantidad = intCantidad;
        this.strPedido1 = strPedido1;
        this.strCiudadDestino = strCiudadDestino;
        this.strCiudadOrigen = strCiudadOrigen;
        this.strPieza = strPieza;
    }

    public int getIntCantidad() {
        return intCantidad;
    }

    public String getStrPedido1() {
        return strPedido1;
    }

    public String getStrCiudadDestino() {
        return strCiudadDestino;
    }
}
