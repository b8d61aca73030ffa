/*
 * Tracks a 30-day trial and two block flags in the user-root Preferences node, which persists
 * between runs for the current user. insertKEYS records the first day-of-year and year once.
 * verifyKEYS later compares today's date with them and returns the days left, writing a BLOCK
 * marker under PTOKKEY when none remain. The pirate and HTTP methods each set or read one OK/BLOCK
 * flag and share no state with the trial keys.
 */
package Licence;

import Constants.CL_Constants;

import java.util.GregorianCalendar;
import java.util.prefs.Preferences;

public class CL_Registry implements CL_Constants {


    public static void insertKEYS() {
        GregorianCalendar calendar = new GregorianCalendar();
        Preferences p = Preferences.userRoot();
        // Writes only when the key is absent, so later calls keep the first-run date and calling
        // again cannot move the trial start forward.
        if (p.get("PTKEY", "").equals("")) {
            p.put("PTKEY", calendar.get(GregorianCalendar.DAY_OF_YEAR) + "");
        }
        if (p.get("PTYEARKEY", "").equals("")) {
            p.put("PTYEARKEY", calendar.get(GregorianCalendar.YEAR) + "");
        }
    }

    public static int verifyKEYS() {
        GregorianCalendar calendar = new GregorianCalendar();
        int NowDay = calendar.get(GregorianCalendar.DAY_OF_YEAR);
        Preferences p = Preferences.userRoot();
        
        // Once BLOCK is stored the result stays 0 whatever the date, because this check runs
        // before any date arithmetic.
        if (p.get("PTOKKEY", "").equals("BLOCK")) {
            return 0;
        }
        // insertKEYS must have run first: an empty stored year reaches parseInt and throws
        // NumberFormatException.
        if (calendar.get(GregorianCalendar.YEAR) == Integer.parseInt(p.get("PTYEARKEY", ""))) {
            // Same year: remaining = 30 - today + start day; for example start day 100 and today
            // day 110 gives 20.
            if (((30 - NowDay) + Integer.parseInt(p.get("PTKEY", ""))) > 0) {
                return ((30 - NowDay) + Integer.parseInt(p.get("PTKEY", "")));
            } else {
                p.put("PTOKKEY", "BLOCK");
                return 0;
            }
        } else if ((calendar.get(GregorianCalendar.YEAR) > Integer.parseInt(p.get("PTYEARKEY", "")))) {
            // Across the year boundary the 365 bridges the gap: start day 350 and today day 5
            // gives 30 - 370 + 350 = 10, that is 20 days used.
            if (((30 - (365 + NowDay)) + Integer.parseInt(p.get("PTKEY", ""))) > 0) {
                return ((30 - (365 + NowDay)) + Integer.parseInt(p.get("PTKEY", "")));
            } else {
                p.put("PTOKKEY", "BLOCK");
                return 0;
            }
        } else {
            // A current year earlier than the stored one, as after setting the clock back, also
            // blocks permanently.
            p.put("PTOKKEY", "BLOCK");
            return 0;
        }
    }

    public static boolean isPirate() {
        Preferences p = Preferences.userRoot();
        // Only the exact value BLOCK counts; an absent key or OK reads as false.
        if (p.get("PTPIRATEKEY", "").equals("BLOCK")) {
            return true;
        } else {
            return false;
        }
    }

    public static void unblockPirate() {
        Preferences p = Preferences.userRoot();
        p.put("PTPIRATEKEY", "OK");
    }

    public static void blockPirate() {
        Preferences p = Preferences.userRoot();
        p.put("PTPIRATEKEY", "BLOCK");
    }
    
    public static void blockHTTP() {
        Preferences p = Preferences.userRoot();
        p.put("PTHTTPKEY", "BLOCK");
    }
    
    public static void unblockHTTP() {
        Preferences p = Preferences.userRoot();
        p.put("PTHTTPKEY", "OK");
    }
    
    public static boolean isBlockHTTP() {
        Preferences p = Preferences.userRoot();
        if (p.get("PTHTTPKEY", "").equals("BLOCK")) {
            return true;
        } else {
            return false;
        }
    }
}
