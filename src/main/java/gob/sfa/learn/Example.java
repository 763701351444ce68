package gob.sfa.learn;

import gob.sfa.database.JSONEncode;
import gob.sfa.database.Privileges;
import gob.sfa.database.SQLServer;
import gob.sfa.miscellany.NumbersToWords;
import gob.sfa.miscellany.StringDate;

/**
 * Ejemplo corto de la biblioteca: recibe un importe y una fecha DD/MM/AAAA.
 */
public class Example {

	/**
	 * Expects args[0] as the amount and args[1] as a DD/MM/YYYY date; with fewer arguments this
	 * throws.
	 */
	public static void main(String args[]) {
		// El importe en letras y la fecha en sus tres formatos
		System.out.println(new NumbersToWords(args[0]).getWords());
		StringDate date = new StringDate();
		date.setDate(args[1]);
		System.out.println(date.toString());
		System.out.println(date.toString("dmy"));
		System.out.println(date.toString("ymd"));
		
		// Permisos de las opciones del menu
		Privileges privileges = new Privileges();
		privileges.set("pagos", true);
		privileges.set("reportes", false);
		System.out.println("pagos=" + privileges.get("pagos") + " reportes=" + privileges.get("reportes") + " usuarios=" + privileges.get("usuarios"));
		
		// Guarda y lee el pago en SQL Server
		SQLServer db = new SQLServer("localhost", "ejemplo", "sa", "");
		db.execute("CREATE TABLE pagos (importe DECIMAL(15,2), fecha DATE)");
		// args[0] goes in unquoted, so it must be a plain number; the date goes in ymd form, as
		// 2026-12-25.
		db.execute("INSERT INTO pagos VALUES (" + args[0] + ", '" + date.toString("ymd") + "')");
		System.out.println(JSONEncode.encode(db.openResultSet("SELECT importe, fecha FROM pagos"), true));
		db.close();
	}

}
