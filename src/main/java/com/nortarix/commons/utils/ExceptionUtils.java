/*
 * Renders a throwable's full stack trace, causes included, into a string by printing it to an
 * in-memory writer.
 */
package com.nortarix.commons.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 异常工具
 */
public class ExceptionUtils {

    /**
     * 异常堆栈
     */
    public static String toString(Throwable e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
