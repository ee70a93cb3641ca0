package com.nortarix.core.utils;

import cn.hutool.core.util.RandomUtil;

import com.nortarix.commons.enums.SmsTypeEnum;
import com.nortarix.commons.enums.YesOrNoEnum;
import com.nortarix.commons.exception.BusinessException;
import com.nortarix.core.db.SQL;
import com.nortarix.core.sys.entity.QSms;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 短信验证码
 * 没有接入短信网关：发送由一行日志代替(验证码写在日志里)，其余流程(存储、校验)是真实的
 */
public class VerifyCodeUtils {

    private static final Logger log = LoggerFactory.getLogger(VerifyCodeUtils.class);

    /**
     * 生成并发送验证码，返回验证码
     */
    public static String sendSmsVerifyCode(String mobile, SmsTypeEnum smsType) {
        String verifyCode = RandomUtil.randomNumbers(6);
        log.info("[短信网关]向{}发送{}验证码:{}", mobile, smsType.getDesc(), verifyCode);
        return verifyCode;
    }

    /**
     * 与该手机号该类型最近一条发送成功的短信比较
     */
    public static void checkSmsVerifyCode(String mobile, SmsTypeEnum smsType, String verifyCode) {
        QSms sms = QSms.sms;
        String content = SQL.select(sms.content).from(sms)
                .where(sms.mobile.eq(mobile).and(sms.smsType.eq(smsType)).and(sms.isSuccess.eq(YesOrNoEnum.Y)))
                .orderBy(sms.id.desc()).limit(1).query(String.class);
        if (content == null) {
            throw new BusinessException("请先获取验证码");
        }
        if (!content.equals(verifyCode)) {
            throw new BusinessException("验证码错误");
        }
    }
}
