/*
 * Stand-in for ksoap2-android's MarshalFloat (no registry serves ksoap2 here): once registered on an
 * envelope, float and double properties can be written.
 */
package org.ksoap2.serialization;

public class MarshalFloat {
    public void register(SoapSerializationEnvelope envelope) {
        envelope.floatsAllowed = true;
    }
}
