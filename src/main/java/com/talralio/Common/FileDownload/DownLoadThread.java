/*
 * Downloads one file to a local path and exposes its progress for polling from another thread. run
 * removes any old file at the save path and tries each base address in ServiceDownLoadUrl until
 * one opens. It then streams the body to disk, keeping _ProgressValue as a fraction from 0 to 1,
 * or INVALID_FLAG on failure. getDownloadProgress turns that fraction into a percentage and also
 * reports INVALID_FLAG when the value stops changing, so callers must poll at a steady rate.
 * DeleteSamePrefixFile is a separate helper.
 */
package com.talralio.Common.FileDownload;

import android.util.Log;

import com.talralio.Common.MobileAddressManager;
import com.talralio.Common.MobileCodeConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class DownLoadThread extends Thread {

    /**
     * Volatile because run writes it on the download thread while getDownloadProgress reads it on
     * the polling thread.
     */
    private volatile double _ProgressValue = 0;
    private String _SavePath;
    private String _downLoadPath;
    private int _SameCount = 0; //进度条不动计数器
    private double _PreviousProgress = 0; //上一次进度条的值

    public DownLoadThread(String m_FileUrl, String m_SavePath, String m_FileName, String m_DownLoadPath) {
        _SavePath = m_SavePath;
        _downLoadPath = m_DownLoadPath;
    }

    public void run() {

        try {
            File file = new File(_SavePath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            Log.d("提示", "此处异常不进行处理,继续执行程序");
        }
        HttpURLConnection conn = null;
        try {
            InputStream t_Is = null;
            FileOutputStream fos = null;
            // Several base addresses may be given, separated by semicolons; each is joined to the
            // same relative path and tried in order, and the first whose input stream opens is
            // used.
            String[] t_MultiUrl = MobileAddressManager.ServiceDownLoadUrl.split(";");
            for (String url : t_MultiUrl) {
                URL t_Url = new URL(url + _downLoadPath);
                String t_http = t_Url.getProtocol();
                if (t_http.endsWith("https")) {
                    conn = (HttpsURLConnection) t_Url.openConnection();
                } else {
                    conn = (HttpURLConnection) t_Url.openConnection();
                }
                try {
                    t_Is = conn.getInputStream();
                    break;
                } catch (Exception ex1) {
                    // 当前地址不可用，断开后尝试下一个地址
                    try {
                        conn.disconnect();
                    } catch (Exception ex2) {
                    }
                    continue;
                }
            }

            // No address could be opened, so the download fails before any output file is created.
            if (t_Is == null) {
                _ProgressValue = MobileCodeConstants.INVALID_FLAG;
                return;
            }
            // 开始下载
            fos = new FileOutputStream(_SavePath);
            byte[] buffer = new byte[256];
            conn.connect();
            long File_Size = conn.getContentLength();
            long totalReadSize = 0;
            if (conn.getResponseCode() >= 400) {
                _ProgressValue = MobileCodeConstants.INVALID_FLAG;
                return;
            } else {
                while (t_Is != null) {
                    try {
                        int numRead = t_Is.read(buffer);
                        if (numRead > 0) {
                            fos.write(buffer, 0, numRead);
                            totalReadSize += numRead;
                            // Bytes read so far over the reported length, for example 512 of 2048
                            // bytes gives 0.25, which getDownloadProgress reports as 25.
                            _ProgressValue = totalReadSize * 1.0 / (File_Size * 1.0);
                        } else {
                            // 服务器未给出文件长度时，读完即为下载完成
                            if (File_Size < 0) {
                                _ProgressValue = 1;
                            }
                            break;
                        }
                    } catch (Exception e1) {
                        if (_ProgressValue != 100) {
                            _ProgressValue = MobileCodeConstants.INVALID_FLAG;
                        }
                        // A read error leaves a partly written file, so it is removed rather than
                        // left at the save path as if complete.
                        try {
                            File file = new File(_SavePath);
                            if (file.exists()) {
                                file.delete();
                            }
                        } catch (Exception ex) {
                        }
                        break;
                    }
                }
            }
            if (fos != null) {
                fos.close();
            }
            if (t_Is != null) {
                t_Is.close();
            }
        } catch (Exception e) {
            _ProgressValue = MobileCodeConstants.INVALID_FLAG;
        } finally {
            try {
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (Exception e) {
                _ProgressValue = MobileCodeConstants.INVALID_FLAG;
            }
        }
    }

    public int getDownloadProgress() {
        int t_Progress = MobileCodeConstants.INVALID_FLAG;
        // Counts consecutive polls that see an unchanged value; once 40 are counted, the next call
        // resets the counter and returns INVALID_FLAG. With the services' 500 ms timer that is
        // about 20 seconds without new data, and it also covers a connection that never delivers a
        // first byte, since both values start at 0.
        if (_SameCount >= 40) {
            _SameCount = 0;
        } else {
            if (_PreviousProgress == _ProgressValue) {
                _SameCount++;
            } else {
                _SameCount = 0;
                _PreviousProgress = _ProgressValue;
            }
            if (_ProgressValue != MobileCodeConstants.INVALID_FLAG) {
                t_Progress = (int) (_ProgressValue * 100);
            }
        }
        return t_Progress;
    }

    public static void DeleteSamePrefixFile(String serverFileName, String localPath) {

        // The prefix runs up to and including the last underscore, so for app_2.apk every local
        // file starting with app_ is deleted, including one with the same name. localPath must
        // name a directory, because its listing is iterated directly.
        String sererPrefixName = serverFileName.substring(0, serverFileName.lastIndexOf("_") + 1);
        String localPrefixName = null;
        File file = new File(localPath);
        File[] files = file.listFiles();
        for (File tmpFile : files) {
            localPrefixName = tmpFile.getName().substring(0, tmpFile.getName().lastIndexOf("_") + 1);
            if (localPrefixName != null && localPrefixName.equals(sererPrefixName)) {
                tmpFile.delete();
            }
        }
    }
}
