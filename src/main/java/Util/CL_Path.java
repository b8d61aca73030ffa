package Util;

import java.io.File;

//############################################################################
//### CLASS DEFINITION                                                     ###
//############################################################################
public class CL_Path
{
	//#################################################################
	/**
	 * The folder the program is started from, with a trailing separator: it holds Images/,
	 * Upgrade/ and the files that the program writes
	 */
	public static String getDefault()
	{
		return System.getProperty("user.dir") + File.separator;
	}
}
