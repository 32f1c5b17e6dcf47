/*
 * Opens a window holding one text field in a horizontal BoxLayout, to show how the field can be
 * kept from stretching when the frame is resized.
 */
package com.braretro.dummy;

import java.awt.Container;
import java.awt.EventQueue;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * PlayWithResizeBehaviour.java
 *
 */

public class PlayWithResizeBehaviour extends JFrame {
    private JTextField textField = new JTextField(15);

    public PlayWithResizeBehaviour() {

        Container contentPane = getContentPane();
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.X_AXIS));

        // BoxLayout grows a component up to its maximum size. Capping it at the preferred size
        // keeps the field 15 columns wide, while the glue after it takes the extra width.
        textField.setMaximumSize(textField.getPreferredSize());

        contentPane.add(textField);
        contentPane.add(Box.createHorizontalGlue());
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        pack();
        setVisible(true);
    }

    public static void main(String[] args) {
        // The frame is built on the event dispatch thread, where Swing components are meant to be
        // created.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new PlayWithResizeBehaviour();
            }
        });
    }
}
