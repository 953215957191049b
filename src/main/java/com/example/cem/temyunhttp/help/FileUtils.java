/*
 * Writes a bitmap as JPEG, or raw bytes, to a named file inside a given directory. The directory
 * is created first when absent, and an existing file of that name is replaced.
 */
package com.example.cem.temyunhttp.help;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileUtils {

    //SD上保存文件
    public static void saveImg(Bitmap bmp,String _path,String strFileName) throws IOException{

        String state = Environment.getExternalStorageState();
        // Only saveImg checks external storage. When it is not mounted, the method logs and
        // returns without writing or throwing.
        if (!state.equals(Environment.MEDIA_MOUNTED)){
            Log.e("saveImg","SD卡异常");
            return;
        }
        File appDir = new File(_path);
        if (!appDir.exists()){
            appDir.mkdirs();
        }

        String strFile = appDir.getPath() + File.separator + strFileName;
        File file = new File(strFile);
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            // Encodes as JPEG at quality 80 whatever extension strFileName has.
            bmp.compress(Bitmap.CompressFormat.JPEG,80,bos);
            Log.e("saveImg",strFile+" 保存成功");
            bos.flush();
        }
    }

    //in byte[]
    public static void saveFile(byte[] data, String _path, String strFileName) throws IOException {

        File appDir = new File(_path);

        if (!appDir.exists()){
            // If the directory cannot be made, opening the stream below throws
            // FileNotFoundException, an IOException passed to the caller.
            appDir.mkdirs();
        }

        String strFile = appDir.getPath() + File.separator + strFileName;
        File file = new File(strFile);

        try (OutputStream outStream = new FileOutputStream(file)) {
            // The try-with-resources closes the stream even when the write throws.
            outStream.write(data, 0, data.length);
            outStream.flush();
        }
    }


}
