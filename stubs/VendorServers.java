// STAND-IN for the vendor's servers, which can't be had: not part of the program, started by hand.
// Serves HTTPS on this machine (port 443) the files of a folder (the version file under UPGRADE/,
// the installers under DOWNLOADS/), and refuses every licence activation (/IP/).
// Its self-signed certificate is made at each start, in a PKCS12 store that is also the trust
// store for the program (password changeit).
//   java stubs/VendorServers.java <folder> [store, default stubs/vendor.p12]

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class VendorServers
{
	public static void main(String[] args) throws Exception
	{
		Path folder = Path.of(args[0]);
		File store = new File(args.length > 1 ? args[1] : "stubs/vendor.p12");
		store.delete();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "vendor",
				"-keyalg", "RSA", "-keysize", "2048", "-validity", "365", "-dname", "CN=www.softwarevendor.example",
				"-ext", "SAN=dns:www.softwarevendor.example,dns:dl1.softwarevendor.example,dns:dl2.softwarevendor.example",
				"-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "changeit").inheritIO().start();
		if (keytool.waitFor() != 0)
		{
			throw new IllegalStateException("keytool failed");
		}
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store))
		{
			ks.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, "changeit".toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/IP/", exchange -> answer(exchange, 403, "refused".getBytes()));
		server.createContext("/", exchange -> {
			Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
			if (Files.isRegularFile(file))
			{
				answer(exchange, 200, Files.readAllBytes(file));
			}
			else
			{
				answer(exchange, 404, "not found".getBytes());
			}
		});
		server.start();
		System.out.println("serving " + folder.toAbsolutePath() + " on https://127.0.0.1:443");
	}

	private static void answer(HttpExchange exchange, int status, byte[] body) throws java.io.IOException
	{
		System.out.println(status + " " + exchange.getRequestURI());
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
