package com.norribex.temconnect;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/** Every R.type.name that src/main/java names must exist in the generated R that the file means. */
public class ResourceNamesTest {
    private static final Pattern REF = Pattern.compile("(?<![\\w.])R\\.(\\w+)\\.(\\w+)");
    /** The R a file means: the one it imports, else its own package's. */
    private static final Pattern R_CLASS = Pattern.compile("import ([\\w.]+\\.R);|^package ([\\w.]+);", Pattern.MULTILINE);

    @Test
    public void everyReferencedResourceExists() throws IOException {
        Set<String> missing = new TreeSet<>();
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                String src = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
                String r = null;
                for (Matcher i = R_CLASS.matcher(src); i.find(); ) {
                    if (i.group(1) != null) r = i.group(1);
                    else if (r == null) r = i.group(2) + ".R";
                }
                Matcher m = REF.matcher(src);
                while (m.find()) {
                    try {
                        Class.forName(r + "$" + m.group(1)).getField(m.group(2));
                    } catch (ReflectiveOperationException e) {
                        missing.add(r + ": " + m.group());
                    }
                }
            }
        }
        assertTrue("missing resources: " + missing, missing.isEmpty());
    }
}
