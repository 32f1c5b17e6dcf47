/*
 * Sends plain-text mail through JavaMail using settings from mail.properties, which
 * Configuration.openFile looks for in the application home directory first and then as a class
 * resource. The constructor runs init, which loads that file into the package configuration and
 * reads host, port and credentials from keys named after the outgoing protocol. It then builds a
 * Session and a Transport from them. Every send(Message) call opens a fresh connection and closes
 * it in a finally block. The static sendJavaMail methods bypass all of this and hand the work to a
 * new Mailer.
 */
package com.braretro.mail;

import com.braretro.modules.PackageConfiguration;
import com.braretro.modules.PackageManager;
import com.braretro.util.Configuration;

import java.io.InputStream;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

public class SendMail {
	String  CONFIG_FILE = "mail.properties";
	PackageConfiguration config;
	Properties props;
	SMTPAuthentication auth;
	String host;
	int port;
	Session session;
	Transport transport;
	static SendMail singleton;
	private static Logger logger = Logger.getLogger(SendMail.class);
	
	/**
	 * Builds a new instance on every call and overwrites the static field, so each call reloads
	 * the configuration.
	 */
	public static SendMail getInstance( ){
		singleton = new SendMail();
		return singleton;
	}
	
	SendMail(){
		init();
	}
	
	/**
	 * Exceptions are only printed, so a failure leaves later fields null. send(Message) then
	 * refuses to send.
	 */
	void init(){
		try {
			config = PackageManager.getInstance().getPackageConfiguration();
			InputStream in = Configuration.openFile(getClass(), CONFIG_FILE);   
			config.load(in, false);
			props = config.getConfiguration();
			String protocol = config.getConfigProperty("mail.outgoing.protocol");
			auth = new SMTPAuthentication();
			// Keys are built from the protocol value: with "smtp", the keys read are
			// mail.smtp.user, mail.smtp.password, mail.smtp.host and mail.smtp.port.
			String user = props.getProperty("mail." + protocol+ ".user");
			auth.setUser(user);
			String pass = props.getProperty("mail." + protocol+ ".password");
			auth.setPassword(pass);
			host = props.getProperty("mail." + protocol+ ".host");
			// A missing port key makes parseInt throw, which leaves session and transport null.
			port = Integer.parseInt(props.getProperty("mail." + protocol+ ".port"));
			// SMTPAuthentication is passed as the Session's authenticator, and its user and
			// password are also passed directly to connect in send.
			session = Session.getInstance(props, auth);
			// An absent "debug" key parses as false.
			session.setDebug(Boolean.parseBoolean(props.getProperty("debug")));
			transport = session.getTransport(protocol);
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	}
	
	public Session getSession(){
		return session;
	}
	public Message newMessage( ){
		return new MimeMessage(session);
	}
	
	public void send(Message mesg) throws MessagingException {
    	try{
	    	if( auth == null || transport == null )
		    	{
	    		throw new MessagingException("Can't connect to mail host " + host + ":" + port);
		    	}
	    		try{
	    		// Credentials are read here at each send, so values from setUser and setPassword
	    		// apply to the next send.
	    		transport.connect(host, port, auth.user, auth.password);
		    	}catch(MessagingException me){
		    		me.printStackTrace();
		    		logger.error("Can't connect to mail host " + host + ":" + port + " (User: "+auth.user+")");
		    		throw me;
		    		}
	    	transport.sendMessage(mesg, mesg.getAllRecipients());
    	}finally{
    		if (transport != null) {
    			transport.close();
    		}
    	}		
	}

	/**
	 * An unparsable address prints the error and returns without sending. MessagingException is
	 * printed rather than thrown, so callers cannot detect failure.
	 */
	public void send(String from, String to, String subject, String text){
		Message mesg = newMessage();
		InternetAddress fromAddress=null, toAddress=null;
		try {
			fromAddress = new InternetAddress(from);
			toAddress = new InternetAddress(to);
		} catch (AddressException e) {
			e.printStackTrace();
			return;
		}
		try {
			mesg.setFrom(fromAddress);
	        mesg.setRecipient(Message.RecipientType.TO, toAddress);
	        mesg.setSubject(subject);
	        mesg.setText(text);
			send(mesg);
		} catch (MessagingException e) {
			e.printStackTrace();
		}
	}
	
	public void setUser(String user){
		this.auth.user = user;
	}
	
	public void setPassword(String password){
		this.auth.password = password;
	}
	
	/**
	 * Send a JavaMail through a new Mailer
	 *
	 * @param email the Email address of the message
	 * @param subject the subject of the message
	 * @param body the body of the message
	 */
	public static void sendJavaMail( String email, String subject, String body) throws MessagingException, NamingException {
		Mailer mailer = new Mailer();
		mailer.sendMsg(email, subject, body);
	}
	
	public static void sendJavaMail(Address to, Address from, Address[] cc,
			String subject, String body, Mailer.ContentType contentType ) throws MessagingException, NamingException {
		Mailer mailer = new Mailer();
		mailer.sendMsg(to, from, cc, subject, body, contentType);
	}
	
    /**     
     * Simple driver to test the SendMail class
     */
    public static void main(String[] args)      {
        String from = "sender@mail.example";
        String to = "recipient@mail.example";
        String subject = "Test";
        String message = "A test message";
        SendMail sendMail = SendMail.getInstance();

        sendMail.send(from, to, subject, message);
    }		
	
}
