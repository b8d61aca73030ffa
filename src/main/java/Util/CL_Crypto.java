package Util;

//############################################################################
//### CLASS DEFINITION                                                     ###
//############################################################################
public class CL_Crypto
{
	//#################################################################
	/**
	 * Encodes a text with a key: each character mixed with the key and its place, in four hex
	 * digits; "" stays ""
	 */
	public static String cr(String _strText, int _iKey)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < _strText.length(); i++)
		{
			sb.append(String.format("%04X", (_strText.charAt(i) ^ (_iKey + i)) & 0xFFFF));
		}
		return sb.toString();
	}

	//#################################################################
	/**
	 * Gives back the text that cr encoded with the same key
	 */
	public static String decr(String _strCrypted, int _iKey)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < _strCrypted.length() / 4; i++)
		{
			sb.append((char) ((Integer.parseInt(_strCrypted.substring(i * 4, i * 4 + 4), 16) ^ (_iKey + i)) & 0xFFFF));
		}
		return sb.toString();
	}
}
