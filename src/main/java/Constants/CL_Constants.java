package Constants;

import Util.CL_Path;

import java.awt.Font;

//############################################################################
//### INTERFACE DEFINITION                                                 ###
//############################################################################
public interface CL_Constants
{
	//#################################################################
	/**
	* Fonts of the toolbar and of the splash screen's version number
	*/
	Font FONT_ARIAL_PLAIN_13 = new Font("Arial", Font.PLAIN, 13);
	Font FONT_ARIAL_PLAIN_62 = new Font("Arial", Font.PLAIN, 62);

	//#################################################################
	/**
	* Where the version file of the vendor's server lands
	*/
	String PATH_UPGRADE = CL_Path.getDefault() + "Upgrade/version.txt";
}
