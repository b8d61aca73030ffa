package Util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

//############################################################################
//### CLASS DEFINITION                                                     ###
//############################################################################
public class CL_Filter extends FileFilter
{
	//#################################################################
	/**
	* Extension taken (without the dot) and the text shown for it
	*/
	private String m_strExtension = null;
	private String m_strDescription = null;

	//#################################################################
	public CL_Filter(String _strExtension, String _strDescription)
	{
		m_strExtension = _strExtension;
		m_strDescription = _strDescription;
	}

	//#################################################################
	/**
	 * Folders, and the files of that extension
	 */
	public boolean accept(File _file)
	{
		return _file.isDirectory() || _file.getName().toLowerCase().endsWith("." + m_strExtension.toLowerCase());
	}

	public String getDescription()
	{
		return m_strDescription;
	}
}
