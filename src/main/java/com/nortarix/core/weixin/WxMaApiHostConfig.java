/*
 * Points the shared WxMaService configuration at the API host set in wx.miniapp.apiHostUrl.
 */
package com.nortarix.core.weixin;

import cn.binarywang.wx.miniapp.api.WxMaService;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

/**
 * 微信接口地址，为空时使用微信官方地址(wx.miniapp.apiHostUrl)
 */
@Configuration
public class WxMaApiHostConfig {

    /**
     * Runs once as Spring creates this bean; an unset property passes the empty default.
     */
    public WxMaApiHostConfig(WxMaService wxMaService, @Value("${wx.miniapp.apiHostUrl:}") String apiHostUrl) {
        wxMaService.getWxMaConfig().setApiHostUrl(apiHostUrl);
    }
}
