/*
 * Stand-in for the app's data server behind DIYSoapActivity.Urls (https://soapbook.example/soapbook/
 * ...), which cannot be reached here: an HTTPS file server on this machine's loopback that answers
 * GET /soapbook/<name> with the file <name> of its data folder (404 when there is none), under a
 * self-signed certificate for soapbook.example. The app's URLs stay: a JVM reaches it through
 * -Djdk.net.hosts.file=stubs/soapbook/hosts and trusts it through -Djavax.net.ssl.trustStore.
 */
package soapbook;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SoapbookServer {

	/** Serves dataDir on 127.0.0.1:port with the key and certificate in the PKCS12 keystore. */
	public static HttpsServer start(int port, final File dataDir, File keystore, char[] password) throws Exception {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(keystore);
		try {
			keys.load(in, password);
		} finally {
			in.close();
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/soapbook/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				File file = new File(dataDir, new File(exchange.getRequestURI().getPath()).getName());
				byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		return server;
	}

	/** Arguments, all optional: port (443), data folder (stubs/soapbook/data), keystore (target/soapbook.p12). */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
		File data = new File(args.length > 1 ? args[1] : "stubs/soapbook/data");
		File keystore = new File(args.length > 2 ? args[2] : "target/soapbook.p12");
		start(port, data, keystore, "changeit".toCharArray());
		System.out.println("Serving " + data + " on https://127.0.0.1:" + port + "/soapbook/");
	}
}
