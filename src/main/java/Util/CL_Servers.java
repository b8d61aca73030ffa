package Util;

import java.util.Random;

//############################################################################
//### CLASS DEFINITION                                                     ###
//############################################################################
public class CL_Servers
{
	//#################################################################
	/**
	* The vendor's download hosts
	*/
	private static final String[] SERVERS = {"dl1.softwarevendor.example", "dl2.softwarevendor.example"};

	//#################################################################
	/**
	 * One of the vendor's download hosts, at random
	 */
	public static String getRandomServer()
	{
		return SERVERS[new Random().nextInt(SERVERS.length)];
	}
}
