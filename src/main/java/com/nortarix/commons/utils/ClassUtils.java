/*
 * Scans the classpath once for every class under com/nortarix, in directories and jars alike, and
 * caches the result; it also tests whether a type is numeric.
 */
package com.nortarix.commons.utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.type.classreading.CachingMetadataReaderFactory;
import org.springframework.core.type.classreading.MetadataReaderFactory;

/**
 * 类工具
 */
public class ClassUtils {

    /**
     * Lazily filled cache, null until the first successful getClasses call; the synchronized
     * method keeps two threads from scanning at once.
     */
    private static List<Class<?>> classes;

    /**
     * com.nortarix下所有的类(目录和jar包中都可以)
     */
    public static synchronized List<Class<?>> getClasses() {
        if (classes == null) {
            ClassLoader classLoader = ClassUtils.class.getClassLoader();
            PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver(classLoader);
            MetadataReaderFactory readerFactory = new CachingMetadataReaderFactory(resolver);
            List<Class<?>> list = new ArrayList<>();
            try {
                // classpath*: searches every classpath root, so classes spread across several jars
                // are all found.
                for (Resource resource : resolver.getResources("classpath*:com/nortarix/**/*.class")) {
                    String className = readerFactory.getMetadataReader(resource).getClassMetadata().getClassName();
                    // Passing false loads each class without running its static initialisers.
                    list.add(Class.forName(className, false, classLoader));
                }
            } catch (IOException | ClassNotFoundException e) {
                // Any unreadable resource or class that cannot be loaded aborts the whole scan,
                // and the cache stays null, so a later call scans again.
                throw new IllegalStateException("扫描类失败:" + e.getMessage(), e);
            }
            classes = list;
        }
        return classes;
    }

    /**
     * 是否数字类型
     */
    public static boolean isNumber(Class<?> type) {
        // Boxed types such as Integer or BigDecimal match through Number; primitives are listed
        // separately because int.class is not assignable to Number. char and boolean are not
        // numeric here.
        return Number.class.isAssignableFrom(type) || type == int.class || type == long.class || type == short.class
                || type == byte.class || type == float.class || type == double.class;
    }
}
