/*
 * Writes a downloaded stream to one file in the app cache, named after the app's label plus
 * ".zip". saveToCache first deletes what is at that path, then copies the stream in 1 KB chunks
 * and closes both streams. On success it widens read permission; if the copy fails it returns
 * null. The cache directory and the label both come from AppHolder.application, which must be set
 * before the first call.
 */
package app.download.progress;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class FileCache {
    static File saveToCache(InputStream is, String filePath) {
        File file = buildCacheFile(filePath);
        deleteRecursively(file);
        if (copyStream(file, is)) {
            //修改权限
            file.setReadable(true, false);
            file.setWritable(true, true);
            return file;
        } else {
            return null;
        }
    }

    /**
     * Paths that do not exist are skipped, and any exception is only printed, so a failed delete
     * never stops the save that follows.
     */
    private static void deleteRecursively(final File f) {
        try {
            if (f == null || !f.exists()) {
                return;
            }
            if (f.isDirectory()) {
                final File[] files = f.listFiles();
                if (files != null && files.length > 0) {
                    for (final File file : files) {
                        if (file.exists()) {
                            if (file.isDirectory()) {
                                deleteRecursively(file);
                            } else {
                                file.delete();
                            }
                        }
                    }
                }
            } else {
                f.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static File buildCacheFile(String filePath) {
        // Any failure while reading the app label is swallowed, so a file name is still built.
        String appName = "";
        try {
            PackageManager pm = AppHolder.application.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(AppHolder.application.getPackageName(),
                    0);

            appName = packageInfo.applicationInfo.loadLabel(pm).toString();
        } catch (Exception ignore) {
        }
        return new File(getCacheDirectory(), appName + ".zip");
    }

    /**
     * Returns true only after every byte is written and flushed. On any exception the partial file
     * is marked for deletion when the VM exits, and false is returned. Both streams are closed in
     * finally, so the caller's InputStream is consumed and closed either way.
     */
    private static boolean copyStream(File file, InputStream is) {
        FileOutputStream os = null;
        boolean flag = false;
        try {
            os = new FileOutputStream(file);
            byte data[] = new byte[1024];
            int count;
            while ((count = is.read(data)) != -1) {
                os.write(data, 0, count);
            }
            os.flush();
            flag = true;
        } catch (Exception e) {
            if (file != null && file.exists()) {
                file.deleteOnExit();
            }
            e.printStackTrace();
        } finally {
            closeQuietly(os);
            closeQuietly(is);
        }
        return flag;
    }

    private static File getCacheDirectory() {
        // mkdir creates just this one level, which is enough because Android's getCacheDir already
        // exists.
        File file = new File(AppHolder.application.getCacheDir(), "/myCache");
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getAbsoluteFile();
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
