/*
 * Robolectric tests of the message services, run against the addresses from MobileAddressManager
 * and GrsdsAddressManager and against two local HttpServer instances. Most tests build a menu
 * request or reuse the UPDATE text. They send it through MessageService and, for comparison,
 * through HttpService or HttpsService. They then check the parsed reply, the business code number
 * mapped from it, or the raw reply text. Retry and charset handling are checked against local
 * servers whose replies the test controls.
 */
package com.dalvitix.message;

import static org.junit.Assert.*;

import com.belmelix.hlwdsj.vo.basevo.BaseResponse;
import com.dalvitix.common.Enums;
import com.dalvitix.common.EnumsConst;
import com.dalvitix.exception.FrameException;
import com.dalvitix.http.HttpService;
import com.dalvitix.http.HttpUtil;
import com.dalvitix.https.HttpsClient;
import com.dalvitix.https.HttpsService;
import com.dalvitix.xml.XmlVoConverter;
import com.sun.net.httpserver.HttpServer;
import com.talralio.App.Entity.Request.PrivilegeReq;
import com.talralio.App.Entity.Request.ZcxcxReq;
import com.talralio.App.Entity.Response.ZcxcxRes;
import com.talralio.App.Entity.inner.ZcxVo;
import com.talralio.Common.GrsdsAddressManager;
import com.talralio.Common.MobileAddressManager;
import com.talralio.Common.MobileCodeConstants;
import com.talralio.Common.Util.FileUtil;
import com.talralio.Common.Util.MobileLoginUtil;
import com.talralio.TestApp;

import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppHost;

