package Application.Model;

import Util.CL_Path;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

//############################################################################
//### CLASS DEFINITION                                                     ###
//############################################################################
public class CL_Parameters
{
	//#################################################################
	/**
	* The settings, saved in the program's folder at each set
	*/
	private static final String FILE_PARAMETERS = "parameters.xml";

	//#################################################################
	/**
	* Values of the settings that were never saved
	*/
	private static final Properties DEFAULTS = new Properties();
	static
	{
		DEFAULTS.setProperty("LANG", "EN");
		DEFAULTS.setProperty("STYLE", "Java");
		DEFAULTS.setProperty("RESOLUTION", "100");
		DEFAULTS.setProperty("EXTENSION", "BMP");
	}

	//#################################################################
	/**
	 * Value of a setting, "" when it has none
	 */
	public static String get(String _strKey)
	{
		return load(FILE_PARAMETERS).getProperty(_strKey, DEFAULTS.getProperty(_strKey, ""));
	}

	//#################################################################
	/**
	 * Changes a setting and saves them all
	 */
	public static void set(String _strKey, String _strValue)
	{
		Properties p = load(FILE_PARAMETERS);
		p.setProperty(_strKey, _strValue);
		save(p, FILE_PARAMETERS);
	}

	//#################################################################
	/**
	 * Reads an XML properties file of the program's folder, empty when there is none
	 */
	static Properties load(String _strFile)
	{
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(CL_Path.getDefault() + _strFile))
		{
			p.loadFromXML(in);
		}
		catch (IOException e)
		{
		}
		return p;
	}

	//#################################################################
	/**
	 * Writes an XML properties file of the program's folder
	 */
	static void save(Properties _p, String _strFile)
	{
		try (OutputStream out = new FileOutputStream(CL_Path.getDefault() + _strFile))
		{
			_p.storeToXML(out, null);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
