/*
 * Spring-bound settings under the app prefix: a startup-check flag, a tenancy flag, and a nested
 * storage block holding the upload directory.
 */
package com.nortarix.commons.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * app配置
 */
@Data
@Component
@ConfigurationProperties("app")
public class AppConfig {
    /**
     * 启动时检查配置
     */
    private Boolean startCheck;
    /**
     * 是否多租户
     */
    private Boolean hasTenant;
    /**
     * 文件存储
     */
    private Storage storage = new Storage();

    /**
     * Created when the field is initialised, so the nested block exists even when no app.storage
     * keys are set.
     */
    @Data
    public static class Storage {
        /**
         * 上传文件存放目录
         */
        private String uploadPath;
    }
}
