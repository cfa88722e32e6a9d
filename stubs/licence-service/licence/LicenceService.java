/*
 * The server binds to port 0, so the system picks a free loopback port, and the address-file
 * handler reads that port only when it is asked. Each SOAP call is added to calls before its
 * method name is checked, so refused and unknown procedures are recorded too. A parse failure, a
 * method other than ED, or an unlisted Qe gets a plain-text 500.
 */
package licence;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the licence and registration service, which can't be had here: an HTTP server on
 * 127.0.0.1 serving the address file (/SERVERURL2.TXT, whose second ';' field is its own
 * host:port) and the SOAP endpoint /aService.asmx (method ED with Ob and Qe, read through the
 * org.ksoap2 stand-in). As a licence server it always refuses: it finds no client, registers
 * nobody and licenses nobody.
 */
public class LicenceService {
    private final HttpServer server;
    /** Each SOAP call received: {Qe, Ob} */
    public final List<String[]> calls = Collections.synchronizedList(new ArrayList<String[]>());

    public LicenceService() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/SERVERURL2.TXT", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange, 200, "text/plain", "LicenceService;127.0.0.1:" + getPort() + ";");
            }
        });
        server.createContext("/aService.asmx", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                soap(exchange);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The address file's address, as the app fetches it */
    public String getAddressFileUrl() {
        return "http://127.0.0.1:" + getPort() + "/SERVERURL2.TXT";
    }

    public void stop() {
        server.stop(0);
    }

    private void soap(HttpExchange exchange) throws IOException {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        String answer;
        SoapObject request;
        try {
            envelope.parse(exchange.getRequestBody());
            request = (SoapObject) envelope.bodyIn;
            String qe = "" + request.getProperty("Qe");
            calls.add(new String[]{qe, "" + request.getProperty("Ob")});
            answer = "ED".equals(request.getName()) ? answer(qe) : null;
        } catch (Exception e) {
            request = null;
            answer = null;
        }
        if (answer == null) {
            reply(exchange, 500, "text/plain", "Unknown request");
            return;
        }
        envelope.setOutputSoapObject(new SoapObject(request.getNamespace(), request.getName() + "Response")
                .addProperty(request.getName() + "Result", answer));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        envelope.write(out);
        reply(exchange, 200, "text/xml; charset=utf-8", out.toString("UTF-8"));
    }

    private static String answer(String procedure) {
        switch (procedure) {
            case "storeA_CheckClientId":
                return "{\"ECOUNT\":[{\"ClientId\":\"0\"}]}";
            case "storeA_ClientSignUp":
                return "{\"ECOUNT\":[]}";
            case "storeA_CheckLic":
                return "{\"ECOUNT\":[{\"IsLic\":\"0\"}]}";
            default:
                return null;
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
