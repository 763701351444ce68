package gob.sfa.miscellany;

import java.text.DecimalFormat;

/** 
 * Clase numero convierte numeros a palabras.
 */
public final class NumbersToWords{
	int[] number;
	Long  numberValue;
	String decimals;
	
	String[] Units = {"CERO", "UN", "DOS", "TRES", "CUATRO", "CINCO", "SEIS", "SIETE","OCHO", "NUEVE" };
	String[] Dozens = {"", "DIEZ", "VEINTE", "TREINTA", "CUARENTA", "CINCUENTA","SESENTA", "SETENTA", "OCHENTA", "NOVENTA" };
	String[] Dozens1020 = {"DIEZ", "ONCE", "DOCE", "TRECE","CATORCE", "QUINCE","DIECISEIS", "DIECISIETE", "DIECIOCHO", "DIECINUEVE" };
	/**
	 * Index 1 holds CIEN for exactly 100; 101 to 199 get CIENTO from getStringHundreds.
	 */
	String[] Hundreds = {"CIENTO", "CIEN", "DOSCIENTOS", "TRESCIENTOS", "CUATROCIENTOS", "QUINIENTOS", "SEISCIENTOS", "SETECIENTOS", "OCHOCIENTOS", "NOVECIENTOS" };
	/**
	 * Indexed by b, the count of 3-digit groups from the right. Indices 0 and 1 are empty, so the
	 * units group gets no word: 2 is MIL, 3 MILLONES, 4 MIL, 5 BILLONES.
	 */
	String[] Blocks = {"", "", "MIL", "MILLONES", "MIL", "BILLONES", "MIL BILLONES","TRILLONES" };
	
	/**
	 * Construye un objeto Numero e inicializa el atributo number con valor cero.
	 */
	public NumbersToWords(){
		number = new int[1];
		number[0] = 0;
		numberValue = new Long(0);
		decimals = "00";
	}
	
	/**
	 * Construye un objeto Numero y asigna un n&uacute;mero tipo doble.
	 * @param n	Numero a convertir en cadena de letras.
	 */
	public NumbersToWords(double n){
		setNumber(n);
	}
	
	/**
	 * Construye un objeto Numero y asigna una cadena con el n&uacute;mero.
	 * @param n	String con formato de n&uacute;mero.
	 */
	public NumbersToWords(String n){
		setNumber(n);
	}
	
	/**
	 * Construye un objeto Numero y asigna un n&uacute;mero de tipo long.
	 * @param n	Numero a convertir en cadena de letras.
	 */
	public NumbersToWords(long n){
		// setNumber(long) never touches decimals, so cents must be set here.
		decimals = "00";
		setNumber(n);
	}
	
	/**
	 * Asigna un valor a numberValue.
	 * @param n	El valor inicializado con el String n.
	 */
	public void setNumber(String n){
		try{
			setNumber(new Double(n).doubleValue());
		}catch(NumberFormatException nfe){
			System.out.println("Imposible convertir la cadena de caracteres en numero.\n"+ nfe.toString());
			// Unparseable text becomes zero with no cents.
			decimals = "00";
			setNumber(0L);
		}catch(Exception e){
			System.out.println(e.toString());
			decimals = "00";
			setNumber(0L);
		}
	}
	
	/**
	 * Asigna un valor a numberValue.
	 * @param n	El valor inicializado con el doble n.
	 */
	public void setNumber(double n){
		String l = "0";
		// Always two decimals. E.g. 1234.567 formats as "1234.57", giving l = "1234" and decimals
		// = "57". If the locale's decimal separator is not '.', the split throws, l stays "0" and
		// decimals keeps the whole formatted text.
		DecimalFormat df = new DecimalFormat("###########0.00");
		decimals = df.format(n);
		try{
			l = decimals.substring(0,decimals.indexOf('.'));
			decimals = decimals.substring(decimals.indexOf('.')+1,decimals.length());
		}catch(StringIndexOutOfBoundsException e){
			System.out.println("Error al asignar el n\u00famero... Revise la configuraci\u00f3n regional del equipo.");
			System.out.println("parametro n:" + n + ", n\u00famero con formato:" + decimals);
		}
		setNumber(Long.parseLong(l));
	}
	
