/* Stand-in for JDK 8's javadoc tool (com.sun.tools.javadoc), which JDK 17 lacks: only what MyDoclet calls. */
package com.sun.tools.javadoc;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.RootDoc;
import com.sun.javadoc.Tag;
import com.sun.source.doctree.BlockTagTree;
import com.sun.source.doctree.DocCommentTree;
import com.sun.source.doctree.DocTree;
import com.sun.source.tree.ClassTree;
import com.sun.source.tree.CompilationUnitTree;
import com.sun.source.tree.Tree;
import com.sun.source.util.DocTrees;
import com.sun.source.util.JavacTask;
import com.sun.source.util.TreePath;
import java.util.ArrayList;
import java.util.List;
import javax.tools.ToolProvider;

public class Main {

    public static int execute(String... args) {
        try {
            String doclet = "com.sun.tools.doclets.formats.html.HtmlDoclet";
            List<String[]> options = new ArrayList<>();
            List<String> files = new ArrayList<>();
            // Unlike the real javadoc tool, only -doclet and -d are recognized; any other
            // argument, options included, is taken as a source file name.
            for ( int i = 0; i < args.length; i++ ) {
                if ( args[i].equals("-doclet") ) {
                    doclet = args[++i];
                } else if ( args[i].equals("-d") ) {
                    options.add(new String[] { "-d", args[++i] });
                } else {
                    files.add(args[i]);
                }
            }
            var compiler = ToolProvider.getSystemJavaCompiler();
            var fm = compiler.getStandardFileManager(null, null, null);
            JavacTask task = (JavacTask) compiler.getTask(null, fm, null, null, null,
                    fm.getJavaFileObjectsFromStrings(files));
            DocTrees trees = DocTrees.instance(task);
            List<ClassDocImpl> classes = new ArrayList<>();
            for ( CompilationUnitTree cu : task.parse() ) {
                String pkg = cu.getPackageName() == null ? "" : cu.getPackageName() + ".";
                // Only top-level type declarations and their block tags are collected, not the
                // members or nested classes that the real tool documents.
                for ( Tree t : cu.getTypeDecls() ) {
                    if ( !(t instanceof ClassTree) ) {
                        continue;
                    }
                    List<Tag> tags = new ArrayList<>();
                    DocCommentTree doc = trees.getDocCommentTree(new TreePath(new TreePath(cu), t));
                    if ( doc != null ) {
                        for ( DocTree bt : doc.getBlockTags() ) {
                            String name = "@" + ((BlockTagTree) bt).getTagName();
                            tags.add(new TagImpl(name, bt.toString().substring(name.length()).trim()));
                        }
                    }
                    classes.add(new ClassDocImpl(pkg + ((ClassTree) t).getSimpleName(),
                            tags.toArray(new Tag[0])));
                }
            }
            ClassDocImpl[] docs = classes.toArray(new ClassDocImpl[0]);
            String[][] opts = options.toArray(new String[0][]);
            RootDoc root = new RootDoc() {
                public ClassDoc[] classes() {
                    return docs;
                }

                public String[][] options() {
                    return opts;
                }
            };
            Object ok = Class.forName(doclet).getMethod("start", RootDoc.class).invoke(null, root);
            return Boolean.TRUE.equals(ok) ? 0 : 1;
        }
        catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }
}
