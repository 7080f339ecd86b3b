/*
 * Downloads the platform package file in the background when the service is started and makes its
 * progress available through the static _CurrentProgress. onStartCommand builds the save path from
 * getAPKSaveDir and stores it in MobileAddressManager.FileSaveDir. It then runs a DownLoadThread
 * on a separate thread and samples it every 500 ms with a Timer, which stops itself at 100 or
 * INVALID_FLAG.
 */
package com.talralio.Common.FileDownload;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.talralio.Common.MobileAddressManager;
import com.talralio.Common.MobileCodeConstants;
import com.talralio.Common.Util.MobileCommonUtil;

import java.util.Timer;
import java.util.TimerTask;

public class PlatformDownload extends Service {

    public static int _CurrentProgress = 0;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            String url = MobileAddressManager.ServiceDownLoadUrl + MobileAddressManager.PlatFormFileDownLoadPath;
            String FileName = MobileAddressManager.PlatFormFileDownLoadPath.substring(MobileAddressManager.PlatFormFileDownLoadPath.lastIndexOf("/") + 1);
            String FilePath = MobileCommonUtil.getAPKSaveDir(MobileAddressManager.PlatformFolder) + FileName;
            MobileAddressManager.FileSaveDir = FilePath;
            final DownLoadThread downLoadThread = new DownLoadThread(url, FilePath, FileName, MobileAddressManager.PlatFormFileDownLoadPath);
            Thread t_DownLoad = new Thread(downLoadThread);
            t_DownLoad.start();
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Each tick also advances the stall counter inside getDownloadProgress, so
                    // this 500 ms period decides how long a stalled download is tolerated.
                    _CurrentProgress = downLoadThread.getDownloadProgress();
                    if (_CurrentProgress >= 100 || _CurrentProgress == MobileCodeConstants.INVALID_FLAG) {
                        timer.cancel();
                    }
                }
            }, 0, 500);
        } catch (Exception e) {
            // Setup failures are reported through the same field and value as download failures.
            _CurrentProgress = MobileCodeConstants.INVALID_FLAG;
        }
        return START_STICKY;
    }
}
