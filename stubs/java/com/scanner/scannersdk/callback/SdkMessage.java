/*
 * Stand-in for the scanner SDK's event (see MainScannerSdk): its type (101 a code read, 106
 * connected) and its bytes.
 */
package com.scanner.scannersdk.callback;

public class SdkMessage {
    public int type;
    public byte[] s;

    public SdkMessage(int type, byte[] s) {
        this.type = type;
        this.s = s;
    }
}
