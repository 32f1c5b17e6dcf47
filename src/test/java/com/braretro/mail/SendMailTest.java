/*
 * Sends mail against a GreenMail SMTP server, started fresh before each test and stopped after it.
 * System properties select a JNDI factory and set the SMTP host, port and default sender, so
 * Mailer's lookup yields a session aimed at that server. SendMail paths read mail.properties
 * instead; the last test writes its own copy. received() waits for the first delivered message.
 */
package com.braretro.mail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.mail.AuthenticationFailedException;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.braretro.Capture;
import com.braretro.system.OMSSystem;
import com.braretro.util.Configuration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

class SendMailTest {
    private GreenMail server;

    @BeforeAll
    static void namingService() {
        // Mailer looks its session up by JNDI through this factory, and the tests expect that
        // session to use the host, port and mail.from set here.
        System.setProperty("java.naming.factory.initial", "naming.MailSessionContextFactory");
        System.setProperty("mail.smtp.host", "localhost");
        System.setProperty("mail.smtp.port", String.valueOf(ServerSetupTest.SMTP.getPort()));
        System.setProperty("mail.from", "server@mail.example");
    }

    @BeforeEach
    void start() {
        Configuration.licpayload = "payload";
        Configuration.licsign = "sign";
        // A new server per test means index 0 in received() is always that test's first message.
        server = new GreenMail(ServerSetupTest.SMTP);
        server.start();
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    private MimeMessage received() {
        // Waits up to 5000 ms for at least one message and fails the test if none arrives.
        assertTrue(server.waitForIncomingEmail(5000, 1));
        return server.getReceivedMessages()[0];
    }

    @Test
    void mainSendsItsTestMessage() throws Exception {
        SendMail.main(new String[0]);
        MimeMessage msg = received();
        assertEquals("Test", msg.getSubject());
        assertEquals("recipient@mail.example", msg.getAllRecipients()[0].toString());
        assertEquals("A test message", GreenMailUtil.getBody(msg));
    }

    @Test
    void sendGoesWithTheUserAndPasswordSet() throws Exception {
        // The server accepts login "user" only with password "secret".
        server.setUser("user@mail.example", "user", "secret");
        SendMail mail = SendMail.getInstance();
        mail.setUser("user");
        mail.setPassword("wrong");
        Message msg = mail.newMessage();
        msg.setFrom(new InternetAddress("user@mail.example"));
        msg.setRecipient(Message.RecipientType.TO, new InternetAddress("to@mail.example"));
        msg.setSubject("Authenticated");
        msg.setText("body");
        // The wrong password is read at connect time and fails; send closes the transport in
        // finally, so the same SendMail can connect again.
        assertThrows(AuthenticationFailedException.class, () -> mail.send(msg));
        mail.setPassword("secret");
        // After setPassword changes the credentials, the same message goes through.
        mail.send(msg);
        assertEquals("Authenticated", received().getSubject());
    }

    @Test
    void sendJavaMailGoesThroughTheServerMailSession() throws Exception {
        SendMail.sendJavaMail("plain@mail.example", "Plain", "plain body");
        MimeMessage plain = received();
        // The plain overload sets no sender, so the mail.from property set in namingService shows
        // up as From.
        assertEquals("server@mail.example", plain.getFrom()[0].toString());
        assertTrue(plain.getContentType().startsWith("text/plain"));
        assertEquals("plain body", GreenMailUtil.getBody(plain));

        SendMail.sendJavaMail(new InternetAddress("to@mail.example"), new InternetAddress("from@mail.example"),
                new InternetAddress[] { new InternetAddress("cc@mail.example") }, "Html", "<b>html</b>",
                Mailer.ContentType.TEXT_HTML);
        // The HTML message goes to a TO and a CC address, so with the earlier plain message the
        // server counts three deliveries.
        assertTrue(server.waitForIncomingEmail(5000, 3));
        // Takes the copy delivered to the CC address.
        MimeMessage html = server.getReceivedMessagesForDomain("cc@mail.example")[0];
        assertEquals("from@mail.example", html.getFrom()[0].toString());
        assertEquals("cc@mail.example", html.getRecipients(Message.RecipientType.CC)[0].toString());
        assertTrue(html.getContentType().startsWith("text/html"));
    }

    @Test
    void sendFailsWhenNoServerListens() throws Exception {
        server.stop();
        SendMail mail = SendMail.getInstance();
        // Connecting fails before any sending, so even an empty message makes send throw.
        assertThrows(MessagingException.class, () -> mail.send(mail.newMessage()));
        // The four-argument send prints the failure rather than throwing, so the test reads
        // standard error for the connection error text.
        String err = Capture.printed(true, () -> mail.send("a@mail.example", "b@mail.example", "s", "t"));
        assertTrue(err.contains("Couldn't connect to host"), err);
    }

    @Test
    void sendFailsWhenThePortIsMissing() throws Exception {
        File props = new File(OMSSystem.getAppHomeDir(), "mail.properties");
        // Without a port, parseInt throws in init, so session and transport stay null and the port
        // field stays 0, while host was already set to localhost.
        Files.writeString(props.toPath(), "mail.outgoing.protocol=smtp\nmail.smtp.host=localhost\n");
        try {
            SendMail mail = SendMail.getInstance();
            MessagingException e = assertThrows(MessagingException.class, () -> mail.send(mail.newMessage()));
            // send then throws its own message built from those fields: "localhost:0".
            assertEquals("Can't connect to mail host localhost:0", e.getMessage());
        } finally {
            // Deleted in finally so later tests don't read a config without a port.
            props.delete();
        }
    }
}
