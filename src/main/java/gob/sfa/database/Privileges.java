package gob.sfa.database;

import java.util.LinkedHashMap;
import java.util.Map;

// Almacena y recupera los permisos de un grupo o un usuario

public class Privileges {
	// Guarda las opciones del menu permitidas al usuario grupo
	Map options = new LinkedHashMap();
	
	/**
	 * An option never set, or set to null, fails to unbox and is reported as false.
	 */
	public boolean get(String option) {
		// Get permision
		boolean permiso = false;
		
		try {
			permiso = (Boolean)options.get(option);
		} catch(NullPointerException e) {
			permiso = false;
		}

		return permiso;
	}
	
	public void set(String option, Boolean permision) {
		// Set permision
		options.put(option, permision);
	}
}
