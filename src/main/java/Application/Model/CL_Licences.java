package Application.Model;

import java.util.Properties;

//############################################################################
//### CLASS DEFINITION                                                     ###
//############################################################################
public class CL_Licences
{
	//#################################################################
	/**
	* The licence file, in the program's folder
	*/
	private static final String FILE_LICENCE = "licence.xml";

	//#################################################################
	/**
	 * Value of CRYPTO_A, CRYPTO_B or CRYPTO_C, "" when the file has none
	 */
	public static String get(String _strKey)
	{
		return CL_Parameters.load(FILE_LICENCE).getProperty(_strKey, "");
	}

	//#################################################################
	/**
	 * Changes a value and saves the licence file
	 */
	public static void set(String _strKey, String _strValue)
	{
		Properties p = CL_Parameters.load(FILE_LICENCE);
		p.setProperty(_strKey, _strValue);
		CL_Parameters.save(p, FILE_LICENCE);
	}
}
