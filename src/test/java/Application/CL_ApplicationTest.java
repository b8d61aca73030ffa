package Application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import static Util.CL_TestWindows.answer;
import static Util.CL_TestWindows.find;
import static Util.CL_TestWindows.waitForDialog;

import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;
import Application.View.CL_StatusBar;

import Help.CL_AboutDialog;

import Options.CL_StyleDialog;

import Util.CL_Path;

import java.awt.Color;
import java.io.File;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * What the main window does, through the program started as CL_Application.main starts it.
 */
class CL_ApplicationTest
{
	private static File m_filePlain;
	private static File m_fileSecret;

	@BeforeAll
	static void start() throws Exception
	{
		// a fresh user, unlicensed, whose settings ask for what an unlicensed copy can't have
		Preferences p = Preferences.userRoot();
		for (String strKey : new String[] {"PTKEY", "PTYEARKEY", "PTOKKEY", "PTNAMEKEY", "PTLICENCEKEY"})
		{
			p.remove(strKey);
		}
		new File(CL_Path.getDefault() + "licence.xml").delete();
		CL_Parameters.set("RESOLUTION", "300");
		CL_Parameters.set("EXTENSION", "PNG");
		m_filePlain = makePDF("plain.pdf", 3, "");
		m_fileSecret = makePDF("secret.pdf", 4, "user");
		new CL_Application();
	}

	@Test
	void startOpensTheWindowUnlicensedInTheTrial()
	{
		assertTrue(CL_Application.m_controller.isShowing());
		assertEquals(text(19) + " 30", find(find(CL_Application.m_controller.getContentPane(), CL_StatusBar.class).get(0), JLabel.class).get(0).getText());
		List<JComboBox> combos = find(CL_Application.m_controller.getContentPane(), JComboBox.class);
		assertEquals("100", combos.get(0).getSelectedItem());
		assertEquals("BMP", combos.get(1).getSelectedItem());
		assertFalse(combos.get(0).isEnabled() || combos.get(1).isEnabled());
	}

	@Test
	void choosingAPDFShowsItsPathAndPagesOrAWrongPassword() throws Exception
	{
		choose(m_filePlain);
		assertEquals(m_filePlain.getPath(), find(CL_Application.m_controller.getContentPane(), JLabel.class).get(0).getText());
		assertEquals("1-3", range().getText());

		SwingUtilities.invokeLater(() -> clickToolbar(1));
		approve(m_fileSecret);
		assertEquals(text(9), answer(waitForDialog(JOptionPane.class), JOptionPane.OK_OPTION));
		assertEquals(Color.RED, password().getBackground());

		SwingUtilities.invokeAndWait(() -> password().setText("user"));
		choose(m_fileSecret);
		assertEquals("1-4", range().getText());
		assertEquals(Color.ORANGE, password().getBackground());
		SwingUtilities.invokeAndWait(() -> password().setText(""));
	}

	@Test
	void convertWritesTheRangeBesideThePDFAndKeepsItOnBadText() throws Exception
	{
		choose(m_filePlain);
		SwingUtilities.invokeAndWait(() -> range().setText("2-3"));
		SwingUtilities.invokeLater(() -> clickToolbar(6));
		assertEquals("2 " + text(5), answer(waitForDialog(JOptionPane.class), JOptionPane.OK_OPTION));
		assertFalse(new File(m_filePlain + "-1.bmp").exists());
		assertTrue(new File(m_filePlain + "-2.bmp").delete() & new File(m_filePlain + "-3.bmp").delete());

		SwingUtilities.invokeAndWait(() -> range().setText("two"));
		SwingUtilities.invokeLater(() -> clickToolbar(6));
		assertEquals("2 " + text(5), answer(waitForDialog(JOptionPane.class), JOptionPane.OK_OPTION));
		assertEquals(Color.RED, range().getBackground());
		assertEquals("2-3", range().getText());
		assertTrue(new File(m_filePlain + "-3.bmp").exists());
	}

	@Test
	void optionsSaveTheLanguageAndStyleThatTheStartApplies() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> clickToolbar(15));
		CL_StyleDialog dlg = waitForDialog(CL_StyleDialog.class);
		List<JComboBox> combos = find(dlg.getContentPane(), JComboBox.class);
		SwingUtilities.invokeAndWait(() -> {
			combos.get(0).setSelectedItem("Français");
			combos.get(1).setSelectedItem("Motif");
		});
		JButton save = find(dlg.getContentPane(), JButton.class).stream().filter(b -> text(12).equals(b.getText())).findFirst().get();
		SwingUtilities.invokeLater(save::doClick);
		assertEquals(text(49), ((JLabel) answer(waitForDialog(JOptionPane.class), JOptionPane.OK_OPTION)).getText());
		SwingUtilities.invokeAndWait(() -> {});
		assertFalse(dlg.isVisible());
		assertEquals("FR", CL_Parameters.get("LANG"));

		CL_Application.setLookAndFeel(CL_Parameters.get("STYLE"));
		assertEquals("Motif", UIManager.getLookAndFeel().getID());
		CL_Application.setLookAndFeel("Windows");
		assertEquals("Motif", UIManager.getLookAndFeel().getID());
		CL_Application.setLookAndFeel("Java");
		CL_Parameters.set("LANG", "EN");
	}

	@Test
	void aboutShowsTheVersionAndThatTheCopyIsUnregistered() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> clickToolbar(13));
		CL_AboutDialog dlg = waitForDialog(CL_AboutDialog.class);
		List<JLabel> labels = find(dlg.getContentPane(), JLabel.class);
		assertEquals(text(11) + " 2026.0.0", labels.get(0).getText());
		assertEquals(text(18), labels.get(1).getText());
		SwingUtilities.invokeAndWait(() -> dlg.setVisible(false));
	}

	//#################################################################
	private static String text(int _iID)
	{
		return CL_Translations.translateByID(_iID, CL_Application.m_sLang);
	}

	/** Clicks the toolbar button of the action named by a text id. */
	private static void clickToolbar(int _iID)
	{
		for (JButton button : find(find(CL_Application.m_controller.getContentPane(), JToolBar.class).get(0), JButton.class))
		{
			if (text(_iID).equals(button.getAction().getValue(Action.NAME)))
			{
				button.doClick();
			}
		}
	}

	/** Chooses a file with the toolbar's chooser, and waits for the window to take it. */
	private static void choose(File _file) throws Exception
	{
		SwingUtilities.invokeLater(() -> clickToolbar(1));
		approve(_file);
		SwingUtilities.invokeAndWait(() -> {});
	}

	private static void approve(File _file) throws Exception
	{
		JFileChooser chooser = waitForDialog(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(_file);
			chooser.approveSelection();
		});
	}

	private static JTextField range()
	{
		return find(CL_Application.m_controller.getContentPane(), JTextField.class).get(0);
	}

	private static JPasswordField password()
	{
		return find(CL_Application.m_controller.getContentPane(), JPasswordField.class).get(0);
	}

	private static File makePDF(String _strName, int _iPages, String _strPassword) throws Exception
	{
		File file = new File(CL_Path.getDefault() + _strName);
		try (PDDocument document = new PDDocument())
		{
			for (int i = 0; i < _iPages; i++)
			{
				document.addPage(new PDPage());
			}
			if (!_strPassword.equals(""))
			{
				document.protect(new StandardProtectionPolicy("owner", _strPassword, new AccessPermission()));
			}
			document.save(file);
		}
		return file;
	}
}
