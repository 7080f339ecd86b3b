/*
 * Covers the real-name screen's certification routes: Alipay with and without its app, the tax
 * office and UnionPay web pages, and the refusal of other id types for Alipay and UnionPay. open()
 * sets the static flags the screen reads and passes the extras the register screen sends, varying
 * only the id type and whether the person is registered. An unregistered person first sees
 * NOT_REGISTERED on the message screen, and the Alipay route goes on only after that screen's
 * result.
 */
package com.talralio.App.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.talralio.Common.GrsdsAddressManager;
import com.talralio.Common.MobileCodeConstants;
import com.talralio.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.AppHost;

@RunWith(RobolectricTestRunner.class)
public class RealConfirmTest {

    /**
     * Notice the message screen shows when zrrdj_bz is false; its OK result lets the Alipay route
     * continue.
     */
    private static final String NOT_REGISTERED = "您尚未在北京地税进行自然人登记，无法使用“身份信息认证”功能。您在实名注册成功后，仍需要至税务机关或登录“北京互联网地税局（自然人版）”PC客户端，完成“个人所得税基础信息B表”的登记后可使用申报、个税查询等功能。";

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    /** The real-name screen as the register screen opens it for a new person. */
    private static Activity open(String sfzjlx, boolean registered) throws Exception {
        // Set before opening, since the screen reads these statics; 1 is the register path.
        MobileCodeConstants.RZPARAMS = "1";
        MobileCodeConstants.zrrdj_bz = registered;
        return AppHost.open(new Intent(AppHost.app(), RealConfirmActivity.class).putExtra("sfzjlx", sfzjlx)
                .putExtra("sfzjhm", "110101199003070011").putExtra("xm", "王五").putExtra("phone", "13800000001")
                .putExtra("password", "e14fcd72fc01736928c70c08a0328de5")).get();
    }

    @Test
    public void alipayWithItsAppOpensTheCertificationPage() throws Exception {
        ResolveInfo pay = new ResolveInfo();
        pay.activityInfo = new ActivityInfo();
        pay.activityInfo.packageName = "com.example.pay";
        pay.activityInfo.name = "com.example.pay.Main";
        shadowOf(AppHost.app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://")), pay);
        TestApp.click(open("201", true), "支付宝认证");
        Intent page = AppHost.nextStarted(10000);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // With the app present and the person registered, the screen opens the certification
        // address with the id number and ywcs=2 through ACTION_VIEW.
        assertEquals("https://app.service.example/zfbrz/certify.html?sfzjhm=110101199003070011&ywcs=2", page.getDataString());
    }

    @Test
    public void alipayWithoutItsAppIsOfferedForDownloadAfterTheRegistrationNotice() throws Exception {
        Activity realName = open("201", false);
        TestApp.click(realName, "支付宝认证");
        Intent notice = AppHost.nextStarted(1000);
        assertEquals(NOT_REGISTERED, notice.getStringExtra("InfoMessage"));
        // Result 1 is what the message screen's OK returns, as PagesTest shows, after which the
        // download offer appears.
        shadowOf(realName).receiveResult(notice, 1, new Intent());
        AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否下载并安装支付宝完成认证?", shadowOf(offer).getMessage());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Accepting the offer opens the Alipay site for the download.
        assertEquals("https://m.alipay.com", AppHost.nextStarted(1000).getDataString());
    }

    @Test
    public void taxOfficeAndUnionPayOpenTheCertificationPageWithThePersonsFields() throws Exception {
        // The shared query: the name percent-encoded as UTF-8, then id type, id number, databz and
        // the czlx key, whose value follows it.
        String fields = "?name=%E7%8E%8B%E4%BA%94&sfzjzldm=201&sfzjhm=110101199003070011&databz=1&czlx=";
        Activity realName = open("201", true);
        TestApp.click(realName, "税务机关认证");
        Intent page = AppHost.nextStarted(1000);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // czlx is 1 here and 0 in the UnionPay case below, which also differs in registration; the
        // address ends with the phone and wxSource=3.
        assertTrue(page.getStringExtra("runUrl"), page.getStringExtra("runUrl").startsWith(GrsdsAddressManager.getSkhyUrl() + fields + "1&"));
        assertTrue(page.getStringExtra("runUrl").endsWith("&mobilephone=13800000001&wxSource=3"));
        // the certification password goes in the request body, not in the address
        assertFalse(page.getStringExtra("runUrl").contains("rzmm"));
        // The body is exactly the password extra from the intent under rzmm, with no other field.
        assertEquals("rzmm=e14fcd72fc01736928c70c08a0328de5", page.getStringExtra("postData"));
        // The real-name screen closes once the page is started.
        assertTrue(realName.isFinishing());

        TestApp.click(open("201", false), "银联认证");
        assertTrue(AppHost.nextStarted(1000).getStringExtra("runUrl").startsWith(GrsdsAddressManager.getYlrzUrl() + fields + "0&"));
    }

    @Test
    public void otherIdTypesAreRefusedForAlipayAndUnionPay() throws Exception {
        // Id type 208 is refused by both routes, each with its own message.
        Activity realName = open("208", true);
        TestApp.click(realName, "支付宝认证");
        assertEquals("身份证件类型不是身份证，不能使用支付宝认证！", TestApp.info(1000));
        TestApp.click(realName, "银联认证");
        assertEquals("身份证件类型不是身份证，不能使用银联认证！", TestApp.info(1000));
    }
}
