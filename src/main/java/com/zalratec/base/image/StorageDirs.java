/*
 * Finds a pictures folder on external storage and builds file paths inside it. getPicturesDir
 * prefers a "xinlanedit" subfolder of the public Pictures directory, creating it if needed. It
 * falls back to the external storage root when that subfolder can't be used. getFileInDir joins a
 * name onto the resulting folder.
 */
package com.zalratec.base.image;

import android.os.Build;
import android.os.Environment;

import java.io.File;

public class StorageDirs {

    public static File getFileInDir(String name){
        File dir = getPicturesDir();
        // Returns null when the folder doesn't exist, so callers must handle null.
        if(null!=dir && dir.exists()){
            return new File(dir,name);
        }
        return null;
    }


    public static File getPicturesDir(){
        File dir = null;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            dir = Environment.getExternalStorageDirectory();
        }else{
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }
        if(null==dir){
            dir = Environment.getExternalStorageDirectory();
        }else{
            File file = new File(dir,"xinlanedit");
            if(file.isDirectory()){
                dir = file;
            }else{
                // A plain file with the subfolder's name is deleted first, because mkdirs cannot
                // create a directory where a file of that name exists.
                if(file.isFile()){
                    file.delete();
                }
                if(file.mkdirs()){
                    dir = file;
                }else{
                    dir = Environment.getExternalStorageDirectory();
                }
            }
        }
        return dir;
    }


}
