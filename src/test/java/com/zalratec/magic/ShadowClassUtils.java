/*
 * Gathers the names of classes that sit directly in a package by scanning every class-path entry:
 * directory entries are listed and jar entries are read one by one. Subpackages are excluded, and
 * a name found in several entries appears once in the returned set.
 */
package com.zalratec.magic;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The host's part of ARouter's start: on a phone ARouter lists the app's dex file for its generated
 * route classes; under the JVM host they are found on the class path instead.
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> names = new HashSet<>();
        // E.g. package a.b gives the prefix a/b/, the path form used both under a class-path
        // directory and inside a jar.
        String prefix = packageName.replace('.', '/') + "/";
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            File file = new File(entry);
            if (file.isDirectory()) {
                File[] classes = new File(file, prefix).listFiles();
                // listFiles returns null when this directory has no folder for the package, and
                // that entry is skipped.
                if (classes == null) continue;
                for (File c : classes) {
                    if (c.getName().endsWith(".class")) names.add(packageName + "." + c.getName().replace(".class", ""));
                }
            } else if (file.isFile() && entry.endsWith(".jar")) {
                try (JarFile jar = new JarFile(file)) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String name = e.nextElement().getName();
                        // Requiring no further slash after the prefix keeps direct members only;
                        // e.g. a/b/C.class is kept and a/b/c/D.class is not.
                        if (name.startsWith(prefix) && name.endsWith(".class") && name.indexOf('/', prefix.length()) < 0) {
                            names.add(name.replace(".class", "").replace('/', '.'));
                        }
                    }
                }
            }
        }
        return names;
    }
}
