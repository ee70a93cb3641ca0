/*
 * Creates missing database tables at startup. It reads the existing table names, then, for each
 * scanned class annotated with Table whose upper-cased name is absent from that list, prints a
 * message and calls MysqlTools.initTable. Tables that already exist are left alone.
 */
package com.nortarix.core;

import com.nortarix.commons.annotation.db.Table;
import com.nortarix.commons.utils.ClassUtils;
import com.nortarix.commons.utils.db.MySqlUtils;
import com.nortarix.core.utils.MysqlTools;

import java.util.List;

import org.springframework.boot.CommandLineRunner;
import org.springframework.stereotype.Component;

/**
 * 初始化数据库表
 */
@Component
public class InitTable implements CommandLineRunner {

    @Override
    public void run(final String... args) throws Exception {
        List<String> tableNames = MySqlUtils.getTableNames();
        ClassUtils.getClasses().stream().filter(clazz -> {
            Table table = clazz.getAnnotation(Table.class);
            // The contains check is exact and case-sensitive against the upper-cased annotation
            // name, so an existing table is recognized only if getTableNames returns its name in
            // upper case.
            return table != null && !tableNames.contains(table.name().toUpperCase());
        }).forEach(entityClazz -> {
            System.out.println("根据实体(" + entityClazz.getSimpleName() + ")创建表");
            MysqlTools.initTable(entityClazz);
        });
    }
}
