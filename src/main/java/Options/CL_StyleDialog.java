/*
 * Builds a small options window that lets the user pick an interface language and a look-and-feel
 * style name, both stored as the LANG and STYLE parameters. The constructor lays out the controls,
 * fills the language list, loads the current values through restoreParameters and leaves the
 * window hidden for a caller to show. Pressing the save button writes the choices back through
 * updateParameters, confirms with a message and hides the window again.
 */
package Options;

import Application.CL_Application;
import Application.Model.CL_Languages;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class CL_StyleDialog extends JDialog implements CL_Constants,
		ActionListener, Serializable {

	private static final long serialVersionUID = 4790804931016682934L;
	private JButton m_btnSave = null;
	private JComboBox m_cboLang = null;
	private JComboBox m_cboStyle = null;

	// constructor
	public CL_StyleDialog() {
		// init
		this.setFont(FONT_ARIAL_PLAIN_13);
		this.setTitle(CL_Translations.translateByID(15,
				CL_Application.m_sLang));
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				CL_Path.getDefault() + "Images/splashimage.gif"));
		// datas panel
		JPanel pnlDatas = new JPanel();
		pnlDatas.setLayout(new GridLayout(2, 2, 3, 3));
		pnlDatas.add(CL_AWT.createLabel150B(CL_Translations.translateByID(14,
				CL_Application.m_sLang)));
		m_cboLang = CL_AWT.createCombo120();
		// Items are added in the order returned here, so a language's combo position is expected
		// to equal its ID; restoreParameters and updateParameters both rely on that.
		ArrayList<CL_BeanLanguage> al = CL_Languages.selectAll();
		for (int i = 0; i < al.size(); i++) {
			m_cboLang.addItem(al.get(i).getCountry());
		}
		pnlDatas.add(m_cboLang);
		pnlDatas.add(CL_AWT.createLabel150B(CL_Translations.translateByID(10,
				CL_Application.m_sLang)));
		// These names are stored verbatim as the STYLE parameter, so a stored value must match one
		// of them exactly to be reselected.
		String[] styleList = { "Java", "Windows", "Motif", "GTK", "Kunststoff",
				"MacOS" };
		m_cboStyle = CL_AWT.createCombo120(styleList);
		pnlDatas.add(m_cboStyle);
		this.getContentPane().add(pnlDatas, BorderLayout.CENTER);
		// save button
		JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnSave = CL_AWT.createButton120(this,
				CL_Translations.translateByID(12, CL_Application.m_sLang)));
		this.getContentPane().add(pnlButtons, BorderLayout.SOUTH);
		// Runs after both combos are filled, since selecting an index or an item needs the entries
		// already in place.
		restoreParameters();
		// size and position, kept hidden
		this.pack();
		this.setResizable(false);
		this.setLocationRelativeTo(null);
		this.setVisible(false);
	}

	// restore parameters in memory
	private void restoreParameters() {
		// Converts the stored language code to its ID and uses it as the combo position, e.g. an
		// ID of 2 selects the third entry.
		m_cboLang.setSelectedIndex(CL_Languages.selectByCode(
				CL_Parameters.get("LANG")).getID());
		m_cboStyle.setSelectedItem(CL_Parameters.get("STYLE"));
	}

	// save parameters into memory
	private void updateParameters() {
		CL_Parameters.set("LANG",
				CL_Languages.selectByID(m_cboLang.getSelectedIndex()).getCode());
		CL_Parameters.set("STYLE", m_cboStyle.getSelectedItem()
				.toString());
	}

	// actionPerformed
	public void actionPerformed(ActionEvent e) {
		// save button
		if (e.getSource() == m_btnSave) {
			updateParameters();
			CL_OptionPane.showMessageDialog(
					CL_Application.m_controller,
					CL_AWT.createLabel(CL_Translations.translateByID(49,
							CL_Application.m_sLang)), "PDFToImagesPro",
					JOptionPane.INFORMATION_MESSAGE);
			this.setVisible(false);
		}
	}

}
