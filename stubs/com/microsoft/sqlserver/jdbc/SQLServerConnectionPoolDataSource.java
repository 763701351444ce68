package com.microsoft.sqlserver.jdbc;

import java.sql.SQLException;

import javax.sql.PooledConnection;

import org.h2.jdbcx.JdbcDataSource;

/**
 * Sustituto de SQL Server para pruebas y ejecucion: entrega conexiones de una
 * base H2 en memoria (MODE=MSSQLServer) con el nombre de la base de datos,
 * que dura mientras viva la JVM. El servidor y el puerto no se usan.
 */
public class SQLServerConnectionPoolDataSource {
	private JdbcDataSource h2 = new JdbcDataSource();

	/**
	 * Ignored; the Microsoft driver connects to this server.
	 */
	public void setServerName(String serverName) {}

	public void setPortNumber(int portNumber) {}

	public void setDatabaseName(String databaseName) {
		h2.setURL("jdbc:h2:mem:" + databaseName + ";MODE=MSSQLServer;DB_CLOSE_DELAY=-1;DATABASE_TO_UPPER=FALSE");
	}

	public void setUser(String user) {
		h2.setUser(user);
	}

	public void setPassword(String password) {
		h2.setPassword(password);
	}

	public void setDescription(String description) {
		h2.setDescription(description);
	}

	public PooledConnection getPooledConnection() throws SQLException {
		return h2.getPooledConnection();
	}
}
