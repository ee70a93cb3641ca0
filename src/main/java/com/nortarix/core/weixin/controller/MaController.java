/*
 * Handles WeChat mini-program login under /api/weixin/ma. A login code from the client is
 * exchanged with WeChat for session data. That data is copied into a login entity, tagged with the
 * configured app id and the code, and saved through the DAO. The session result then goes back to
 * the caller.
 */
package com.nortarix.core.weixin.controller;

import cn.binarywang.wx.miniapp.api.WxMaService;
import cn.binarywang.wx.miniapp.bean.WxMaJscode2SessionResult;

import com.binarywang.spring.starter.wxjava.miniapp.properties.WxMaProperties;
import com.nortarix.commons.utils.BeanUtils;
import com.nortarix.commons.web.Result;
import com.nortarix.core.weixin.dao.WxMaLoginDao;
import com.nortarix.core.weixin.entity.WxMaLogin;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import me.chanjar.weixin.common.error.WxErrorException;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/weixin/ma")
@Slf4j
@AllArgsConstructor
public class MaController {

    private final WxMaService wxMaService;

    private final WxMaLoginDao wxMaLoginDao;

    private final WxMaProperties wxMaProperties;

    @GetMapping("/getOpenId")
    public Result getOpenId(String code) throws WxErrorException {
        WxMaJscode2SessionResult sessionInfo = wxMaService.getUserService().getSessionInfo(code);
        // Builds a new entity from the matching properties of the session result, so openid,
        // unionid and session key carry over.
        WxMaLogin wxMaLogin = BeanUtils.copyBean(sessionInfo, WxMaLogin.class);
        wxMaLogin.setAppId(wxMaProperties.getAppid());
        wxMaLogin.setCode(code);
        wxMaLoginDao.save(wxMaLogin);
        // This runs after the copy and save, so the stored row keeps the session key while the
        // returned result leaves it out.
        sessionInfo.setSessionKey(null);
        return Result.success(sessionInfo);
    }

    @GetMapping("/qrcode")
    public Result qrcode(String openId) throws WxErrorException {
        wxMaService.getQrcodeService().createWxaCode("/pages/home/home");
        return null;
    }
}
