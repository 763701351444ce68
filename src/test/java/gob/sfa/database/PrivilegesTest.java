/*
 * Checks that Privileges returns each option as it was set, and false for an option never set.
 */
package gob.sfa.database;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PrivilegesTest {

	@Test
	public void optionsReadBackAsSetAndUnsetAreNotAllowed() {
		Privileges privileges = new Privileges();
		privileges.set("pagos", true);
		privileges.set("reportes", false);
		assertTrue(privileges.get("pagos"));
		assertFalse(privileges.get("reportes"));
		assertFalse(privileges.get("usuarios"));
	}
}
