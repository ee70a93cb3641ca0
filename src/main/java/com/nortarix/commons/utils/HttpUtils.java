/*
 * Writes a byte array to the current request's response as a downloadable attachment with a UTF-8
 * file name.
 */
package com.nortarix.commons.utils;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * http工具
 */
public class HttpUtils {

    /**
     * 把文件作为附件写到当前请求的响应
     */
    public static void toFile(String fileName, byte[] bytes) throws IOException {
        // Must run on a request thread; currentRequestAttributes throws when there is no current
        // request.
        HttpServletResponse response = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getResponse();
        // URLEncoder uses + for spaces, so it is swapped for %20 to give percent-encoding for
        // filename*, e.g. "a b.txt" becomes a%20b.txt.
        String encodedName = URLEncoder.encode(fileName, StandardCharsets.UTF_8).replace("+", "%20");
        response.setContentType("application/octet-stream");
        response.setHeader("Content-Disposition", "attachment; filename*=UTF-8''" + encodedName);
        response.setContentLength(bytes.length);
        response.getOutputStream().write(bytes);
        // Commits the headers and the bytes to the client now.
        response.flushBuffer();
    }
}