@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {

    /**
     * Every platform call uses this session type; only the login calls use
     * GS_LOGIN_PASS_SESSION_TYPE.
     */
    private static final String TYPE = MobileCodeConstants.PASS_SESSION_TYPE;
    /**
     * Hand-written request text in the shape voToXmlText gives for a request whose only field is
     * platform; the string-post calls send it as is.
     */
    private static final String UPDATE = "<ClientMsg><RequestAction Type=\"com.belmelix.hlwdsj.mobile.application.update.handler.MobileUpdateHandler\" "
            + "Action=\"UpdateFileInfo\" Privilege=\"\" /><platform>zrr_mobile</platform></ClientMsg>";
    /**
     * One instance from getIntance is shared by every test.
     */
    private final MessageService service = MessageService.getIntance();

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        // MessageBoxUtil builds its dialogs on appContext, so each test sets it before any call
        // can show one.
        MobileCodeConstants.appContext = AppHost.app();
    }

    /**
     * Menu query whose reply assertMenu checks; it is built afresh for each call so that no call
     * sees another's changes.
     */
    private static ZcxcxReq menuRequest() {
        ZcxcxReq req = new ZcxcxReq();
        req.SetType("com.belmelix.hlwdsj.mobile.application.update.handler.ZcxbbUpdateHandler");
        req.SetAction("doQuery");
        req.setPlatform("zrr_mobile");
        return req;
    }

    /**
     * Checks the expected menu: two columns; the first is titled 办税服务, has display order 2 and
     * holds three items, the first with id 21; the second column's fourth item keeps its text with
     * the ||| separators intact.
     */
    private static void assertMenu(BaseResponse reply) {
        ZcxcxRes res = (ZcxcxRes) reply;
        assertEquals("0", res.GetReturnMsgCode());
        assertEquals(2, res.getBtList().size());
        assertEquals("办税服务", res.getBtList().get(0).getBtmc());
        assertEquals(2, res.getBtList().get(0).getXssx());
        ZcxVo first = res.getBtList().get(0).getZcxbbList().get(0);
        assertEquals(3, res.getBtList().get(0).getZcxbbList().size());
        assertEquals(21, first.getId());
        assertEquals("个税申报", first.getRjmc());
        assertEquals("第一段|||第二段", res.getBtList().get(1).getZcxbbList().get(3).getTsxxnr());
    }

    @Test
    public void voCallFillsTheReplyAndMapsItsBusinessCode() throws Exception {
        BaseResponse reply = service.doService(menuRequest(), MobileAddressManager.getPlatFormServer(), TYPE);
        assertMenu(reply);
        // The parsed menu reply must map to business code number 4096.
        assertEquals(4096, service.getRetHttpBizCode(reply));
        // HttpService and HttpsService must parse the same request into the same menu as
        // MessageService.
        assertMenu(new HttpService().doService(menuRequest(), MobileAddressManager.getPlatFormServer(), TYPE));
        assertMenu(new HttpsService().doService(menuRequest(), MobileAddressManager.getPlatFormServer(), TYPE));
    }

    @Test
    public void zipCompressedAndCaLabelledCallsReachTheSameHandler() throws Exception {
        String url = MobileAddressManager.getPlatFormServer();
        // The CA calls take the request text as well as the VO; it is built with the request's own
        // type and the doQuery action, matching what the VO carries.
        String text = new XmlVoConverter().voToXmlText(menuRequest(), menuRequest().GetType(), "doQuery", "");
        // The zip, CA-zip and CA variants must all reach the same handler and return the same
        // menu.
        assertMenu(service.doZipService(menuRequest(), url, TYPE, false));
        assertMenu(service.doCaZipService(menuRequest(), text, url, TYPE));
        assertMenu(service.doCaService(menuRequest(), text, url, TYPE));
        assertMenu(new HttpsService().doZipService(menuRequest(), url, TYPE));
        assertMenu(new HttpsService().doCaService(menuRequest(), text, url, TYPE));
        // The string form of doZipService returns the raw reply text instead of a parsed VO.
        assertTrue(service.doZipService(url, UPDATE, TYPE, true).contains("<File_version>1</File_version>"));
    }

    @Test
    public void stringPostsCarryTheirCharsets() throws Exception {
        String url = MobileAddressManager.getPlatFormServer();
        // The last argument is the retry bound shown in retriesStopAtTheBoundThenFail, where 3
        // gives four attempts.
        assertTrue(service.doService(url, UPDATE, TYPE, 3).contains("<File_uri>ZRRYdzw/zrr_mobile_2.apk</File_uri>"));
        assertTrue(service.doService(url, UPDATE, TYPE, StandardCharsets.UTF_8, 3).contains("<File_version>1</File_version>"));
        // GET forms of the same call, with and without a charset, must return the same update
        // text.
        assertTrue(service.getService(url, UPDATE, TYPE, StandardCharsets.UTF_8, 5000).contains("<File_version>1</File_version>"));
        assertTrue(service.getService(url, UPDATE, TYPE, 5000).contains("<File_version>1</File_version>"));
        Charset gbk = Charset.forName("GBK");
        // A GBK form post to the login address; the page must come back decoded as GBK for the
        // Chinese error text to match, and passing the page as the message prints it on failure.
        String page = service.doGrsdsService(GrsdsAddressManager.getLoginServer(),
                "sfzjlx=201&sfzjhm=11010519491231002X&xm=张三&yhmm=x", MobileCodeConstants.GS_LOGIN_PASS_SESSION_TYPE, gbk, gbk);
        assertTrue(page, page.contains("value=\"证件号码、姓名或登录密码错误！\""));
    }

    @Test
    public void retriesStopAtTheBoundThenFail() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            // a server that recovers after ten failures, so an unbounded retry ends with its reply
            byte[] ok = "<ok/>".getBytes(StandardCharsets.UTF_8);
            // Calls 1 to 10 get a 500 with no body (-1 means none); from the 11th call on, the
            // reply is a 200 with <ok/>.
            x.sendResponseHeaders(calls.incrementAndGet() > 10 ? 200 : 500, calls.get() > 10 ? ok.length : -1);
            if (calls.get() > 10) x.getResponseBody().write(ok);
            x.close();
        });
        server.start();
        // Port 0 let the system pick a free port, which is read back here.
        String url = "http://localhost:" + server.getAddress().getPort() + "/x";
        try {
            // A bound of 3 gives one attempt plus three retries, four calls in all, and a bound of
            // 0 gives a single attempt for both overloads. Because the server answers on the 11th
            // call, an unbounded retry would return <ok/> and reach fail().
            failsAfter(calls, 4, () -> service.doService(url, UPDATE, "RETRY", 3));
            failsAfter(calls, 1, () -> service.doService(url, UPDATE, "RETRY", 0));
            failsAfter(calls, 1, () -> service.doService(url, UPDATE, "RETRY", StandardCharsets.UTF_8, 0));
        } finally {
            server.stop(0);
        }
    }

    /**
     * Resets the counter, expects FrameException with the generic remote-service message, and then
     * checks how many requests reached the server.
     */
    private static void failsAfter(AtomicInteger calls, int expected, Callable<String> call) throws Exception {
        calls.set(0);
        try {
            call.call();
            // fail throws AssertionError, which the FrameException catch below does not catch.
            fail("no FrameException");
        } catch (FrameException e) {
            assertEquals("请求远程服务发生异常，请稍候重试", e.getMessage());
        }
        assertEquals(expected, calls.get());
    }

    @Test
    public void getThroughHttpClientGivesThePageOrTheErrorText() {
        Charset utf8 = StandardCharsets.UTF_8;
        // A page that exists comes back as text containing its own path; a missing resource gives
        // the fixed text 请求资源错误 instead of an exception.
        assertTrue(HttpUtil.getHttpGetXml("https://app.service.example/zcyd/1.html", utf8).contains("/zcyd/1.html"));
        assertTrue(HttpsClient.getHttpGetXml("https://app.service.example/zcyd/2.html", utf8).contains("/zcyd/2.html"));
        assertEquals("请求资源错误", HttpUtil.getHttpGetXml("https://portal.service.example/icons/none.png", utf8));
        assertEquals("请求资源错误", HttpsClient.getHttpGetXml("https://portal.service.example/icons/none.png", utf8));
    }

    @Test
    public void getDecodesABodyWithoutACharsetInTheGivenOne() throws Exception {
        // The server sends text/html with no charset, so the client has only the given charset for
        // decoding the UTF-8 body.
        byte[] page = "<p>办税指南</p>".getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            x.getResponseHeaders().add("Content-Type", "text/html");
            x.sendResponseHeaders(200, page.length);
            x.getResponseBody().write(page);
            x.close();
        });
        server.start();
        try {
            String url = "http://localhost:" + server.getAddress().getPort() + "/page";
            assertEquals("<p>办税指南</p>", HttpUtil.getHttpGetXml(url, StandardCharsets.UTF_8));
            assertEquals("<p>办税指南</p>", HttpsClient.getHttpGetXml(url, StandardCharsets.UTF_8));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void noticesQueryIsLimitedAndFirstLoginIsRemembered() throws Exception {
        // InitNoticeData("1") must give exactly ten notices.
        assertEquals(10, MobileLoginUtil.InitNoticeData("1").getNoticeList().size());
        // With no stored preference, flag 1 reads as a first login and flag 0 does not; once
        // NodeName_GSUserFirstLogin holds 0, flag 1 no longer counts as a first login.
        assertTrue(MobileLoginUtil.IsUserFirstLogin("1"));
        assertFalse(MobileLoginUtil.IsUserFirstLogin("0"));
        FileUtil.setSharedPreferences(MobileCodeConstants.NodeName_GSUserFirstLogin, "0");
        assertFalse(MobileLoginUtil.IsUserFirstLogin("1"));
    }

    @Test
    public void noPermissionBecomesCustomErrorWhenTheSessionCheckGivesTheLoginPage() throws Exception {
        // A privilege init request, sent to the login address with the login session type.
        PrivilegeReq req = new PrivilegeReq();
        req.SetType("com.belmelix.hlwdsj.client.handler.ClientInitHandler");
        req.SetAction("init");
        BaseResponse reply = service.doService(req, GrsdsAddressManager.getLoginServerUrl(), MobileCodeConstants.GS_LOGIN_PASS_SESSION_TYPE);
        // The reply's business code must be CustomError, and it must map to 39321.
        assertEquals("CustomError", reply.GetRtnBizCode());
        assertEquals(39321, service.getRetHttpBizCode(reply));
        try {
            // getUserInfo must then throw FrameException, which the empty catch accepts.
            MobileLoginUtil.getUserInfo();
            fail("no FrameException");
        } catch (FrameException expected) {
        }
    }

    @Test
    public void businessCodesMapToTheirNumbers() {
        // Expected numbers, in the ordinal order of EnumsConst.RetHttpBizCode; adding or
        // reordering constants there means changing this array too.
        int[] numbers = { 4096, 8193, 4097, 4098, 4099, 4100, 4101, 4102, 4104, 4105, 39321, 36864 };
        BaseResponse reply = new BaseResponse();
        reply.SetReturnMsgCode("0");
        for (EnumsConst.RetHttpBizCode code : EnumsConst.RetHttpBizCode.values()) {
            reply.SetRtnBizCode(code.toString());
            int expected = numbers[code.ordinal()];
            assertEquals(code.toString(), expected, service.getRetHttpBizCode(reply));
            // HttpsService maps every code the same way except Gt3Error, which it maps to 4101,
            // the number an unknown code gets below.
            assertEquals(code.toString(), code == EnumsConst.RetHttpBizCode.Gt3Error ? 4101 : expected,
                    new HttpsService().getRetHttpBizCode(reply));
        }
        // For Enums.RetHttpBizCode, only agreement between MessageService and HttpService is
        // checked, not specific numbers.
        for (Enums.RetHttpBizCode code : Enums.RetHttpBizCode.values()) {
            reply.SetRtnBizCode(code.toString());
            assertEquals(code.toString(), service.getRetHttpBizCode(reply), new HttpService().getRetHttpBizCode(reply));
        }
        reply.SetRtnBizCode("Unknown");
        assertEquals(4101, service.getRetHttpBizCode(reply));
        // Success with message code 1 also gives 4101, so the message code counts as well as the
        // business code.
        reply.SetRtnBizCode("Success");
        reply.SetReturnMsgCode("1");
        assertEquals(4101, service.getRetHttpBizCode(reply));
        assertEquals(4101, new HttpService().getRetHttpBizCode(reply));
    }
}
