/*
 * Checks StringDate output for a date set as DD/MM/YYYY or YYYY-MM-DD: the default and "larga"
 * forms spell the month in Spanish, while "dmy" and "ymd" are numeric.
 */
package gob.sfa.miscellany;

import static org.junit.Assert.assertEquals;

import java.util.GregorianCalendar;

import org.junit.Test;

public class StringDateTest {

	@Test
	public void formatsOfADateSetFromDayMonthYear() {
		StringDate date = new StringDate();
		date.setDate("25/12/2026");
		assertEquals("25 DE DICIEMBRE DE 2026", date.toString());
		assertEquals("25/12/2026", date.toString("dmy"));
		assertEquals("2026-12-25", date.toString("ymd"));
		assertEquals("2026-12-25", date.getSqlDate().toString());
	}

	@Test
	public void dateSetFromYearMonthDayAndTime() {
		// GregorianCalendar months count from zero; only the time is checked before setDate
		// replaces the date.
		StringDate date = new StringDate(new GregorianCalendar(2013, 2, 10, 7, 8, 9).getTime());
		assertEquals("07:08:09", date.getTime());
		date.setDate("2026-01-05");
		assertEquals("05 DE ENERO DE 2026", date.toString("larga"));
	}
}
