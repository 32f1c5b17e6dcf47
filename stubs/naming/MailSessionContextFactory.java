/*
 * Stand-in for the application server's JNDI naming service: outside a server nothing publishes
 * java:comp/env/mail/Session, so this context answers that one name with a mail Session made from
 * the system properties (mail.smtp.host, mail.smtp.port, mail.from).
 * Chosen with -Djava.naming.factory.initial=naming.MailSessionContextFactory
 */
package naming;

import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.mail.Session;
import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

public class MailSessionContextFactory implements InitialContextFactory {

    public static final String MAIL_SESSION = "java:comp/env/mail/Session";

    public Context getInitialContext(Hashtable<?, ?> environment) {
        return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class<?>[] { Context.class },
                (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "lookup":
                        if (MAIL_SESSION.equals(String.valueOf(args[0]))) {
                            return Session.getInstance(System.getProperties());
                        }
                        throw new NameNotFoundException(String.valueOf(args[0]));
                    case "close":
                        return null;
                    default:
                        throw new OperationNotSupportedException(method.getName());
                    }
                });
    }
}
