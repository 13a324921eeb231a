/*
 * Answers questions about packages and classes: whether a package is installed, which top-level
 * classes live under a package prefix, the host app's first signing certificate, and the size of
 * its APK file. Class listing asks the class loader for every resource matching the prefix path.
 * It handles file URLs by walking directories recursively with scan, and jar URLs by filtering the
 * jar's entries by path. Other URL protocols are skipped, so a class loader that exposes neither
 * kind yields an empty list.
 */
package com.tz.sdk.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class PackageUtil {

    public static boolean isPackageInstalled(Context context, String packageName) {
        // A null name counts as not installed and is never passed to the PackageManager.
        if (packageName == null) {
            return false;
        }
        try {
            // Flags of 0 ask for the basic record only; a successful lookup alone means the
            // package is installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 包名前缀下的全部顶层类名（从类加载器的类路径中查找）
     */
    public static List<String> getClassNames(Context context, String packagePrefix) {
        List<String> names = new ArrayList<>();
        // Example: the prefix "com.tz.sdk.module" becomes the resource path "com/tz/sdk/module".
        String path = packagePrefix.replace('.', '/');
        try {
            Enumeration<URL> urls = PackageUtil.class.getClassLoader().getResources(path);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    // The URL path is percent-decoded, so directories with spaces or other escaped
                    // characters resolve.
                    scan(new File(URLDecoder.decode(url.getPath(), "UTF-8")), packagePrefix, names);
                } else if ("jar".equals(url.getProtocol())) {
                    try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                        Enumeration<JarEntry> entries = jar.entries();
                        while (entries.hasMoreElements()) {
                            String name = entries.nextElement().getName();
                            // Matches entries anywhere below the prefix, nested packages included.
                            // Names containing $ (inner and anonymous classes) are dropped.
                            if (name.startsWith(path + "/") && name.endsWith(".class") && !name.contains("$")) {
                                // Drops the 6-character ".class" suffix and turns slashes into
                                // dots; for example, "com/a/B.class" becomes "com.a.B".
                                names.add(name.substring(0, name.length() - 6).replace('/', '.'));
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            // An I/O failure ends the search, but names found before it are still returned.
            e.printStackTrace();
        }
        return names;
    }

    private static void scan(File dir, String pkg, List<String> names) {
        File[] files = dir.listFiles();
        // listFiles gives null for a path that is not a readable directory, which then adds
        // nothing.
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                // A subdirectory's name extends the package, so nested packages are included, as
                // in the jar case.
                scan(file, pkg + "." + name, names);
            } else if (name.endsWith(".class") && !name.contains("$")) {
                names.add(pkg + "." + name.substring(0, name.length() - 6));
            }
        }
    }

    @SuppressWarnings("deprecation")
    public static String getPackageSignature(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            // Only the first signature is returned, as its character string; an app with no
            // signatures gives "".
            return signatures != null && signatures.length > 0 ? signatures[0].toCharsString() : "";
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }

    public static long getPackageSize(Context context) {
        String source = context.getApplicationInfo().sourceDir;
        // Returns the APK size in bytes. File.length gives 0 when the file can't be read, the same
        // as for a null sourceDir.
        return source == null ? 0 : new File(source).length();
    }
}
