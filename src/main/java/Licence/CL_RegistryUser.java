/*
 * Activates and checks a licence bound to this machine. insertKEYS stores name and licence twice:
 * encoded together with a host string in user-root Preferences, and encoded bare in CL_Licences
 * alongside the host string. verifyKEYS reads the CL_Licences copy first. When Preferences hold
 * nothing valid for this host, it checks that copy with CL_Licence.controlLicence, the host string
 * and the CL_IP counts, shows an ok or notok image, and on success calls insertKEYS so later runs
 * only re-check the Preferences values. getName and getLicence return "" when the stored host part
 * differs from getLocalHostName, which is derived from the MAC address.
 */
package Licence;

import Application.Model.CL_Licences;
import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import IP.CL_IP;

import Util.CL_Crypto;
import Util.CL_Dateformat;
import Util.CL_Mac;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Calendar;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

public class CL_RegistryUser implements CL_Constants {

    /**
     * Shared static result of the last insert, reset or verify; other code can read it without
     * calling verifyKEYS again.
     */
    public static boolean isLicenceOK = false;

    public static void insertKEYS(String _strName, String _strLicence) {
        Calendar cal = Calendar.getInstance();
        // The BASE parameter holds today's date as yyyyMMdd, passed through CL_Crypto.cr with 29.
        CL_Parameters.set("BASE", CL_Crypto.cr(CL_Dateformat.getyyyyMMdd().format(cal.getTime()) + "", 29));
        Preferences p = Preferences.userRoot();
        // Appending "*" and the host string binds each value to this machine; getName and
        // getLicence split on the last "*" to check it, and their decr parameters (24, 22) must
        // match these.
        p.put("PTNAMEKEY", CL_Crypto.cr(_strName + "*" + getLocalHostName(), 24));
        p.put("PTLICENCEKEY", CL_Crypto.cr(_strLicence + "*" + getLocalHostName(), 22));
        // The bare copies use 24, 25 and 28, which the decr calls at the top of verifyKEYS must
        // mirror.
        CL_Licences.set("CRYPTO_A", CL_Crypto.cr(_strName, 24));
        CL_Licences.set("CRYPTO_B", CL_Crypto.cr(_strLicence, 25));
        CL_Licences.set("CRYPTO_C", CL_Crypto.cr(getLocalHostName(), 28));
        isLicenceOK = true;
    }

    /**
     * Clears both stores and the flag, so the next verifyKEYS finds empty Preferences values and
     * takes the activation branch.
     */
    public static void resetKEYS() {
        Preferences p = Preferences.userRoot();
        p.put("PTNAMEKEY", "");
        p.put("PTLICENCEKEY", "");
        CL_Licences.set("CRYPTO_A", "");
        CL_Licences.set("CRYPTO_B", "");
        CL_Licences.set("CRYPTO_C", "");
        isLicenceOK = false;
    }

