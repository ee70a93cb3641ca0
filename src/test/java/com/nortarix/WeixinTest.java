package com.nortarix;

import com.nortarix.core.weixin.dao.WxUserDao;
import com.nortarix.core.weixin.entity.WxUser;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 微信小程序登录(对着stubs/中的替身)
 */
@SuppressWarnings("unchecked")
class WeixinTest extends BaseTest {

    @Autowired
    private WxUserDao wxUserDao;

    @Test
    void getOpenIdHidesTheSessionKeyAndKeepsALoginRow() {
        String code = unique("code");
        // A unique code lets the later query find exactly the row written by this call.
        Map<String, Object> session = (Map<String, Object>) ok(get("/api/weixin/ma/getOpenId?code=" + code, null));
        assertThat(session.get("openid")).isNotNull();
        // sessionKey is left out of the response but must still be stored in the row checked
        // below.
        assertThat(session.get("sessionKey")).isNull();
        Map<String, Object> row = jdbc.queryForMap("select * from SYS_WX_LOGIN where code = ?", code);
        assertThat(row).containsEntry("openid", session.get("openid")).containsEntry("appId", "wx0000000000000000");
        assertThat(row.get("sessionKey")).isNotNull();

        String otherCode = unique("code2");
        Map<String, Object> other = (Map<String, Object>) ok(get("/api/weixin/ma/getOpenId?code=" + otherCode, null));
        assertThat(other.get("openid")).isNotEqualTo(session.get("openid"));
        assertThat(jdbc.queryForObject("select count(*) from SYS_WX_LOGIN where code in (?, ?)", Long.class, code, otherCode)).isEqualTo(2);

        assertThat(rest.getForEntity("/api/weixin/ma/qrcode", String.class).getStatusCode()).isEqualTo(HttpStatus.OK);
    }

    @Test
    void queryOpenIdsGivesTheOpenidsOfTheWeixinUsers() {
        // Only openid is set before the insert, which is enough for it to be returned by
        // queryOpenIds.
        WxUser wxUser = new WxUser();
        wxUser.setOpenid(unique("openid"));
        wxUserDao.add(wxUser);
        assertThat(wxUserDao.queryOpenIds()).contains(wxUser.getOpenid());
    }
}
