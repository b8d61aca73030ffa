package Util;

import java.text.SimpleDateFormat;

//############################################################################
//### CLASS DEFINITION                                                     ###
//############################################################################
public class CL_Dateformat
{
	//#################################################################
	/**
	 * Format of a day as yyyyMMdd
	 */
	public static SimpleDateFormat getyyyyMMdd()
	{
		return new SimpleDateFormat("yyyyMMdd");
	}
}
