/*
 * Gives JavaMail a fixed user name and password whenever a session asks for credentials, whatever
 * site is requesting them.
 */
package com.braretro.dummy;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * MailAuthenticator.java
 *
 */

class MailAuthenticator extends Authenticator {
    public PasswordAuthentication getPasswordAuthentication() {
        String username = "sender";
        String password = "CHANGE_ME";
        return new PasswordAuthentication(username, password);
    }
}
