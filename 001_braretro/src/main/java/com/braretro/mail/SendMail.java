package com.braretro.mail;

import com.braretro.modules.PackageConfiguration;
import com.braretro.modules.PackageManager;
import com.braretro.util.Configuration;

import java.io.InputStream;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.naming.NamingException;

/**
 * SendMail.java
 *
 */

public class SendMail {

    String CONFIG_FILE = "mail.properties";

    PackageConfiguration config;
    Properties props;
    SMTPAuthentication auth;
    String host;
    int port;
    Session session;
    Transport transport;

    static SendMail singleton;

    /**
     * Every call builds a new instance and reloads the configuration, replacing the previous
     * singleton.
     */
    public static SendMail getInstance() {
        singleton = new SendMail();
        return singleton;
    }

    SendMail() {
        init();
    }

    /**
     * Any failure is only printed, so the fields set after the failing step stay null.
     */
    void init() {

        try {
            config = PackageManager.getInstance().getPackageConfiguration();
            InputStream in = Configuration.openFile(getClass(), CONFIG_FILE);
            config.load(in, false);

            props = config.getConfiguration();

            // The protocol picks the keys: "smtp" reads mail.smtp.user, mail.smtp.password,
            // mail.smtp.host and mail.smtp.port.
            String protocol = config.getConfigProperty("mail.outgoing.protocol");

            auth = new SMTPAuthentication();
            String user = props.getProperty("mail." + protocol + ".user");
            auth.setUser(user);

            String pass = props.getProperty("mail." + protocol + ".password");
            auth.setPassword(pass);

            host = props.getProperty("mail." + protocol + ".host");
            // A missing or non-numeric port throws here, so session and transport stay null.
            port = Integer.parseInt(props.getProperty("mail." + protocol + ".port"));

            session = Session.getInstance(props, auth);
            // parseBoolean returns false for a missing "debug" key.
            session.setDebug(Boolean.parseBoolean(props.getProperty("debug")));


            transport = session.getTransport(protocol);

        }
        catch ( Exception e) { e.printStackTrace(); }
    }

    public Session getSession() {
        return session;
    }

    public Message newMessage() {
        return new MimeMessage(session);
    }

    /**
     * Connects with the current auth values for each message, then closes the connection.
     */
    public void send(Message mesg) throws MessagingException {
        if ( auth != null ) {
            transport.connect(host, port, auth.user, auth.password);

            transport.sendMessage(mesg, mesg.getAllRecipients());
            transport.close();
        }
        else
            throw new MessagingException("Mail server credentials unknown");
    }

    public void send(String from, String to, String subject, String text) {
        Message mesg = newMessage();
        InternetAddress fromAddress = null;
        InternetAddress toAddress = null;
        try {
        fromAddress = new InternetAddress(from);
        toAddress = new InternetAddress(to);
        }
        catch ( AddressException e ) {
            e.printStackTrace();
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
    /**
     * Changes credentials for the next send. Throws NullPointerException if init failed before
     * auth was created.
     */
    public void setUser(String user) {
        auth.user = user;
    }

    public void setPassword(String password) {
        auth.password = password;
    }

    /**
     * Goes through Mailer, not this instance's configuration.
     */
    public static void sendJavaMail(String email, String subject,
                                    String body) throws MessagingException, NamingException {
        Mailer mailer = new Mailer();
        mailer.sendMsg(email, subject, body);
    }


    public static void main(String[] args) {
      String from = "sender@company.example";
      String to = "recipient@company.example";
      String subject = "Test";
      String message = "A test message";
      SendMail sendMail = getInstance();
      sendMail.send(from,to,subject,message);
    }
}
