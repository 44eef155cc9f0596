package service;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the Slangs SOAP web service (namespace http://tempuri.org/): an HTTP server on
 * loopback that answers GetCategory, GetWordMeaningCatWise(catId) and SearchWord(word) from its
 * own data file. Each answer is a string of records, one a line: "category|id" for the
 * categories, "word|meaning" for words; no word found is the one record "No Data|No Data".
 *
 * Run: java service.SlangsServer [port] [data file]   (defaults 8089, stubs/service/slangs.txt)
 */
public final class SlangsServer {
	private static final String NS = "http://tempuri.org/";

	/** Each entry: category id, category, word, meaning. */
	private final List<String[]> rows = new ArrayList<>();
	private final HttpServer http;

	public SlangsServer(int port, String dataFile) throws IOException {
		for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			if (!line.isBlank() && !line.startsWith("#")) {
				rows.add(line.split("\\|", 4));
			}
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws IOException {
		SlangsServer server = new SlangsServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
				args.length > 1 ? args[1] : "stubs/service/slangs.txt");
		System.out.println("Slangs service stand-in on http://localhost:" + server.port() + "/");
	}

	private void handle(HttpExchange exchange) throws IOException {
		String reply;
		int status = 200;
		try {
			Element call = firstElement(body(exchange.getRequestBody()));
			String operation = call.getLocalName();
			String answer;
			if (operation.equals("GetCategory")) {
				answer = categories();
			} else if (operation.equals("GetWordMeaningCatWise")) {
				answer = words(param(call, "catId"), null);
			} else if (operation.equals("SearchWord")) {
				answer = words(null, param(call, "word"));
			} else {
				throw new IllegalArgumentException("unknown operation " + operation);
			}
			reply = "<" + operation + "Response xmlns=\"" + NS + "\"><" + operation + "Result>"
					+ escape(answer) + "</" + operation + "Result></" + operation + "Response>";
		} catch (Exception e) {
			status = 500;
			reply = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(e.toString())
					+ "</faultstring></soap:Fault>";
		}
		byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap="
				+ "\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + reply
				+ "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private String categories() {
		List<String> seen = new ArrayList<>();
		StringBuilder answer = new StringBuilder();
		for (String[] row : rows) {
			if (!seen.contains(row[0])) {
				seen.add(row[0]);
				answer.append(row[1]).append('|').append(row[0]).append('\n');
			}
		}
		return answer.toString();
	}

	/** The words of the category catId, or the words that contain text (any case). */
	private String words(String catId, String text) {
		StringBuilder answer = new StringBuilder();
		for (String[] row : rows) {
			boolean match = catId != null ? row[0].equals(catId.trim())
					: text != null && row[2].toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT));
			if (match) {
				answer.append(row[2]).append('|').append(row[3]).append('\n');
			}
		}
		return answer.length() == 0 ? "No Data|No Data\n" : answer.toString();
	}

	private static Node body(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Element envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
		return envelope.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0);
	}

	private static Element firstElement(Node parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				return (Element) n;
			}
		}
		throw new IllegalArgumentException("empty SOAP body");
	}

	/** The text of the named child, or null when it is absent or nil. */
	private static String param(Element call, String name) {
		Node n = call.getElementsByTagNameNS(NS, name).item(0);
		if (n == null || "true".equals(((Element) n).getAttributeNS(
				"http://www.w3.org/2001/XMLSchema-instance", "nil"))) {
			return null;
		}
		return n.getTextContent();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
