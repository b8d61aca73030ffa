/*
 * Builds the main window of a tool that renders the pages of a PDF to image files, and handles
 * every toolbar command through one action class. Choosing a file calls setPDFRange, which opens
 * the document with the typed password, counts its pages and fills the range field. Scanning
 * parses that field into m_iStartPage and m_iEndPage, then convertPDFtoImage renders that range
 * with PDFBox. The chosen file and page bounds are shared fields, and the directory, resolution
 * and extension persist through CL_Parameters. initialize relies on the combo boxes that the
 * constructor creates, so it must run after construction.
 */
package Application.Controller;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;
import Application.View.CL_StatusBar;

import Constants.CL_Constants;

import Help.CL_AboutDialog;

import Licence.CL_RegistryUser;

import Options.CL_StyleDialog;

import Upgrade.CL_AutomaticUpgradeThread;

import Util.CL_AWT;
import Util.CL_Filter;
import Util.CL_OptionOpenPane;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.JToolBar;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.tools.imageio.ImageIOUtil;

//############################################################################
//### CLASS DEFINITION                                                     ###
//############################################################################
public class CL_Controller extends JFrame implements CL_Constants
{
	//#################################################################
	/**
	 * Auto-generated serialVersionUID
	 */
	private static final long serialVersionUID = -2482392353143829231L;

	//#################################################################
	/**
	* Holds the instance of the application's controller object
	*/
	private CL_Controller m_controller = null;

	//#################################################################
	/**
	* Dialog box informations software
	*/
	private CL_AboutDialog m_dlgAbout = null;
	
	//#################################################################
	/**
	* Dialog box SKIN
	*/
	private CL_StyleDialog m_dlgStyle = null;

	//#################################################################
	/**
	* Toolbar for the controller box
	*/
	private JToolBar m_toolbar = new JToolBar();

	//#################################################################
	/**
	* Action to choose PDF
	*/
	private FileAction m_actChoosePDF = null;
	
	//#################################################################
	/**
	* Action to scan PDF
	*/
	private FileAction m_actScanPDF = null;
	
	//#################################################################
	/**
	* Action to show help
	*/
	private FileAction m_actHelp = null;
	
	//#################################################################
	/**
	* Action to show informations software
	*/
	private FileAction m_actAbout = null;
	
	//#################################################################
	/**
	* Action to show updates
	*/
	private FileAction m_actLastVersion = null;
	
	//#################################################################
	/**
	* Action to show buy
	*/
	private FileAction m_actBuy = null;
	
	//#################################################################
	/**
	* Action to change style (SKIN)
	*/
	private FileAction m_actStyle = null;
	
	//#################################################################
	/**
	* Label fields for the controller box
	*/
	private JLabel m_lblPDFFile = null;

	//#################################################################
	/**
	* All customizable fields for the controller box
	*/
	private JComboBox m_cboPDFScanResolution = null;
	private JComboBox m_cboPDFSaveExtension = null;
	
	//#################################################################
	/**
	* All customizable text fields for the controller box
	*/
	private JTextField m_txtPDFRange = null;
	
	//#################################################################
	/**
	* All customizable password fields for the controller box
	*/
	private JPasswordField m_txtPDFPassword = null;
	
	//#################################################################
	/**
	* PDF selection
	*/
	private File m_filePDF = null;
	/**
	 * One-based, inclusive page bounds. setPDFRange resets them to 1 and the page count, the scan
	 * branch overwrites them from the range field, and convertPDFtoImage reads them.
	 */
	private int m_iStartPage = 1;
	private int m_iEndPage = 1;
	
	//#################################################################
	/**
	* Status bar for error state
	*/
	private CL_StatusBar m_statusBar = null;

