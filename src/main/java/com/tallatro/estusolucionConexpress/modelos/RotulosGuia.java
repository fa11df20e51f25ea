/*
 * Tracks one guide while its pieces are read. Pedido, total pieces and destination are final and
 * fixed by the constructor. The read-pieces text is the only state that changes, and
 * setStrContenido replaces it whole as reading goes on.
 */
package com.tallatro.estusolucionConexpress.modelos;

/**
 * A guide being loaded: its pedido, the pieces read so far (as text), its total pieces and its
 * destination.
 */
public class RotulosGuia {
    private final String strPedido;
    private String strContenido;
    private final int intCantidad;
    private final String strDestino;

    public RotulosGuia(String strPedido, String strContenido, int intCantidad, String strDestino) {
        this.strPedido = strPedido;
        this.strContenido = strContenido;
        this.intCantidad = intCantidad;
        this.strDestino = strDestino;
    }

    public String getStrPedido() {
        return strPedido;
    }

    public String getStrContenido() {
        return strContenido;
    }

    /**
     * Replaces the text rather than appending to it.
     */
    public void setStrContenido(String strContenido) {
        this.strContenido = strContenido;
    }

    public int getIntCantidad() {
        return intCantidad;
    }

    public String getStrDestino() {
        return strDestino;
    }
}
