/*
 * Posts the envelope with a quoted SOAPAction and one timeout for both connect and read, then
 * parses the reply into the same envelope; a status of 400 or above throws instead.
 */
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for ksoap2 (see org.ksoap2.SoapEnvelope): posts the envelope to the service with its
 * SOAPAction and reads the answer into it; an HTTP error throws.
 */
public class HttpTransportSE {
    private final String url;
    private final int timeout;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            OutputStream out = connection.getOutputStream();
            envelope.write(out);
            out.close();
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new IOException("HTTP request failed, HTTP status: " + status);
            }
            InputStream in = connection.getInputStream();
            envelope.parse(in);
            in.close();
        } finally {
            connection.disconnect();
        }
    }
}
