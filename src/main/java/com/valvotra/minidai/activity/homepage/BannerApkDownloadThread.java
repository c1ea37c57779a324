/*
 * Downloads the resource at a URL on a background thread and streams it into a file at the
 * external storage root named from the current hour and minute plus a fixed suffix. The stream is
 * opened before the mount check, so the request happens even when storage is unavailable, and then
 * nothing is saved. Bad URLs and I/O failures are caught and only have their stack traces printed.
 */
package com.valvotra.minidai.activity.homepage;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;

public class BannerApkDownloadThread extends Thread {
    final BannerWebViewActivity activity;

    public BannerApkDownloadThread(BannerWebViewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    private String url;

    @Override
    public void run() {
        try {
            URL getUrl = new URL(url);
            //打开链接
            URLConnection conn = getUrl.openConnection();
            //输入流
            InputStream is = conn.getInputStream();

            Calendar c = Calendar.getInstance();

            String hour = c.get(Calendar.HOUR_OF_DAY) + "";
            // The minute is padded to two digits but the hour is not. For example, 8:07 becomes
            // "807" and 23:45 becomes "2345".
            String minute = (c.get(Calendar.MINUTE) < 10 ? "0" : "") + c.get(Calendar.MINUTE);

            //检测sdcard
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

                // A second download in the same minute reuses this name. The output stream
                // truncates the file, so the newer content replaces the older.
                File file = new File(Environment.getExternalStorageDirectory(), hour + minute + "myyingyong.apk");
                if (!file.exists()) {
                    file.createNewFile();
                }
                //输出流
                FileOutputStream fos = new FileOutputStream(file);
                //设置缓冲区
                byte[] buff = new byte[1024];
                //缓冲区流读取到buff里
                int len = is.read(buff);
                // The loop ends only when read reports -1 at end of stream. Each write copies just
                // the len bytes filled, which can be fewer than the 1024-byte buffer.
                while (len != -1) {
                    fos.write(buff, 0, len);
                    len = is.read(buff);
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
