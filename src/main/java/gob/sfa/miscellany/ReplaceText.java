package gob.sfa.miscellany;

import java.util.HashMap;
import java.util.Map;

/**
 * Este programa se utilizara para cambiar el texto de un 
 * codigo HTML por otro texto.
 */
public class ReplaceText {

	public static void main(String[] args) {
		
		String text = "este es el texto original de #NOMBRE# para probar la sustitucion de datos #DATOS# con nombre #NOMBRE#, #DATOS#";
		
		Map data = new HashMap();
		data.put("#NOMBRE#","Persona Uno Ejemplo");
		data.put("#DATOS#","Persona Dos Ejemplo");
		
		// Each key appears twice in the text, so repeated occurrences are exercised.
		System.out.println(MatchTextData.match(data, text));

	}

}
