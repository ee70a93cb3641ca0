package com.nortarix;

import com.nortarix.commons.annotation.validate.ValidateField;
import com.nortarix.core.sys.payload.RegisterPayLoad;
import com.nortarix.core.utils.validation.ValidationUtils;

import java.util.List;
import java.util.Map;

import lombok.Data;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 账号、密码、参数验证、异常处理
 */
@SuppressWarnings("unchecked")
class AccountTest extends BaseTest {

    private static final String CHANGE_PASSWORD_FORM = "/ui/form/673c10c9302d8fb3debcd083dffd1926";
    private static final String RESET_PASSWORD_FORM = "/ui/form/815d067b6a4eb13fc8f5168388d8a5cc";
    private static final String EXCEPTION_TABLE = "/ui/table/77cc99c9539b2b9cbbfc3dc1b9265f49";

    @Test
    void registerCheckUsernameLoginBothWaysUserInfoAndLogout() {
        String username = unique("reg");
        String mobile = newMobile();
        register(username, mobile);
        assertThat(ok(get("/api/sys/checkUsername?username=" + username, null))).isEqualTo("用户已经存在,请换一个!");
        assertThat(ok(get("/api/sys/checkUsername?username=" + unique("free"), null))).isNull();

        String token = (String) ok(login(username, PASSWORD));
        Map<String, Object> info = (Map<String, Object>) ok(get("/api/sys/userInfo", token));
        assertThat(info).containsEntry("username", username).containsEntry("realName", username)
                .containsEntry("mobile", mobile).containsEntry("tenantId", -1);

        // 带着另一个用户的token登录，得到的是刚登录的用户
        String other = unique("reg");
        register(other, newMobile());
        String otherToken = (String) ok(post("/api/sys/login", Map.of("loginWay", "UsernameAndPassword", "username", other,
                "password", PASSWORD), token));
        assertThat((Map<String, Object>) ok(get("/api/sys/userInfo", otherToken))).containsEntry("username", other);

        ok(post("/api/sys/sendSmsVerifyCode", Map.of("mobile", mobile, "smsType", "LOGIN"), null));
        String mobileToken = (String) ok(post("/api/sys/login", Map.of("loginWay", "Mobile", "mobile", mobile,
                "mobileCaptcha", smsCode(mobile, "LOGIN")), otherToken));
        assertThat(((Map<String, Object>) ok(get("/api/sys/userInfo", mobileToken))).get("userId")).isEqualTo(info.get("userId"));

        ok(post("/api/sys/logout", null, token));
    }

    @Test
    void accountMistakesAreRefusedWithTheirMessages() {
        String username = unique("bad");
        String mobile = newMobile();
        register(username, mobile);
        assertThat(login(username, "wrong1")).containsEntry("message", "密码错误");
        assertThat(login(unique("nobody"), PASSWORD)).containsEntry("message", "用户不存在");
        assertThat(post("/api/sys/sendSmsVerifyCode", Map.of("mobile", newMobile(), "smsType", "LOGIN"), null)).containsEntry("message", "手机号不存在");
        assertThat((String) post("/api/sys/sendSmsVerifyCode", Map.of("mobile", mobile, "smsType", "REGISTER"), null).get("message")).contains("已经存在");

        String newMobile = newMobile();
        Map<String, Object> register = Map.of("username", unique("r"), "password", PASSWORD, "mobile", newMobile, "verifyCode", "000000");
        assertThat(post("/api/sys/register", register, null)).containsEntry("message", "请先获取验证码");
        ok(post("/api/sys/sendSmsVerifyCode", Map.of("mobile", newMobile, "smsType", "REGISTER"), null));
        String code = smsCode(newMobile, "REGISTER");
        assertThat(post("/api/sys/register", Map.of("username", unique("r"), "password", PASSWORD, "mobile", newMobile,
                "verifyCode", code.equals("000000") ? "111111" : "000000"), null)).containsEntry("message", "验证码错误");

        ok(post("/api/sys/sendSmsVerifyCode", Map.of("mobile", mobile, "smsType", "LOGIN"), null));
        assertThat(post("/api/sys/login", Map.of("loginWay", "Mobile", "mobile", mobile, "mobileCaptcha", "x"), null)).containsEntry("message", "验证码错误");
        // 验证码只能用一次，过期作废
        Map<String, Object> byCode = Map.of("loginWay", "Mobile", "mobile", mobile, "mobileCaptcha", smsCode(mobile, "LOGIN"));
        ok(post("/api/sys/login", byCode, null));
        assertThat(post("/api/sys/login", byCode, null)).containsEntry("message", "验证码已失效,请重新获取");
        ok(post("/api/sys/sendSmsVerifyCode", Map.of("mobile", mobile, "smsType", "LOGIN"), null));
        jdbc.update("update SYS_SMS set createTime = createTime - interval 10 minute where mobile = ?", mobile);
        assertThat(post("/api/sys/login", Map.of("loginWay", "Mobile", "mobile", mobile, "mobileCaptcha", smsCode(mobile, "LOGIN")), null))
                .containsEntry("message", "验证码已失效,请重新获取");

        jdbc.update("update SYS_USER set state = 'DISABLE' where username = ?", username);
        assertThat(login(username, PASSWORD)).containsEntry("message", "用户被禁用,请联系管理员");
    }

