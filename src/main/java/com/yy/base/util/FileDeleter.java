/*
 * Deletes a single file or a whole directory tree depth first and reports success as a boolean.
 */
package com.yy.base.util;

import java.io.File;

/**
 * <p>
 *  文件删除工具，包含删除文件和删除文件夹操作。
 * </p>
 *
 */
public class FileDeleter {
    /**
     * 删除单个文件
     *
     * @param sPath    被删除文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    public boolean deleteFile(String sPath) {
        // Returns true only when the path names an existing regular file and File.delete succeeds;
        // a directory or a missing path gives false.
        boolean flag = false;
        File file = new File(sPath);
        // 路径为文件且不为空则进行删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                flag = true;
            }
        }
        return flag;
    }
    /**
     * 删除文件夹以及目录下的文件
     *
     * @param sPath 被删除目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public boolean deleteDirectory(String sPath) {
        boolean flag = true;
        // 如果sPath不以文件分隔符结尾，自动添加文件分隔符
        if (!sPath.endsWith(File.separator)) {
            // The trailing separator is added only to the string; new File drops it again, so
            // "a/b" and "a/b/" name the same directory.
            sPath += File.separator;
        }
        File dirFile = new File(sPath);
        if (dirFile.exists() && dirFile.isDirectory()) {
            File[] files = dirFile.listFiles();
            // Children go first because File.delete cannot remove a non-empty directory. The first
            // failing child stops the loop, the call returns false, and the remaining entries stay
            // in place.
            for (File file : files) {
                if (file.isFile()) {
                    // 删除子文件
                    flag = deleteFile(file.getAbsolutePath());
                    if (!flag) {
                        break;
                    }
                } else if (file.isDirectory()) {
                    // 删除子目录
                    flag = deleteDirectory(file.getAbsolutePath());
                    if (!flag) {
                        break;
                    }
                }
            }
            if (!flag) {
                return false;
            }
            // Reached only with every child removed. An empty directory skips the loop and is
            // deleted at once.
            return dirFile.delete() ? true : false;
        } else {
            return false;
        }
    }
}
