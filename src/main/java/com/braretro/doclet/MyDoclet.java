/*
 * A javadoc doclet that walks every class in the RootDoc and rewrites each @author tag's text to
 * one fixed name through reflection. It logs each class that has no such tag, then hands the same
 * RootDoc to the standard HTML doclet. The rewritten tags therefore appear in the generated pages.
 * Any exception prints its stack trace and makes start return false, so no HTML is produced. main
 * just runs javadoc with the given arguments.
 */
package com.braretro.doclet;

import com.sun.javadoc.AnnotationDesc;
import com.sun.javadoc.AnnotationValue;
import com.sun.javadoc.Doclet;
import com.sun.javadoc.RootDoc;
import com.sun.javadoc.Tag;
import com.sun.tools.doclets.formats.html.HtmlDoclet;
import com.sun.tools.javadoc.ClassDocImpl;
import com.sun.tools.javadoc.Main;

import java.lang.reflect.Field;

/**
 * MyDoclet.java
 *
 */

public class MyDoclet extends Doclet {

    public static boolean start(RootDoc root) {

        try {
            // The cast needs the array's runtime type to be ClassDocImpl[]. Otherwise the
            // ClassCastException goes to the catch below and fails the run.
            ClassDocImpl classes[] = (ClassDocImpl[]) root.classes();
            for ( int i = 0; i < classes.length; i++ ) {
                boolean bAuthor  = false;
                System.out.println("Class:" + classes[i]);
                Tag[] tags = classes[i].tags();
                int ii = 0;
                for ( ; ii < tags.length; ii++ ) {
                    Tag t = tags[ii];
                    System.out.println("Found tag:" + t);
                    // Tag.name() includes the leading @, so the check is against "@author".
                    if ( t.name().equals("@author") ) {
                        Class tagc = t.getClass();
                        // The tag's text sits in a private field named text. setAccessible lets it
                        // be overwritten in place on the tag object that HtmlDoclet later reads.
                        Field f = tagc.getDeclaredField("text");
                        f.setAccessible(true);
                        f.set(t, "Pedro Ruiz Ortega");
                        System.out.println("New tag:" + t);
                        bAuthor  = true;
                    }
                }
                if ( !bAuthor ) {
                    System.out.println("-- AUTHOR MISSING|" + classes[i]);
                }
                AnnotationDesc[] descs = classes[i].annotations();
                for ( int j = 0; j < descs.length; j++ ) {
                    AnnotationDesc desc = descs[j];
                    AnnotationDesc.ElementValuePair elems[] = desc.elementValues();
                    for ( int k = 0; k < elems.length; k++ ) {
                        AnnotationDesc.ElementValuePair elem = elems[k];
                        AnnotationValue value = elem.value();
                    }
                }

            }
            // Output generation is delegated, and its boolean result becomes this doclet's result.
            return HtmlDoclet.start(root);
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void main(String[] args) {
       Main.execute(args);
    }
}
