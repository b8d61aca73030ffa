package Application;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;

import Licence.CL_Registry;
import Licence.CL_RegistryUser;

import SplashScreen.CL_SplashScreen;

import Upgrade.CL_AutomaticUpgradeThread;

import Util.CL_Path;

import java.awt.MediaTracker;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.UIManager;

//############################################################################
//### CLASS DEFINITION                                                     ###
//############################################################################
public class CL_Application
{
	//#################################################################
	/**
	* Language of the texts, from the settings
	*/
	public static String m_sLang = CL_Parameters.get("LANG");

	//#################################################################
	/**
	* The main window
	*/
	public static CL_Controller m_controller = null;

	//#################################################################
	/**
	* Look and feel of each style of the options
	*/
	private static final Map<String, String> STYLES = Map.of(
			"Java", "javax.swing.plaf.metal.MetalLookAndFeel",
			"Windows", "com.sun.java.swing.plaf.windows.WindowsLookAndFeel",
			"Motif", "com.sun.java.swing.plaf.motif.MotifLookAndFeel",
			"GTK", "com.sun.java.swing.plaf.gtk.GTKLookAndFeel",
			"Kunststoff", "com.incors.plaf.kunststoff.KunststoffLookAndFeel",
			"MacOS", "com.apple.laf.AquaLookAndFeel");

	//#################################################################
	/*************
	 * Constructor: trial and licence checks, the main window, the automatic update check
	 *************/
	public CL_Application()
	{
		CL_Registry.insertKEYS();
		CL_RegistryUser.verifyKEYS();
		m_controller = new CL_Controller(this);
		m_controller.initialize();
		m_controller.setVisible(true);
		new CL_AutomaticUpgradeThread(true);
	}

	//#################################################################
	/**
	 * Sets the look and feel of a style; one that this platform lacks leaves the default
	 */
	static void setLookAndFeel(String _strStyle)
	{
		try
		{
			UIManager.setLookAndFeel(STYLES.get(_strStyle));
		}
		catch (Exception e)
		{
		}
	}

	//#################################################################
	/**
	 * The start: look and feel, splash screen while the program starts
	 */
	public static void main(String[] args)
	{
		setLookAndFeel(CL_Parameters.get("STYLE"));
		CL_SplashScreen splash = new CL_SplashScreen();
		ImageIcon icon = new ImageIcon(CL_Path.getDefault() + "Images/splashimage.gif");
		CL_SplashScreen.splashImage = icon.getImage();
		CL_SplashScreen.imageLoaded = icon.getImageLoadStatus() == MediaTracker.COMPLETE;
		splash.positionAtCenter(icon.getIconWidth(), icon.getIconHeight());
		splash.setVisible(true);
		new CL_Application();
		splash.dispose();
	}
}
