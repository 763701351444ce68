/*
 * Runs one set of checks on PostgreSQL objects built by each of its three constructors shown here.
 */
package gob.sfa.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Pruebas contra la base patrimonio del PostgreSQL de esta maquina.
 */
public class PostgreSQLTest {

	/**
	 * Expects execute to return the affected row count, 0 for CREATE and -1 on failure, and
	 * openResultSet to return null on failure; the table is TEMP, so it lasts only for this
	 * session.
	 */
	private void check(PostgreSQL db) {
		assertEquals(0, db.execute("CREATE TEMP TABLE prueba (id int)"));
		assertEquals(2, db.execute("INSERT INTO prueba VALUES (1), (2)"));
		assertEquals(1, db.execute("DELETE FROM prueba WHERE id = 2", db.getConnection()));
		assertEquals(-1, db.execute("INSERT INTO no_existe VALUES (1)"));
		assertNull(db.openResultSet("SELECT * FROM no_existe"));
		assertTrue(db.openResultSetJSONEncode("SELECT * FROM prueba").contains("\"data\":[{\"id\":1}]"));
		db.close();
	}

	@Test
	public void setUpFromPropertiesFile() {
		check(new PostgreSQL("patrimonio"));
	}

	@Test
	public void setUpFromServerDatabaseUserAndPassword() {
		check(new PostgreSQL("localhost", "patrimonio", "postgres", ""));
	}

	@Test
	public void setUpFromContainerDataSource() {
		check(new PostgreSQL());
	}
}
