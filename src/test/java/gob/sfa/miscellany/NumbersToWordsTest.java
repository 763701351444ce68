/*
 * Pins the exact text NumbersToWords gives for longs, doubles and strings, spacing included:
 * upper-case Spanish words, then PESO or PESOS, then the cents as NN/100 M.N., all in parentheses.
 */
package gob.sfa.miscellany;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumbersToWordsTest {

	@Test
	public void unitsDozensAndHundreds() {
		// Only one takes the singular PESO with one space; every other amount here has two spaces
		// before PESOS.
		assertEquals("(UN PESO 00/100 M.N.)", new NumbersToWords(1L).getWords());
		assertEquals("(DOS  PESOS 00/100 M.N.)", new NumbersToWords(2L).getWords());
		assertEquals("(QUINCE  PESOS 00/100 M.N.)", new NumbersToWords(15L).getWords());
		assertEquals("(VEINTICINCO  PESOS 00/100 M.N.)", new NumbersToWords(25L).getWords());
		assertEquals("(CUARENTA Y DOS  PESOS 00/100 M.N.)", new NumbersToWords(42L).getWords());
		assertEquals("(CIEN  PESOS 00/100 M.N.)", new NumbersToWords(100L).getWords());
		assertEquals("(CIENTO UN  PESOS 00/100 M.N.)", new NumbersToWords(101L).getWords());
		assertEquals("(QUINIENTOS DIEZ  PESOS 00/100 M.N.)", new NumbersToWords(510L).getWords());
	}

	@Test
	public void thousandsAndMillions() {
		assertEquals("(DOS MIL CINCO  PESOS 00/100 M.N.)", new NumbersToWords(2005L).getWords());
		// Exact millions add DE before PESOS with extra spaces, three after UN MILLON, while
		// 2000500000 ends in MIL and has no DE.
		assertEquals("(UN MILLON   DE PESOS 00/100 M.N.)", new NumbersToWords(1000000L).getWords());
		assertEquals("(TRES MILLONES  DE PESOS 00/100 M.N.)", new NumbersToWords(3000000L).getWords());
		assertEquals("(DOS MIL MILLONES  DE PESOS 00/100 M.N.)", new NumbersToWords(2000000000L).getWords());
		assertEquals("(DOS MIL MILLONES QUINIENTOS MIL PESOS 00/100 M.N.)", new NumbersToWords(2000500000L).getWords());
		assertEquals("(UN MILLON  DOSCIENTOS TREINTA Y CUATRO MIL QUINIENTOS SESENTA Y SIETE  PESOS 00/100 M.N.)", new NumbersToWords(1234567L).getWords());
	}

	@Test
	public void centsFromDoubleAndStrings() {
		// Cents come from the fraction: 5064.34 gives 34/100, "10.5" gives 50/100, and a
		// non-numeric string is read as zero.
		assertEquals("(CINCO MIL SESENTA Y CUATRO  PESOS 34/100 M.N.)", new NumbersToWords(5064.34).getWords());
		assertEquals("(DIEZ  PESOS 50/100 M.N.)", new NumbersToWords("10.5").getWords());
		assertEquals("(CERO  PESOS 00/100 M.N.)", new NumbersToWords("no es numero").getWords());
	}
}
