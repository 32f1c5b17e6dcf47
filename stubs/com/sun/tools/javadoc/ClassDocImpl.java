/* Stand-in for JDK 8's javadoc tool (com.sun.tools.javadoc), which JDK 17 lacks: only what MyDoclet calls. */
package com.sun.tools.javadoc;

import com.sun.javadoc.AnnotationDesc;
import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.Tag;

public class ClassDocImpl implements ClassDoc {
    private final String name;
    private final Tag[] tags;

    public ClassDocImpl(String name, Tag[] tags) {
        this.name = name;
        this.tags = tags;
    }

    public Tag[] tags() {
        return tags;
    }

    public AnnotationDesc[] annotations() {
        return new AnnotationDesc[0];
    }

    public String toString() {
        return name;
    }
}
