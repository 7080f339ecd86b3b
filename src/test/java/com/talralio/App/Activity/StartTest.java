/*
 * Follows the app's start from launch: the network check, the version check with its optional
 * download, loading the menu and its icons, and the later reporting of usage and loading of id
 * types. StandInServer.dataDir is swapped for data with one text replaced, so the server answers
 * with a newer version, a broken menu or a missing file. Exits are caught with blockExit as in
 * MainScreenTest, and results are polled with long waits because they arrive after launch returns.
 */
package com.talralio.App.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.talralio.Common.IconDrawableManager;
import com.talralio.Common.MobileAddressManager;
import com.talralio.Common.MobileCodeConstants;
import com.talralio.TestApp;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.AppHost;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    @Test
    public void startWithoutUpdateShowsTheMenuInDisplayOrderWithIcons() throws Exception {
        // The device and SIM ids set here come back in the usage record below.
        TelephonyManager phone = (TelephonyManager) AppHost.app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId("860000000000001");
        shadowOf(phone).setSimSerialNumber("89860000000000000001");
        // Cleared so the one record checked was made by this start.
        StandInServer.usageRecords.clear();
        // Emptied so the three id types checked come from this start's load.
        MobileCodeConstants.sfzjlxList = new ArrayList<>();

        AppHost.launch();
        Intent next = AppHost.nextStarted(30000);
        assertEquals(PlatFormMainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = AppHost.open(next).get();
        AppHost.await(() -> null, 500);

        // mainScreen lists each group with its items in display order.
        assertEquals(Arrays.asList("公众服务: 发票查验*, 办税指南*, 纳税人学堂*, 门户网站*",
                "办税服务: 实名认证*, 子女教育*, 个税申报*"), AppHost.mainScreen(main));
        // The menu's icons are fetched from IconPic_Url and kept by IconDrawableManager.
        assertNotNull(IconDrawableManager.getInstance().fetchDrawable(MobileAddressManager.IconPic_Url + "icons/nsrxt.png"));
        // Usage reporting and the id-type list complete after the menu shows, so the test polls
        // for both.
        assertTrue(AppHost.await(() -> StandInServer.usageRecords.size() == 1 && MobileCodeConstants.sfzjlxList.size() == 3, 5000));
        // The record holds the kind, the device id and the SIM serial, in that order.
        assertArrayEquals(new String[] { "mobile", "860000000000001", "89860000000000000001" }, StandInServer.usageRecords.get(0));
        assertEquals("居民身份证", MobileCodeConstants.sfzjlxList.get(0).getSfzjlxmc());
    }

    @Test
    public void withoutNetworkTheInfoScreenAsksForOneAndTheAppExits() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both network types report disconnected.
        for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE }) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
        // then a Wi-Fi-only device, which has no mobile network at all
        for (NetworkInfo mobile : new NetworkInfo[] { connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), null }) {
            // The first pass keeps the disconnected mobile info, the second removes it.
            shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
            TestApp.blockExit();
            try {
                // Launch ends in System.exit(0), which blockExit turns into the caught exception;
                // the message screen was started before that.
                AppHost.launch();
                fail("the app did not exit");
            } catch (SecurityException exit) {
                assertEquals("exit 0", exit.getMessage());
            } finally {
                System.setSecurityManager(null);
            }
            assertEquals("请连接网络！", TestApp.info(1000));
        }
    }

    @Test
    public void newerVersionIsDownloadedToTheInstallIntent() throws Exception {
        // Raising the served File_version from 1 to 2 makes the start find an update.
        StandInServer.dataDir = TestApp.dataWith("version.properties", "File_version=1", "File_version=2");
        AppHost.launch();
        // The question arrives only after the version check answers, so the test polls for it.
        AlertDialog ask = AppHost.await(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), 30000);
        assertEquals("您正在使用流量下载，是否继续？", shadowOf(ask).getMessage());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent install = AppHost.nextStarted(60000);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File saved = new File(install.getData().getPath());
        // The file is saved under the name of the served file.
        assertEquals("zrr_mobile_2.apk", saved.getName());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/files/ZRRYdzw/zrr_mobile_2.apk")), Files.readAllBytes(saved.toPath()));
        // without external storage the installer may read the saved file, and no other app may change it
        AppHost.await(() -> null, 300);
        Set<PosixFilePermission> mode = Files.getPosixFilePermissions(saved.toPath());
        assertTrue(mode.toString(), mode.contains(PosixFilePermission.OTHERS_READ) && !mode.contains(PosixFilePermission.OTHERS_WRITE));
    }

    @Test
    public void menuThatCannotBeLoadedShowsTheErrorScreen() throws Exception {
        // Dropping the closing bracket of the menu tag makes menu.xml fail to parse, and the start
        // shows the error screen.
        StandInServer.dataDir = TestApp.dataWith("menu.xml", "<menu>", "<menu");
        AppHost.launch();
        assertEquals("系统出现异常，请稍后再试！", TestApp.info(30000));
    }

    @Test
    public void newerVersionWithoutItsFileEndsInTheErrorBox() throws Exception {
        // Raises the version and points File_uri at a missing file, so the download that follows
        // fails.
        StandInServer.dataDir = TestApp.dataWith("version.properties", "=1\nFile_uri=ZRRYdzw/zrr_mobile_2.apk", "=2\nFile_uri=ZRRYdzw/none.apk");
        // on Wi-Fi the download starts without asking
        ConnectivityManager connectivity = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppHost.launch();
        AlertDialog error = AppHost.await(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), 60000);
        // The failure shows as an alert with Error_DownLoad rather than on the message screen.
        assertEquals(MobileCodeConstants.Error_DownLoad, shadowOf(error).getMessage());
    }
}
