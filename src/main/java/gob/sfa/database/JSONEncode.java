/*
 * Turns a JDBC ResultSet into a JSON string with a "message" object (type 1 on success, 101 on a
 * null set or a caught error), a "rows" count and a "data" list holding one column-name-to-value
 * map per row. Both static encode variants walk the rows the same way. They differ only in how
 * Double and BigDecimal columns come out: as JSON numbers, or as formatted text. The database
 * wrappers pass their query results straight into the unformatted variant.
 */
package gob.sfa.database;

import gob.sfa.miscellany.StringDate;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.simple.JSONObject;

public class JSONEncode {
	
	public JSONEncode() {}
	
	/**
	 * The instance form reads no state and returns an empty string; the static overloads do the
	 * real work.
	 */
	public String encode() {
		String json = "";
		return json;
	}
	
	/**
	 * Consumes the cursor, because rs.next() advances it to the end. Example: two rows with an
	 * Integer id and a String name give rows 2 and data [{"id":1,"name":"a"},{"id":2,"name":"b"}].
	 */
	public static String encode(ResultSet rs) {
		
		JSONObject jsonObject = new JSONObject();
		List data = new LinkedList();
		int rows = 0;
		
		// Starts out as the error message so the null branch can return it as is; it is replaced
		// on success or in a catch block.
		Map message = new LinkedHashMap();
		message.put("type",101);
		message.put("description","Resultset no inicializado");
		
		// A null set, which openResultSet returns on failure, yields only message and rows 0, with
		// no data key at all.
		if(rs == null) {
			jsonObject.put("message", message);
			jsonObject.put("rows", 0);
			
			return jsonObject.toJSONString();
		}
		
		// get data
		ResultSetMetaData metaData;
		Map row;
		String colClass, colName;
		
		try {
			
			metaData = rs.getMetaData();
			// Loop through the result set
			while( rs.next() ) {
				
				rows++;
				
				row = new LinkedHashMap();
				// JDBC numbers columns from 1. Values are keyed by column name, so two columns
				// with the same name, as in a join, leave one entry holding the later value.
				for(int col = 1; col <= metaData.getColumnCount(); col++) {
					// The driver's Java class name picks the getter. BigDecimal is read through
					// getDouble and leaves as a Double. Timestamp is read with getDate, so only
					// its date part reaches StringDate. Any class not listed falls back to
					// getString.
					colClass = metaData.getColumnClassName(col);
					colName = metaData.getColumnName(col);
					
					// Fix the data type
					Object colVal = 
					
					colClass.equals("java.lang.String")?rs.getString(colName):
					colClass.equals("java.lang.Double")?(Double)rs.getDouble(colName):
					colClass.equals("java.math.BigDecimal")?(Double)rs.getDouble(colName):
					colClass.equals("java.lang.Integer")?(Integer)rs.getInt(colName):
					colClass.equals("java.sql.Date")?new StringDate(rs.getDate(colName)).toString("dmy"):
					colClass.equals("java.sql.Timestamp")?new StringDate(rs.getDate(colName)).toString("dmy"):
					colClass.equals("java.lang.Boolean")?(Boolean)rs.getBoolean(colName):
					rs.getString(colName);
					
					row.put(colName,colVal);
				}
				
				data.add(row);
			}
			
			message = new LinkedHashMap();
			message.put("type",1);
			// The description embeds the connection's toString, so its text depends on the driver.
			message.put("description","Consulta ejecutada con exito " + rs.getStatement().getConnection().toString());
			
		} catch ( SQLException e ) {
			System.out.println("encode: SQLException " + e.getMessage());
			message = new LinkedHashMap();
			message.put("type",101);
			message.put("description","encode: SQLException " + e.getMessage());
		} catch(NullPointerException e) {
			System.out.println("encode: NullPointerException " + e.getMessage());
			message = new LinkedHashMap();
			message.put("type",101);
			message.put("description","encode: SQLException " + e.getMessage());
		} 

		
		// Reached on success and after either catch, so a failure partway through still returns
		// the rows already collected, alongside the type 101 message.
		jsonObject.put("message", message);
		jsonObject.put("rows", rows);
		jsonObject.put("data", data);
		
		return jsonObject.toJSONString();
	}
	
	/**
	 * Same walk as encode(ResultSet), but Double and BigDecimal columns become strings with
	 * grouping and two decimals. For example, 1234567.891 gives "1,234,567.89" when the locale
	 * groups with commas. Integers stay numeric.
	 */
	public static String encode(ResultSet rs, boolean format) {
		// Format for Money
		DecimalFormat df = new DecimalFormat("###,###,##0.00");
		
		JSONObject jsonObject = new JSONObject();
		List data = new LinkedList();
		int rows = 0;
		
		// Sets the JVM-wide default locale, which affects every later locale-sensitive formatting
		// in the process, not just this call.
		Locale.setDefault(new Locale("es", "MX"));
		
		Map message = new LinkedHashMap();
		message.put("type",101);
		message.put("description","Resultset no inicializado");
		
		if(rs == null) {
			jsonObject.put("message", message);
			jsonObject.put("rows", 0);
			
			return jsonObject.toJSONString();
		}
		
		// get data
		ResultSetMetaData metaData;
		Map row;
		String colClass, colName;
		
		try {
			
			metaData = rs.getMetaData();
			// Loop through the result set
			while( rs.next() ) {
				
				rows++;
				
				row = new LinkedHashMap();
				for(int col = 1; col <= metaData.getColumnCount(); col++) {
					colClass = metaData.getColumnClassName(col);
					colName = metaData.getColumnName(col);
					
					// Fix the data type
					Object colVal = 
					
					colClass.equals("java.lang.String")?rs.getString(colName):
					colClass.equals("java.lang.Double")?df.format(rs.getDouble(colName)):
					colClass.equals("java.math.BigDecimal")?df.format(rs.getDouble(colName)):
					colClass.equals("java.lang.Integer")?(Integer)rs.getInt(colName):
					colClass.equals("java.sql.Date")?new StringDate(rs.getDate(colName)).toString("dmy"):
					colClass.equals("java.sql.Timestamp")?new StringDate(rs.getDate(colName)).toString("dmy"):
					colClass.equals("java.lang.Boolean")?(Boolean)rs.getBoolean(colName):
					rs.getString(colName);
					
					row.put(colName,colVal);
				}
				
				data.add(row);
			}
			
			message = new LinkedHashMap();
			message.put("type",1);
			// Unlike the unformatted variant, the success text does not include the connection.
			message.put("description","Consulta ejecutada con exito salida con formato");
			
		} catch ( SQLException e ) {
			System.out.println("encode: SQLException " + e.getMessage());
			message = new LinkedHashMap();
			message.put("type",101);
			message.put("description","encode: SQLException " + e.getMessage());
		} catch(NullPointerException e) {
			System.out.println("encode: NullPointerException " + e.getMessage());
			message = new LinkedHashMap();
			message.put("type",101);
			message.put("description","encode: SQLException " + e.getMessage());
		} 

		
		jsonObject.put("message", message);
		jsonObject.put("rows", rows);
		jsonObject.put("data", data);
		
		return jsonObject.toJSONString();
	}

}
