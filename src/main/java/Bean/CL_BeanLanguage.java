package Bean;

//############################################################################
//### CLASS DEFINITION                                                     ###
//############################################################################
public class CL_BeanLanguage
{
	//#################################################################
	/**
	* Index in the language list from 0, code ("EN") and the name shown
	*/
	private int m_iID = 0;
	private String m_strCode = null;
	private String m_strCountry = null;

	//#################################################################
	public CL_BeanLanguage(int _iID, String _strCode, String _strCountry)
	{
		m_iID = _iID;
		m_strCode = _strCode;
		m_strCountry = _strCountry;
	}

	public int getID()
	{
		return m_iID;
	}

	public String getCode()
	{
		return m_strCode;
	}

	public String getCountry()
	{
		return m_strCountry;
	}
}
