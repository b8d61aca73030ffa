package Util;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

//############################################################################
//### CLASS DEFINITION                                                     ###
//############################################################################
public class CL_Mac
{
	//#################################################################
	/**
	 * The first hardware address of this machine, by interface index, in upper-case hex; ""
	 * when there is none
	 */
	public static String getMacAddress()
	{
		try
		{
			ArrayList<NetworkInterface> alInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			alInterfaces.sort(Comparator.comparingInt(NetworkInterface::getIndex));
			for (NetworkInterface ni : alInterfaces)
			{
				byte[] mac = ni.getHardwareAddress();
				StringBuilder sb = new StringBuilder();
				for (int i = 0; mac != null && i < mac.length; i++)
				{
					sb.append(String.format("%02X", mac[i]));
				}
				if (!sb.toString().replace("0", "").equals(""))
				{
					return sb.toString();
				}
			}
		}
		catch (SocketException e)
		{
		}
		return "";
	}
}
