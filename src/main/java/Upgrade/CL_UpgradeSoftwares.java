package Upgrade;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

//############################################################################
//### CLASS DEFINITION                                                     ###
//############################################################################
public class CL_UpgradeSoftwares
{
	//#################################################################
	/**
	* The version read from the last version file
	*/
	public static String VERSIONUPGRADE = "";

	//#################################################################
	/**
	 * Reads the version of the file into VERSIONUPGRADE; true when it is above the current
	 * version, compared number by number (a missing number counts as 0)
	 */
	public static boolean versionIsHigher(String _strFile, String _strCurrent)
	{
		try
		{
			VERSIONUPGRADE = new String(Files.readAllBytes(Paths.get(_strFile)), StandardCharsets.UTF_8).trim();
			String[] upgrade = VERSIONUPGRADE.split("\\.");
			String[] current = _strCurrent.split("\\.");
			for (int i = 0; i < Math.max(upgrade.length, current.length); i++)
			{
				int iUpgrade = i < upgrade.length ? Integer.parseInt(upgrade[i]) : 0;
				int iCurrent = i < current.length ? Integer.parseInt(current[i]) : 0;
				if (iUpgrade != iCurrent)
				{
					return iUpgrade > iCurrent;
				}
			}
		}
		catch (Exception e)
		{
		}
		return false;
	}
}
