package Util;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JFileChooser;

//############################################################################
//### CLASS DEFINITION                                                     ###
//############################################################################
public class CL_OptionOpenPane
{
	//#################################################################
	/**
	 * Opens the chooser on a file with these filters; the chosen file, or null when cancelled
	 */
	public static File showOpenDialogFileWithFilters(Component _parent, JFileChooser _chooser, ArrayList<CL_Filter> _alFilters, String _strTitle, String _strApprove, File _file)
	{
		_chooser.setDialogTitle(_strTitle);
		for (CL_Filter filter : _alFilters)
		{
			_chooser.addChoosableFileFilter(filter);
		}
		_chooser.setFileFilter(_alFilters.get(0));
		_chooser.setSelectedFile(_file);
		if (_chooser.showDialog(_parent, _strApprove) == JFileChooser.APPROVE_OPTION)
		{
			return _chooser.getSelectedFile();
		}
		return null;
	}
}
