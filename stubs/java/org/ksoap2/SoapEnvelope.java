/*
 * Stand-in for ksoap2-android's SoapEnvelope (no registry serves ksoap2 here): a small replacement
 * written for this app, with only the members its SOAP clients use.
 */
package org.ksoap2;

public class SoapEnvelope {
    /** SOAP 1.2, the version every client of the app asks for. */
    public static final int VER12 = 120;

    public static final String ENV12 = "http://www.w3.org/2003/05/soap-envelope";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    public final int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
