/*
 * Test helper with two tools. logs() adds an appender to the log4j root logger and sets the root
 * level to ALL, and each event is kept in events until close() removes the appender and restores
 * the earlier level, so it belongs in try-with-resources. printed() swaps System.out or System.err
 * for a buffer while a body runs and returns the text it wrote.
 */
package com.braretro;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;

/** Collects the log4j events of the root logger, at every level, until stopped. */
public class Capture extends AppenderSkeleton implements AutoCloseable {
    public final List<LoggingEvent> events = new ArrayList<>();
    /**
     * Read at construction, before logs() sets ALL, so close() puts back the level that was in
     * force before capturing.
     */
    private final Level level = Logger.getRootLogger().getLevel();

    public interface Body {
        void run() throws Exception;
    }

    public static Capture logs() {
        Capture c = new Capture();
        Logger.getRootLogger().addAppender(c);
        // Loggers without a level of their own inherit ALL, so their events at any level reach
        // this appender.
        Logger.getRootLogger().setLevel(Level.ALL);
        return c;
    }

    public String messages() {
        StringBuilder sb = new StringBuilder();
        for (LoggingEvent e : events) {
            sb.append(e.getRenderedMessage()).append('\n');
        }
        return sb.toString();
    }

    /** What the body prints on standard output, or on standard error when err is true. */
    public static String printed(boolean err, Body body) throws Exception {
        PrintStream old = err ? System.err : System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(buf, true, "UTF-8");
        if (err) System.setErr(ps); else System.setOut(ps);
        try {
            body.run();
        } finally {
            // Restored in finally, so a throwing body doesn't leave the stream redirected for
            // later tests.
            if (err) System.setErr(old); else System.setOut(old);
        }
        // Carriage returns are removed, so expected text can use \n alone on every platform.
        return buf.toString("UTF-8").replace("\r", "");
    }

    protected void append(LoggingEvent event) {
        events.add(event);
    }

    public void close() {
        Logger.getRootLogger().removeAppender(this);
        Logger.getRootLogger().setLevel(level);
    }

    public boolean requiresLayout() {
        // append keeps the raw event, so no layout is needed.
        return false;
    }
}