	//#################################################################
	/*************
	 * Constructor
	 *************/
	public CL_Controller(CL_Application _theApp)
	{
		//Initialize windows icon and title
		this.setTitle("PDFToImagesPro");
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif"));
		this.addWindowListener(new WindowHandler());
		// The inner FileAction and the conversion code use this reference as the parent of their
		// message dialogs, because inside FileAction the word this means the action, not the
		// frame.
		m_controller = this;
		
		//Dialog box
		m_dlgAbout = new CL_AboutDialog();
		m_dlgStyle = new CL_StyleDialog();
		
		//Initialize actions for toolbar items
		m_actChoosePDF = new FileAction(CL_Translations.translateByID(1, CL_Application.m_sLang), CL_Translations.translateByID(1, CL_Application.m_sLang));
		// Each action's translated name is also its key in actionPerformed, so the seven
		// translated names must all differ or the earlier branch would catch the later command.
		m_actScanPDF = new FileAction(CL_Translations.translateByID(6, CL_Application.m_sLang), CL_Translations.translateByID(6, CL_Application.m_sLang));
		m_actHelp = new FileAction(CL_Translations.translateByID(2, CL_Application.m_sLang), CL_Translations.translateByID(2, CL_Application.m_sLang));
		m_actAbout = new FileAction(CL_Translations.translateByID(13, CL_Application.m_sLang), CL_Translations.translateByID(13, CL_Application.m_sLang));
		m_actLastVersion = new FileAction(CL_Translations.translateByID(44, CL_Application.m_sLang), CL_Translations.translateByID(44, CL_Application.m_sLang));
		m_actBuy = new FileAction(CL_Translations.translateByID(4, CL_Application.m_sLang), CL_Translations.translateByID(4, CL_Application.m_sLang));
		m_actStyle = new FileAction(CL_Translations.translateByID(15, CL_Application.m_sLang), CL_Translations.translateByID(15, CL_Application.m_sLang));
		
		//Add icons to actions for toolbar
		m_actChoosePDF.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/choose.png"));
		m_actScanPDF.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/scan.png"));
		m_actHelp.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/help.png"));
		m_actAbout.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/version.png"));
		m_actLastVersion.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/telechargement.png"));
		m_actBuy.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/buy.png"));
		m_actStyle.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/style.png"));
		
		//Add buttons to toolbar
		addToolBarButton(m_actChoosePDF);
		addToolBarButton(m_actScanPDF);
		m_toolbar.addSeparator();
		addToolBarButton(m_actStyle);
		addToolBarButton(m_actBuy);
		addToolBarButton(m_actLastVersion);
		addToolBarButton(m_actAbout);
		addToolBarButton(m_actHelp);
		m_toolbar.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.darkGray), BorderFactory.createEmptyBorder(2,2,4,2)));
		m_toolbar.setFloatable(false);
		getContentPane().add(m_toolbar, BorderLayout.NORTH);

		//Center panel
		JPanel pnlCenter = new JPanel();
		pnlCenter.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.ipadx = 5;
		c.ipady = 5;
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 2;
		// The label shows "..." until a file is chosen, then holds the chosen path.
		pnlCenter.add(m_lblPDFFile = CL_AWT.createLabel300B("..."), c);
		c.gridx = 0;
		c.gridy = 1;
		pnlCenter.add(CL_AWT.createLabel200(CL_Translations.translateByID(16, CL_Application.m_sLang)), c);
		c.gridx = 1;
		c.gridy = 1;
		pnlCenter.add(m_txtPDFRange = CL_AWT.createTextField100(), c);
		// The range field stays disabled until a file has been picked and setPDFRange can fill it.
		m_txtPDFRange.setEnabled(false);
		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 1;
		pnlCenter.add(CL_AWT.createLabel200(CL_Translations.translateByID(7, CL_Application.m_sLang)), c);
		c.gridx = 1;
		c.gridy = 2;
		// These entries are parsed with Integer.parseInt during conversion, so each must stay a
		// plain integer DPI value.
		final String resolutions[] = {"100","200","300","600","900","1200"};
		pnlCenter.add(m_cboPDFScanResolution = CL_AWT.createCombo100(resolutions), c);
		m_cboPDFScanResolution.setSelectedItem(CL_Parameters.get("RESOLUTION"));
		c.gridx = 0;
		c.gridy = 3;
		pnlCenter.add(CL_AWT.createLabel200(CL_Translations.translateByID(21, CL_Application.m_sLang)), c);
		c.gridx = 1;
		c.gridy = 3;
		// The chosen entry is lower-cased to form the output file extension, so "PNG" produces
		// files ending in ".png".
		final String extensions[] = {"BMP","JPG","GIF","PNG"};
		pnlCenter.add(m_cboPDFSaveExtension = CL_AWT.createCombo100(extensions), c);
		m_cboPDFSaveExtension.setSelectedItem(CL_Parameters.get("EXTENSION"));
		c.gridx = 0;
		c.gridy = 4;
		pnlCenter.add(CL_AWT.createLabel200(CL_Translations.translateByID(8, CL_Application.m_sLang)), c);
		c.gridx = 1;
		c.gridy = 4;
		pnlCenter.add(m_txtPDFPassword = CL_AWT.createPasswordField100(), c);
		// Orange is the password field's neutral state, and red marks a rejected password. The
		// load paths reset it to orange before each attempt.
		m_txtPDFPassword.setBackground(Color.ORANGE);
		this.getContentPane().add(pnlCenter, BorderLayout.CENTER);

		//Let's create the Status bar panel
		m_statusBar = new CL_StatusBar();
		this.getContentPane().add(m_statusBar, BorderLayout.SOUTH);

		//Pack window and center
		this.setResizable(false);
		this.pack();
		this.setLocationRelativeTo(null);
		
		//Default directory or last directory used
		if (CL_Parameters.get("DIRECTORY").equals(""))
		{
			CL_Parameters.set("DIRECTORY", new JFileChooser().getCurrentDirectory().getPath());
		}
		
		//Choose PDF file to scan
		m_filePDF = new File(CL_Parameters.get("DIRECTORY")+File.separator+"pdftoimagespro.pdf");
	}

	//#################################################################
	/**
	 * Initialize software states
	 * 
	 */
	public void initialize()
	{
		//Is the registration fine?
		if (!CL_RegistryUser.isLicenceOK)
		{
			// Without a licence, index 0 forces the lowest resolution ("100") and the first format
			// ("BMP") and locks both combos. Calling initialize again after a licence change
			// re-enables them.
			m_cboPDFScanResolution.setSelectedIndex(0);
			m_cboPDFScanResolution.setEnabled(false);
			m_cboPDFSaveExtension.setSelectedIndex(0);
			m_cboPDFSaveExtension.setEnabled(false);
		}
		else
		{
			m_cboPDFScanResolution.setEnabled(true);
			m_cboPDFSaveExtension.setEnabled(true);
		}
	}
	
	//#################################################################
	/**
	 * Convert pdf to image
	 * 
	 * @param  pdfFilename to convert
	 */
	public void convertPDFtoImage(File pdfFilename) throws InvalidPasswordException, Exception
	{ 
		m_txtPDFPassword.setBackground(Color.ORANGE);
		// The password comes from the field's char array, so an empty field gives an empty
		// password string. PDFBox throws InvalidPasswordException when that password cannot open
		// an encrypted file.
		PDDocument document = PDDocument.load(pdfFilename, new String(m_txtPDFPassword.getPassword()));
		PDFRenderer pdfRenderer = new PDFRenderer(document);
		// Counts the images actually written. The summary dialog reports this count, but it only
		// appears when the whole range finishes, because an exception skips it after the finally
		// block.
		int iCount = 0;
		try
		{
			// The loop turns the one-based bounds into PDFBox's zero-based indices. For the range
			// "2-4", it renders indices 1, 2 and 3 and names the files "-2", "-3" and "-4".
			for (int page = m_iStartPage - 1; page < m_iEndPage; ++page)
			{
				// The same selected DPI drives both the rendering and the resolution written into
				// the image file's metadata on the next line.
				BufferedImage bim = pdfRenderer.renderImageWithDPI(page, Integer.parseInt(m_cboPDFScanResolution.getSelectedItem().toString()), ImageType.RGB);
				// Output files go beside the source with the page and extension appended to the
				// full path. For example, "/docs/a.pdf" at page 3 as PNG becomes
				// "/docs/a.pdf-3.png", so existing files of that name are replaced.
				ImageIOUtil.writeImage(bim, pdfFilename + "-" + (page+1) + "." + m_cboPDFSaveExtension.getSelectedItem().toString().toLowerCase(), Integer.parseInt(m_cboPDFScanResolution.getSelectedItem().toString()));
				iCount++;
			}
		}
		finally
		{
			// The document is closed whether or not every page in the range has been written.
			document.close();
		}
		CL_OptionPane.showMessageDialog(m_controller, iCount + " " + CL_Translations.translateByID(5, CL_Application.m_sLang), "PDFToImagesPro", JOptionPane.INFORMATION_MESSAGE);
	}
	
	//#################################################################
    /**
    * Extract number of pages of PDF
    * 
    */
	public void setPDFRange() throws InvalidPasswordException, IOException
	{
		//Save resolution and extension
		CL_Parameters.set("RESOLUTION", m_cboPDFScanResolution.getSelectedItem().toString());
		// The current resolution and extension are stored before the document is opened, so they
		// persist even if the password is rejected.
		CL_Parameters.set("EXTENSION", m_cboPDFSaveExtension.getSelectedItem().toString());
		PDDocument document = PDDocument.load(m_filePDF, new String(m_txtPDFPassword.getPassword()));
		m_iStartPage = 1;
		// The range always resets to the whole document, 1 to N, each time a file is chosen.
		m_iEndPage = document.getNumberOfPages();
		m_txtPDFRange.setText(m_iStartPage + "-" + m_iEndPage);
		//We close the document for a new scan or another PDF file
		document.close();
	}
	
	//#################################################################
	/**************************
	 * Windows event class
	 **************************/
	class WindowHandler extends WindowAdapter
	{
		//-----------------------------------------------------
		public void windowClosing(WindowEvent e)
		{
			// Closing the window ends the whole JVM rather than just disposing of the frame.
			System.exit(0);
		}
	}
	
	//#################################################################
	/*****************************
	 * Toolbar button customization
	 *****************************/
	private JButton addToolBarButton(Action action)
	{
	   JButton button = m_toolbar.add(action);
	   button.setBorder(BorderFactory.createRaisedBevelBorder());
	   button.setFont(FONT_ARIAL_PLAIN_13);
	   // Clearing the text leaves an icon-only button, and the translated name still appears as
	   // the tooltip through SHORT_DESCRIPTION.
	   button.setText(null);
	   return button;
	}

	//#################################################################
	/**************************
	 * File open class for a file
	 **************************/
	public class FileAction extends AbstractAction
	{
		//---------------------------------------------------------
	    /**
	     * Auto-generated serialVersionUID
	     */
		private static final long serialVersionUID = 1L;
		/**
		 * Holds the name that actionPerformed compares against each field action's NAME value to
		 * decide which command this instance runs.
		 */
		private String m_strName = null;

		//---------------------------------------------------------
		FileAction(String strName, String strTooltip)
		{
			super(strName);
			m_strName = strName;
			// A null tooltip simply leaves SHORT_DESCRIPTION unset.
			if (strTooltip != null)
			{
				putValue(SHORT_DESCRIPTION, strTooltip);
			}
		}

		//---------------------------------------------------------
		public void actionPerformed(ActionEvent e)
		{
			if(m_strName.equals(m_actChoosePDF.getValue(NAME)))
			{
				ArrayList<CL_Filter> alFilters = new ArrayList<CL_Filter>();
				alFilters.add( new CL_Filter("pdf", "pdf - Document Acrobat Reader PDF" ) );
				// m_filePDF takes whatever the dialog returns, and the current file is passed in
				// as the starting selection. The result is used below only if it is non-null and
				// exists on disk.
				m_filePDF = CL_OptionOpenPane.showOpenDialogFileWithFilters(null, new JFileChooser(), alFilters, CL_Translations.translateByID(1, CL_Application.m_sLang), CL_Translations.translateByID(3, CL_Application.m_sLang), m_filePDF);
				if (m_filePDF != null && m_filePDF.exists())
				{
					m_lblPDFFile.setText(m_filePDF.getPath());
					//Save the file's folder
					CL_Parameters.set("DIRECTORY", m_filePDF.getParent());
					// The range field becomes editable before the page count is read, so it stays
					// enabled even if the password is rejected, with its old text.
					m_txtPDFRange.setEnabled(true);
					try
					{
						m_txtPDFPassword.setBackground(Color.ORANGE);
						setPDFRange();
					}
					catch (InvalidPasswordException iPwdE)
					{
						// A red password field together with the error dialog tells the user to
						// retype the password and choose the file again.
						m_txtPDFPassword.setBackground(Color.RED);
						CL_OptionPane.showMessageDialog(m_controller, CL_Translations.translateByID(9, CL_Application.m_sLang), "PDFToImagesPro", JOptionPane.ERROR_MESSAGE);
					}
					catch (IOException e1)
					{
						CL_OptionPane.showMessageDialog(m_controller, "ERROR : " + e1.getMessage(), "PDFToImagesPro", JOptionPane.ERROR_MESSAGE);
					}
				}
			}
			else if(m_strName.equals(m_actScanPDF.getValue(NAME)))
			{
				//Without selection of PDF, nothing is done
				if (m_filePDF != null)
				{
					//Parse the page range
					try
					{
						// The range field is reset to white, and the catch below turns it red if
						// parsing fails.
						m_txtPDFRange.setBackground(Color.WHITE);
						// The text before the first "-" is the start and the text after it is the
						// end. With no "-", indexOf returns -1, substring throws, and both bounds
						// keep their earlier values. With "3-x", the start becomes 3 but the end
						// keeps its old value.
						m_iStartPage = Integer.parseInt(m_txtPDFRange.getText().substring(0, m_txtPDFRange.getText().indexOf("-")));
						m_iEndPage = Integer.parseInt(m_txtPDFRange.getText().substring(m_txtPDFRange.getText().indexOf("-")+1, m_txtPDFRange.getText().length()));
					}
					catch (Exception e1)
					{
						m_txtPDFRange.setBackground(Color.RED);
					}
					// The range field is rewritten from whatever bounds survived parsing, and
					// conversion runs with them even after a parse error.
					m_txtPDFRange.setText(m_iStartPage + "-" + m_iEndPage);
					
					try
					{
						convertPDFtoImage(m_filePDF);
					}
					catch (InvalidPasswordException iPwdE)
					{
						// A wrong password during conversion is flagged the same way as when the
						// file is chosen: red field plus the translated error message.
						m_txtPDFPassword.setBackground(Color.RED);
						CL_OptionPane.showMessageDialog(m_controller, CL_Translations.translateByID(9, CL_Application.m_sLang), "PDFToImagesPro", JOptionPane.ERROR_MESSAGE);
					}
					catch (Exception e1)
					{
						CL_OptionPane.showMessageDialog(m_controller, "ERROR : " + e1.getMessage(), "PDFToImagesPro", JOptionPane.ERROR_MESSAGE);
					}
				}
			}
			else if(m_strName.equals(m_actAbout.getValue(NAME)))
			{
				//Show about dialog box
				m_dlgAbout.initialize();
				// initialize is called again on every opening, so the dialog refreshes before each
				// showing.
				m_dlgAbout.setVisible(true);
			}
			else if(m_strName.equals(m_actStyle.getValue(NAME)))
			{
				//Show Skin dialog box
				m_dlgStyle.setVisible(true);
			}
			else if(m_strName.equals(m_actLastVersion.getValue(NAME)))
			{
				new CL_AutomaticUpgradeThread(false);
			}
			else if(m_strName.equals(m_actHelp.getValue(NAME)))
			{
				// When the desktop cannot browse, the help and buy commands do nothing at all.
				if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
				{
					try
					{
						// The current language code is appended to the help address, so the page
						// matches the interface language.
						Desktop.getDesktop().browse(new URI("https://help.vendor.example/default.aspx?SOFTWARE=PT&LANGUAGE="+CL_Application.m_sLang));
					}
					catch (URISyntaxException e1)
					{
						// A malformed address is only printed to the console, while an IOException
						// from the browser is shown to the user in a dialog.
						e1.printStackTrace();
					}
					catch (IOException e2)
					{
						CL_OptionPane.showMessageDialog(m_controller, "ERROR : " + e2.getMessage(), "PDFToImagesPro", JOptionPane.ERROR_MESSAGE);
					}
				}
			}
			else if(m_strName.equals(m_actBuy.getValue(NAME)))
			{
				if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
				{
					try
					{
						// Unlike the help address, this one ends with an empty language parameter.
						Desktop.getDesktop().browse(new URI("https://www.vendor.example/shareware-windows-macintosh-linux-solaris-pdftoimagespro/pdftoimagespro.aspx?LANGUAGE="));
					}
					catch (IOException e1)
					{
						CL_OptionPane.showMessageDialog(m_controller, "ERROR : " + e1.getMessage(), "PDFToImagesPro", JOptionPane.ERROR_MESSAGE);
					}
					catch (URISyntaxException e1)
					{
						e1.printStackTrace();
					}
				}
			}
		}
	}	
}
