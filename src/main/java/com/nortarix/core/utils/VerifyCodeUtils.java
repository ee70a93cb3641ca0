/*
 * Issues six-digit SMS codes and checks a submitted code against the newest successful Sms row for
 * that mobile and type. Sending only generates and logs the code. The check reads the Sms table,
 * so the code must be saved as a row's content before a check can pass. A passing check sets the
 * row's remark to USED, so each code verifies once.
 */
package com.nortarix.core.utils;

import cn.hutool.core.util.RandomUtil;

import com.nortarix.commons.enums.SmsTypeEnum;
import com.nortarix.commons.enums.YesOrNoEnum;
import com.nortarix.commons.exception.BusinessException;
import com.nortarix.core.db.SQL;
import com.nortarix.core.db.vo.TableField;
import com.nortarix.core.sys.entity.QSms;
import com.nortarix.core.sys.entity.Sms;

import java.time.LocalDateTime;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 短信验证码
 * 没有接入短信网关：发送由一行日志代替(验证码写在日志里)，其余流程(存储、校验)是真实的
 */
public class VerifyCodeUtils {

    private static final Logger log = LoggerFactory.getLogger(VerifyCodeUtils.class);

    /**
     * 验证码有效期(分钟)
     */
    private static final int EXPIRE_MINUTES = 5;

    /**
     * 用过的验证码在备注中的标记
     */
    private static final String USED = "已使用";

    /**
     * 生成并发送验证码，返回验证码
     */
    public static String sendSmsVerifyCode(String mobile, SmsTypeEnum smsType) {
        // Six random digits kept as a string, so leading zeros survive, e.g. "042917".
        String verifyCode = RandomUtil.randomNumbers(6);
        log.info("[短信网关]向{}发送{}验证码:{}", mobile, smsType.getDesc(), verifyCode);
        return verifyCode;
    }

    /**
     * 与该手机号该类型最近一条发送成功的短信比较，过期或用过的作废，校验通过后标记为用过
     */
    public static void checkSmsVerifyCode(String mobile, SmsTypeEnum smsType, String verifyCode) {
        QSms sms = QSms.sms;
        // Only the row with the highest id counts, so an earlier code stops working once a newer
        // one is sent.
        Sms last = SQL.selectFrom(sms)
                .where(sms.mobile.eq(mobile).and(sms.smsType.eq(smsType)).and(sms.isSuccess.eq(YesOrNoEnum.Y)))
                .orderBy(sms.id.desc()).limit(1).query(Sms.class);
        if (last == null) {
            throw new BusinessException("请先获取验证码");
        }
        // With 5 minutes, a code created at 10:00:00 still passes at 10:05:00, because the cutoff
        // equals its creation time; at 10:05:01 it fails.
        if (USED.equals(last.getRemark()) || last.getCreateTime().isBefore(LocalDateTime.now().minusMinutes(EXPIRE_MINUTES))) {
            throw new BusinessException("验证码已失效,请重新获取");
        }
        if (!last.getContent().equals(verifyCode)) {
            throw new BusinessException("验证码错误");
        }
        SQL.update(sms).set(TableField.of(sms.getTableAlias(), "remark"), USED).where(sms.id.eq(last.getId())).execute();
    }
}
