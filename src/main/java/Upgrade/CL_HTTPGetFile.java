package Upgrade;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

//############################################################################
//### CLASS DEFINITION                                                     ###
//############################################################################
public class CL_HTTPGetFile
{
	//#################################################################
	/**
	 * Saves the file of an address; true when it is saved
	 */
	public static boolean getFile(String _strAddress, String _strLocalFileName)
	{
		try (InputStream in = new URL(_strAddress).openStream())
		{
			Files.copy(in, Paths.get(_strLocalFileName), StandardCopyOption.REPLACE_EXISTING);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}
}
