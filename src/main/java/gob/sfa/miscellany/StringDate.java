package gob.sfa.miscellany;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

/** 
 * Convierte una fecha en String al formato español.
 */
public final class StringDate{
	private String[] months = {"ENERO","FEBRERO","MARZO","ABRIL","MAYO","JUNIO","JULIO","AGOSTO","SEPTIEMBRE","OCTUBRE","NOVIEMBRE","DICIEMBRE"};
	private Calendar currentDate;
	/**
	 * Pads to two digits: 5 becomes "05".
	 */
	private DecimalFormat df = new DecimalFormat("00");
	private Date d = new Date();
	
	/**
	 * Construye un objeto StringDate e inicializa la fecha actual.
	 */
	public StringDate(){
		currentDate = Calendar.getInstance();
	}
	
	/**
	 * Construye un objeto StringDate con la fecha que se indique en date.
	 * @param date	Estructura de fecha desde donde se tomaran los valores establecidos en la fecha.
	 */
	public StringDate(Date date){
		currentDate = Calendar.getInstance();
		currentDate.setTime(date);
	}
	
	/**
	 * Define la fecha con base a la cadena de caracteres que contiene la fecha
	 * con formato AAAA-MM-DD o DD/MM/AAA.
	 * @param date String fecha con formato AAAA-MM-DD o DD/MM/AAA.
	 */
	public void setDate(String date){
		String[] aDate = {"2009","01","01"};
		// null resets to the current date and time.
		if(date == null){
			currentDate = Calendar.getInstance();
		}else{
			// A '/' means DD/MM/AAAA and is reordered to year, month, day. Anything else is split
			// on '-' as AAAA-MM-DD. E.g. "05/03/2013" gives 2013, 03, 05.
			if(date.indexOf("/") != -1){
				String[] tDate = date.split("/");
				aDate[0] = tDate[2];
				aDate[1] = tDate[1];
				aDate[2] = tDate[0];
			}else{
				aDate = date.split("-");
			}
			setDate( aDate[0], aDate[1], aDate[2]);
		}
	}
	
	/**
	 * Define la fecha con base al a&ntilde;o, mes y d&iacute;a indicados.
	 * @param y String con el a&ntilde;o AAAA.
	 * @param m String con el mes MM.
	 * @param d String con el d&iacute;a DD.
	 */
	public void setDate(String y, String m, String d){
		try{
			// Calendar months are zero-based, hence m-1. The calendar is lenient by default, so
			// month 13 rolls into January of the next year. Hour, minute and second are kept.
			// Non-numeric input leaves the date unchanged.
			currentDate.set(Integer.parseInt(y), Integer.parseInt(m)-1, Integer.parseInt(d));
		}catch(NumberFormatException e){
			System.out.println(e.toString());
		}
	}
	
	/**
	 * Define la fecha con base en la fecha que se define en el objeto Date.
	 * @param date	Fecha con formato para setear en la StringDate.
	 */
	public void setDate(Date date){
		if(date == null){
			currentDate = Calendar.getInstance();
		}else{
			currentDate.setTime(date);
		}
	}
		
	/**
	 * Devuelve la fecha.
	 * @return Date la fecha de la instancia.
	 */
	public Date getDate(){
		return currentDate.getTime();
	}
	
	/**
	 * Devuelve un Calendar con la fecha establecida.
	 * @return	Calendar la fecha almacenada en la instancia.
	 */
	public Calendar get(){
		// This is the instance's own Calendar; changing it changes this object.
		return currentDate;
	}
	
	/**
	 * Devuelve la fecha que la instancia representa como un objeto 
	 * del tipo java.sql.Date.
	 * @return java.sql.Date la fecha contenida por la instancia.
	 */
	public java.sql.Date getSqlDate(){
		return new java.sql.Date(currentDate.getTimeInMillis());
	}
	
	/**
	 * Representa la cadena de caracteres con la fecha
	 * de la forma DD DE MES DE AAAA
	 * @return	DD DE MES DE AAAA
	 */
	@Override
	public String toString(){
		// Day is zero-padded, year is not: "05 DE MARZO DE 2013".
		return df.format(currentDate.get(Calendar.DATE)) + " DE " + months[currentDate.get(Calendar.MONTH)] + " DE " + currentDate.get(Calendar.YEAR);
	}
	
	/**
	 * Devuelve la cadena de caracteres asociada a la fecha almacenada
	 * en el atributo de tipo Calendar.
	 * La cadena de caracteres tendrá uno de los siguientes formatos
	 * dmy = DD/MM/YYYY
	 * ymd  = AAAA-MM-DD
	 * cualquier otro = DD DE MES DE AAAA
	 * @param format	Indicador de formato que se utilizara por el metodo.
	 * @return	La fecha con formato especifico.
	 */
	public String toString(String format){
		String sDay = "";
		String sMonth = "";
		String sYear = "";
		String sDate = "";
		sDay = df.format(currentDate.get(Calendar.DATE));
		// +1 because Calendar.MONTH is zero-based.
		sMonth = df.format(currentDate.get(Calendar.MONTH)+1);
		sYear = currentDate.get(Calendar.YEAR)+"";
		// format must not be null; unknown values fall back to DD DE MES DE AAAA.
		if(format.equals("ymd")){
			sDate = sYear + "-" + sMonth + "-" + sDay;
		}else if(format.equals("dmy")){
			sDate = sDay + "/" + sMonth + "/" + sYear;
		}else{
			sDate = this.toString();
		}
		return sDate;
	}
	
	/**
	 * Devuelve el tiempo del atributo Calendar currentDate.
	 * Tiempo con formato 00:00:00
	 * @return	Tiempo en formato HH:MM:SS.
	 */
	public String getTime(){
		// HOUR_OF_DAY is the 24-hour clock, 00 to 23.
		return df.format(currentDate.get(Calendar.HOUR_OF_DAY)) + ":" + df.format(currentDate.get(Calendar.MINUTE)) + ":" + df.format(currentDate.get(Calendar.SECOND));
	}

}
