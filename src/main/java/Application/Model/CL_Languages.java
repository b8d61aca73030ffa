package Application.Model;

import Bean.CL_BeanLanguage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

//############################################################################
//### CLASS DEFINITION                                                     ###
//############################################################################
public class CL_Languages
{
	//#################################################################
	/**
	 * The languages of the program, read from the jar ("EN;English" a line)
	 */
	public static ArrayList<CL_BeanLanguage> selectAll()
	{
		ArrayList<CL_BeanLanguage> al = new ArrayList<CL_BeanLanguage>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(CL_Languages.class.getResourceAsStream("/languages.txt"), StandardCharsets.UTF_8)))
		{
			String strLine;
			while ((strLine = in.readLine()) != null)
			{
				al.add(new CL_BeanLanguage(al.size(), strLine.substring(0, strLine.indexOf(";")), strLine.substring(strLine.indexOf(";") + 1)));
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return al;
	}

	//#################################################################
	/**
	 * The language of a code ("EN"), null when there is none
	 */
	public static CL_BeanLanguage selectByCode(String _strCode)
	{
		for (CL_BeanLanguage bean : selectAll())
		{
			if (bean.getCode().equals(_strCode))
			{
				return bean;
			}
		}
		return null;
	}

	//#################################################################
	/**
	 * The language at an index of the list
	 */
	public static CL_BeanLanguage selectByID(int _iID)
	{
		return selectAll().get(_iID);
	}
}
