/*
 * Checks the Log class against log4j by capturing the root logger's events. The tests cover level
 * filtering, the mapping of trace levels to log4j levels and the name|method|text message format.
 * They also cover the static helpers and printerr on standard error.
 */
package com.braretro.syslog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.apache.log4j.Level;
import org.junit.jupiter.api.Test;

import com.braretro.Capture;

class LogTest {

    @Test
    void printlogReachesLog4jAtTheMatchingLevelFromTheThreshold() throws Exception {
        // The threshold is VERBOSE, so the DEBUG call is expected to be dropped.
        Log log = new Log(this, SysLogger.TRACE_LEVEL_VERBOSE);
        int[] levels = { SysLogger.TRACE_LEVEL_DEBUG, SysLogger.TRACE_LEVEL_VERBOSE, SysLogger.TRACE_LEVEL_INFO,
                SysLogger.TRACE_LEVEL_WARNING, SysLogger.TRACE_LEVEL_SOFT_ERROR, SysLogger.TRACE_LEVEL_FATAL_ERROR };
        // Five entries for six calls: event i comes from levels[i + 1], and VERBOSE maps to DEBUG
        // while both error levels map to ERROR.
        Level[] expected = { Level.DEBUG, Level.INFO, Level.WARN, Level.ERROR, Level.ERROR };
        try (Capture capture = Capture.logs()) {
            for (int level : levels) {
                log.printlog("run", "at " + level, level);
            }
            assertEquals(expected.length, capture.events.size());
            for (int i = 0; i < expected.length; i++) {
                assertEquals(expected[i], capture.events.get(i).getLevel());
                // Messages are the owner's class name, the method and the text joined by "|".
                assertEquals(getClass().getName() + "|run|at " + levels[i + 1], capture.events.get(i).getRenderedMessage());
            }
        }
    }

    @Test
    void traceMarksFunctionsAndNamedLogsWriteTheirName() throws Exception {
        // A named Log writes its name in place of a class name.
        Log log = new Log(SysLogger.TRACE_LEVEL_BULLSHIT, "a.B");
        assertEquals("a.B", log.getName());
        try (Capture capture = Capture.logs()) {
            log.initFun("work");
            log.printlog("inside", SysLogger.TRACE_LEVEL_INFO);
            log.endFun("work");
            // initFun and endFun write -->name and <--name, and calls without a method print null
            // in the method field.
            assertEquals("a.B|null|-->work\na.B|null|inside\na.B|null|<--work\n", capture.messages());
        }
    }

    @Test
    void namedHelpersLogAtTheirOwnLevel() throws Exception {
        try (Capture capture = Capture.logs()) {
            Log.info("m", "i");
            Log.warn("m", "w");
            Log.error("m", "e");
            // The static helpers write "method:text" without a class part, at INFO, WARN and
            // ERROR.
            assertEquals("m:i\nm:w\nm:e\n", capture.messages());
            assertEquals(Level.INFO, capture.events.get(0).getLevel());
            assertEquals(Level.WARN, capture.events.get(1).getLevel());
            assertEquals(Level.ERROR, capture.events.get(2).getLevel());
        }
    }

    @Test
    void printerrWritesToStandardError() throws Exception {
        Log log = new Log(SysLogger.TRACE_LEVEL_WARNING, "a.B");
        // Threshold WARNING: the ERROR call is printed, and the INFO call is expected to print
        // nothing.
        String err = Capture.printed(true, () -> {
            log.printerr("m", "shown", SysLogger.TRACE_LEVEL_ERROR);
            log.printerr("hidden", SysLogger.TRACE_LEVEL_INFO);
        });
        assertEquals("a.B|m|shown\n", err);
    }
}
