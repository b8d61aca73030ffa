package Help;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Licence.CL_RegistryUser;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.GridLayout;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

//############################################################################
//### CLASS DEFINITION                                                     ###
//############################################################################
public class CL_AboutDialog extends JDialog implements CL_Constants
{
	//#################################################################
	/**
	 * Auto-generated serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	//#################################################################
	/**
	* Version and licence holder, made with a blank text to take a line's height
	*/
	private JLabel m_lblVersion = CL_AWT.createLabel300B(" ");
	private JLabel m_lblLicence = CL_AWT.createLabel300B(" ");

	//#################################################################
	/*************
	 * Constructor, kept hidden
	 *************/
	public CL_AboutDialog()
	{
		this.setTitle(CL_Translations.translateByID(13, CL_Application.m_sLang));
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		JPanel pnlDatas = new JPanel(new GridLayout(2, 1, 3, 3));
		pnlDatas.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		pnlDatas.add(m_lblVersion);
		pnlDatas.add(m_lblLicence);
		this.getContentPane().add(pnlDatas);
		this.setResizable(false);
		this.setVisible(false);
	}

	//#################################################################
	/**
	 * Fills in the version and the licence holder, or unregistered
	 */
	public void initialize()
	{
		m_lblVersion.setText(CL_Translations.translateByID(11, CL_Application.m_sLang) + " 2026.0.0");
		if (CL_RegistryUser.isLicenceOK)
		{
			m_lblLicence.setText(CL_Translations.translateByID(17, CL_Application.m_sLang) + " " + CL_RegistryUser.getName());
		}
		else
		{
			m_lblLicence.setText(CL_Translations.translateByID(18, CL_Application.m_sLang));
		}
		this.pack();
		this.setLocationRelativeTo(null);
	}
}
