/*
 * Tests the update check in two parts. One compares version strings read from a file. The other
 * starts the local HTTPS server script, trusts the certificate it makes, and runs the update
 * thread against it. A first, automatic run with nothing served gives the installer path, from
 * which the version file name is derived. After a version is served, a manual run must show the
 * update question; answering No leaves the installer undownloaded.
 */
package Upgrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import static Util.CL_TestWindows.answer;
import static Util.CL_TestWindows.waitForDialog;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Util.CL_Path;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

/**
 * The update check: the version rule, and a check against the stand-in for the vendor's servers
 * (stubs/VendorServers.java) on this machine.
 */
class CL_AutomaticUpgradeThreadTest
{
	@Test
	void versionIsHigherComparesNumberByNumber() throws Exception
	{
		Path file = Path.of(CL_Path.getDefault() + "version-test.txt");
		Files.writeString(file, "2026.10.0\n");
		// Parts compare as numbers, so 10 beats 9 even though "10" sorts before "9" as text.
		assertTrue(CL_UpgradeSoftwares.versionIsHigher(file.toString(), "2026.9.0"));
		assertEquals("2026.10.0", CL_UpgradeSoftwares.VERSIONUPGRADE);
		assertFalse(CL_UpgradeSoftwares.versionIsHigher(file.toString(), "2026.10.0"), "equal");
		assertFalse(CL_UpgradeSoftwares.versionIsHigher(file.toString(), "2027.0.0"), "lower");
		assertTrue(CL_UpgradeSoftwares.versionIsHigher(file.toString(), "2026.9"), "fewer parts");
		// The three shared parts are equal and the extra part 1 makes the given version higher.
		assertFalse(CL_UpgradeSoftwares.versionIsHigher(file.toString(), "2026.10.0.1"), "more parts");
		// A missing part does not make the file's version higher, so 2026.10.0 against 2026.10 is
		// not an update.
		assertFalse(CL_UpgradeSoftwares.versionIsHigher(file.toString(), "2026.10"), "equal, fewer parts");
	}

	@Test
	void aNewerVersionOnTheServerIsOfferedForDownload() throws Exception
	{
		Path served = Path.of(CL_Path.getDefault() + "vendor");
		Files.createDirectories(served.resolve("UPGRADE"));
		Files.createDirectories(Path.of(CL_Path.getDefault() + "Upgrade"));
		// The script path is relative, so the test must run two folders below the project root;
		// vendor.p12 lands in the working directory.
		Process stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "../../stubs/VendorServers.java", served.toString(), "vendor.p12")
				.redirectErrorStream(true).start();
		try
		{
			BufferedReader out = new BufferedReader(new InputStreamReader(stub.getInputStream()));
			// The server prints its "serving" line after it starts listening, so requests made
			// after this loop find it ready.
			for (String strLine = out.readLine(); !strLine.startsWith("serving"); strLine = out.readLine())
			{
			}
			KeyStore ks = KeyStore.getInstance("PKCS12");
			try (FileInputStream in = new FileInputStream("vendor.p12"))
			{
				ks.load(in, "changeit".toCharArray());
			}
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(ks);
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(null, tmf.getTrustManagers(), null);
			// The store is made anew at each server start, so it is loaded only after the server
			// is ready; this replaces the trust for every HttpsURLConnection in this JVM.
			HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());

			// nothing is served yet: the automatic check says nothing; its installer names the version file
			CL_AutomaticUpgradeThread probe = new CL_AutomaticUpgradeThread(true);
			probe.join();
			// For example, an installer named java_X_install.jar gives X.txt as the version file.
			String strVersionFile = new File(probe.PATH_AUTO_UPGRADE_OTHER).getName().replace("java_", "").replace("_install.jar", ".txt");
			Files.writeString(served.resolve("UPGRADE").resolve(strVersionFile), "2026.1.0\n");

			CL_AutomaticUpgradeThread thread = new CL_AutomaticUpgradeThread(false);
			// The message must be text 43 in the program's language; answering No declines the
			// download.
			assertEquals(CL_Translations.translateByID(43, CL_Application.m_sLang), answer(waitForDialog(JOptionPane.class), JOptionPane.NO_OPTION));
			thread.join();
			assertEquals("2026.1.0", CL_UpgradeSoftwares.VERSIONUPGRADE);
			assertFalse(new File(thread.PATH_AUTO_UPGRADE_OTHER).exists());
		}
		finally
		{
			// The server is stopped even when an assertion fails, so it does not keep holding port
			// 443.
			stub.destroy();
		}
	}
}
