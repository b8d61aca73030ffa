package Util;

import java.awt.Component;

import javax.swing.JOptionPane;

//############################################################################
//### CLASS DEFINITION                                                     ###
//############################################################################
public class CL_OptionPane
{
	//#################################################################
	/**
	 * The program's message and confirmation boxes, with JOptionPane's arguments
	 */
	public static void showMessageDialog(Component _parent, Object _message, String _strTitle, int _iMessageType)
	{
		JOptionPane.showMessageDialog(_parent, _message, _strTitle, _iMessageType);
	}

	public static int showConfirmDialog(Component _parent, Object _message, String _strTitle, int _iOptionType)
	{
		return JOptionPane.showConfirmDialog(_parent, _message, _strTitle, _iOptionType);
	}
}
