/*
 * Shows an image in an undecorated window centred on screen for a given number of milliseconds.
 * The three shorter constructors only wrap a file name in an ImageIcon or default constrained to
 * false, then delegate to the full constructor, which does all the work before returning.
 */
package com.braretro.dummy;

import java.awt.MediaTracker;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

/**
 * SplashScreen.java
 *
 */

class SplashScreen extends JWindow {
    protected SplashScreen(String filename, int duration) {
        this(new ImageIcon(filename), duration, false);
    }
    protected SplashScreen(String filename, int duration, boolean constrained) {
        this(new ImageIcon(filename), duration, constrained);
    }
    protected SplashScreen(ImageIcon icon, int duration) {
        this(icon, duration, false);
    }
    /**
     * Blocks the calling thread for the whole display time. With constrained true, clicking cannot
     * close it early.
     */
    protected SplashScreen(ImageIcon icon, int duration, boolean constrained) {
        // Waits until the image has loaded so its width and height are known when the window is
        // sized. An interrupt just ends the wait early.
        MediaTracker mt = new MediaTracker(this);
        mt.addImage(icon.getImage(), 0);
        try {
            mt.waitForID(0);
        }
        catch (InterruptedException e) {}
        if (!constrained) {   // If NOT CONSTRAINED:
            // A click hides and disposes the window at once, but the constructor's sleep below
            // still runs to its end before returning.
            addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent me) {
                    setVisible(false);
                    dispose();
                }
            });
        }
        getContentPane().add(new JLabel(icon));
        ((JPanel)getContentPane()).setOpaque(false);
        // The window takes the image's size and is centred on screen because its location is
        // relative to null.
        setSize(icon.getIconWidth(), icon.getIconHeight());
        setLocationRelativeTo(null);
        setVisible(true);
        try {
            Thread.sleep(duration);
        }
        catch (InterruptedException e) {}
        setVisible(false);
        dispose();
    }
}
