/*
 * Stand-in for ksoap2-android's SoapSerializationEnvelope (no registry serves ksoap2 here): writes
 * the request SoapObject as a SOAP envelope and turns the answer's XML into SoapObjects.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** Leaves the xsi:type attributes out of the parameters. */
    public boolean implicitTypes;
    /** .NET style: the parameters are written in the method's namespace. */
    public boolean dotNet;
    /** The body's first element as parsed: a SoapObject, or the fault (an IOException). */
    public Object bodyIn;
    public Object bodyOut;
    boolean floatsAllowed;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * The first property of the answer's body element (the operation's result); a fault is thrown.
     */
    public Object getResponse() throws IOException {
        if (bodyIn instanceof IOException) {
            throw (IOException) bodyIn;
        }
        SoapObject body = (SoapObject) bodyIn;
        return body == null || body.getPropertyCount() == 0 ? null : body.getProperty(0);
    }

    /** The request as XML text. */
    public String write() throws IOException {
        SoapObject request = (SoapObject) bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<v:Envelope xmlns:v=\"").append(ENV12).append("\" xmlns:i=\"").append(XSI)
                .append("\" xmlns:d=\"http://www.w3.org/2001/XMLSchema\"><v:Body>")
                .append('<').append(request.name).append(" xmlns=\"").append(request.namespace).append("\">");
        for (int i = 0; i < request.getPropertyCount(); i++) {
            Object value = request.getProperty(i);
            xml.append('<').append(request.names.get(i)).append(dotNet ? "" : " xmlns=\"\"");
            if (value == null) {
                xml.append(" i:nil=\"true\"/>");
                continue;
            }
            if ((value instanceof Float || value instanceof Double) && !floatsAllowed) {
                throw new IOException("Cannot serialize: " + value);
            }
            if (!implicitTypes) {
                xml.append(" i:type=\"d:").append(xsdType(value)).append('"');
            }
            xml.append('>').append(escape(String.valueOf(value))).append("</").append(request.names.get(i)).append('>');
        }
        return xml.append("</").append(request.name).append("></v:Body></v:Envelope>").toString();
    }

    /** Reads the answer's Body: its first element becomes bodyIn, a Fault becomes an IOException. */
    public void read(Element envelope) {
        Element body = firstChild(envelope);
        while (body != null && !"Body".equals(body.getLocalName())) {
            body = next(body);
        }
        Element content = body == null ? null : firstChild(body);
        if (content == null) {
            bodyIn = new IOException("Respuesta SOAP sin cuerpo");
        } else if ("Fault".equals(content.getLocalName())) {
            bodyIn = new IOException(content.getTextContent().trim());
        } else {
            bodyIn = parse(content);
        }
    }

    private static Object parse(Element element) {
        Element child = firstChild(element);
        if (child == null) {
            String text = element.getTextContent();
            return text.isEmpty() ? new SoapObject(element.getNamespaceURI(), element.getLocalName()) : text;
        }
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (; child != null; child = next(child)) {
            object.addProperty(child.getLocalName(), parse(child));
        }
        return object;
    }

    private static Element firstChild(Node node) {
        Node child = node.getFirstChild();
        return child == null || child instanceof Element ? (Element) child : next(child);
    }

    private static Element next(Node node) {
        Node sibling = node.getNextSibling();
        while (sibling != null && !(sibling instanceof Element)) {
            sibling = sibling.getNextSibling();
        }
        return (Element) sibling;
    }

    private static String xsdType(Object value) {
        if (value instanceof Integer) return "int";
        if (value instanceof Boolean) return "boolean";
        if (value instanceof Float) return "float";
        if (value instanceof Double) return "double";
        return "string";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
