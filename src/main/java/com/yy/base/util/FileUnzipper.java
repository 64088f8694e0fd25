/*
 * Extracts a zip archive, optionally password protected, into a directory while a watcher thread
 * reports progress to a Handler. unzip validates the archive, creates the target directory,
 * rejects entries whose names resolve outside it, and then extracts on the calling thread. The
 * watcher polls zip4j's ProgressMonitor every 50 ms. It posts 10000 at start and 10001 with
 * PERCENT on each poll, then 10002 with the first entry's path and name when done, or 10003 with
 * ERROR when interrupted.
 */
package com.yy.base.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.progress.ProgressMonitor;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 解压zip文件
 */
public class FileUnzipper {

    @SuppressWarnings("unchecked")
    private static void sendResult(Handler handler, String destPath, ZipFile zFile) {
        Bundle data = new Bundle();
        Message msg = new Message();
        try {
            // Only the first header is reported. For example, destPath "/sd/out" and entry "a.txt"
            // give filePath "/sd/out/a.txt". A ZipException leaves the Bundle empty, but 10002 is
            // still sent.
            List<FileHeader> fileHeaders = zFile.getFileHeaders();
            data.putString("filePath", destPath + "/" + fileHeaders.get(0).getFileName());
            data.putString("fileName", fileHeaders.get(0).getFileName());
        } catch (ZipException e) {
            e.printStackTrace();
        }
        msg.what = 10002;
        msg.setData(data);
        handler.sendMessage(msg);
    }

    @SuppressWarnings("unchecked")
    private static void checkEntryNames(ZipFile zFile, File destDir) throws ZipException, IOException {
        // Canonical paths resolve ".." and links, so an entry "../x" under /data/out becomes
        // /data/x and fails the prefix test.
        File baseDir = destDir.getCanonicalFile();
        String basePath = baseDir.getPath();
        // The separator at the end of the prefix stops a sibling such as /data/outside from
        // passing as inside /data/out.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        List<FileHeader> headers = zFile.getFileHeaders();
        if (headers == null) {
            return;
        }
        for (FileHeader header : headers) {
            String entryPath = new File(baseDir, header.getFileName()).getCanonicalPath();
            if (!entryPath.equals(basePath) && !entryPath.startsWith(prefix)) {
                throw new ZipException("压缩文件包含非法路径: " + header.getFileName());
            }
        }
    }

    /**
     * 功能:解压文件
     *
     * @param zipFile
     * @param destPath  解压后的存储路径(目录)
     * @param unzipToKey 解压密钥
     * @param handler
     */
    @SuppressWarnings("rawtypes")
    public static void unzip(File zipFile, String destPath, String unzipToKey, Handler handler) throws Exception {
        final ZipFile zFile;
        final ProgressMonitor progressMonitor;
        zFile = new ZipFile(zipFile);
        // Entry names are decoded as GBK before any header is read; both the path check and the
        // result message use those names.
        zFile.setFileNameCharset("GBK");
        if (!zFile.isValidZipFile()) {
            throw new ZipException("压缩文件不合法,可能被损坏.");
        }
        File destDir = new File(destPath);
        if (!destDir.exists()) {
            // mkdir creates only the last path level, so the parent of destPath must already exist
            // for this to take effect.
            destDir.mkdir();
        }
        if (zFile.isEncrypted()) {
            zFile.setPassword(unzipToKey.toCharArray());
        }
        // Runs before the watcher starts and before extraction, so a rejected archive throws with
        // nothing written and no messages sent.
        checkEntryNames(zFile, destDir);
        progressMonitor = zFile.getProgressMonitor();
        final Handler finalHandler = handler;
        Thread watcher = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Without a handler, the watcher ends at once and extraction runs without any
                    // messages.
                    if (finalHandler == null) {
                        return;
                    } else {
                        finalHandler.sendEmptyMessage(10000);
                    }
                    int percent = 0;
                    while (true) {
                        Thread.sleep(50);
                        percent = progressMonitor.getPercentDone();
                        Bundle data = new Bundle();
                        data.putInt("PERCENT", percent);
                        Message msg = new Message();
                        msg.what = 10001;
                        msg.setData(data);
                        finalHandler.sendMessage(msg);
                        if (percent >= 100) {
                            break;
                        }
                    }
                    // Waits one second after the percent reaches 100 before posting the result.
                    Thread.sleep(1000);
                    sendResult(finalHandler, destPath, zFile);
                } catch (InterruptedException e) {
                    Bundle data = new Bundle();
                    data.putString("ERROR", e.getMessage());
                    Message msg = new Message();
                    msg.what = 10003;
                    msg.setData(data);
                    finalHandler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
        watcher.start();
        try {
            zFile.extractAll(destPath);
        } catch (Exception e) {
            // A failed extraction never reaches 100, so the watcher is stopped and reports 10003.
            watcher.interrupt();
            throw e;
        }
        // zip4j's own percent stops short of 100 (its total work counts more bytes than its reads
        // add up), so the watcher is told the extraction is done once extractAll has returned.
        progressMonitor.setPercentDone(100);
    }
}
