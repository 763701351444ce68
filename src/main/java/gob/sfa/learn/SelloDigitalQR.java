package gob.sfa.learn;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Sistemas de pruebas para generar el QR del sello digital desde un Webservice.
 */
public class SelloDigitalQR {

	public static void main(String args[]) {
		try {
			// The first request asks for the stamp and prints the raw response text.
			URL url = new URL("http://servicio.example/sellos/generaEstampa?cadena=||1.0|0000000001|10/03/2013|RECIBO|EFECTIVO|1000.00|NACIONAL|EMP010101AB1|DEPENDENCIA EJEMPLO|PERS800101XY2|PERSONA DE PRUEBA|1||010701|TENENCIA 2013|5064.34|5064.34|1||020402|REFRENDO ANUAL DE CALCOMANIA 2013|510.00|510.00||&usuario=USUARIO_PLACEHOLDER&pass=PASSWORD_PLACEHOLDER");
			URLConnection conexion = url.openConnection();// Creamos un URLConnection a partir de la URL
			conexion.connect();// Realizamos la conexion
			InputStream is = conexion.getInputStream();// Obtenemos el InputStream de la conexion
			BufferedReader br = new BufferedReader(new InputStreamReader(is));// Creamos un BufferedReader a partir del InputStream
			char[] buffer = new char[1000]; // Leemos del BufferedReader
			int leido;
			// read returns -1 at end of stream. Each chunk of up to 1000 chars is printed on its
			// own line, so output lines break at chunk edges, not at the response's own line
			// breaks.
			while ((leido = br.read(buffer)) > 0) {
				System.out.println(new String(buffer, 0, leido));
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A separate try block lets the QR request run even if the stamp request failed.
		try {
			URL urlQR = new URL("http://servicio.example/sellos/generaQR?cadena=||1.0|0000000001|10/03/2013|RECIBO|EFECTIVO|1000.00|NACIONAL|EMP010101AB1|DEPENDENCIA EJEMPLO|PERS800101XY2|PERSONA DE PRUEBA|1||010701|TENENCIA 2013|5064.34|5064.34|1||020402|REFRENDO ANUAL DE CALCOMANIA 2013|510.00|510.00||");			
			URLConnection conexion = urlQR.openConnection();
			conexion.connect();
			// ImageIcon fetches the image from the URL itself rather than reading from the
			// connection opened above.
			ImageIcon qr = new ImageIcon(urlQR);
			JLabel l = new JLabel(qr);
			JFrame w = new JFrame();
			w.setSize(200, 200);
			w.getContentPane().add(l);
			w.setVisible(true);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
