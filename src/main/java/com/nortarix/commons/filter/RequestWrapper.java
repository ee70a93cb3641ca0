/*
 * Wraps a servlet request and reads its whole body into memory once, when constructed, so any
 * number of later readers can each get a fresh stream over the same bytes. getInputStream builds a
 * new byte-array stream on every call, getReader decodes that stream as UTF-8, and getBody returns
 * all the bytes as one UTF-8 string.
 */
package com.nortarix.commons.filter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.apache.commons.io.IOUtils;

/**
 * 缓存请求体，使请求体可以多次读取(参数验证拦截器和controller)
 */
public class RequestWrapper extends HttpServletRequestWrapper {

    private final byte[] body;

    public RequestWrapper(HttpServletRequest request) throws IOException {
        super(request);
        // Reads the original stream to the end here; afterwards only this copy holds the body.
        body = IOUtils.toByteArray(request.getInputStream());
    }

    public String getBody() {
        return new String(body, StandardCharsets.UTF_8);
    }

    @Override
    public ServletInputStream getInputStream() {
        // A new stream per call, so each caller starts reading from the first byte.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(body);
        return new ServletInputStream() {
            @Override
            public boolean isFinished() {
                // Finished once all buffered bytes have been read; an empty body is finished at
                // once.
                return inputStream.available() == 0;
            }

            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void setReadListener(ReadListener readListener) {
                // Only blocking reads are supported, so an async read listener is refused.
                throw new UnsupportedOperationException();
            }

            @Override
            public int read() {
                return inputStream.read();
            }
        };
    }

    @Override
    public BufferedReader getReader() {
        // The body is always decoded as UTF-8, whatever charset the request declares.
        return new BufferedReader(new InputStreamReader(getInputStream(), StandardCharsets.UTF_8));
    }
}
