/*
 * Writes the outgoing SoapObject into a minimal envelope and parses the reply with the JDK DOM
 * parser into SoapObjects and SoapPrimitives. Unlike ksoap2, it never builds a SoapFault, so a
 * fault body comes back as an ordinary SoapObject, and getResponse returns its first child instead
 * of throwing the fault.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for ksoap2 (see org.ksoap2.SoapEnvelope): writes a SoapObject body as XML and reads a
 * body back into SoapObjects (elements with children) and SoapPrimitives (text).
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
    /** Properties in the body element's namespace, as .NET services expect */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The first property of the body read, which for a .NET service is the method's result */
    public Object getResponse() throws IOException {
        if (!(bodyIn instanceof SoapObject) || ((SoapObject) bodyIn).values.isEmpty()) {
            throw new IOException("No result in the SOAP response");
        }
        return ((SoapObject) bodyIn).values.get(0);
    }

    @Override
    public void write(OutputStream out) throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:v=\"")
                .append(ENV).append("\"><v:Body>");
        write(xml, (SoapObject) bodyOut);
        xml.append("</v:Body></v:Envelope>");
        out.write(xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void write(StringBuilder xml, SoapObject object) {
        String tag = dotNet ? object.name : "n0:" + object.name;
        xml.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(object.namespace)).append("\">");
        for (int i = 0; i < object.names.size(); i++) {
            Object value = object.values.get(i);
            xml.append('<').append(object.names.get(i)).append('>');
            if (value instanceof SoapObject) {
                write(xml, (SoapObject) value);
            } else if (value != null) {
                xml.append(escape(value.toString()));
            }
            xml.append("</").append(object.names.get(i)).append('>');
        }
        xml.append("</").append(tag).append('>');
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    @Override
    public void parse(InputStream in) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
            Element body = (Element) envelope.getElementsByTagNameNS(ENV, "Body").item(0);
            Element element = firstElement(body);
            if (element == null) {
                throw new IOException("Empty SOAP body");
            }
            bodyIn = read(element);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Malformed SOAP envelope: " + e, e);
        }
    }

    private static Object read(Element element) {
        if (firstElement(element) == null) {
            return new SoapPrimitive(element.getTextContent());
        }
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                object.addProperty(n.getLocalName(), read((Element) n));
            }
        }
        return object;
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }
}
