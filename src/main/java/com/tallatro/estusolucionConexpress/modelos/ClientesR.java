/*
 * A mutable client record that several screens fill in different ways, each through its own
 * constructor. The list, detail and form constructors set different subsets of fields and leave
 * the rest at their defaults. Setters let a form update a record in place, for example to store
 * the code the server returns.
 */
package com.tallatro.estusolucionConexpress.modelos;

/**
 * A client: a sender (remitente) or a receiver (destinatario) of a guide. Code -1 marks the
 * "none" placeholder or an inactive client. intCorp holds the identification type the forms use
 * (1 CEDULA, 4 NIT), or 1 for a corporate client as ClienteCodigo answers it.
 */
public class ClientesR {
    /**
     * Stays 0 for a client built with the no-argument or form constructor until setIntCodCli is
     * called.
     */
    private int intCodCli;
    /**
     * The text fields start as empty strings, so a field that a constructor does not set reads as
     * "" rather than null.
     */
    private String strNomCli = "";
    private String strApellido = "";
    private String strCompania = "";
    private String strCedula = "";
    private String strDireccion = "";
    /**
     * A separate field from strCelCli: the detail constructor sets only this one, and the form
     * constructor sets only strCelCli, so each of those leaves the other at "".
     */
    private String strTelcli = "";
    private String strCelCli = "";
    private String strCorreo = "";
    private String strCodCiu = "";
    private String strFecha = "";
    private String strDetalle = "";
    private int intCorp;
    private boolean blCliConocido;
    /**
     * Boxed Float with a default of 0f; only the detail constructor sets real coordinates, so
     * every other record reports 0, 0.
     */
    private Float latitud = 0f;
    private Float longitud = 0f;

    public ClientesR() {
    }

    /**
     * A client or receiver as its detail call returns it.
     */
    public ClientesR(int intCorp, String strNomCli, int intCodCli, String strCedula, String strDireccion,
                     String strTelcli, String strCorreo, String strCompania, String strApellido, String strDetalle,
                     float latitud, float longitud) {
        // Parameter order differs between constructors; here intCorp comes first and the name
        // second, so arguments must be matched by position carefully.
        this.intCorp = intCorp;
        this.strNomCli = strNomCli;
        this.intCodCli = intCodCli;
        this.strCedula = strCedula;
        this.strDireccion = strDireccion;
        this.strTelcli = strTelcli;
        this.strCorreo = strCorreo;
        this.strCompania = strCompania;
        this.strApellido = strApellido;
        this.strDetalle = strDetalle;
        this.latitud = latitud;
        this.longitud = longitud;
    }

    /**
     * A row of a client list.
     */
    public ClientesR(String strNomCli, int intCodCli, String strCedula, String strFecha, String strDireccion,
                     String strTelcli, String strCelCli, int intCorp) {
        // Leaves strApellido, strCompania, strCorreo, strCodCiu and strDetalle at "", and the
        // coordinates at 0.
        this.strNomCli = strNomCli;
        this.intCodCli = intCodCli;
        this.strCedula = strCedula;
        this.strFecha = strFecha;
        this.strDireccion = strDireccion;
        this.strTelcli = strTelcli;
        this.strCelCli = strCelCli;
        this.intCorp = intCorp;
    }

    /**
     * Delegates to the eight-argument list constructor and then fills in the city code, surname
     * and company that it leaves empty.
     */
    public ClientesR(String strNomCli, int intCodCli, String strCedula, String strFecha, String strDireccion,
                     String strTelcli, String strCelCli, String strCodCiu, int intCorp, String strApellido,
                     String strCompania) {
        this(strNomCli, intCodCli, strCedula, strFecha, strDireccion, strTelcli, strCelCli, intCorp);
        this.strCodCiu = strCodCiu;
        this.strApellido = strApellido;
        this.strCompania = strCompania;
    }

    /**
     * A client typed in a register form, before the server gives it a code.
     */
    public ClientesR(String strNomCli, String strApellido, String strDireccion, String strCedula, String strCelCli,
                     String strCorreo, String strCodCiu, String strCompania, int intCorp, String strDetalle) {
        // intCodCli stays 0 here; the code is set later through setIntCodCli.
        this.strNomCli = strNomCli;
        this.strApellido = strApellido;
        this.strDireccion = strDireccion;
        this.strCedula = strCedula;
        this.strCelCli = strCelCli;
        this.strCorreo = strCorreo;
        this.strCodCiu = strCodCiu;
        this.strCompania = strCompania;
        this.intCorp = intCorp;
        this.strDetalle = strDetalle;
    }

    public int getIntCodCli() {
        return intCodCli;
    }

    public void setIntCodCli(int intCodCli) {
        this.intCodCli = intCodCli;
    }

    public String getStrNomCli() {
        return strNomCli;
    }

    public void setStrNomCli(String strNomCli) {
        this.strNomCli = strNomCli;
    }

    public String getStrApellido() {
        return strApellido;
    }

    public void setStrApellido(String strApellido) {
        this.strApellido = strApellido;
    }

    public String getStrCompania() {
        return strCompania;
    }

    public void setStrCompania(String strCompania) {
        this.strCompania = strCompania;
    }

    public String getStrCedula() {
        return strCedula;
    }

    public void setStrCedula(String strCedula) {
        this.strCedula = strCedula;
    }

    public String getStrDireccion() {
        return strDireccion;
    }

    public void setStrDireccion(String strDireccion) {
        this.strDireccion = strDireccion;
    }

    public String getStrTelcli() {
        return strTelcli;
    }

    public String getStrCelCli() {
        return strCelCli;
    }

    public void setStrCelCli(String strCelCli) {
        this.strCelCli = strCelCli;
    }

    public String getStrCorreo() {
        return strCorreo;
    }

    public void setStrCorreo(String strCorreo) {
        this.strCorreo = strCorreo;
    }

    public String getStrCodCiu() {
        return strCodCiu;
    }

    public String getStrDetalle() {
        return strDetalle;
    }

    public void setStrDetalle(String strDetalle) {
        this.strDetalle = strDetalle;
    }

    public int getIntCorp() {
        return intCorp;
    }

    public void setIntCorp(int intCorp) {
        this.intCorp = intCorp;
    }

    /**
     * No getter is shown, so this flag can be set but not read through this class.
     */
    public void setBlCliConocido(boolean blCliConocido) {
        this.blCliConocido = blCliConocido;
    }

    public Float getLatitud() {
        return latitud;
    }

    public Float getLongitud() {
        return longitud;
    }
}
