/*
 * Checks for a newer release in a background thread and, if the user agrees, downloads and
 * launches an installer. run fetches a version file to PATH_UPGRADE, compares it with the running
 * version, asks for confirmation, then picks a Windows setup program or a Java installer jar by
 * the OS name. After a successful download it stores the new version as AUTOMATICVERSION, opens
 * the file with the desktop and ends the process. When no newer version exists, a message appears
 * only for a manual check.
 */
package Upgrade;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;
import Util.CL_Servers;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

public class CL_AutomaticUpgradeThread extends Thread implements CL_Constants {

	// when automatic, no message is shown if there is no new version
	boolean isAutomatic = false;

	// FOR WINDOWS OS
	String URL_AUTO_UPGRADE_WIN = "https://" + CL_Servers.getRandomServer()
			+ "/DOWNLOADS/" + "PDFToImagesPro".toLowerCase() + "_win32_setup.exe";
	/**
	 * Built from the same lower-cased name as the URL above, so the file saved under Upgrade is
	 * the one opened later.
	 */
	String PATH_AUTO_UPGRADE_WIN = CL_Path.getDefault() + "Upgrade/"
			+ "PDFToImagesPro".toLowerCase() + "_win32_setup.exe";

	// FOR OTHER OS => java jar of install
	String URL_AUTO_UPGRADE_OTHER = "https://" + CL_Servers.getRandomServer()
			+ "/DOWNLOADS/java_" + "PDFToImagesPro".toLowerCase() + "_install.jar";
	String PATH_AUTO_UPGRADE_OTHER = CL_Path.getDefault() + "Upgrade/java_"
			+ "PDFToImagesPro".toLowerCase() + "_install.jar";

	// constructor
	public CL_AutomaticUpgradeThread(boolean _isAutomatic) {
		this.isAutomatic = _isAutomatic;
		// The thread starts as soon as it is constructed, so callers only create it; field
		// initializers have already run by now, so the URLs and paths are ready.
		this.start();
	}

	// thread
	public void run() {
		// get new version
		if (CL_HTTPGetFile.getFile("https://www.softwarevendor.example/UPGRADE/pdftoimagespro.txt", PATH_UPGRADE)) {
			// Reached only when the version file was fetched; if that fetch fails, run ends
			// silently, even for a manual check.
			if (CL_UpgradeSoftwares.versionIsHigher(PATH_UPGRADE,
					"2026.0.0")) {
				int answer = CL_OptionPane.showConfirmDialog(
						CL_Application.m_controller,
						CL_Translations.translateByID(43,
								CL_Application.m_sLang),
						"PDFToImagesPro "
								+ CL_UpgradeSoftwares.VERSIONUPGRADE,
						JOptionPane.YES_NO_OPTION);
				// Yes
				if (answer == JOptionPane.YES_OPTION) {
					// Any OS name containing "win" once lower-cased, such as "windows 11", takes
					// the setup program path; every other name gets the jar.
					if (System.getProperty("os.name").toLowerCase()
							.contains("win")) {
						if (CL_HTTPGetFileWithProgress.getFile(
								URL_AUTO_UPGRADE_WIN, PATH_AUTO_UPGRADE_WIN)) {
							// save the upgrade version
							CL_Parameters.set("AUTOMATICVERSION",
									CL_UpgradeSoftwares.VERSIONUPGRADE);
							// go install the new version in replacement
							try {
								if (Desktop.getDesktop().isSupported(
										Desktop.Action.OPEN)) {
									try {
										Desktop.getDesktop().open(
												new File(PATH_AUTO_UPGRADE_WIN));
									} catch (IOException e1) {
										// nothing was started: stay open
										CL_OptionPane.showMessageDialog(
												CL_Application.m_controller,
												"ERROR : " + e1.getMessage(),
												"PDFToImagesPro", JOptionPane.ERROR_MESSAGE);
										return;
									}
								}
								// Exits the whole JVM, including the user interface, after the
								// installer has been opened.
								System.exit(0);
							} catch (Exception e) {
								// Reached when the desktop API itself fails, for example where
								// getDesktop throws on this platform; the application then keeps
								// running.
								CL_OptionPane.showMessageDialog(
										CL_Application.m_controller,
										"ERROR : " + e.getMessage(),
										"PDFToImagesPro", JOptionPane.ERROR_MESSAGE);
							}
						}
					} else {
						// Mac OS & Linux OS => jar automatic install
						if (CL_HTTPGetFileWithProgress.getFile(
								URL_AUTO_UPGRADE_OTHER, PATH_AUTO_UPGRADE_OTHER)) {
							// save the upgrade version
							CL_Parameters.set("AUTOMATICVERSION",
									CL_UpgradeSoftwares.VERSIONUPGRADE);
							// go install the new version in replacement
							try {
								// Same open, exit and error handling as the Windows branch,
								// applied to the downloaded jar.
								if (Desktop.getDesktop().isSupported(
										Desktop.Action.OPEN)) {
									try {
										Desktop.getDesktop().open(
												new File(PATH_AUTO_UPGRADE_OTHER));
									} catch (IOException e1) {
										// nothing was started: stay open
										CL_OptionPane.showMessageDialog(
												CL_Application.m_controller,
												"ERROR : " + e1.getMessage(),
												"PDFToImagesPro", JOptionPane.ERROR_MESSAGE);
										return;
									}
								}
								System.exit(0);
							} catch (Exception e) {
								CL_OptionPane.showMessageDialog(
										CL_Application.m_controller,
										"ERROR : " + e.getMessage(),
										"PDFToImagesPro", JOptionPane.ERROR_MESSAGE);
							}
						}
					}
				}
			} else {
				if (!isAutomatic) { // no new version => warn
					CL_OptionPane.showMessageDialog(
							CL_Application.m_controller,
							CL_AWT.createLabel(CL_Translations.translateByID(
									45, CL_Application.m_sLang)),
							"PDFToImagesPro", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}

}
