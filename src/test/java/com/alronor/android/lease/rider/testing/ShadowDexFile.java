/*
 * Makes ARouter's class scan work under Robolectric by shadowing DexFile. loadDex returns a
 * DexFile whose constructor and close do nothing, so no file is opened. entries() collects class
 * names under the routes package from the JVM class path. It probes each directory entry for the
 * routes folder, reads each jar entry by entry, and also follows the Class-Path attribute in jar
 * manifests. The names come back as a sorted enumeration with no duplicates.
 */
package com.alronor.android.lease.rider.testing;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.jar.JarFile;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Gives the host what a device has: the list of the APK's classes. ARouter scans the dex files
 * for its generated route classes; here the same names are read from the test class path.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    /**
     * Used both to find the folder inside a directory entry and to filter jar entry names, so the
     * trailing slash must stay; without it, a folder joined with a child name would not form a
     * path.
     */
    private static final String ROUTES = "com/alibaba/android/arouter/routes/";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws IOException {
        // The new DexFile goes through the empty shadowed constructor, so the path is never read,
        // and outputPathName and flags have no effect.
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected Enumeration<String> entries() {
        // A TreeSet removes a class found both in a directory and in a jar, and keeps the names
        // sorted.
        TreeSet<String> names = new TreeSet<>();
        for (File file : classPath()) {
            if (file.isDirectory()) {
                // list() gives null when the routes folder is missing. It also lists only direct
                // children, so nested folders are dropped later by the .class check in add.
                String[] children = new File(file, ROUTES).list();
                if (children != null) {
                    for (String child : children) {
                        add(names, ROUTES + child);
                    }
                }
            } else if (file.isFile() && file.getName().endsWith(".jar")) {
                // A jar that cannot be opened is skipped, and the scan goes on with the next class
                // path entry.
                try (JarFile jar = new JarFile(file)) {
                    jar.stream().forEach(e -> add(names, e.getName()));
                } catch (IOException ignored) {
                }
            }
        }
        return Collections.enumeration(names);
    }

    /** The class path, with surefire's manifest-only jar opened up. */
    private static java.util.List<File> classPath() {
        java.util.List<File> files = new java.util.ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            files.add(new File(entry));
            // try-with-resources allows a null resource, so entries that are not jars get null
            // here and nothing is closed.
            try (JarFile jar = entry.endsWith(".jar") ? new JarFile(entry) : null) {
                String extra = jar == null || jar.getManifest() == null ? null
                        : jar.getManifest().getMainAttributes().getValue("Class-Path");
                if (extra != null) {
                    for (String url : extra.trim().split(" ")) {
                        // Each space-separated value must be an absolute file URI. A bad value
                        // throws IllegalArgumentException, which the catch below takes, and that
                        // ends the loop over this manifest's remaining values.
                        files.add(new File(java.net.URI.create(url)));
                    }
                }
            } catch (IOException | IllegalArgumentException ignored) {
            }
        }
        return files;
    }

    @Implementation
    protected void close() {
    }

    private static void add(TreeSet<String> names, String path) {
        if (path.startsWith(ROUTES) && path.endsWith(".class")) {
            // Cutting the six characters of ".class" and swapping slashes gives a class name, e.g.
            // "com/alibaba/android/arouter/routes/X.class" becomes
            // "com.alibaba.android.arouter.routes.X".
            names.add(path.substring(0, path.length() - 6).replace('/', '.'));
        }
    }
}
