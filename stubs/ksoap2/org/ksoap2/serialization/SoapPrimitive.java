package org.ksoap2.serialization;

/** Stand-in for ksoap2 (see org.ksoap2.SoapEnvelope): a text value read from an envelope. */
public class SoapPrimitive {
    String namespace, name, value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
