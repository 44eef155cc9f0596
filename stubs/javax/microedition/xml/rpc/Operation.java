package javax.microedition.xml.rpc;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.JAXRPCException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Stand-in for the JSR-172 runtime's SOAP call: sends a SOAP 1.1 request over HTTP to the
 * endpoint property, with the SOAPAction property, and returns the children of the response
 * element as an Object[] in the order the output type lists them (null when absent or nil).
 */
public class Operation {
	private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String XSI_NS = "http://www.w3.org/2001/XMLSchema-instance";

	private final QName name;
	private final Element input;
	private final Element output;
	private final Hashtable properties = new Hashtable();

	private Operation(QName name, Element input, Element output) {
		this.name = name;
		this.input = input;
		this.output = output;
	}

	public static Operation newInstance(QName name, Element input, Element output) {
		return new Operation(name, input, output);
	}

	/**
	 * Stores any property, but invoke reads only the endpoint address and the SOAPAction. In this
	 * stub the JSR-172 username, password and session properties therefore have no effect, unlike
	 * the real runtime, which uses them for HTTP authentication and sessions.
	 */
	public void setProperty(String name, String value) {
		properties.put(name, value);
	}

	public Object invoke(Object params) throws JAXRPCException {
		byte[] request = envelope((Object[]) params);
		byte[] response;
		int status;
		try {
			HttpURLConnection http = (HttpURLConnection) new URL(
					(String) properties.get("javax.xml.rpc.service.endpoint.address")).openConnection();
			http.setRequestMethod("POST");
			http.setDoOutput(true);
			http.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			Object action = properties.get("javax.xml.rpc.soap.http.soapaction.uri");
			http.setRequestProperty("SOAPAction", "\"" + (action == null ? "" : action) + "\"");
			OutputStream out = http.getOutputStream();
			out.write(request);
			out.close();
			status = http.getResponseCode();
			InputStream in = status < 400 ? http.getInputStream() : http.getErrorStream();
			response = in == null ? new byte[0] : in.readAllBytes();
			http.disconnect();
		} catch (IOException e) {
			throw new JAXRPCException(e.toString(), new RemoteException("transport failure", e));
		}
		return parse(response, status);
	}

	private byte[] envelope(Object[] args) {
		StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xml.append("<soap:Envelope xmlns:soap=\"").append(SOAP_NS).append("\" xmlns:xsi=\"")
				.append(XSI_NS).append("\"><soap:Body>");
		xml.append('<').append(name.getLocalPart()).append(" xmlns=\"")
				.append(name.getNamespaceURI()).append("\">");
		Element[] children = ((ComplexType) input.type).elements;
		for (int i = 0; i < children.length; i++) {
			Object value = args[i];
			String tag = children[i].name.getLocalPart();
			if (value != null) {
				xml.append('<').append(tag).append('>').append(escape(value.toString()))
						.append("</").append(tag).append('>');
			} else if (children[i].isNillable) {
				xml.append('<').append(tag).append(" xsi:nil=\"true\"/>");
			} else if (children[i].minOccurs > 0) {
				throw new JAXRPCException("missing value for " + tag);
			}
		}
		xml.append("</").append(name.getLocalPart()).append("></soap:Body></soap:Envelope>");
		try {
			return xml.toString().getBytes("UTF-8");
		} catch (IOException e) {
			throw new JAXRPCException(e.toString());
		}
	}

	private Object[] parse(byte[] response, int status) {
		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(response));
		} catch (Exception e) {
			throw new JAXRPCException("HTTP " + status + ": no SOAP response (" + e + ")");
		}
		Node body = child(doc.getDocumentElement(), SOAP_NS, "Body");
		Node fault = body == null ? null : child(body, SOAP_NS, "Fault");
		if (fault != null) {
			Node reason = child(fault, null, "faultstring");
			throw new JAXRPCException(reason == null ? "SOAP fault" : reason.getTextContent());
		}
		Node result = body == null ? null
				: child(body, output.name.getNamespaceURI(), output.name.getLocalPart());
		if (result == null) {
			throw new JAXRPCException("HTTP " + status + ": no " + output.name.getLocalPart());
		}
		Element[] children = ((ComplexType) output.type).elements;
		Object[] values = new Object[children.length];
		for (int i = 0; i < children.length; i++) {
			Node node = child(result, children[i].name.getNamespaceURI(),
					children[i].name.getLocalPart());
			if (node == null || "true".equals(((org.w3c.dom.Element) node).getAttributeNS(XSI_NS, "nil"))) {
				continue;
			}
			String text = node.getTextContent();
			values[i] = children[i].type == Type.INT ? (Object) Integer.valueOf(text.trim()) : text;
		}
		return values;
	}

	/** The first child element with this local name, in this namespace (any, when null). */
	private static Node child(Node parent, String namespace, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && localName.equals(n.getLocalName())
					&& (namespace == null || namespace.equals(n.getNamespaceURI()))) {
				return n;
			}
		}
		return null;
	}

	private static String escape(String text) {
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '<') {
				out.append("&lt;");
			} else if (c == '>') {
				out.append("&gt;");
			} else if (c == '&') {
				out.append("&amp;");
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}
}
