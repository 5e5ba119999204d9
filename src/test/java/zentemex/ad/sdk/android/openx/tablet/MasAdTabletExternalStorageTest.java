/*
 * Checks the store that keeps ad cookies in a KSL file on external storage. It covers the write,
 * which leaves no temporary file or lock behind, and the lock, which is kept while held and taken
 * over once old. It also covers which of a stored value and the page's value wins by expiry date,
 * and how cookies are merged out of the cookie manager and set back into it.
 */
package zentemex.ad.sdk.android.openx.tablet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import org.junit.Test;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** The ad cookies kept in a KSL file on external storage, under a lock, with expiry dates. */
public class MasAdTabletExternalStorageTest extends AdHost {

	/**
	 * Formats now plus the given days as a cookie expiry in GMT. Locale.US keeps the weekday and
	 * month names English whatever the device locale.
	 */
	static String in(int days) {
		SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss Z", Locale.US);
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, days);
		return sdf.format(cal.getTime());
	}

	MasAdTabletExternalStorage storage() {
		return new MasAdTabletExternalStorage(view(PERMISSIONS));
	}

	@Test
	public void cookiesAreWrittenToTheKslFileAndReadBack() {
		MasAdTabletExternalStorage storage = storage();
		assertFalse(storage.isExists());
		// Each cookie name maps to its value and expiry joined by "<,>"; here the expiry is empty.
		storage.writeSDcard("{\"MNS_u\":\"abc<,>\"}");
		assertTrue(storage.isExists());
		assertFalse(dir("zentemex.txt").exists());	// only the KSL file stays
		assertFalse(dir("lock.tmp").exists());
		assertEquals("{\"MNS_u\":\"abc<,>\"}", storage.readSDcard());
		assertFalse(storage.hasKSLException());
	}

	@Test
	public void aHeldLockKeepsTheFileAndAnAbandonedOneIsTakenOver() throws Exception {
		MasAdTabletExternalStorage storage = storage();
		File lock = dir("lock.tmp");
		lock.getParentFile().mkdirs();
		assertTrue(lock.createNewFile());
		storage.writeSDcard("{}");
		assertFalse(storage.isExists());
		assertTrue(lock.exists());	// the holder's lock stays

		// Backdating the lock by 11 minutes makes it old enough to count as abandoned, so the next
		// write goes through.
		lock.setLastModified(new Date().getTime() - 11 * 60 * 1000L);
		storage.writeSDcard("{}");
		assertTrue(storage.isExists());
	}

	@Test
	public void aStoredValueHoldsUntilItsDateThenThePagesValueTakesOverForMaxAgeDays() {
		MasAdTabletExternalStorage storage = storage();
		String future = in(3);
		// An unexpired stored value is kept with its own date and the page's value is ignored.
		assertArrayEquals(new String[] {"old", future}, storage.getValExp("old<,>" + future, "new", 30));
		String[] renewed = storage.getValExp("old<,>" + in(-1), "new", 30);
		assertEquals("new", renewed[0]);
		// The first 16 characters are the weekday and date, so a test running across a second
		// boundary still matches.
		assertEquals(in(30).substring(0, 16), renewed[1].substring(0, 16));	// the day, 30 on
		// With no stored date and a max age of 0, the page's value is taken with no expiry.
		assertArrayEquals(new String[] {"new", ""}, storage.getValExp("old", "new", 0));
		assertTrue(storage.isExpired("not a date"));
	}

	@Test
	public void getCookieMergesTheStoredValuesAndSetCookieGivesThemBack() {
		MasAdTabletExternalStorage storage = storage();
		String future = in(3);
		storage.writeSDcard("{\"MNS_u\":\"stored<,>" + future + "\"}");
		CookieManager.getInstance().setCookie(BASE, "MNS_u=page");
		CookieManager.getInstance().setCookie(BASE, "other=x");
		// The result carries the stored MNS_u, because its date is still ahead, over the page's
		// value. The other cookie, which storage doesn't hold, is left out.
		assertEquals("{\"MNS_u\":\"stored<,>" + future + "\"}", storage.getCookie(BASE));

		CookieManager.getInstance().removeAllCookie();
		assertNull(storage.getCookieJson(BASE));	// no cookies, no object
		// Setting the stored JSON back pushes each value into the cookie manager and also adds
		// isApp=on.
		storage.setCookie(BASE, "{\"fq\":\"7<,>" + future + "\"}");
		String cookies = CookieManager.getInstance().getCookie(BASE);
		assertTrue(cookies.contains("fq=7"));
		assertTrue(cookies.contains("isApp=on"));
	}
}
