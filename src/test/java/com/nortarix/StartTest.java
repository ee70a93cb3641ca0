/*
 * Checks the table setup done at startup. It collects every @Table name found by ClassUtils,
 * expects the core system tables among them, and checks that all of them exist in the database. It
 * then runs InitTable again on the existing schema. It also reads information_schema to check the
 * SQL types chosen for a few entity fields.
 */
package com.nortarix;

import com.nortarix.commons.annotation.db.Table;
import com.nortarix.commons.utils.ClassUtils;
import com.nortarix.commons.utils.db.MySqlUtils;
import com.nortarix.core.InitTable;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;

class StartTest extends BaseTest {

    @Autowired
    private InitTable initTable;

    @Test
    void everyEntityTableExistsAfterStartAndASecondRunCreatesNone() throws Exception {
        // Classes without @Table yield null and are dropped, so only entity table names remain.
        List<String> entityTables = ClassUtils.getClasses().stream().map(clazz -> clazz.getAnnotation(Table.class))
                .filter(Objects::nonNull).map(Table::name).collect(Collectors.toList());
        assertThat(entityTables).contains("SYS_USER", "SYS_ORG", "SYS_MENU", "SYS_DELETE", "SYS_EXCEPTION", "SYS_WX_LOGIN");
        assertThat(MySqlUtils.getTableNames()).containsAll(entityTables);
        // 表已存在时不再建表(再建会报错)
        initTable.run();
    }

    @Test
    void columnTypesFollowTheEntity() {
        // database() limits the lookup to the schema the test is connected to, and lower() makes
        // the type comparison case-insensitive.
        String sql = "select lower(column_type) from information_schema.columns where table_schema = database() and table_name = ? and column_name = ?";
        assertThat(jdbc.queryForObject(sql, String.class, "SYS_USER", "username")).isEqualTo("varchar(64)");
        // The type includes the display width as the server reports it.
        assertThat(jdbc.queryForObject(sql, String.class, "SYS_USER", "id")).isEqualTo("bigint(20)");
        assertThat(jdbc.queryForObject(sql, String.class, "SYS_USER", "createTime")).isEqualTo("datetime");
        assertThat(jdbc.queryForObject(sql, String.class, "SYS_EXCEPTION", "content")).isEqualTo("longtext");
    }
}
