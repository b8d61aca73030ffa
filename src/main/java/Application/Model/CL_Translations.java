package Application.Model;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

//############################################################################
//### CLASS DEFINITION                                                     ###
//############################################################################
public class CL_Translations
{
	//#################################################################
	/**
	* Texts by "id.LANG", read from the jar
	*/
	private static final Properties TEXTS = new Properties();
	static
	{
		try (Reader in = new InputStreamReader(CL_Translations.class.getResourceAsStream("/translations.properties"), StandardCharsets.UTF_8))
		{
			TEXTS.load(in);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	//#################################################################
	/**
	 * Text of an id in a language (EN, FR), "" when there is none
	 */
	public static String translateByID(int _iID, String _strLang)
	{
		return TEXTS.getProperty(_iID + "." + _strLang, "");
	}
}
