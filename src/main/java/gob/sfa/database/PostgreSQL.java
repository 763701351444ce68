/*
 * Wraps one PostgreSQL connection and one shared Statement for running SQL text. The constructor
 * chosen picks the source: a container JNDI DataSource, a pooling data source built from a
 * properties file, or one built from explicit arguments. The connection and statement are opened
 * lazily by the first openResultSet or execute call and reused by every later call until close().
 * Failures are printed and turned into null or -1 instead of being thrown.
 */
package gob.sfa.database;

import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.postgresql.ds.PGPoolingDataSource;

public class PostgreSQL {
 
	/**
	 * Cached for the object's lifetime; openConnection fills it only while it is null.
	 */
	private Connection connection = null;
	/**
	 * Shared by openResultSet and execute. Under JDBC rules, a new execution on it closes the
	 * ResultSet returned by the previous one, so read each result before issuing the next query.
	 */
	private Statement statement = null;
  
	private InitialContext cxt;
	private DataSource ds;
	/**
	 * When set, it takes precedence over ds in openConnection. It is null after the JNDI
	 * constructor or after a failed properties load.
	 */
	private PGPoolingDataSource pgpds;

	
	public PostgreSQL() {
		try {
			// El DataSource que el contenedor (Tomcat) publica por JNDI
			cxt = new InitialContext();
			// If the lookup fails, ds stays null. Later calls then end in a caught exception with
			// no connection, and openResultSet returns null.
			ds = (DataSource) cxt.lookup("java:comp/env/jdbc/postgres");
		} catch (NamingException ex) {
			System.out.println("Error to lookup jdbc/postgres:"+ex.getMessage());
		}
	}
	public PostgreSQL(String database) {
		Properties properties = new Properties();

		try {
			// El archivo donde se guardan los datos para la conexion a postgresql
			String tomcatDir = System.getenv("CATALINA_HOME");
			
			// Fallback directory when CATALINA_HOME is unset. With database "ventas", the file
			// read is <dir>/propiedades-sfa/ventas.properties.
			if(tomcatDir == null) tomcatDir = "/usr/local/apache-tomcat-7.0";
			
			properties.load(new FileInputStream(tomcatDir + "/propiedades-sfa/" + database + ".properties"));
			pgpds = new PGPoolingDataSource();
			// The file must supply the keys server, database, dbuser and dbpassword. The port is
			// fixed at 5432 and the pool is capped at 100 connections.
			pgpds.setServerName(properties.getProperty("server"));
			pgpds.setPortNumber(5432);
			pgpds.setDatabaseName(properties.getProperty("database"));
			pgpds.setUser(properties.getProperty("dbuser"));
			pgpds.setPassword(properties.getProperty("dbpassword"));
			pgpds.setMaxConnections(100);
		} catch (IOException ex) {
			// On a read failure neither pgpds nor ds is set, so later queries return null or -1.
			System.out.println("Error to read dbconfig.properties:"+ex.getMessage());
		}
	}
	
	public PostgreSQL(String server, String dataBase, String user, String password) {
	
		// No port is set here, unlike the file-based constructor, so the data source default
		// applies.
		pgpds = new PGPoolingDataSource();
		pgpds.setServerName(server);
		pgpds.setDatabaseName(dataBase);
		pgpds.setUser(user);
		pgpds.setPassword(password);
		pgpds.setMaxConnections(100);
	}

	/**
	 * Prefers pgpds over ds. A failure is only printed and leaves connection null, and respuesta
	 * is never changed. Callers therefore go on, and the failure surfaces as a caught
	 * NullPointerException at createStatement.
	 */
	private boolean openConnection() {
		boolean respuesta = true;
		
		if(connection == null) {
				
			try {
				if(pgpds != null)
					this.connection = pgpds.getConnection(); 
				else
					this.connection = ds.getConnection(); 
		  	} catch (SQLException e) {
		    	System.out.println(e.getMessage());
	    	} catch(Exception e) {
				System.out.println(e.getMessage());
			}
		}

		return respuesta;	  
	}
	
