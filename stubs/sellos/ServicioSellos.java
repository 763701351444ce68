package sellos;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import javax.imageio.ImageIO;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Sustituto del servicio web de sellos digitales para pruebas: sirve HTTP en el
 * puerto que recibe como argumento.
 * /sellos/generaEstampa: el sello de cadena, firma SHA256withRSA en Base64 con
 * llaves hechas al arrancar (no revisa la cuenta).
 * /sellos/generaQR: imagen PNG con el codigo QR de cadena.
 */
public class ServicioSellos {
	private static KeyPair keys;

	public static void main(String args[]) throws Exception {
		KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
		kpg.initialize(2048);
		keys = kpg.generateKeyPair();
		ServerSocket server = new ServerSocket(Integer.parseInt(args[0]));
		System.out.println("Servicio de sellos en el puerto " + args[0]);
		while(true) {
			final Socket socket = server.accept();
			// Cada conexion en su hilo: una que no envia nada no detiene a las demas
			new Thread() {
				public void run() {
					try {
						answer(socket);
					} catch(Exception e) {
						System.out.println("ServicioSellos: " + e.toString());
					} finally {
						try { socket.close(); } catch(Exception e) {}
					}
				}
			}.start();
		}
	}

	private static void answer(Socket socket) throws Exception {
		// La linea de peticion tal como llega: los espacios y | de cadena no vienen codificados
		InputStream in = socket.getInputStream();
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int c;
		while((c = in.read()) != -1 && c != '\n')
			if(c != '\r') line.write(c);
		String request = line.toString("UTF-8");
		if(request.indexOf(' ') == -1 || request.lastIndexOf(" HTTP/") <= request.indexOf(' ')) return;
		String target = request.substring(request.indexOf(' ') + 1, request.lastIndexOf(" HTTP/"));
		// Forma absoluta (a traves de proxy): se quita http://servidor
		if(target.startsWith("http://")) {
			int slash = target.indexOf('/', 7);
			target = slash == -1 ? "" : target.substring(slash);
		}
		int query = target.indexOf('?');
		String path = query == -1 ? target : target.substring(0, query);
		String cadena = null;
		if(query != -1)
			for(String param : target.substring(query + 1).split("&"))
				if(param.startsWith("cadena="))
					cadena = URLDecoder.decode(param.substring(7), "UTF-8");

		OutputStream out = socket.getOutputStream();
		if(!path.equals("/sellos/generaEstampa") && !path.equals("/sellos/generaQR")) {
			send(out, "404 Not Found", "text/plain", "No encontrado".getBytes("UTF-8"));
		} else if(cadena == null) {
			send(out, "400 Bad Request", "text/plain", "Falta cadena".getBytes("UTF-8"));
		} else if(path.equals("/sellos/generaEstampa")) {
			Signature signature = Signature.getInstance("SHA256withRSA");
			signature.initSign(keys.getPrivate());
			signature.update(cadena.getBytes("UTF-8"));
			send(out, "200 OK", "text/plain", Base64.getEncoder().encode(signature.sign()));
		} else {
			BitMatrix matrix = new QRCodeWriter().encode(cadena, BarcodeFormat.QR_CODE, 200, 200);
			BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
			for(int x = 0; x < matrix.getWidth(); x++)
				for(int y = 0; y < matrix.getHeight(); y++)
					image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			send(out, "200 OK", "image/png", png.toByteArray());
		}
	}

	private static void send(OutputStream out, String status, String type, byte[] body) throws Exception {
		out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
		out.write(body);
		out.flush();
	}
}
