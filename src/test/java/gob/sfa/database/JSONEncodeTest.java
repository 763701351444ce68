/*
 * Checks how JSONEncode turns a result set into JSON with message, rows and data, by parsing its
 * output back with json-simple. A null result set gives message type 101 and zero rows, with or
 * without the second argument. A one-row PostgreSQL query shows the type each column keeps.
 */
package gob.sfa.database;

import static org.junit.Assert.assertEquals;

import java.sql.ResultSet;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.junit.Test;

public class JSONEncodeTest {

	private static final String QUERY = "SELECT 'texto'::varchar AS t, 7 AS i, 5064.34::numeric AS n, DATE '2026-12-25' AS d, true AS b";

	/**
	 * json-simple parses whole numbers as Long, so type and rows are compared with 1L; the first
	 * object of data is returned.
	 */
	private Map firstRow(String json) {
		JSONObject object = (JSONObject)JSONValue.parse(json);
		assertEquals(1L, ((Map)object.get("message")).get("type"));
		assertEquals(1L, object.get("rows"));
		return (Map)((JSONArray)object.get("data")).get(0);
	}

	@Test
	public void nullResultSetIsNotInitialized() {
		assertEquals("{\"message\":{\"type\":101,\"description\":\"Resultset no inicializado\"},\"rows\":0}", JSONEncode.encode(null));
		assertEquals(JSONEncode.encode(null), JSONEncode.encode(null, true));
	}

	@Test
	public void columnsKeepTheirTypes() throws Exception {
		PostgreSQL db = new PostgreSQL("patrimonio");
		Map row = firstRow(JSONEncode.encode(db.openResultSet(QUERY)));
		assertEquals("texto", row.get("t"));
		assertEquals(7L, row.get("i"));
		assertEquals(5064.34, row.get("n"));
		assertEquals("25/12/2026", row.get("d"));
		assertEquals(true, row.get("b"));

		// With true the numeric column becomes a string with a thousands comma, 5064.34 giving
		// "5,064.34", while the integer stays a number.
		row = firstRow(JSONEncode.encode(db.openResultSet(QUERY), true));
		assertEquals("5,064.34", row.get("n"));
		assertEquals(7L, row.get("i"));
		db.close();
	}
}
