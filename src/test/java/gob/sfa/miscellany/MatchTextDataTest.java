/*
 * Checks through the printed output of ReplaceText.main that every occurrence of each key is
 * replaced: both names appear twice in the expected line.
 */
package gob.sfa.miscellany;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class MatchTextDataTest {

	@Test
	public void replaceTextReplacesEveryOccurrenceOfEachKey() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			ReplaceText.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// trim drops any trailing line break before the exact comparison.
		assertEquals("este es el texto original de Persona Uno Ejemplo para probar la sustitucion de datos Persona Dos Ejemplo con nombre Persona Uno Ejemplo, Persona Dos Ejemplo", printed.toString().trim());
	}
}
