/*
 * Opens a connection to the "patrimonio" database through the project's PostgreSQL wrapper, looks
 * up a user row in security.users by user name and password, and prints the result set as JSON; on
 * SQLException it prints the message and then the JSON encoding of null.
 */
package gob.sfa.learn;

import gob.sfa.database.JSONEncode;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Aprendiendo como enlazar con la base de datos Postgresql.
 */
public class PostgreSQL {

	public static void main(String args[]) {
		gob.sfa.database.PostgreSQL db = null;
		Connection cn = null;
		
		db = new gob.sfa.database.PostgreSQL("patrimonio");
		cn = db.getConnection();
		
		String user     = "usuario_prueba";		
		String password = "CHANGE_ME";
		try {
			String query = "SELECT u.id,u.user_name,u.name,u.first_surname, u.second_surname FROM security.users u WHERE u.user_name=? AND u.user_password=?; ";
			PreparedStatement ps = cn.prepareStatement(query,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			// Placeholder 1 takes the user name and placeholder 2 the password, so both go in as
			// bound values and never become part of the SQL text.
			ps.setString(1,user);
			ps.setString(2,password);
			ResultSet rs = ps.executeQuery();
			System.out.println(JSONEncode.encode(rs));
		} catch (SQLException e) {
			System.out.println("Servlet VerifySession Sistema de Patrimonio: SQLException " + e.getMessage());
			System.out.println(JSONEncode.encode(null));
		}
	}

}
