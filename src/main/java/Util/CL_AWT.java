package Util;

import Constants.CL_Constants;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

//############################################################################
//### CLASS DEFINITION                                                     ###
//############################################################################
public class CL_AWT implements CL_Constants
{
	//#################################################################
	/**
	 * Components of the program's font; the number is their width, B is bold
	 */
	public static JLabel createLabel(String _strText)
	{
		JLabel lbl = new JLabel(_strText);
		lbl.setFont(FONT_ARIAL_PLAIN_13);
		return lbl;
	}

	public static JLabel createLabel200(String _strText)
	{
		return setWidth(createLabel(_strText), 200);
	}

	public static JLabel createLabel150B(String _strText)
	{
		return setWidth(createLabelB(_strText), 150);
	}

	public static JLabel createLabel300B(String _strText)
	{
		return setWidth(createLabelB(_strText), 300);
	}

	public static JTextField createTextField100()
	{
		return setWidth(new JTextField(), 100);
	}

	public static JPasswordField createPasswordField100()
	{
		return setWidth(new JPasswordField(), 100);
	}

	public static JComboBox createCombo100(String[] _items)
	{
		return setWidth(new JComboBox(_items), 100);
	}

	public static JComboBox createCombo120()
	{
		return setWidth(new JComboBox(), 120);
	}

	public static JComboBox createCombo120(String[] _items)
	{
		return setWidth(new JComboBox(_items), 120);
	}

	public static JButton createButton120(ActionListener _listener, String _strText)
	{
		JButton btn = setWidth(new JButton(_strText), 120);
		btn.addActionListener(_listener);
		return btn;
	}

	//#################################################################
	private static JLabel createLabelB(String _strText)
	{
		JLabel lbl = createLabel(_strText);
		lbl.setFont(FONT_ARIAL_PLAIN_13.deriveFont(Font.BOLD));
		return lbl;
	}

	private static <T extends JComponent> T setWidth(T _component, int _iWidth)
	{
		_component.setPreferredSize(new Dimension(_iWidth, _component.getPreferredSize().height));
		return _component;
	}
}
