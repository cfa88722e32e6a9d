package org.ksoap2.serialization;

/** Stand-in for ksoap2 (see org.ksoap2.SoapEnvelope): a text value read from an envelope. */
public class SoapPrimitive {
    String value;

    public SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
