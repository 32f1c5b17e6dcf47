/* Stand-in for JDK 8's javadoc HTML doclet, which JDK 17 lacks: a plain renderer for MyDoclet. */
package com.sun.tools.doclets.formats.html;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.RootDoc;
import com.sun.javadoc.Tag;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class HtmlDoclet {

    public static boolean start(RootDoc root) {
        String dir = ".";
        for ( String[] opt : root.options() ) {
            if ( opt[0].equals("-d") ) {
                dir = opt[1];
            }
        }
        try {
            Files.createDirectories(Path.of(dir));
            for ( ClassDoc c : root.classes() ) {
                // Unlike the JDK 8 standard doclet, which writes full documentation, this writes
                // one page per class listing only its block tags.
                StringBuilder html = new StringBuilder("<html><body>\n<h1>" + c + "</h1>\n<dl>\n");
                for ( Tag t : c.tags() ) {
                    html.append("<dt>").append(t.name()).append("</dt><dd>").append(t.text()).append("</dd>\n");
                }
                html.append("</dl>\n</body></html>\n");
                Files.writeString(Path.of(dir, c + ".html"), html);
            }
            return true;
        }
        catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