    @Test
    void changeOwnPasswordAndResetAnotherUsersPassword() {
        String username = unique("pw");
        register(username, newMobile());
        String token = (String) ok(login(username, PASSWORD));
        assertThat(post(CHANGE_PASSWORD_FORM, Map.of("oldPassword", "wrong1", "newPassword", "newpass1"), token)).containsEntry("message", "原密码错误");
        ok(post(CHANGE_PASSWORD_FORM, Map.of("oldPassword", PASSWORD, "newPassword", "newpass1"), token));
        assertThat(login(username, PASSWORD)).containsEntry("message", "密码错误");
        ok(login(username, "newpass1"));

        String other = unique("other");
        ok(post("/ui/form/a25268d398d3a250631bbe2f53f58f5e", Map.of("username", other), token));
        Long otherId = jdbc.queryForObject("select id from SYS_USER where username = ?", Long.class, other);
        ok(post(RESET_PASSWORD_FORM, Map.of("userId", otherId, "password", "reset12"), token));
        ok(login(other, "reset12"));
    }

    @Test
    void validationRefusesABadBodyBeforeTheControllerRuns() {
        String mobile = newMobile();
        Map<String, Object> refused = post("/api/sys/register", Map.of("username", " ", "password", PASSWORD, "mobile", mobile, "verifyCode", "1"), null);
        assertThat(refused).containsEntry("success", false).containsEntry("status", 400).containsEntry("code", 800);
        assertThat((String) refused.get("message")).contains("<li><strong>用户名: </strong>必填项");
        assertThat((String) post("/api/sys/sendSmsVerifyCode", Map.of("mobile", "123", "smsType", "REGISTER"), null).get("message")).contains("(123)手机不正确");
        assertThat(jdbc.queryForObject("select count(*) from SYS_SMS where mobile = '123'", Long.class)).isZero();

        // list的每一行
        RegisterPayLoad good = new RegisterPayLoad();
        good.setUsername("good");
        good.setPassword(PASSWORD);
        good.setMobile(mobile);
        good.setVerifyCode("1");
        RegisterPayLoad bad = new RegisterPayLoad();
        bad.setUsername("x");
        String html = ValidationUtils.lineErrorToHtml(ValidationUtils.validationList(List.of(good, bad)));
        assertThat(html).contains("第2行").doesNotContain("第1行").contains("用户名[长度必须大于2位]");
        assertThat(ValidationUtils.errorToHtml(ValidationUtils.validationObj(new Ids()))).contains("<strong>ID: </strong>必填项");
    }

    @Test
    void errorsComeBackAsResultsAndAllButAuthErrorsAreStored() {
        String username = unique("err");
        register(username, newMobile());
        String token = (String) ok(login(username, PASSWORD));
        String loginsBefore = countExceptions("/api/sys/login");
        login(username, "wrong1");
        assertThat(countExceptions("/api/sys/login")).isNotEqualTo(loginsBefore);
        Map<String, Object> listed = post(EXCEPTION_TABLE, Map.of("pageSize", 100, "sortField", "requestUri", "sortType", "ascend",
                "params", Map.of("requestUri", "/api/sys/login")), token);
        assertThat((List<Map<String, Object>>) listed.get("data")).anyMatch(row -> ((String) row.get("content")).contains("密码错误"));

        String infosBefore = countExceptions("/api/sys/userInfo");
        assertThat(get("/api/sys/userInfo", null)).containsEntry("status", 401).containsEntry("message", "未登录,请先登录");
        assertThat(get("/api/sys/userInfo", "bad.token.x")).containsEntry("status", 401).containsEntry("message", "登录已失效,请重新登录");
        assertThat(countExceptions("/api/sys/userInfo")).isEqualTo(infosBefore);
    }

    @Data
    public static class Ids {
        @ValidateField(name = "ID", notBlank = true)
        private List<Long> ids = List.of();
    }

    private String countExceptions(String uri) {
        return jdbc.queryForObject("select count(*) from SYS_EXCEPTION where requestUri = ?", String.class, uri);
    }
}