    public static boolean verifyKEYS() {
        
        String sCryptoA = CL_Crypto.decr(CL_Licences.get("CRYPTO_A"), 24);
        String sCryptoB = CL_Crypto.decr(CL_Licences.get("CRYPTO_B"), 25);
        String sCryptoC = CL_Crypto.decr(CL_Licences.get("CRYPTO_C"), 28);

        // The licence store is empty while Preferences still hold values for this host: fails at
        // once, with no dialog and without touching isLicenceOK.
        if (sCryptoA.equals("") && sCryptoB.equals("") && sCryptoC.equals("") && !getName().equals("")
                && !getLicence().equals("")) {
            return false;
        }
        // Nothing usable in Preferences for this host, which also covers values stored on another
        // machine because getName and getLicence then return "": activate from the CL_Licences
        // values.
        if (getName().equals("") && getLicence().equals("")) {
            if (CL_Licence.controlLicence(null, sCryptoA, sCryptoB)) {
                // The host string recorded in CL_Licences must equal this machine's, or the notok
                // branch below runs.
                if (getLocalHostName().equals(sCryptoC)) {
                    // install runs before any count is read, so every getCount call below sees its
                    // effect.
                    CL_IP.install(sCryptoA, sCryptoB);
                    // Any of these three counts ends the program: the notok image shows for 3
                    // seconds, then System.exit(0) runs and nothing after it is reached.
                    if (CL_IP.getCount() == 9999 || CL_IP.getCount() == 99999 || CL_IP.getCount() == 999999) {
                        JDialog f = new JDialog();
                        f.setTitle("LICENCE.XML");
                        // Closing is disabled, so the dialog stays up for the whole sleep.
                        f.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                        JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
                        lblImg.setPreferredSize(new Dimension(100, 100));
                        f.add(lblImg, BorderLayout.CENTER);
                        f.pack();
                        f.setLocationRelativeTo(null);
                        f.setResizable(false);
                        f.setVisible(true);
                        try {
                            // A JDialog is non-modal by default, so setVisible returns at once and
                            // this sleep is what keeps the image on screen; it blocks the calling
                            // thread for 3 seconds.
                            Thread.sleep(3000);
                        } catch (InterruptedException ex) {
                        }
                        f.setVisible(false);
                        System.exit(0);
                    }
                    // Characters 2 and 3 of the name choose the limit: SI or EN compare against
                    // CL_IP.getMax(). The name must be at least 4 characters long, or substring
                    // throws.
                    if (sCryptoA.substring(2, 4).equals("SI") || sCryptoA.substring(2, 4).equals("EN")) {
                        if ((CL_IP.getCount() <= CL_IP.getMax())) {
                            // Success writes the Preferences values, so later calls take the final
                            // else branch and skip the dialogs.
                            insertKEYS(sCryptoA, sCryptoB);
                            isLicenceOK = true;
                            JDialog f = new JDialog();
                            f.setTitle("LICENCE.XML");
                            f.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                            JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/ok.gif")));
                            lblImg.setPreferredSize(new Dimension(100, 100));
                            f.add(lblImg, BorderLayout.CENTER);
                            f.pack();
                            f.setLocationRelativeTo(null);
                            f.setResizable(false);
                            f.setVisible(true);
                            try {
                                Thread.sleep(3000);
                            } catch (InterruptedException ex) {
                            }
                            f.setVisible(false);
                        } else {
                            isLicenceOK = false;
                            JDialog f = new JDialog();
                            f.setTitle("LICENCE.XML");
                            f.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                            JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
                            lblImg.setPreferredSize(new Dimension(100, 100));
                            f.add(lblImg, BorderLayout.CENTER);
                            f.pack();
                            f.setLocationRelativeTo(null);
                            f.setResizable(false);
                            f.setVisible(true);
                            try {
                                Thread.sleep(3000);
                            } catch (InterruptedException ex) {
                            }
                            f.setVisible(false);
                        }
                    } else {
                        // Otherwise the limit is the number between index 2 and the first "-": a
                        // name "XY12-..." gives 12, and counts 0 to 12 pass. Non-digits there make
                        // parseInt throw, and a name without "-" makes substring throw.
                        if (CL_IP.getCount() >= 0 && CL_IP.getCount() <= Integer.parseInt(sCryptoA.substring(2, sCryptoA.indexOf("-")))) {
                            insertKEYS(sCryptoA, sCryptoB);
                            isLicenceOK = true;
                            JDialog f = new JDialog();
                            f.setTitle("LICENCE.XML");
                            f.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                            JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/ok.gif")));
                            lblImg.setPreferredSize(new Dimension(100, 100));
                            f.add(lblImg, BorderLayout.CENTER);
                            f.pack();
                            f.setLocationRelativeTo(null);
                            f.setResizable(false);
                            f.setVisible(true);
                            try {
                                Thread.sleep(3000);
                            } catch (InterruptedException ex) {
                            }
                            f.setVisible(false);
                        } else {
                            isLicenceOK = false;
                            JDialog f = new JDialog();
                            f.setTitle("LICENCE.XML");
                            f.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                            JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
                            lblImg.setPreferredSize(new Dimension(100, 100));
                            f.add(lblImg, BorderLayout.CENTER);
                            f.pack();
                            f.setLocationRelativeTo(null);
                            f.setResizable(false);
                            f.setVisible(true);
                            try {
                                Thread.sleep(3000);
                            } catch (InterruptedException ex) {
                            }
                            f.setVisible(false);
                        }
                    }
                } else {
                    // The host string differs: the licence is rejected and Preferences stay
                    // unchanged.
                    isLicenceOK = false;
                    JDialog f = new JDialog();
                    f.setTitle("LICENCE.XML");
                    f.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                    JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
                    lblImg.setPreferredSize(new Dimension(100, 100));
                    f.add(lblImg, BorderLayout.CENTER);
                    f.pack();
                    f.setLocationRelativeTo(null);
                    f.setResizable(false);
                    f.setVisible(true);
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException ex) {
                    }
                    f.setVisible(false);
                }
            } else {
                // controlLicence rejected the name and licence from CL_Licences, so nothing is
                // stored.
                isLicenceOK = false;
                JDialog f = new JDialog();
                f.setTitle("LICENCE.XML");
                f.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
                lblImg.setPreferredSize(new Dimension(100, 100));
                f.add(lblImg, BorderLayout.CENTER);
                f.pack();
                f.setLocationRelativeTo(null);
                f.setResizable(false);
                f.setVisible(true);
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException ex) {
                }
                f.setVisible(false);
            }
        } else {
            // Preferences already hold a name and licence for this host: only these are checked,
            // with no dialog and no CL_IP call.
            isLicenceOK = CL_Licence.controlLicence(null, getName(), getLicence());
        }
        return isLicenceOK;

    }

    public static String getName() {
        Preferences p = Preferences.userRoot();
        String sCryptoA = CL_Crypto.decr(p.get("PTNAMEKEY", ""), 24);
        // The text after the last "*" is the stored host string and the text before it is the
        // name, so a "*" inside the name itself is kept.
        String sCryptoC = sCryptoA.substring(sCryptoA.lastIndexOf("*") + 1, sCryptoA.length());
        if (!sCryptoC.equals(getLocalHostName())) {
            return "";
        } else {
            return sCryptoA.substring(0, sCryptoA.lastIndexOf("*"));
        }
    }

    public static String getLicence() {
        Preferences p = Preferences.userRoot();
        String sCryptoB = CL_Crypto.decr(p.get("PTLICENCEKEY", ""), 22);
        // Same split as getName, applied to the licence value decoded with 22.
        String sCryptoC = sCryptoB.substring(sCryptoB.lastIndexOf("*") + 1, sCryptoB.length());
        if (!sCryptoC.equals(getLocalHostName())) {
            return "";
        } else {
            return sCryptoB.substring(0, sCryptoB.lastIndexOf("*"));
        }
    }

    /**
     * Builds ten copies of the MAC string, each with one character substitution, joined by "-".
     * For example "20" yields 29-30-25-20-20-20-80-20-20-20. The result follows the network
     * adapter, so stored values stop matching on a different machine.
     */
    public static String getLocalHostName() {
        String sMac = CL_Mac.getMacAddress();
        return sMac.replace("0", "9") + "-" + sMac.replace("2", "3") + "-" + sMac.replace("0", "5") + "-"
                + sMac.replace("7", "1") + "-" + sMac.replace("6", "7") + "-" + sMac.replace("E", "F") + "-"
                + sMac.replace("2", "8") + "-" + sMac.replace("3", "6") + "-" + sMac.replace("F", "E") + "-"
                + sMac.replace("1", "2");
    }
    
  
}