	/**
	 * Returns the cached connection, opening it first if needed. The caller shares it with this
	 * object, and close() will close it.
	 */
	public Connection getConnection() {
		if(connection == null)
			this.openConnection();
		
		return connection;
	}
	
	/**
	 * Returns null when the statement cannot be created or the query fails. The
	 * scroll-insensitive, read-only statement lets callers move back and forth in the result.
	 */
	public ResultSet openResultSet(String query) {
		
		ResultSet rs;
		
		if(statement == null) {
			if(connection == null)
				if(!this.openConnection())
					return null;
			try {
			  // Create Statement
		      statement = this.connection.createStatement(
		    	  ResultSet.TYPE_SCROLL_INSENSITIVE, 
		    	  ResultSet.CONCUR_READ_ONLY);
		    } catch ( SQLException e ) {
		      System.out.println("openResultSet (create statement): SQLException " + e.getMessage());
		      return null;
		    } catch(NullPointerException e) {
		      System.out.println("openResultSet (create statement): NullPointerException " + e.getMessage());
		      return null;
		    }
		}

		try {
			// Variable query is the query statement
				rs = statement.executeQuery(query);
		} catch ( SQLException e ) {
			System.out.println("openResultSet: SQLException " + e.getMessage());
			rs = null;
		} catch(NullPointerException e) {
			System.out.println("openResultSet: NullPointerException " + e.getMessage());
			rs = null;
		}
		return rs;
	}
	
	/**
	 * Returns JSON even when the query fails, because the null result becomes JSONEncode's type
	 * 101 message.
	 */
	public String openResultSetJSONEncode(String query) {
		ResultSet rs = openResultSet(query);
		return JSONEncode.encode(rs);
 	}
	
	/**
	 * Returns the driver's update count (0 for statements that return nothing) or -1 on any caught
	 * failure. It reuses the same lazily created statement as openResultSet.
	 */
	public int execute(String query) {

		if(this.statement == null) {
			if(this.connection == null)
				if(!this.openConnection())
					return -1;
			
			try {
				// Create Statement
				statement = this.connection.createStatement(
		    	  ResultSet.TYPE_SCROLL_INSENSITIVE, 
		    	  ResultSet.CONCUR_READ_ONLY);
		    } catch ( SQLException e ) {
		      System.out.println("execute (create statement): SQLException " + e.getMessage());
		      return -1;
		    } catch(NullPointerException e) {
		      System.out.println("execute (create statement): NullPointerException " + e.getMessage());
		      return -1;
		    }
		}
		
		try {
			// Variable query is the query statement
			return statement.executeUpdate(query);
				
		} catch ( SQLException e ) {
		  System.out.println("execute: SQLException " + e.getMessage());
		  return -1;
		} catch(NullPointerException e) {
			System.out.println("execute: NullPointerException " + e.getMessage());
		  return -1;
		}
	}
	
	/**
	 * Runs on a caller-supplied connection with a new Statement, leaving this object's connection
	 * and statement untouched. A null cnn is caught as a NullPointerException and gives -1.
	 */
	public int execute(String query, Connection cnn) {
		
		try {

				Statement stmt = cnn.createStatement(
			    	  ResultSet.TYPE_SCROLL_INSENSITIVE, 
			    	  ResultSet.CONCUR_READ_ONLY);
				
				// Variable query is the query statement
				return stmt.executeUpdate(query);
				
		} catch ( SQLException e ) {
		  System.out.println("Execute: SQLException " + e.getMessage());
		  return -1;
		} catch(NullPointerException e) {
			System.out.println("Execute: NullPointerException " + e.getMessage());
		  return -1;
		}

	}
	
	/**
	 * Closing the statement also closes its current ResultSet, so call this only after the last
	 * result has been read.
	 */
	public void close() {
		try {
		 	if(this.statement != null)
		 		statement.close();
		 	if(this.connection != null)
		 		connection.close();
		} catch ( SQLException e ) {
			System.out.println("close: SQLException " + e.getMessage());
		}
	}
}
