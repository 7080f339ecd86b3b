/*
 * Downloads the child package file in the background when the service is started and publishes its
 * progress in a static field. onStartCommand derives the local save path and records it in
 * MobileAddressManager. It then runs a DownLoadThread on its own thread and polls it every 500 ms
 * with a Timer, copying each reading into _ChildrenCurrentProgress until it reaches 100 or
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

public class ChildrenDownload extends Service {

    /**
     * Holds 0 to 100 or MobileCodeConstants.INVALID_FLAG; written by the polling timer thread and
     * by the setup failure path in onStartCommand.
     */
    public static int _ChildrenCurrentProgress = 0;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            String url = MobileAddressManager.ServiceDownLoadUrl + MobileAddressManager.ChildrenFileDownLoadPath;
            // The file name is the last path segment, for example dir/app_2.apk gives app_2.apk.
            String FileName = MobileAddressManager.ChildrenFileDownLoadPath.substring(MobileAddressManager.ChildrenFileDownLoadPath.lastIndexOf("/") + 1);
            String FilePath = MobileCommonUtil.getChildrenAPKSaveDir(MobileAddressManager.PlatformFolder, MobileAddressManager.ChildrenFolder) + FileName;
            MobileAddressManager.ChildrenFileSaveDir = FilePath;
            final DownLoadThread downLoadThread = new DownLoadThread(url, FilePath, FileName, MobileAddressManager.ChildrenFileDownLoadPath);
            Thread t_DownLoad = new Thread(downLoadThread);
            t_DownLoad.start();
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    _ChildrenCurrentProgress = downLoadThread.getDownloadProgress();
                    if (_ChildrenCurrentProgress >= 100 || _ChildrenCurrentProgress == MobileCodeConstants.INVALID_FLAG) {
                        timer.cancel();
                    }
                }
            }, 0, 500);
        } catch (Exception e) {
            _ChildrenCurrentProgress = MobileCodeConstants.INVALID_FLAG;
        }
        return START_STICKY;
    }
}