	/**
	 * Asigna un valor a numberValue.
	 * @param n	El valor inicializado con el long n.
	 */
	public void setNumber(long n){
		int beginindex = 0;
		numberValue = new Long(n);
		String N = numberValue.toString();
		int lenN = N.length();
		
		// Groups of three digits are taken from the left, and the first group holds the remainder.
		// E.g. 1234567: lenN = 7, blocks = 3, groups 1, 234, 567.
		int blocks = 1+ (lenN - 1) / 3;
		//Bloque más pequeño
		int endindex = lenN % 3;
		if(endindex == 0){
			endindex = 3;
		}
		
		this.number = new int[blocks];
		for(int i = 0; i < blocks; i++){
			this.number[i] = Integer.parseInt(N.substring(beginindex, endindex));
			beginindex = endindex;
			endindex += 3;
		}
	}
	
	/**
	 * Devuelve una cadena de caracteres que representan las centenas de
	 * un n&uacute;mero entre 0 y 999 utilizado para la conversi&oacute;n.
	 * @param n	Int con formato para aputar al String de letras n&uacute;mero en centenas.
	 * @return	String las centenas de un número entre 0 y 999.
	 */
	private String getStringHundreds(int n){
		if(n < 100){
			return getStringDozens(n);
		}
		int hundreds = n / 100;
		try{
			if(n % 100 == 0){
				return Hundreds[hundreds];
			}else{
				// Hundreds[1] is CIEN, so 101 to 199 need CIENTO here.
				return (n> 100 && n < 200?"CIENTO":Hundreds[hundreds]) + " " + getStringDozens(n - hundreds* 100);
			}
		}catch(Exception ex){
			System.out.println("Ocurrio un error al convertir las centenas : " + ex.toString());
			return "";
		}
	}
	
	/**
	 * Devuelve una cadena de caracteres que representan las decenas de
	 * un n&uacute;mero entre 0 y 99 utilizado para la conversi&oacute;n en cadena.
	 * @param n valor entero a escribir en letras.
	 * @return numero en letras.
	 */
	private String getStringDozens(int n){
		if(n < 10){
			return getStringUnits(n);
		}
		int dozens = n / 10;
		try{
			if(n % 10 == 0){
				return Dozens[dozens]; 
			}else{
				// 11 to 19 have their own words, 21 to 29 join as VEINTI plus the unit
				// (VEINTIDOS), and 31 to 99 read like TREINTA Y CINCO.
				return n > 10 && n < 20?Dozens1020[n-10]:(dozens == 2?"VEINTI":Dozens[dozens]+ " Y ") + getStringUnits(n - dozens * 10);
			}
		}catch(Exception ex){
			System.out.println("Ocurrio un error al convertir las decenas : " + ex.toString());
			return "";
		}
	}
	
	/**
	 * Utilizado durante la conversi&oacute;n.
	 * @param n	Int con formato para aputar al String de letras número de unidades.
	 * @return	String las unidades del numero introducido.
	 */
	private String getStringUnits(int n){
		// n must be 0 to 9.
		return Units[n];
	}
	
	/**
	 * Devuelve el numero en letras equivalente a numberValue.
	 * @return	La cadena de carateres con el numero en letras.
	 */
	public String getWords(){
		String sn = "";
		String moneda;
		int b = 0;
		// Only exactly one is singular PESO; zero takes the plural branch.
		if(numberValue.longValue() == 1){
			sn = "UN";
			moneda = " PESO ";
		}else{
			int blocks = this.number.length;	
			// One million or more with the last two groups zero, e.g. 5000000, reads CINCO
			// MILLONES DE PESOS.
			if(numberValue >= 1000000 && number[blocks - 1] == 0 && number[blocks - 2] == 0){				
				moneda = " DE PESOS ";
			}else{
				moneda = "PESOS ";
			}
			
			for(int i = 0; i < blocks; i++){
				b = blocks - i;
				// Zero groups after the first add nothing, except a zero millions group after
				// nonzero thousands of millions. E.g. 2000000000 gives DOS MIL MILLONES.
				if(i > 0 && number[i] == 0){
					// Los millones en cero tras miles de millones conservan la palabra MILLONES
					sn += (b == 3 && number[i - 1] > 0) ? "MILLONES " : "";
				}else{
					// A leading 1 with 3 or 5 groups is singular. E.g. 1500000 gives UN MILLON
					// QUINIENTOS MIL.
					sn += getStringHundreds(this.number[i]) + " " + (((blocks == 3 || blocks == 5) && i == 0 && number[i] == 1 ) ? (blocks == 3? "MILLON ":"BILLON ") : Blocks[b]) + " ";
				}
			}	
		}
		return "(" +  sn + moneda + this.decimals + "/100 M.N.)";
	}
	
}
