/*
 * Runs the same checks on SQLServer objects built from four separate arguments and from a
 * Properties object, each naming its own database. execute is expected to return the affected row
 * count, zero for CREATE and -1 on failure, while a failed query still yields JSON carrying
 * message type 101.
 */
package gob.sfa.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import org.junit.Test;

/**
 * Pruebas a traves del sustituto de SQL Server (stubs/).
 */
public class SQLServerTest {

	private void check(SQLServer db) {
		assertEquals(0, db.execute("CREATE TABLE prueba (id INT, nombre VARCHAR(20))"));
		assertEquals(2, db.execute("INSERT INTO prueba VALUES (1, 'uno'), (2, 'dos')"));
		assertEquals(-1, db.execute("INSERT INTO no_existe VALUES (1)"));
		// ORDER BY id fixes the row order that the exact data string depends on.
		assertTrue(db.openResultSetJSONEncode("SELECT * FROM prueba ORDER BY id").contains("\"data\":[{\"id\":1,\"nombre\":\"uno\"},{\"id\":2,\"nombre\":\"dos\"}]"));
		assertTrue(db.openResultSetJSONEncode("SELECT * FROM no_existe").contains("\"type\":101"));
		db.close();
	}

	@Test
	public void setUpFromServerDatabaseUserAndPassword() throws SQLException {
		check(new SQLServer("localhost", "pruebas", "sa", ""));
		// close() libera la conexion: solo queda abierta la de esta consulta
		SQLServer db = new SQLServer("localhost", "pruebas", "sa", "");
		ResultSet rs = db.openResultSet("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS");
		assertTrue(rs.next());
		assertEquals(1, rs.getInt(1));
		db.close();
	}

	@Test
	public void setUpFromProperties() {
		// These keys, server, database, dbuser and dbpassword, are the ones the Properties
		// constructor is expected to read.
		Properties prop = new Properties();
		prop.setProperty("server", "localhost");
		prop.setProperty("database", "pruebas_propiedades");
		prop.setProperty("dbuser", "sa");
		prop.setProperty("dbpassword", "");
		check(new SQLServer(prop));
	}
}
