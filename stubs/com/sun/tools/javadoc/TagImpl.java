/* Stand-in for JDK 8's javadoc tool (com.sun.tools.javadoc), which JDK 17 lacks: only what MyDoclet calls. */
package com.sun.tools.javadoc;

import com.sun.javadoc.Tag;

public class TagImpl implements Tag {
    private final String name;
    private String text;

    public TagImpl(String name, String text) {
        this.name = name;
        this.text = text;
    }

    public String name() {
        return name;
    }

    public String text() {
        return text;
    }

    public String toString() {
        return name + ":" + text;
    }
}
