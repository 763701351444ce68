package gob.sfa.miscellany;

import java.util.Iterator;
import java.util.Map;

/**
 * Sustituye en un texto (por ejemplo un codigo HTML) las marcas por sus datos.
 */
public class MatchTextData {

	/**
	 * Devuelve el texto con cada aparicion de cada llave de data cambiada por su valor.
	 * @param data	Map con la marca a buscar como llave y el texto que la sustituye como valor.
	 * @param text	Texto original.
	 * @return	El texto con los datos sustituidos.
	 */
	public static String match(Map data, String text) {
		// Replacement follows the map's iteration order: text brought in by one value is replaced
		// again only by keys that come later.
		Iterator it = data.entrySet().iterator();
		while(it.hasNext()) {
			Map.Entry entry = (Map.Entry)it.next();
			text = text.replace(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
		}
		return text;
	}
}
