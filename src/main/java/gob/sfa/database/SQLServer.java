/*
 * Gives SQL Server the same contract as the PostgreSQL wrapper, built on the driver's connection
 * pool data source. The first openResultSet or execute call takes a physical pooled connection,
 * gets a logical Connection from it and creates one shared read-only scrollable Statement. All
 * three are reused until close(). Settings come from a Properties object, a properties file under
 * the Tomcat directory, or explicit arguments. Errors are printed with the failing query text and
 * reported as null or -1.
 */
package gob.sfa.database;

import com.microsoft.sqlserver.jdbc.SQLServerConnectionPoolDataSource;

import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import javax.sql.PooledConnection;

public class SQLServer {
	/**
	 * Logical handle taken from pooledConnection; closing it alone does not close the physical
	 * connection.
	 */
	private Connection connection = null;
	private Statement statement = null;
	/**
	 * Physical connection from cpds; close() releases it after the logical connection.
	 */
	private PooledConnection pooledConnection = null;

	private SQLServerConnectionPoolDataSource cpds = null;

	/**
	 * Reads the keys server, database, dbuser and dbpassword and prints the first three to
	 * standard output as given. No port is set here.
	 */
	public SQLServer(Properties prop) {
		System.out.println(prop.getProperty("server"));
		System.out.println(prop.getProperty("database"));
		System.out.println(prop.getProperty("dbuser"));
		// The password is masked so it never reaches the log
		System.out.println(prop.getProperty("dbpassword") != null ? "********" : null);

		cpds = new SQLServerConnectionPoolDataSource();
		cpds.setServerName(prop.getProperty("server"));
		cpds.setDatabaseName(prop.getProperty("database"));
		cpds.setUser(prop.getProperty("dbuser"));
		cpds.setPassword(prop.getProperty("dbpassword"));
		cpds.setDescription("Base de datos SQL Server 2008");
	}

	/**
	 * Loads <CATALINA_HOME or the fallback directory>/propiedades-sfa/<database>.properties. On a
	 * read failure cpds stays null, so openConnection later catches a NullPointerException and no
	 * connection is opened.
	 */
	public SQLServer(String database) {
		Properties properties = new Properties();

		try {
			// El archivo donde se guardan los datos para la conexion a
			// SQL Server
			String tomcatDir = System.getenv("CATALINA_HOME");

			if (tomcatDir == null)
				tomcatDir = "/usr/local/apache-tomcat-7.0";

			properties.load(new FileInputStream(tomcatDir + "/propiedades-sfa/" + database + ".properties"));
			cpds = new SQLServerConnectionPoolDataSource();
			cpds.setServerName(properties.getProperty("server"));
			cpds.setDatabaseName(properties.getProperty("database"));
			cpds.setUser(properties.getProperty("dbuser"));
			cpds.setPassword(properties.getProperty("dbpassword"));
			cpds.setDescription("Base de datos SQL Server 2008");
		} catch (IOException ex) {
			System.out.println("Error to read dbconfig.properties:" + ex.getMessage());
		}
	}

	public SQLServer(String server, String dataBase, String user, String password) {

		cpds = new SQLServerConnectionPoolDataSource();
		cpds.setServerName(server);
		// Only this constructor fixes port 1433; the other two leave the data source default.
		cpds.setPortNumber(1433);
		cpds.setDatabaseName(dataBase);
		cpds.setUser(user);
		cpds.setPassword(password);
		cpds.setDescription("Base de datos SQL Server 2008");
	}

	/**
	 * Takes a physical connection and then its logical handle. If either step fails, connection
	 * stays null and true is still returned, so the failure appears in the caller as a caught
	 * NullPointerException at createStatement.
	 */
	private boolean openConnection() {
		boolean respuesta = true;

		if (connection == null) {

			try {
				pooledConnection = cpds.getPooledConnection();
				connection = pooledConnection.getConnection();
			} catch (SQLException e) {
				System.out.println(e.getMessage());
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}

		return respuesta;
	}

	public Connection getConnection() {
		if (connection == null)
			this.openConnection();

		return connection;
	}

	/**
	 * Returns null when the statement cannot be created or the query fails. Because the statement
	 * is shared, a later query through this object closes the ResultSet returned here.
	 */
	public ResultSet openResultSet(String query) {

		ResultSet rs;

		if (statement == null) {
			if (connection == null)
				if (!this.openConnection())
					return null;
			try {
				// Create Statement
				statement = this.connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_READ_ONLY);
			} catch (SQLException e) {
				System.out.println("openResultSet (create statement): SQLException " + e.getMessage());
				return null;
			} catch (NullPointerException e) {
				System.out.println("openResultSet (create statement): NullPointerException " + e.getMessage());
				return null;
			}
		}

		try {
			// Variable query is the query statement
			rs = statement.executeQuery(query);
		} catch (SQLException e) {
			// Appends the query text to the error so the failing SQL shows in the output.
			System.out.println("openResultSet: SQLException " + e.getMessage() + " -> " + query);
			rs = null;
		} catch (NullPointerException e) {
			System.out.println("openResultSet: NullPointerException " + e.getMessage() + " -> " + query);
			rs = null;
		}
		return rs;
	}

	/**
	 * A failed query still yields a JSON string, with message type 101 and rows 0.
	 */
	public String openResultSetJSONEncode(String query) {
		ResultSet rs = openResultSet(query);
		return JSONEncode.encode(rs);
	}

	/**
	 * Returns the update count, or -1 on failure with the query logged. It shares the statement
	 * with openResultSet, so an update issued while a ResultSet is still being read closes that
	 * ResultSet.
	 */
	public int execute(String query) {

		if (statement == null) {
			if (connection == null)
				if (!this.openConnection())
					return -1;

			try {
				// Create Statement
				statement = this.connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_READ_ONLY);
			} catch (SQLException e) {
				System.out.println("Execute (create statement): SQLException " + e.getMessage() + " -> " + query);
				return -1;
			} catch (NullPointerException e) {
				System.out.println("Execute (create statement): NullPointerException " + e.getMessage() + " -> " + query);
				return -1;
			}
		}

		try {
			// Variable query is the query statement
			return statement.executeUpdate(query);
		} catch (SQLException e) {
			System.out.println("Execute: SQLException " + e.getMessage() + " -> " + query);
			return -1;
		} catch (NullPointerException e) {
			System.out.println("Execute: NullPointerException " + e.getMessage() + " -> " + query);
			return -1;
		}
	}

	/**
	 * Uses the caller's connection and a new Statement, independent of this object's cached ones.
	 * It returns -1 on failure, including when cnn is null.
	 */
	public int execute(String query, Connection cnn) {

		try {

			Statement stmt = cnn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);

			// Variable query is the query statement
			return stmt.executeUpdate(query);

		} catch (SQLException e) {
			System.out.println("Execute: SQLException " + e.getMessage() + " -> " + query);
			return -1;
		} catch (NullPointerException e) {
			System.out.println("Execute: NullPointerException " + e.getMessage() + " -> " + query);
			return -1;
		}

	}

	/**
	 * Closes in order: the statement, then the logical connection, then the physical pooled
	 * connection. An exception at an earlier step skips the closes after it.
	 */
	public void close() {
		try {
			if (this.statement != null)
				statement.close();
			if (this.connection != null)
				connection.close();
			// Cierra tambien la conexion fisica
			if (this.pooledConnection != null)
				pooledConnection.close();
		} catch (SQLException e) {
			System.out.println("close: SQLException " + e.getMessage());
		}
	}
}
