package com.braretro.mail;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * Answers the mail server's authentication with the user and password that SendMail sets.
 */
public class SMTPAuthentication extends Authenticator {
	String user;
	String password;

	public void setUser(String user){
		this.user = user;
	}

	public void setPassword(String password){
		this.password = password;
	}

	public PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(user, password);
	}
}
