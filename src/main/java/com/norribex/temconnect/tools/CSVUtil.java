/*
 * Writes a list of pre-formatted lines to a file as CSV and reports whether the write succeeded.
 */
package com.norribex.temconnect.tools;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class CSVUtil {

    /**
     * @param path     csv文件的完整路径
     * @param dataList 每行数据的集合
     * @param charset  编码（未使用，始终以UTF-16写入）
     * @return 是否导出成功
     */
    public static boolean exportCsv(String path, List<String> dataList, Charset charset) {
        boolean isSuccess = false;

        File file = new File(path);
        FileOutputStream out = null;
        OutputStreamWriter osw = null;
        BufferedWriter bw = null;
        try {
            out = new FileOutputStream(file);
            // Java's UTF-16 encoder writes a big-endian byte-order mark first, then two bytes per
            // BMP character.
            osw = new OutputStreamWriter(out, StandardCharsets.UTF_16);
            bw = new BufferedWriter(osw);
            // A null or empty list still creates or truncates the file and returns true.
            if (dataList != null && !dataList.isEmpty()) {
                for (String data : dataList) {
                    // Each row, including the last, ends with CRLF, and rows are written as given,
                    // with no quoting or escaping.
                    bw.append(data).append("\r\n");
                }
            }
            // This is set before the streams close. Buffered rows reach the file only when bw
            // closes, so a close failure resets it to false.
            isSuccess = true;
        } catch (Exception e) {
            isSuccess = false;
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    // The last rows were not written
                    isSuccess = false;
                    e.printStackTrace();
                }
            }
            if (osw != null) {
                try {
                    osw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isSuccess;
    }

}
