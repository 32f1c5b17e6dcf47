/*
 * Sends mail through a JavaMail session that the constructor fetches once by JNDI, so building a
 * Mailer fails with NamingException when nothing is bound at that name. The first sendMsg sends
 * plain text from the session's default sender. The second sets sender, recipient, optional CC and
 * a content type from ContentType. Both leave connecting and closing to Transport.send.
 */
package com.braretro.mail;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Sends mail through the mail session that the application server publishes by JNDI.
 */
public class Mailer {

	public enum ContentType {
		/**
		 * Each constant holds the MIME type string that the second sendMsg hands to setContent.
		 */
		TEXT_PLAIN("text/plain"), TEXT_HTML("text/html");

		private final String mimeType;

		ContentType(String mimeType) {
			this.mimeType = mimeType;
		}
	}

	private Session session;

	public Mailer() throws NamingException {
		session = (Session) new InitialContext().lookup("java:comp/env/mail/Session");
	}

	/**
	 * Sends a plain text message from the session's own sender (mail.from).
	 */
	public void sendMsg(String email, String subject, String body) throws MessagingException {
		Message msg = new MimeMessage(session);
		msg.setFrom();
		msg.setRecipient(Message.RecipientType.TO, new InternetAddress(email));
		msg.setSubject(subject);
		msg.setText(body);
		// Transport.send connects through the message's own session, sends to every recipient on
		// the message and closes again, so a Mailer keeps no open connection.
		Transport.send(msg);
	}

	public void sendMsg(Address to, Address from, Address[] cc, String subject, String body,
			ContentType contentType) throws MessagingException {
		Message msg = new MimeMessage(session);
		msg.setFrom(from);
		msg.setRecipient(Message.RecipientType.TO, to);
		// With a null cc no CC header is set and the message goes only to the TO address.
		if (cc != null) {
			msg.setRecipients(Message.RecipientType.CC, cc);
		}
		msg.setSubject(subject);
		// setContent sends the body exactly as given under the chosen type, so TEXT_HTML bodies
		// arrive as text/html.
		msg.setContent(body, contentType.mimeType);
		Transport.send(msg);
	}
}
