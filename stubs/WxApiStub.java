// Stand-in for the WeChat API (api.weixin.qq.com) used by WxJava's WxMaService in tests and local runs:
// not WeChat; it answers the three calls the program makes, on loopback.
// Run: java stubs/WxApiStub.java [PORT]   (default 18080, binds 127.0.0.1 only)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class WxApiStub {
    static final Set<String> TOKENS = Collections.synchronizedSet(new HashSet<>());

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", WxApiStub::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("WxApiStub listening on http://127.0.0.1:" + port);
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        System.out.println(ex.getRequestMethod() + " " + path);
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        try {
            switch (path) {
                case "/cgi-bin/token" -> {
                    String appid = q.get("appid"), secret = q.get("secret");
                    if (blank(appid) || blank(secret)) { json(ex, 200, err(40013, "invalid appid")); return; }
                    // Unlike WeChat, any non-blank appid and secret get a token. The same pair
                    // always gets the same token, and it never expires although expires_in says
                    // 7200.
                    String token = hex(sha256(appid + ":" + secret)).substring(0, 32);
                    TOKENS.add(token);
                    json(ex, 200, "{\"access_token\":\"" + token + "\",\"expires_in\":7200}");
                }
                case "/sns/jscode2session" -> {
                    // Unlike WeChat, the secret is not checked and a code can be exchanged
                    // repeatedly, always giving the same openid and session key; no unionid is
                    // ever returned.
                    String appid = q.get("appid"), code = q.get("js_code");
                    if (blank(code)) { json(ex, 200, err(40029, "invalid code")); return; }
                    if (blank(appid)) { json(ex, 200, err(40013, "invalid appid")); return; }
                    String openid = "o" + Base64.getUrlEncoder().withoutPadding()
                            .encodeToString(sha256(appid + ":" + code)).substring(0, 27);
                    String sk = Base64.getEncoder().encodeToString(
                            Arrays.copyOf(sha256("session:" + appid + ":" + code), 16));
                    json(ex, 200, "{\"session_key\":\"" + sk + "\",\"openid\":\"" + openid + "\"}");
                }
                case "/wxa/getwxacode" -> {
                    String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    String token = q.get("access_token");
                    if (blank(token) || !TOKENS.contains(token)) { json(ex, 200, err(40001, "invalid credential")); return; }
                    Matcher w = Pattern.compile("\"width\"\\s*:\\s*(\\d+)").matcher(body);
                    Matcher p = Pattern.compile("\"path\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(body);
                    int width = w.find() ? Math.max(16, Math.min(2000, Integer.parseInt(w.group(1)))) : 430;
                    String codePath = p.find() ? p.group(1) : "";
                    // Unlike WeChat, the image is a black-and-white grid derived from the path,
                    // not a scannable mini-program code.
                    send(ex, 200, "image/png", png(width, sha256(codePath)));
                }
                default -> json(ex, 404, err(-1, "not found"));
            }
        } catch (Exception e) {
            json(ex, 500, err(-1, "stub error: " + e.getClass().getSimpleName()));
        }
    }

    /** Square PNG: a 16x16 grid of black/white cells, one bit of the path's SHA-256 per cell. */
    static byte[] png(int size, byte[] hash) throws IOException {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int bit = (y * 16 / size) * 16 + (x * 16 / size);
                boolean black = ((hash[bit / 8] >> (bit % 8)) & 1) == 1;
                img.setRGB(x, y, black ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    static boolean blank(String s) { return s == null || s.isBlank(); }

    static String err(int code, String msg) { return "{\"errcode\":" + code + ",\"errmsg\":\"" + msg + "\"}"; }

    static byte[] sha256(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static String hex(byte[] b) { return HexFormat.of().formatHex(b); }

    static void json(HttpExchange ex, int status, String body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }
}
