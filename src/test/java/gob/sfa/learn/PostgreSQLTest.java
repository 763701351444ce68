/*
 * Runs the PostgreSQL example's main with no arguments while capturing standard output, and checks
 * that it printed one row with id 1 and user_name usuario_prueba.
 */
package gob.sfa.learn;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class PostgreSQLTest {

	@Test
	public void mainPrintsTheUserRow() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			PostgreSQL.main(new String[0]);
		} finally {
			// Restoring System.out in finally keeps a failing main from leaving later tests
			// writing into the buffer.
			System.setOut(out);
		}
		assertTrue(printed.toString(), printed.toString().contains("{\"data\":[{\"id\":1,\"user_name\":\"usuario_prueba\","));
		assertTrue(printed.toString(), printed.toString().contains("\"rows\":1}"));
	}
}
