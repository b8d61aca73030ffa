package IP;

import Licence.CL_RegistryUser;

import Util.CL_Servers;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

//############################################################################
//### CLASS DEFINITION                                                     ###
//############################################################################
public class CL_IP
{
	//#################################################################
	/**
	* The licence server's last answer: activations of the licence, and the limit of SI and EN
	* licences. A refusal is a negative count above the limit, which no licence passes.
	*/
	private static int m_iCount = -1;
	private static int m_iMax = Integer.MIN_VALUE;

	//#################################################################
	/**
	 * Asks the licence server to activate this host for the licence; it answers "count;max".
	 * No answer, or another one, counts as a refusal.
	 */
	public static void install(String _strName, String _strLicence)
	{
		m_iCount = -1;
		m_iMax = Integer.MIN_VALUE;
		try
		{
			URLConnection conn = new URL("https://" + CL_Servers.getRandomServer() + "/IP/install.aspx?NAME=" + URLEncoder.encode(_strName, StandardCharsets.UTF_8)
					+ "&LICENCE=" + URLEncoder.encode(_strLicence, StandardCharsets.UTF_8) + "&HOST=" + URLEncoder.encode(CL_RegistryUser.getLocalHostName(), StandardCharsets.UTF_8)).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			try (InputStream in = conn.getInputStream())
			{
				String[] answer = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim().split(";");
				int iCount = Integer.parseInt(answer[0]);
				m_iMax = Integer.parseInt(answer[1]);
				m_iCount = iCount;
			}
		}
		catch (Exception e)
		{
		}
	}

	public static int getCount()
	{
		return m_iCount;
	}

	public static int getMax()
	{
		return m_iMax;
	}
}
