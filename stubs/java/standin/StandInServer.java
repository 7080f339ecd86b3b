// Stand-in (for the app's platform, application, login and file servers) used by tests and the start command.
// HTTPS on 127.0.0.1:443 and HTTP on 127.0.0.1:80, dispatched by Host header; data read per request from dataDir.
package standin;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.Charset;
import java.nio.file.*;
import java.security.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.*;
import java.util.zip.*;
import javax.net.ssl.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer {
    /** Data files (people.txt, menu.xml, ...); read on every request, so tests may point it at a changed copy. */
    public static Path dataDir = Paths.get("stubs/data");
    public static Path keyStore = Paths.get("stubs/standin.p12");
    /** Usage records received by ZcxbbUpdateHandler/sjzrrdtj, each {platform, imei, iccid}. */
    public static final List<String[]> usageRecords = Collections.synchronizedList(new ArrayList<>());
    /** JSESSIONID -> logged-in person row (empty array: not logged in); SSO ticket -> person row. */
    public static final Map<String, String[]> sessions = new ConcurrentHashMap<>(), tickets = new ConcurrentHashMap<>();
    static final Charset GBK = Charset.forName("GBK");
    static final SecureRandom RND = new SecureRandom();
    static boolean started;

    public static synchronized void start() {
        if (started) return;
        try {
            char[] pw = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keyStore)) { ks.load(in, pw); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
            ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "standin"); t.setDaemon(true); return t; });
            for (HttpServer s : List.of(https, http)) { s.createContext("/", StandInServer::handle); s.setExecutor(pool); }
            // started from a daemon thread so the servers' dispatcher threads are daemons too and never keep a JVM alive
            Thread t = new Thread(() -> { https.start(); http.start(); });
            t.setDaemon(true);
            t.start();
            t.join();
            started = true;
        } catch (Exception e) { throw new IllegalStateException("stand-in server failed to start", e); }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Stand-in server listening on 127.0.0.1:443 (https) and :80 (http), data " + dataDir.toAbsolutePath());
        Thread.currentThread().join();
    }

    static void handle(HttpExchange x) {
        try {
            String host = String.valueOf(x.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "").toLowerCase();
            String path = x.getRequestURI().getPath();
            byte[] body = x.getRequestBody().readAllBytes();
            String sid = null;
            for (String c : x.getRequestHeaders().getOrDefault("Cookie", List.of()))
                for (String p : c.split(";")) {
                    String[] kv = p.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("JSESSIONID") && sessions.containsKey(kv[1])) sid = kv[1];
                }
            if (host.startsWith("login.") && sid == null) {
                sessions.put(sid = hex(16), new String[0]);
                x.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + sid + "; Path=/");
            }
            String[] user = sid == null ? new String[0] : sessions.get(sid);
            if (path.endsWith("/frame/login/sysAction.do"))
                send(x, "text/html; charset=UTF-8", (user.length > 0 ? "<html>ok</html>"
                        : "<html><head><title>Jasper_Web_Login_Page_Identity</title></head><body>请登录</body></html>").getBytes(UTF_8));
            else if (host.startsWith("portal.")) file(x, path.substring(1));
            else if (host.startsWith("download.")) file(x, path.startsWith("/download/client/") ? path.substring(17) : "");
            else if (path.equals("/Gt3Platform/frame/loginAction.do")) login(x, new String(body, GBK), sid);
            else if (path.equals("/Gt3Platform/ClusterRemoteServlet")) {
                String t = hex(16);
                if (user.length > 0) tickets.put(t, user);
                send(x, "text/plain; charset=UTF-8", (user.length > 0 ? "OK:" + t : "ERROR").getBytes(UTF_8));
            } else if (path.endsWith("/ClientActionServlet") && x.getRequestMethod().equals("POST")) {
                boolean zip = String.valueOf(x.getRequestHeaders().getFirst("Content-Type")).contains("zip-compress");
                String xml = zip && body.length > 0
                        ? new String(new GZIPInputStream(new ByteArrayInputStream(Base64.getMimeDecoder().decode(body))).readAllBytes(), UTF_8)
                        : new String(body, UTF_8);
                if (user.length == 0) user = tickets.getOrDefault(String.valueOf(x.getRequestHeaders().getFirst("FRAME_SSO_TICKET")), user);
                byte[] out = answer(path.split("/")[1], xml, user).getBytes(UTF_8);
                if (!zip) { send(x, "text/xml; charset=UTF-8", out); return; }
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                try (GZIPOutputStream gz = new GZIPOutputStream(bo)) { gz.write(out); }
                send(x, "application/zip-compress-data", Base64.getMimeEncoder().encode(bo.toByteArray()));
            } else send(x, "text/html; charset=UTF-8", ("<html><head><meta charset=\"UTF-8\"><title>" + esc(path)
                    + "</title></head><body><h1>Stand-in page</h1><p>" + esc(path) + "</p></body></html>").getBytes(UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try { x.sendResponseHeaders(500, -1); } catch (IOException ignored) { }
        } finally { x.close(); }
    }

    static void login(HttpExchange x, String form, String sid) throws IOException {
        Map<String, String> f = new HashMap<>();
        for (String p : form.split("&")) { String[] kv = p.split("=", 2); f.put(kv[0], kv.length > 1 ? kv[1] : ""); }
        String[] p = person(f.get("xm"), f.get("sfzjlx"), f.get("sfzjhm"));
        boolean ok = p != null && p[3].equalsIgnoreCase(String.valueOf(f.get("yhmm")));
        if (ok && sid != null) sessions.put(sid, p);
        String page = ok ? "<html><body>登录成功</body></html>"
                : "<html><body><form><input type=\"hidden\" name=\"msg\" value=\"证件号码、姓名或登录密码错误！\" /></form></body></html>";
        send(x, "text/html; charset=GBK", page.getBytes(GBK));
    }

    /** Answers one ClientMsg posted to the servlet under context ctx (ZrrMobileServer, Gt3Gszxnssb or Gt3Platform). */
    static String answer(String ctx, String xml, String[] user) throws Exception {
        if (xml.isBlank()) return reply("BusinessValidateFail", "");
        Element m = parse(new ByteArrayInputStream(xml.getBytes(UTF_8)));
        Element ra = child(m, "RequestAction");
        String type = ra == null ? "" : ra.getAttribute("Type");
        String key = ctx + "/" + type.substring(type.lastIndexOf('.') + 1) + "/" + (ra == null ? "" : ra.getAttribute("Action"));
        StringBuilder b = new StringBuilder();
        String[] p;
        switch (key) {
            case "ZrrMobileServer/MobileUpdateHandler/UpdateFileInfo":
                Properties v = new Properties();
                try (Reader r = Files.newBufferedReader(dataDir.resolve("version.properties"), UTF_8)) { v.load(r); }
                return reply("Success", el("File_version", v.getProperty("File_version", "1")) + el("File_uri", v.getProperty("File_uri", "")));
            case "ZrrMobileServer/ZcxbbUpdateHandler/doQuery":
                b.append("<btList>");
                for (Element bt : kids(parse(Files.newInputStream(dataDir.resolve("menu.xml")))))
                    if (bt.getNodeName().equals("BtVo") && text(bt, "platform").equals(text(m, "platform"))) ser(bt, b);
                return reply("Success", b.append("</btList>").toString());
            case "ZrrMobileServer/ZcxbbUpdateHandler/sjzrrdtj":
                Element list = child(m, "sjtjList");
                if (list != null) for (Element e : kids(list)) usageRecords.add(new String[] {text(e, "platform"), text(e, "imei"), text(e, "iccid")});
                return reply("Success", "");
            case "Gt3Gszxnssb/YhglHandler/Init":
                for (String[] r : rows("zjlx.txt")) b.append("<dm_gy_sfzjlx>").append(el("sfzjlx_dm", r[0])).append(el("sfzjlxmc", r[1])).append("</dm_gy_sfzjlx>");
                return reply("Success", "<zjlxList>" + b + "</zjlxList>");
            case "Gt3Gszxnssb/YhglHandler/doQueryZrrxx":
                p = person(text(m, "xm"), text(m, "sfzjlx"), text(m, "sfzjhm"));
                return reply("Success", p == null ? "" : el("id", p[4]) + el("djxh", p[5]));
            case "Gt3Gszxnssb/GsZxsbZskpHandler/doGetHzzt":
                p = person(text(m, "xm"), text(m, "sfzjlxdm"), text(m, "sfzjhm"));
                return reply("Success", el("sfhz", p == null ? "0" : p[6]));
            case "Gt3Gszxnssb/ZfbrzHandler/ZfbCertify": case "Gt3Gszxnssb/ZfbrzNoUserHandler/ZfbCertify":
                return reply("Success", el("fhurl", "https://app.service.example/zfbrz/certify.html?sfzjhm="
                        + URLEncoder.encode(text(m, "sfzjhm"), UTF_8) + "&ywcs=" + URLEncoder.encode(text(m, "ywcs"), UTF_8)));
            case "Gt3Gszxnssb/MobileNoticeHandler/doQuery":
                int n = Integer.MAX_VALUE;
                try { n = Integer.parseInt(text(m, "count").trim()); } catch (NumberFormatException ignored) { }
                for (String[] r : rows("notices.txt"))
                    if (n-- > 0) b.append("<NoticeResult>").append(el("id", r[0])).append(el("title", r[1])).append(el("content", r[2])).append(el("fbrq", r[3])).append("</NoticeResult>");
                return reply("Success", "<noticeList>" + b + "</noticeList>");
            case "Gt3Platform/ClientInitHandler/init":
                if (user.length == 0) return reply("NoPermission", "");
                return reply("Success", el("sysDateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                        + "<userData>" + el("yhid", user[4]) + el("xm", user[0]) + "</userData>"
                        + "<qxglList><Qxgl_client>" + el("qxdm", "zrr_mobile") + "</Qxgl_client></qxglList>");
            default:
                return reply("BusinessValidateFail", "");
        }
    }

    /** The reply envelope; body is already-built XML of the response object's fields. */
    static String reply(String bizCode, String body) {
        return "<ServerMsg><ReturnMsgCode>0</ReturnMsgCode><ReturnErrMsg></ReturnErrMsg>" + el("RtnBizCode", bizCode)
                + "<RtnBizMessage></RtnBizMessage>" + body + "</ServerMsg>";
    }

    static String el(String name, String text) { return "<" + name + ">" + esc(text) + "</" + name + ">"; }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }

    /** Writes an element (no attributes) and its children, dropping whitespace-only text. */
    static void ser(Node n, StringBuilder b) {
        if (n instanceof Text) { if (!n.getTextContent().isBlank()) b.append(esc(n.getTextContent())); return; }
        if (!(n instanceof Element)) return;
        b.append('<').append(n.getNodeName()).append('>');
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) ser(c, b);
        b.append("</").append(n.getNodeName()).append('>');
    }

    static Element parse(InputStream in) throws Exception {
        try (in) { return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement(); }
    }

    static List<Element> kids(Element e) {
        List<Element> l = new ArrayList<>();
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) l.add((Element) c);
        return l;
    }

    static Element child(Element e, String name) {
        for (Element c : kids(e)) if (c.getNodeName().equals(name)) return c;
        return null;
    }

    static String text(Element e, String name) { Element c = child(e, name); return c == null ? "" : c.getTextContent(); }

    /** Tab-separated rows of a data file, skipping '#' comments, blank lines and the header line. */
    static List<String[]> rows(String file) throws IOException {
        List<String[]> l = new ArrayList<>();
        for (String s : Files.readAllLines(dataDir.resolve(file), UTF_8)) if (!s.isBlank() && !s.startsWith("#")) l.add(s.split("\t", -1));
        return l.isEmpty() ? l : l.subList(1, l.size());
    }

    /** people.txt row {xm, sfzjlx, sfzjhm, md5, yhid, djxh, sfhz} matching all three, or null. */
    static String[] person(String xm, String lx, String hm) throws IOException {
        for (String[] r : rows("people.txt")) if (r[0].equals(xm) && r[1].equals(lx) && r[2].equalsIgnoreCase(String.valueOf(hm))) return r;
        return null;
    }

    static void file(HttpExchange x, String rel) throws IOException {
        Path base = dataDir.resolve("files").toAbsolutePath().normalize(), f = base.resolve(rel).normalize();
        if (rel.isEmpty() || !f.startsWith(base) || !Files.isRegularFile(f)) { x.sendResponseHeaders(404, -1); return; }
        String n = f.getFileName().toString();
        send(x, n.endsWith(".png") ? "image/png" : n.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream", Files.readAllBytes(f));
    }

    static void send(HttpExchange x, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
        try (OutputStream o = x.getResponseBody()) { o.write(b); }
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte c : b) s.append(String.format("%02x", c));
        return s.toString();
    }
}
