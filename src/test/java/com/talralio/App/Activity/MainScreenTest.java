/*
 * Exercises the main menu: how each item routes by its kind (maintenance notice, in-app web page,
 * external browser, login, native child app, tip before a page), the download and launch of the
 * child app, and the double-back exit that clears the login state. Each test resets the app and
 * opens the main screen through TestApp; started activities are read with AppHost.nextStarted and
 * opened only when the test must act on them. Results between screens are delivered by hand
 * through receiveResult, in the order the screens would return them.
 */
package com.talralio.App.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalvitix.common.Constants;
import com.dalvitix.common.SharedNodeManager;
import com.dalvitix.https.HttpsUtil;
import com.talralio.Common.MobileAddressManager;
import com.talralio.Common.MobileCodeConstants;
import com.talralio.TestApp;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import MelroVo.Android.R;
import standin.AppHost;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    @Test
    public void itemsRouteByWhatTheyAre() throws Exception {
        Activity main = TestApp.openMain();
        // An item under maintenance only shows its notice and starts no page.
        TestApp.tap(main, "发票查验");
        assertEquals("发票查验功能正在维护，暂停使用。", TestApp.info(1000));

        TestApp.tap(main, "办税指南");
        Intent web = AppHost.nextStarted(1000);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://app.service.example/bszn/index.html", web.getStringExtra("runUrl"));
        assertEquals("办税指南", web.getStringExtra("Rjmc"));

        // Portal items leave the app: an ACTION_VIEW intent with the address as its data, for the
        // system browser.
        TestApp.tap(main, "门户网站");
        Intent browser = AppHost.nextStarted(1000);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://app.service.example/mhwz/index.html", browser.getDataString());

        TestApp.tap(main, "个税申报");
        Intent login = AppHost.nextStarted(1000);
        assertEquals(ZrrLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void missingNativeAppIsDownloadedToItsInstallIntent() throws Exception {
        Activity main = TestApp.openMain();
        // With no child app installed the item offers a download, asking first because the device
        // is not on Wi-Fi.
        TestApp.tap(main, "子女教育");
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您正在使用流量下载，是否继续？", shadowOf(ask).getMessage());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent progress = AppHost.nextStarted(1000);
        assertEquals("子女教育", progress.getStringExtra("softName"));
        // The progress screen runs the download once it is opened.
        Activity bar = AppHost.open(progress).get();
        // onKeyDown returns false for back here, and the download still runs on to the install
        // intent.
        assertFalse(bar.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Intent install = AppHost.nextStarted(30000);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file must match the served file byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/files/ChildrenFolder/child_2.apk")),
                Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        // The progress screen closes itself after handing off to the installer.
        assertTrue(bar.isFinishing());
    }

    @Test
    public void failedChildDownloadShowsItsMessage() throws Exception {
        // Pointing the child download at a missing file makes the progress screen fail; it is
        // opened directly, skipping the menu and the download question.
        MobileAddressManager.ChildrenFileDownLoadPath = "ChildrenFolder/none.apk";
        AppHost.open(new Intent(AppHost.app(), ChildrenProgressBar.class).putExtra("softName", "子女教育"));
        assertEquals(MobileCodeConstants.Error_ChildrenDownLoad, TestApp.info(30000));
    }

    @Test
    public void installedNativeAppIsStartedWithTheTicketAndAnOutdatedOneIsDownloaded() throws Exception {
        // A PackageInfo registered with the package manager makes the child app look installed.
        PackageInfo child = new PackageInfo();
        child.packageName = "com.example.child";
        // Version 2 counts as current here, so the item starts the app directly.
        child.versionCode = 2;
        shadowOf(AppHost.app().getPackageManager()).installPackage(child);
        // The ticket set here is passed to the child app as an extra, along with the item name.
        Constants.ticket = "TICKET-1";
        TestApp.tap(TestApp.openMain(), "子女教育");
        Intent started = AppHost.nextStarted(1000);
        assertEquals("com.example.child.MainActivity", started.getComponent().getClassName());
        assertEquals("TICKET-1", started.getStringExtra(SharedNodeManager.ticketNode));
        assertEquals("子女教育", started.getStringExtra(SharedNodeManager.softNameNode));

        // Reinstalling as version 1 makes the app outdated, and the item falls back to offering a
        // download.
        child.versionCode = 1;
        shadowOf(AppHost.app().getPackageManager()).installPackage(child);
        TestApp.tap(TestApp.openMain(), "子女教育");
        assertEquals("您正在使用流量下载，是否继续？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void tipIsShownUntilTheUserTicksDontShowAgain() throws Exception {
        Activity main = TestApp.openMain();
        // This item shows a tip screen first, whose text joins its paragraphs with a blank line.
        TestApp.tap(main, "纳税人学堂");
        Intent tip = AppHost.nextStarted(1000);
        Activity dialog = AppHost.open(tip).get();
        assertEquals("第一段\n\n第二段", ((TextView) dialog.findViewById(R.id.tsxxnr_txt)).getText().toString());
        ((CheckBox) dialog.findViewById(R.id.sfjztsxx_check)).setChecked(true);
        // With the box ticked, OK returns result code 20.
        TestApp.click(dialog, "确定");
        assertEquals(20, shadowOf(dialog).getResultCode());

        // On result 20 the main screen goes on to the web page.
        shadowOf(main).receiveResult(tip, 20, shadowOf(dialog).getResultIntent());
        assertEquals("https://app.service.example/nsrxt/index.html", AppHost.nextStarted(1000).getStringExtra("runUrl"));

        // A new main screen goes straight to the web page, so the ticked choice outlived the first
        // screen.
        TestApp.tap(TestApp.openMain(), "纳税人学堂");
        assertEquals(WebViewActivity.class.getName(), AppHost.nextStarted(1000).getComponent().getClassName());
    }

    @Test
    public void backTwiceExitsAndClearsTheLogin() throws Exception {
        Activity main = TestApp.openMain();
        // The login state is spread over statics, the HTTPS session map and the preferences; the
        // exit must clear all of it.
        Constants.ticket = "TICKET-1";
        HttpsUtil.sessionMap.put(MobileCodeConstants.GS_PASS_SESSION_TYPE, "JSESSIONID=1");
        MobileCodeConstants.dlyh_zjhm = "11010519491231002X";
        main.getSharedPreferences("zrrBelmelixLogin", 0).edit().putString(SharedNodeManager.ticketNode, "TICKET-1").commit();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back only warns and is consumed.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // blockExit turns System.exit into a SecurityException carrying the status, so the test
        // survives the exit; the finally removes the security manager so later tests run without
        // it.
        TestApp.blockExit();
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("the app did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // The clearing ran before the exit call, so the state can be checked after the exception;
        // the ticket becomes an empty string, not null.
        assertEquals("", Constants.ticket);
        assertTrue(HttpsUtil.sessionMap.isEmpty());
        assertEquals("", MobileCodeConstants.dlyh_zjhm);
        assertFalse(main.getSharedPreferences("zrrBelmelixLogin", 0).contains(SharedNodeManager.ticketNode));
        assertTrue(main.isFinishing());
        assertTrue(MobileCodeConstants.globalActivityList.isEmpty());
    }
}
