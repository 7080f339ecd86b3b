/*
 * Unit checks for shared helpers: id-number and phone validation, MD5, number, date and IP
 * formatting, reading settings and serialized login data, and DownLoadThread's progress on failure
 * and success. The download cases call run() directly, so each finishes on the test thread before
 * its progress is read. -101 is the failure value of both the downloads and the settings lookups.
 */
package com.talralio.Common;

import static org.junit.Assert.*;

import com.dalvitix.common.ConvertMethod;
import com.dalvitix.common.SharedNodeManager;
import com.dalvitix.vo.UserInfo;
import com.dalvitix.vo.Yh;
import com.sun.net.httpserver.HttpServer;
import com.talralio.Common.FileDownload.DownLoadThread;
import com.talralio.Common.Util.FileUtil;
import com.talralio.Common.Util.MobileCommonUtil;
import com.talralio.TestApp;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppHost;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    @Test
    public void idNumbersNeedTheirCheckCharacter() {
        // Valid 18-character numbers pass with X in either case; changing the last character of a
        // valid one fails, and no letter but X is accepted.
        assertTrue(IdNumberValidator.isValidatedAllIdcard("11010519491231002X"));
        assertTrue(IdNumberValidator.isValidatedAllIdcard("11010519491231002x"));
        assertTrue(IdNumberValidator.isValidatedAllIdcard("440304198506152133"));
        assertFalse(IdNumberValidator.isValidatedAllIdcard("440304198506152134"));
        // The 15-character form has no check character and passes; 13 characters fail.
        assertTrue(IdNumberValidator.isValidatedAllIdcard("110105491231002"));
        assertFalse(IdNumberValidator.isValidatedAllIdcard("1101054912310"));
        assertFalse(IdNumberValidator.isValidatedAllIdcard("11010519491231002Y"));
    }

    @Test
    public void phoneNumbersAndPasswordDigests() {
        assertTrue(MobileCommonUtil.isTelPhoneNumber("13800000000"));
        assertTrue(MobileCommonUtil.isTelPhoneNumber("18912345678"));
        // A number needs 11 digits and an accepted prefix: a 12 prefix fails, 10 digits fail, and
        // null gives false rather than an exception.
        assertFalse(MobileCommonUtil.isTelPhoneNumber("12800000000"));
        assertFalse(MobileCommonUtil.isTelPhoneNumber("1380000000"));
        assertFalse(MobileCommonUtil.isTelPhoneNumber(null));
        // The digest comes back as 32 lowercase hex characters.
        assertEquals("e99a18c428cb38d5f260853678922e03", MobileCommonUtil.MD5("abc123"));
    }

    @Test
    public void numberAndDateFormats() {
        assertEquals("1,234,567.89", ConvertMethod.convertTo2Num(1234567.891));
        // A tiny negative rounds to 0.00 without a minus sign.
        assertEquals("0.00", ConvertMethod.convertTo2Num(-0.001));
        // Ties round to the even neighbour: 1234.5 gives 1,234 while 1235.5 gives 1,236.
        assertEquals("1,234", ConvertMethod.convertTo0Num("1234.5"));
        assertEquals("1,236", ConvertMethod.convertTo0Num("1235.5"));
        // -0.4 rounds to 0, again without a sign.
        assertEquals("0", ConvertMethod.convertTo0Num(-0.4));
        Date date = ConvertMethod.stringToDateLong("2024-03-01 09:30:00");
        assertEquals("2024-03-01", ConvertMethod.dateToShortDateString(date));
        assertEquals("09:30", ConvertMethod.dateToFormattingString(date, "HH:mm"));
        // An unparsable date gives null instead of throwing.
        assertNull(ConvertMethod.stringToDateLong("not a date"));
        // The int is read lowest byte first: 0xC0 is 192, 0xA8 is 168, 0x01 is 1 and 0x02 is 2.
        assertEquals("192.168.1.2", ConvertMethod.intIPToIPV4String(0x0201A8C0));
    }

    @Test
    public void storedSettingsReadBack() {
        // Nodes of settings.xml are read by name; a missing node and a missing file both give
        // -101.
        assertEquals("zrr_mobile", FileUtil.getFileNodeValue("settings.xml", AppHost.app(), "PlatformName"));
        assertEquals("-101", FileUtil.getFileNodeValue("settings.xml", AppHost.app(), "Missing"));
        assertEquals("-101", FileUtil.getFileNodeValue("none.xml", AppHost.app(), "PlatformName"));

        UserInfo user = new UserInfo();
        Yh yh = new Yh();
        yh.setYhid("U0001");
        user.setUserData(yh);
        // obj2Str and str2Obj round-trip a UserInfo; null serializes to an empty string and bad
        // input decodes to null.
        UserInfo back = (UserInfo) SharedNodeManager.str2Obj(SharedNodeManager.obj2Str(user));
        assertEquals("U0001", back.getUserData().getYhid());
        assertEquals("", SharedNodeManager.obj2Str(null));
        assertNull(SharedNodeManager.str2Obj("not base64 of an object"));
        // With nothing stored, the login node lookup also gives -101.
        assertEquals("-101", SharedNodeManager.getLoginNodeValue(AppHost.app(), SharedNodeManager.ticketNode));
    }

    @Test
    public void downloadFailsWhenNoBaseAnswersOrTheFileIsMissing() throws Exception {
        String saved = new File(AppHost.app().getFilesDir(), "x.apk").getPath();
        // ServiceDownLoadUrl holds bases separated by semicolons; port 1 on localhost takes no
        // connection, so the only base fails.
        MobileAddressManager.ServiceDownLoadUrl = "http://localhost:1/;";
        DownLoadThread unreachable = new DownLoadThread(null, saved, "x.apk", "ZRRYdzw/zrr_mobile_2.apk");
        // run() is called directly, so the download completes before its progress is read.
        unreachable.run();
        assertEquals(-101, unreachable.getDownloadProgress());

        // With two bases listed, a missing file still gives -101 and a present file reaches 100.
        MobileAddressManager.ServiceDownLoadUrl = "http://download.ca.example/download/client/;https://portal.service.example/;";
        DownLoadThread missing = new DownLoadThread(null, saved, "x.apk", "ZRRYdzw/none.apk");
        missing.run();
        assertEquals(-101, missing.getDownloadProgress());

        DownLoadThread found = new DownLoadThread(null, saved, "x.apk", "ZRRYdzw/zrr_mobile_2.apk");
        found.run();
        assertEquals(100, found.getDownloadProgress());
    }

    @Test
    public void downloadWithoutAContentLengthEndsAtOneHundred() throws Exception {
        byte[] apk = Files.readAllBytes(Paths.get("stubs/data/files/ZRRYdzw/zrr_mobile_2.apk"));
        // Port 0 lets the system pick a free port, read back below for the base address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            // A length of 0 makes the server send the body chunked with no Content-Length, so the
            // thread cannot know the total in advance yet must still end at 100.
            x.sendResponseHeaders(200, 0);
            x.getResponseBody().write(apk);
            x.close();
        });
        server.start();
        try {
            String saved = new File(AppHost.app().getFilesDir(), "x.apk").getPath();
            MobileAddressManager.ServiceDownLoadUrl = "http://localhost:" + server.getAddress().getPort() + "/;";
            DownLoadThread chunked = new DownLoadThread(null, saved, "x.apk", "ZRRYdzw/zrr_mobile_2.apk");
            chunked.run();
            assertEquals(100, chunked.getDownloadProgress());
            // The saved file matches the served bytes.
            assertArrayEquals(apk, Files.readAllBytes(Paths.get(saved)));
        } finally {
            server.stop(0);
        }
    }
}
