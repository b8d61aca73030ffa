/*
 * Tests the 30-day trial and the licence check, keeping trial state in the user's Java preferences
 * under day-of-year and year keys. After each test, forget() clears that state so every test
 * starts from empty preferences. The first test rewrites those keys between verifyKEYS calls to
 * set each case. The others show that a made-up licence and an install without the server's
 * approval both fail.
 */
package Licence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Application.Model.CL_Licences;

import IP.CL_IP;

import Util.CL_Crypto;

import java.util.GregorianCalendar;
import java.util.prefs.Preferences;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The trial's rule and the licence check; no test holds a valid licence.
 */
class CL_LicenceTest
{
	/**
	 * The user root node belongs to the OS user rather than to the test run, so what the tests
	 * write survives them unless forget() removes it.
	 */
	private final Preferences p = Preferences.userRoot();

	@AfterEach
	void forget()
	{
		CL_RegistryUser.resetKEYS();
		for (String strKey : new String[] {"PTKEY", "PTYEARKEY", "PTOKKEY"})
		{
			p.remove(strKey);
		}
	}

	@Test
	void trialLastsThirtyDaysFromItsStartThenStaysBlocked()
	{
		GregorianCalendar calendar = new GregorianCalendar();
		int iToday = calendar.get(GregorianCalendar.DAY_OF_YEAR);
		int iYear = calendar.get(GregorianCalendar.YEAR);
		CL_Registry.insertKEYS();
		// The preferences are empty, so insertKEYS starts the trial today and all 30 days remain.
		assertEquals(30, CL_Registry.verifyKEYS());
		p.put("PTKEY", (iToday - 10) + "");
		CL_Registry.insertKEYS();
		// The start is moved 10 days back; a second insertKEYS keeps it, so 30 - 10 = 20 remain.
		assertEquals(20, CL_Registry.verifyKEYS(), "a begun trial is not restarted");
		p.put("PTYEARKEY", (iYear - 1) + "");
		p.put("PTKEY", (iToday + 340) + "");
		// Starting on day today+340 of last year counts as 25 days used, leaving 5.
		assertEquals(5, CL_Registry.verifyKEYS(), "begun last year");
		p.put("PTYEARKEY", iYear + "");
		p.put("PTKEY", (iToday - 40) + "");
		assertEquals(0, CL_Registry.verifyKEYS(), "over");
		p.put("PTKEY", iToday + "");
		// Moving the start back to today does not reopen the trial once it has run out.
		assertEquals(0, CL_Registry.verifyKEYS(), "blocked once over");
		// PTOKKEY is dropped so the last case gets 0 from the later year alone, not from what the
		// earlier calls stored.
		p.remove("PTOKKEY");
		p.put("PTYEARKEY", (iYear + 1) + "");
		assertEquals(0, CL_Registry.verifyKEYS(), "begun in a later year than today");
	}

	@Test
	void verifyKEYSRefusesWhatIsNotALicenceOfThisHost()
	{
		// a made-up licence in the licence file; the preferences were written on another host
		CL_Licences.set("CRYPTO_A", CL_Crypto.cr("ABSI-Made Up", 24));
		CL_Licences.set("CRYPTO_B", CL_Crypto.cr("0123-4567-89AB-CDEF", 25));
		// The licence-file entries are encrypted with different second arguments (24, 25, 28), and
		// the host entry names this machine.
		CL_Licences.set("CRYPTO_C", CL_Crypto.cr(CL_RegistryUser.getLocalHostName(), 28));
		p.put("PTNAMEKEY", CL_Crypto.cr("ABSI-Made Up*ANOTHERHOST", 24));
		p.put("PTLICENCEKEY", CL_Crypto.cr("0123-4567-89AB-CDEF*ANOTHERHOST", 22));
		assertFalse(CL_RegistryUser.verifyKEYS());
		assertFalse(CL_RegistryUser.isLicenceOK);

		// the same, stored for this host, is checked from the preferences
		CL_RegistryUser.insertKEYS("ABSI-Made Up", "0123-4567-89AB-CDEF");
		// Even after the same name and key are stored for this host, the made-up licence is still
		// refused.
		assertFalse(CL_RegistryUser.verifyKEYS());
		assertFalse(CL_RegistryUser.isLicenceOK);

		// preferences without the licence file are refused
		CL_Licences.set("CRYPTO_A", "");
		CL_Licences.set("CRYPTO_B", "");
		CL_Licences.set("CRYPTO_C", "");
		assertFalse(CL_RegistryUser.verifyKEYS());
	}

	@Test
	void noAnswerFromTheLicenceServerFailsEveryLimit()
	{
		CL_IP.install("ABSI-Made Up", "0123-4567-89AB-CDEF");
		assertTrue(CL_IP.getCount() < 0, "a numbered licence needs a count from 0");
		// Together with the line above, this means a failed install leaves the maximum below the
		// count, and both below 0.
		assertTrue(CL_IP.getCount() > CL_IP.getMax(), "an SI or EN licence needs a count up to the limit");
	}
}
