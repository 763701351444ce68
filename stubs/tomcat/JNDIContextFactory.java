package tomcat;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import org.postgresql.ds.PGSimpleDataSource;

/**
 * Sustituto del JNDI de Tomcat para pruebas: cada busqueda devuelve un
 * PGSimpleDataSource hecho con el URL JDBC de java.naming.provider.url.
 * Se elige con java.naming.factory.initial=tomcat.JNDIContextFactory.
 */
public class JNDIContextFactory implements InitialContextFactory {

	public Context getInitialContext(final Hashtable env) throws NamingException {
		return new InitialContext(true) {
			@Override
			public Object lookup(String name) {
				PGSimpleDataSource ds = new PGSimpleDataSource();
				ds.setURL((String)env.get(Context.PROVIDER_URL));
				return ds;
			}
		};
	}
}
