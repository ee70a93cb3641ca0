package com.nortarix;

import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 测试基类：程序在随机端口启动，使用自己的数据库 nortarix_test，微信接口指向本机的替身
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/nortarix_test?createDatabaseIfNotExist=true",
        "app.storage.uploadPath=target/test-upload",
        "wx.miniapp.apiHostUrl=http://127.0.0.1:18080"})
public abstract class BaseTest {

    // Shared by register and newLoggedInUser, so a user registered here can log in with the same
    // value.
    protected static final String PASSWORD = "secret1";

    @Autowired
    protected TestRestTemplate rest;

    @Autowired
    protected JdbcTemplate jdbc;

    // Appends nanoTime modulo one billion, so the suffix has at most nine digits, for example "u"
    // + 123456789. Two calls give the same value only if their nanosecond remainders match.
    protected static String unique(String prefix) {
        return prefix + System.nanoTime() % 1_000_000_000L;
    }

    protected static String newMobile() {
        // Eight zero-padded random digits follow "139". For example, nextInt returning 42 gives
        // "13900000042", and every result has eleven characters.
        return "139" + String.format("%08d", ThreadLocalRandom.current().nextInt(100_000_000));
    }

    // The token goes in a header named "token" only when it is non-null, so anonymous calls send
    // no such header. The body is read as an untyped Map.
    @SuppressWarnings("unchecked")
    protected Map<String, Object> call(HttpMethod method, String url, Object body, String token) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        if (token != null) {
            headers.set("token", token);
        }
        return rest.exchange(url, method, new HttpEntity<>(body, headers), Map.class).getBody();
    }

    protected Map<String, Object> post(String url, Object body, String token) {
        return call(HttpMethod.POST, url, body, token);
    }

    protected Map<String, Object> get(String url, String token) {
        return call(HttpMethod.GET, url, null, token);
    }

    /**
     * 成功的结果的data
     */
    protected static Object ok(Map<String, Object> result) {
        // The whole result is the assertion description, so a failure shows the server's message
        // and not just the flag.
        assertThat(result.get("success")).as("%s", result).isEqualTo(true);
        return result.get("data");
    }

    protected String smsCode(String mobile, String smsType) {
        // Takes the newest row for this mobile and type by highest id, so an earlier code for the
        // same number is ignored.
        return jdbc.queryForObject("select content from SYS_SMS where mobile = ? and smsType = ? order by id desc limit 1", String.class, mobile, smsType);
    }

    protected Map<String, Object> login(String username, String password) {
        return post("/api/sys/login", Map.of("loginWay", "UsernameAndPassword", "username", username, "password", password), null);
    }

    /**
     * 用短信验证码注册一个新用户
     */
    protected void register(String username, String mobile) {
        // The code must be sent first, because smsCode reads it from the row this request writes.
        ok(post("/api/sys/sendSmsVerifyCode", Map.of("mobile", mobile, "smsType", "REGISTER"), null));
        ok(post("/api/sys/register", Map.of("username", username, "password", PASSWORD, "mobile", mobile,
                "verifyCode", smsCode(mobile, "REGISTER")), null));
    }

    /**
     * 注册一个新用户并登录，返回token
     */
    protected String newLoggedInUser() {
        String username = unique("u");
        register(username, newMobile());
        // A successful login returns the token as its data.
        return (String) ok(login(username, PASSWORD));
    }
}
