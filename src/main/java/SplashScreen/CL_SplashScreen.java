/*
 * Shows a fixed-size window that draws a loaded splash image with the major version number over
 * it, placed at screen center by positionAtCenter. Focus changes trigger a repaint so the image is
 * drawn again.
 */
package SplashScreen;

import Constants.CL_Constants;

import Util.CL_Path;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JFrame;

public class CL_SplashScreen extends JFrame implements CL_Constants {

	private static final long serialVersionUID = -5734243938589578280L;

	// image to display
	public static Image splashImage = null;
	/**
	 * Until this is true, paint draws nothing, so splashImage must be set before it is flipped.
	 */
	public static boolean imageLoaded = false;

	// constructor
	public CL_SplashScreen() {
		this.setTitle("PDFToImagesPro");
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				CL_Path.getDefault() + "Images/splashimage.gif"));

		this.setUndecorated(false);
		this.setResizable(false);
		this.addWindowFocusListener(new WindowFocusListener() {
			public void windowGainedFocus(WindowEvent event) {
				repaint();
			}

			public void windowLostFocus(WindowEvent event) {
				repaint();
			}
		});

	}

	// center the splashscreen
	public void positionAtCenter(int width, int height) {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Example: on a 1920x1080 screen a 400x300 window starts at (760, 390).
		this.setBounds((screenSize.width - width) / 2,
				(screenSize.height - height) / 2, width, height);
	}

	// paint the splashscreen with the major version number
	public void paint(Graphics g) {
		if (imageLoaded) {
			g.drawImage(splashImage, 0, 0, null);
			g.setColor(Color.BLACK);
			g.setFont(FONT_ARIAL_PLAIN_62);
			// The text is the part before the first dot, "2026", drawn at x 15 and y = image
			// height / 2 + 40, e.g. 190 for a 300-pixel image.
			g.drawString(
					"2026.0.0".substring(0,
							"2026.0.0".indexOf(".")), 15, 20
							+ (splashImage.getHeight(null) / 2) + 20);
		}
	}

	// paint without clearing the background
	public void update(Graphics g) {
		// Skips the default background clear before painting, which avoids a flash each time the
		// image is redrawn.
		paint(g);
	}

}
