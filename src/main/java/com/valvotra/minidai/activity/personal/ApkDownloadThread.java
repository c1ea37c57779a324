/*
 * Downloads whatever is at a given URL on its own thread and copies the bytes into a file in the
 * external storage root. The file name is built from the current hour and minute. The constructor
 * only stores the activity and the URL. run opens the connection, copies the body in 1 KB chunks,
 * then flushes and closes both streams. Nothing is written when external storage is not mounted.
 */
package com.valvotra.minidai.activity.personal;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;

public class ApkDownloadThread extends Thread {
    final HighPraiseWebActivity activity;
    private String url;

    //通过构造函数获得下载地址url
    public ApkDownloadThread(HighPraiseWebActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            // new URL throws MalformedURLException for a URL it cannot parse, which the first
            // catch below handles.
            URL url_download = new URL(url);
            URLConnection con = url_download.openConnection();
            InputStream is = con.getInputStream();

            Calendar calendar = Calendar.getInstance();
            // Hour and minute are not zero-padded. For example, 9:05 gives "9" and "5", so the
            // file is "95myyingyong.apk".
            String hour = "" + calendar.get(Calendar.HOUR_OF_DAY);
            String minute = "" + calendar.get(Calendar.MINUTE);
            //判断一下sd卡是否存在
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File file = new File(Environment
                        .getExternalStorageDirectory(),hour + minute + "myyingyong.apk");
                // An existing file of the same name is reused, and the FileOutputStream below
                // truncates it before writing.
                if (!file.exists()) {
                    file.createNewFile();
                }
                //上面两句用于创建一个文件用于存放从网上下载下来的文件
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                // read returns -1 at end of stream. Each pass writes only the length bytes
                // actually read, so a short last chunk writes no stale buffer bytes.
                int length = is.read(buffer);
                while (length != -1) {
                    fos.write(buffer, 0, length);
                    length = is.read(buffer);
                }
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
