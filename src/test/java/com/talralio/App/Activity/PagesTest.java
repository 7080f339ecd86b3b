/*
 * Checks the simpler screens: the in-app web view with its title and optional ticket header, the
 * message screen's OK result, and the repeating broadcast of ServiceUpdateUI. Each screen is
 * opened straight from an intent carrying the extras its callers put in, so no menu or login is
 * involved.
 */
package com.talralio.App.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.talralio.App.Service.ServiceUpdateUI;
import com.talralio.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import MelroVo.Android.R;
import standin.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    /**
     * Opens the web view with a fixed address, ticket and title; only sfxydl varies.
     */
    private static Activity page(String sfxydl) throws Exception {
        return AppHost.open(new Intent(AppHost.app(), WebViewActivity.class).putExtra("runUrl", "https://app.service.example/bszn/index.html")
                .putExtra("cookie", "TICKET-1").putExtra("sfxydl", sfxydl).putExtra("Rjmc", "办税指南")).get();
    }

    @Test
    public void webPageShowsTitleAndAddressAndSendsTheTicketWhenLoginIsNeeded() throws Exception {
        // With sfxydl 0 the page loads with the ticket in the FRAME_SSO_TICKET header.
        Activity page = page("0");
        assertEquals("办税指南", ((TextView) page.findViewById(R.id.titlebar_title)).getText().toString());
        WebView web = page.findViewById(R.id.webView);
        assertEquals("https://app.service.example/bszn/index.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("TICKET-1", shadowOf(web).getLastAdditionalHttpHeaders().get("FRAME_SSO_TICKET"));

        web = page("1").findViewById(R.id.webView);
        // With 1 the address loads with no extra headers at all, so the recorded headers are null
        // rather than an empty map.
        assertNull(shadowOf(web).getLastAdditionalHttpHeaders());
    }

    @Test
    public void titleBarBackFinishesTheScreen() throws Exception {
        Activity page = page("1");
        page.findViewById(R.id.titlebar_btn_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void messageScreenOkReturnsOneOrTwoAfterAlipayRegistration() throws Exception {
        Activity info = AppHost.open(new Intent(AppHost.app(), ShowInfo.class).putExtra("InfoMessage", "网址有异常，请联系管理员！")).get();
        assertEquals("网址有异常，请联系管理员！", ((TextView) info.findViewById(R.id.app_daohang_showinfo_tv)).getText().toString());
        info.findViewById(R.id.app_daohang_showinfo_qrBtn).performClick();
        // A plain message returns 1 and closes.
        assertEquals(1, shadowOf(info).getResultCode());
        assertTrue(info.isFinishing());

        // rzResult zfbzc switches the OK result to 2.
        info = AppHost.open(new Intent(AppHost.app(), ShowInfo.class).putExtra("rzResult", "zfbzc")).get();
        info.findViewById(R.id.app_daohang_showinfo_qrBtn).performClick();
        assertEquals(2, shadowOf(info).getResultCode());
    }

    @Test
    public void serviceUpdateUiBroadcastsEverySecondUntilDestroyed() throws Exception {
        // started twice, as repeated start requests do: still one broadcast a second
        ServiceController<ServiceUpdateUI> service = Robolectric.buildService(ServiceUpdateUI.class).create().startCommand(0, 1).startCommand(0, 2);
        // The broadcasts come on the service's own schedule, so the test sleeps in real time; 2.5
        // seconds at one a second gives two or three, and the range allows some drift while still
        // catching a second timer, which would send about twice as many.
        Thread.sleep(2500);
        int sent = shadowOf(AppHost.app()).getBroadcastIntents().size();
        assertTrue(String.valueOf(sent), sent >= 2 && sent <= 4);
        assertEquals("MelroVo.Android.UPDATE_UI", shadowOf(AppHost.app()).getBroadcastIntents().get(0).getAction());
        service.destroy();
        // The count is taken right after destroy and must stay flat for the next 1.5 seconds.
        sent = shadowOf(AppHost.app()).getBroadcastIntents().size();
        Thread.sleep(1500);
        assertEquals(sent, shadowOf(AppHost.app()).getBroadcastIntents().size());
    }
}
