package Application.View;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Licence.CL_Registry;
import Licence.CL_RegistryUser;

import Util.CL_AWT;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

//############################################################################
//### CLASS DEFINITION                                                     ###
//############################################################################
public class CL_StatusBar extends JPanel implements CL_Constants
{
	//#################################################################
	/**
	 * Auto-generated serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	//#################################################################
	/*************
	 * Constructor: the licence state, the registered name or the trial's days left
	 *************/
	public CL_StatusBar()
	{
		this.setLayout(new FlowLayout(FlowLayout.LEFT));
		this.setBorder(BorderFactory.createLoweredBevelBorder());
		if (CL_RegistryUser.isLicenceOK)
		{
			this.add(CL_AWT.createLabel(CL_Translations.translateByID(17, CL_Application.m_sLang) + " " + CL_RegistryUser.getName()));
		}
		else
		{
			this.add(CL_AWT.createLabel(CL_Translations.translateByID(19, CL_Application.m_sLang) + " " + CL_Registry.verifyKEYS()));
		}
	}
}
