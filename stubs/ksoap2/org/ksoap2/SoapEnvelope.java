package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the ksoap2 SOAP client, which no registry here serves: a SOAP 1.1 envelope that
 * writes its outgoing body and reads the incoming one.
 */
public abstract class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public int version;
    public Object bodyIn;
    public Object bodyOut;

    protected SoapEnvelope(int version) {
        this.version = version;
    }

    public abstract void write(OutputStream out) throws IOException;

    public abstract void parse(InputStream in) throws IOException;
}
