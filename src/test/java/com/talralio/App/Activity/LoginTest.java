/*
 * Covers the personal login screen: the input checks made before any request, the server's answer
 * for good and bad passwords, what a successful login stores and hands back, and how the main
 * screen acts on that result. setUp keeps only the intent the filing item starts, so each login()
 * call builds a fresh login activity from it. Results are fed back by hand with receiveResult,
 * because the main screen only acts once it receives the login's code 30 and result intent.
 */
package com.talralio.App.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;

import com.dalvitix.common.Constants;
import com.dalvitix.common.SharedNodeManager;
import com.dalvitix.vo.UserInfo;
import com.talralio.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import MelroVo.Android.R;
import standin.AppHost;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The main screen whose tap started the login; it later receives the login result.
     */
    private Activity main;
    /**
     * Kept unopened so each test can open as many fresh login screens as it needs, and can hand it
     * to receiveResult as the request that was made.
     */
    private Intent loginIntent;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        main = TestApp.openMain();
        TestApp.tap(main, "个税申报");
        loginIntent = AppHost.nextStarted(1000);
    }

    /**
     * Opens a new login screen, fills the three fields and taps login; the returned activity lets
     * the caller watch it finish or read its result.
     */
    private Activity login(String zjhm, String xm, String mm) throws Exception {
        Activity login = AppHost.open(loginIntent).get();
        ((EditText) login.findViewById(R.id.zjzhm_sj)).setText(zjhm);
        ((EditText) login.findViewById(R.id.yhxm_sj)).setText(xm);
        ((EditText) login.findViewById(R.id.yhmm_sj)).setText(mm);
        login.findViewById(R.id.zrrlogin_button).performClick();
        return login;
    }

    @Test
    public void loginReturnsTheTicketAndTheItemOpensWithIt() throws Exception {
        Activity login = login("11010519491231002X", "张三", "abc123");
        // The screen finishes on success; await polls isFinishing until it holds or 20 seconds
        // pass.
        assertTrue(AppHost.await(login::isFinishing, 20000));
        // 30 is the result code the main screen acts on, as it is fed back below.
        assertEquals(30, shadowOf(login).getResultCode());
        Intent result = shadowOf(login).getResultIntent();
        assertEquals(Constants.ticket, result.getStringExtra("Ticket"));
        // The ticket the server returns is kept in the static Constants.ticket and is 32
        // characters long.
        assertEquals(32, Constants.ticket.length());
        // The login also persists to the zrrBelmelixLogin preferences: the ticket, the user id
        // under userName, and UserInfo as a string from obj2Str that str2Obj turns back into the
        // object.
        SharedPreferences stored = login.getSharedPreferences("zrrBelmelixLogin", 0);
        assertEquals(Constants.ticket, stored.getString(SharedNodeManager.ticketNode, null));
        assertEquals("U0001", stored.getString(SharedNodeManager.userName, null));
        assertEquals("U0001", ((UserInfo) SharedNodeManager.str2Obj(stored.getString(SharedNodeManager.userInfoNode, null)))
                .getUserData().getYhid());

        // registered (djxh) and real-name certified (sfhz 1): the page opens with the ticket
        shadowOf(main).receiveResult(loginIntent, 30, result);
        Intent web = AppHost.nextStarted(10000);
        // sfxydl 0 tells WebViewActivity to send the ticket as a header, as PagesTest checks.
        assertEquals("https://app.service.example/Gt3Gszxnssb/gsrzwx/gerz.html", web.getStringExtra("runUrl"));
        assertEquals(Constants.ticket, web.getStringExtra("cookie"));
        assertEquals("0", web.getStringExtra("sfxydl"));
    }

    @Test
    public void personWithoutRegistrationIsStoppedAfterLogin() throws Exception {
        Activity login = login("440304198506152133", "李四", "pass456");
        assertTrue(AppHost.await(login::isFinishing, 20000));
        // The login itself succeeds for this person; only the main screen's handling of the result
        // finds no registration and shows the message.
        shadowOf(main).receiveResult(loginIntent, 30, shadowOf(login).getResultIntent());
        assertEquals("获取不到自然人信息，请确认已经做过自然人登记！", TestApp.info(1000));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Activity login = login("11010519491231002X", "张三", "wrong");
        // a second tap before the first answer: each shows the message, and no progress box stays up
        login.findViewById(R.id.zrrlogin_button).performClick();
        // Each tap gets its own answer, so the message is expected twice.
        assertEquals("证件号码、姓名或登录密码错误！", TestApp.info(20000));
        assertEquals("证件号码、姓名或登录密码错误！", TestApp.info(20000));
        // A failed login leaves no ticket behind.
        assertNull(Constants.ticket);
        // Every progress box ever shown must be closed, not only the latest one.
        for (Dialog progress : ShadowDialog.getShownDialogs()) {
            assertFalse(progress.isShowing());
        }
    }

    @Test
    public void emptyFieldsAndAWrongIdNumberAreRefusedBeforeAnyPost() throws Exception {
        // Counting server sessions before and after shows whether any request went out.
        int sessions = StandInServer.sessions.size();
        // The checks run in this order: id number present, name present, password present, then
        // the id check character; each case breaks just one.
        login("", "张三", "abc123");
        assertEquals("请输入证照号码！", ShadowToast.getTextOfLatestToast());
        login("11010519491231002X", "", "abc123");
        assertEquals("请输入姓名！", ShadowToast.getTextOfLatestToast());
        login("11010519491231002X", "张三", "");
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
        // This number differs from the valid one only in its last character, which fails the check
        // character.
        login("110105194912310021", "张三", "abc123");
        assertEquals("身份证件号码错误！", ShadowToast.getTextOfLatestToast());
        // The condition never holds, so this just waits half a second for any late request before
        // counting.
        AppHost.await(() -> null, 500);
        assertEquals(sessions, StandInServer.sessions.size());
    }

    @Test
    public void policyListOpensTheChosenPolicy() throws Exception {
        // The policy list is reached from the login screen without logging in.
        Activity login = AppHost.open(loginIntent).get();
        TestApp.click(login, "政策规定");
        Activity policies = AppHost.open(AppHost.nextStarted(1000)).get();
        ListView list = policies.findViewById(R.id.zcydtsxx_listview);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second of the two entries and leads to zcyd/1.html.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent page = AppHost.nextStarted(1000);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://app.service.example/zcyd/1.html", page.getStringExtra("runUrl"));
        // The title passed on is the name of the menu item that opened the login screen, not a
        // name of the policy.
        assertEquals("个税申报", page.getStringExtra("Rjmc"));
    }
}
