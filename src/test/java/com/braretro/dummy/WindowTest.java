/*
 * Swing checks, tagged "window" so runs without a display can exclude them by tag.
 */
package com.braretro.dummy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.EventQueue;

import javax.swing.JTextField;

import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

@Tag("window")
class WindowTest {

    @Test
    void textFieldKeepsItsPreferredWidthWhenTheFrameGrows() throws Exception {
        PlayWithResizeBehaviour[] frame = new PlayWithResizeBehaviour[1];
        // The frame is built and used only on the event dispatch thread; the one-element array
        // carries it out of the lambda, which cannot assign a local variable.
        EventQueue.invokeAndWait(() -> frame[0] = new PlayWithResizeBehaviour());
        EventQueue.invokeAndWait(() -> {
            JTextField field = (JTextField) frame[0].getContentPane().getComponent(0);
            frame[0].setSize(frame[0].getWidth() + 300, frame[0].getHeight());
            frame[0].validate();
            // The field is expected to keep its preferred width after the frame grows by 300
            // pixels.
            assertEquals(field.getPreferredSize().width, field.getWidth());
            frame[0].dispose();
        });
    }

    @Test
    void splashScreenShowsTheImageForItsDurationThenCloses() {
        SplashScreen splash = new SplashScreen("splash.gif", 200);
        // Construction is expected to show the 400×250 image for 200 ms and dispose the window
        // before returning, so it is no longer displayable.
        assertEquals(400, splash.getWidth());
        assertEquals(250, splash.getHeight());
        assertFalse(splash.isDisplayable());
    }
}
