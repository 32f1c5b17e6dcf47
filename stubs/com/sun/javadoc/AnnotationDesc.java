/* Stand-in for JDK 8's javadoc doclet API (com.sun.javadoc), which JDK 17 lacks: only what MyDoclet calls. */
package com.sun.javadoc;

public interface AnnotationDesc {
    ElementValuePair[] elementValues();

    interface ElementValuePair {
        AnnotationValue value();
    }
}
