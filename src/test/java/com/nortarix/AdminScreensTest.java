package com.nortarix;

import com.nortarix.commons.utils.SpringUtils;
import com.nortarix.core.db.Pagination;
import com.nortarix.core.db.SQL;
import com.nortarix.core.sys.dao.ParamDao;
import com.nortarix.core.sys.entity.QParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import searchtest.SearchTableUI;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 页面配置、表格、表单、组织树、选择框
 */
@SuppressWarnings("unchecked")
class AdminScreensTest extends BaseTest {

    private static final String USER_TABLE = "/ui/table/e5768723333f58aa158a36efecb651c2";
    private static final String PARAM_TABLE = "/ui/table/5708adb58fdbc6db07d9a2f64507b0c6";
    private static final List<String> TABLES = List.of(USER_TABLE, PARAM_TABLE, "/ui/table/e1b62e5826e2dcb8b4b6ba9fdd14d8e1",
            "/ui/table/3c5314021ab11a6f46859a17e3ee66d9", "/ui/table/c36a91464bd9b04880e37f7db693e041", "/ui/table/77cc99c9539b2b9cbbfc3dc1b9265f49");
    private static final String USER_FORM = "/ui/form/a25268d398d3a250631bbe2f53f58f5e";
    private static final String ROLE_FORM = "/ui/form/75fc505930d52daeb13ce8839365d1fc";
    private static final String ORG_FORM = "/ui/form/6da1ca9af1214e7dfcb946400d7401cf";

    @Test
    void everyUrlOfTheScreenDefinitionsAnswers() {
        String token = newLoggedInUser();
        Map<String, Object> ui = (Map<String, Object>) ok(get("/ui", token));
        Map<String, Map<String, Object>> forms = (Map<String, Map<String, Object>>) ui.get("formUI");
        Map<String, Map<String, Object>> tables = (Map<String, Map<String, Object>>) ui.get("tableUI");
        Map<String, String> selects = (Map<String, String>) ui.get("selectUI");
        assertThat(forms).containsKeys("SysUserFormUI", "SysRoleFormUI", "SysTenantFormUI", "SysParamFormUI", "SysNumberingFormUI",
                "SysChangePasswordFormUI", "SysResetPasswordFormUI", "SysOrgTreeFormUI");
        assertThat(tables).hasSize(6);
        assertThat(selects).hasSize(4);
        assertThat(((Map<String, Object>) ui.get("editTableUI"))).containsKey("SysUserFormUI");
        for (Map<String, Object> form : forms.values()) {
            HttpStatus status = rest.exchange(form.get("url") + "?id=0", HttpMethod.GET, null, String.class).getStatusCode();
            assertThat(status).as("%s", form.get("url")).isNotEqualTo(HttpStatus.NOT_FOUND);
        }
        for (Map<String, Object> table : tables.values()) {
            assertThat(post((String) table.get("url"), Map.of(), token)).containsKeys("total", "data");
        }
        for (String url : selects.values()) {
            ok(get(url, token));
        }
        // 用户表单：用户名必填，状态是枚举选择框，角色来自角色选择框
        List<Map<String, Object>> inputs = (List<Map<String, Object>>) ((List<Map<String, Object>>) forms.get("SysUserFormUI").get("groups")).get(0).get("fields");
        Map<String, Map<String, Object>> inputMap = inputs.stream().collect(Collectors.toMap(input -> (String) input.get("name"), input -> input));
        assertThat((List<Map<String, Object>>) inputMap.get("username").get("rules")).anyMatch(rule -> Boolean.TRUE.equals(rule.get("required")));
        assertThat(inputMap.get("state")).containsEntry("inputType", "SELECT").containsEntry("selectType", "ENUM");
        assertThat(inputMap.get("roleIds")).containsEntry("code", "SysRoleSelectUI").containsEntry("multiple", true);
        assertThat(inputMap.get("id")).containsEntry("inputType", "HIDDEN");

        // 别的网站的页面不能带着凭据读取
        HttpHeaders origin = new HttpHeaders();
        origin.setOrigin("http://other.example");
        assertThat(rest.exchange("/ui", HttpMethod.GET, new HttpEntity<>(origin), String.class).getHeaders().getAccessControlAllowCredentials()).isFalse();
    }

    @Test
    void tablesSearchSortPageGetAndDeleteWithBackup() {
        String token = newLoggedInUser();
        for (String table : TABLES) {
            assertThat(post(table, Map.of("current", 1, "pageSize", 5), token)).containsKeys("total", "data");
        }
        String prefix = unique("t");
        for (String suffix : List.of("a", "b", "c")) {
            ok(post(USER_FORM, Map.of("username", prefix + suffix, "state", suffix.equals("c") ? "DISABLE" : "ENABLE"), token));
        }
        Map<String, Object> page1 = search(USER_TABLE, token, 1, Map.of("username", prefix), "username", "descend");
        assertThat(page1.get("total")).isEqualTo(3);
        assertThat(usernames(page1)).containsExactly(prefix + "c", prefix + "b");
        assertThat(usernames(search(USER_TABLE, token, 2, Map.of("username", prefix), "username", "descend"))).containsExactly(prefix + "a");
        assertThat(usernames(search(USER_TABLE, token, 1, Map.of("username", prefix, "state", "DISABLE"), null, null))).containsExactly(prefix + "c");
        String today = java.time.LocalDate.now().toString();
        assertThat(search(USER_TABLE, token, 1, Map.of("username", prefix, "createTime", today + "~" + today), null, null).get("total")).isEqualTo(3);
        assertThat(search(USER_TABLE, token, 1, Map.of("username", prefix, "createTime", "2000-01-01~2000-01-02"), null, null).get("total")).isEqualTo(0);

        Long idA = jdbc.queryForObject("select id from SYS_USER where username = ?", Long.class, prefix + "a");
        Long idB = jdbc.queryForObject("select id from SYS_USER where username = ?", Long.class, prefix + "b");
        assertThat((Map<String, Object>) ok(get(USER_TABLE + "?id=" + idA, token))).containsEntry("username", prefix + "a");
        String remark = unique("删除");
        ok(call(HttpMethod.DELETE, USER_TABLE, Map.of("ids", List.of(idA, idB), "remark", remark), token));
        assertThat(jdbc.queryForObject("select count(*) from SYS_USER where id in (?, ?)", Long.class, idA, idB)).isZero();
        List<Map<String, Object>> backups = jdbc.queryForList("select * from SYS_DELETE where remark = ?", remark);
        assertThat(backups).hasSize(2).allMatch(backup -> "SYS_USER".equals(backup.get("table")));
        assertThat(backups.get(0).get("data") + "" + backups.get(1).get("data")).contains(prefix + "a", prefix + "b");
    }

    @Test
    void loggedInCallerSeesItsTenantAndSharedRowsOnly() {
        String token = newLoggedInUser();
        String code = unique("p");
        Object[][] rows = {{code + "own", -1}, {code + "zero", 0}, {code + "none", null}, {code + "other", 7}};
        for (Object[] row : rows) {
            jdbc.update("insert into SYS_PARAM (code, tenantId) values (?, ?)", row);
        }
        List<Object> seen = rows((Map<String, Object>) search(PARAM_TABLE, token, 1, Map.of("code", code), null, null)).stream()
                .map(row -> row.get("code")).collect(Collectors.toList());
        assertThat(seen).containsExactlyInAnyOrder(code + "own", code + "zero", code + "none");
        assertThat(search(PARAM_TABLE, null, 1, Map.of("code", code), null, null).get("total")).isEqualTo(4);
        // 一次删除多条时，别的租户的数据不删
        List<Long> ids = jdbc.queryForList("select id from SYS_PARAM where code in (?, ?)", Long.class, code + "own", code + "other");
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addHeader("token", token);
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        try {
            SpringUtils.getBean(ParamDao.class).delete(ids, code);
        } finally {
            RequestContextHolder.resetRequestAttributes();
        }
        assertThat(jdbc.queryForList("select code from SYS_PARAM where code like ?", String.class, code + "%")).containsExactlyInAnyOrder(code + "zero", code + "none", code + "other");
    }

    @Test
    void eachSearchTypeFilters() {
        String code = unique("s");
        jdbc.update("insert into SYS_PARAM (code, name, value, remark, createTime) values (?, 'x', 'a', '1,2,3', now())", code + "1");
        jdbc.update("insert into SYS_PARAM (code, name, remark, createTime) values (?, 'y', '4', '2001-05-05 10:00:00')", code + "2");
        assertThat(searchCodes(code, Map.of())).containsExactlyInAnyOrder(code + "1", code + "2");
        assertThat(searchCodes(code, Map.of("name", "x"))).containsExactly(code + "1");
        assertThat(searchCodes(code, Map.of("value", "a"))).containsExactly(code + "2");
        assertThat(searchCodes(code, Map.of("remark", "2"))).containsExactly(code + "1");
        assertThat(searchCodes(code, Map.of("remark", "3,2"))).isEmpty();
        assertThat(searchCodes(code, Map.of("valueIsNull", "true"))).containsExactly(code + "2");
        assertThat(searchCodes(code, Map.of("valueIsNull", "false"))).containsExactly(code + "1");
        assertThat(searchCodes(code, Map.of("createTime", "2001-05-01~2001-05-31"))).containsExactly(code + "2");
        assertThat(searchCodes(code, Map.of("createTime", "~2001-05-04"))).isEmpty();
        assertThat(searchCodes(code, Map.of("name", "ALL"))).hasSize(2);

        jdbc.update("insert into SYS_PARAM (code, createTime) values (?, now() - interval 1 month)", code + "3");
        QParam param = QParam.param;
        assertThat(SQL.select(param.code).from(param).where(param.code.like(code).and(param.createTime.eqLastMonth())).queryList(String.class))
                .containsExactly(code + "3");
        assertThat(SQL.select(param.name).from(param).where(param.code.like(code)).groupBy(param.name).queryCount()).isEqualTo(3);
    }

    @Test
    void formsAddGetUpdateChangedFieldsOnlyAndRefuseDuplicates() {
        String token = newLoggedInUser();
        Long userId = ((Number) ((Map<String, Object>) ok(get("/api/sys/userInfo", token))).get("userId")).longValue();
        String key = unique("f");
        // url, 表, 新增的数据, 修改的字段, 唯一字段
        Object[][] forms = {
                {USER_FORM, "SYS_USER", Map.of("username", key, "realName", "甲", "roleIds", List.of(1, 2)), "realName", "username"},
                {ROLE_FORM, "SYS_ROLE", Map.of("code", key, "name", "角色"), "name", "code"},
                {"/ui/form/41dcefe8bf9c7972facc321b040fcc3b", "SYS_TENANT", Map.of("name", key, "domain", "a.com"), "domain", null},
                {"/ui/form/b8cf227476feab7b1e9d2744547f7183", "SYS_PARAM", Map.of("code", key, "name", "配置", "value", "1"), "value", "code"},
                {"/ui/form/3c955437c724b08e46425b05537163ef", "SYS_NUMBERING", Map.of("code", key, "name", "单号", "expression", "SO[yyyy]", "serialNumberSize", 4), "name", "code"}};
        for (Object[] form : forms) {
            String url = (String) form[0];
            String table = (String) form[1];
            Map<String, Object> body = (Map<String, Object>) form[2];
            String keyField = body.containsKey("username") ? "username" : body.containsKey("code") ? "code" : "name";
            ok(post(url, body, token));
            Long id = jdbc.queryForObject("select id from " + table + " where " + keyField + " = ?", Long.class, key);
            Map<String, Object> loaded = (Map<String, Object>) ok(get(url + "?id=" + id, token));
            assertThat(loaded).containsAllEntriesOf(body).containsEntry("id", id.intValue());

            Map<String, Object> before = jdbc.queryForMap("select * from " + table + " where id = ?", id);
            loaded.put((String) form[3], "改了");
            ok(post(url, loaded, token));
            Map<String, Object> after = jdbc.queryForMap("select * from " + table + " where id = ?", id);
            assertThat(after.get(form[3])).isEqualTo("改了");
            assertThat(after.get("updateBy")).isEqualTo(userId);
            before.keySet().stream().filter(column -> !List.of(form[3], "updateBy", "updateTime").contains(column))
                    .forEach(column -> assertThat(after.get(column)).as(table + "." + column).isEqualTo(before.get(column)));

            if (form[4] != null) {
                Map<String, Object> duplicate = post(url, body, token);
                assertThat(duplicate.get("success")).isEqualTo(false);
                assertThat((String) duplicate.get("message")).contains("已经存在");
            }
        }
    }

    @Test
    void orgTreeKeepsPathsRefusesDeletingAParentAndGivesOptions() {
        String token = newLoggedInUser();
        String code = unique("o");
        Long root = saveOrg(token, Map.of("code", code + "R", "name", "总部", "sort", 1));
        Long child = saveOrg(token, Map.of("pid", root, "code", code + "C", "name", "研发"));
        Long leaf = saveOrg(token, Map.of("pid", child, "code", code + "L", "name", "前端"));
        assertThat(paths(leaf)).containsExactly(root + "/" + child + "/" + leaf, code + "R/" + code + "C/" + code + "L", "总部/研发/前端");
        // 上级不能是自己的下级
        assertThat(post(ORG_FORM, Map.of("id", root, "pid", leaf, "code", code + "R", "name", "总部"), token)).containsEntry("message", "上级不能是自己或自己的下级");
        assertThat(jdbc.queryForObject("select pid from SYS_ORG where id = ?", Long.class, root)).isNull();

        saveOrg(token, Map.of("id", root, "code", code + "R", "name", "集团", "sort", 1));
        assertThat(paths(leaf).get(2)).isEqualTo("集团/研发/前端");
        jdbc.update("update SYS_ORG set idPath = null, codePath = null, namePath = null where id in (?, ?)", child, leaf);
        ok(get(ORG_FORM + "/updatePath", token));
        assertThat(paths(leaf)).containsExactly(root + "/" + child + "/" + leaf, code + "R/" + code + "C/" + code + "L", "集团/研发/前端");

        assertThat((Map<String, Object>) ok(get(ORG_FORM + "?id=" + leaf, token))).containsEntry("name", "前端");
        List<Map<String, Object>> options = (List<Map<String, Object>>) ok(get(ORG_FORM + "/options", token));
        Map<String, Object> rootOption = options.stream().filter(option -> option.get("value").equals(root.toString())).findFirst().orElseThrow();
        assertThat(rootOption.get("label")).isEqualTo("集团");
        assertThat((List<Map<String, Object>>) rootOption.get("children")).extracting(option -> option.get("value")).containsExactly(child.toString());

        Map<String, Object> refused = call(HttpMethod.DELETE, ORG_FORM + "?id=" + child, null, token);
        assertThat(refused.get("success")).isEqualTo(false);
        ok(call(HttpMethod.DELETE, ORG_FORM + "?id=" + leaf, null, token));
        assertThat(jdbc.queryForObject("select count(*) from SYS_ORG where id = ?", Long.class, leaf)).isZero();
    }

    @Test
    void selectsGiveTheirOptions() {
        String token = newLoggedInUser();
        String name = unique("m");
        jdbc.update("insert into SYS_MENU (name, sort) values (?, 1)", name);
        Long menu = jdbc.queryForObject("select id from SYS_MENU where name = ?", Long.class, name);
        jdbc.update("insert into SYS_MENU (name, sort, pid) values (?, 2, ?)", name + "子", menu);
        List<Map<String, Object>> menus = (List<Map<String, Object>>) ok(get("/ui/select/85bb04ce0ceef2bab14bc64da20c0e9a", token));
        Map<String, Object> menuOption = menus.stream().filter(option -> name.equals(option.get("label"))).findFirst().orElseThrow();
        assertThat((List<Map<String, Object>>) menuOption.get("children")).extracting(option -> option.get("label")).containsExactly(name + "子");

        String username = unique("sel");
        ok(post(USER_FORM, Map.of("username", username, "realName", "真名" + username), token));
        assertThat(labels("/ui/select/324eb8c7e451ecc56406b7e404b7f7d6", token)).contains("真名" + username);
        ok(post(ROLE_FORM, Map.of("code", username, "name", "角色" + username), token));
        assertThat(labels("/ui/select/ac16004b20cf70b3a8166578338071b2", token)).contains("角色" + username);
        saveOrg(token, Map.of("code", username, "name", "组织" + username));
        assertThat(labels("/ui/select/a62b2b6482ddd5f12abf630c3b757e3c", token)).contains("组织" + username);
    }

    private Map<String, Object> search(String url, String token, int current, Map<String, String> params, String sortField, String sortType) {
        Map<String, Object> pagination = new HashMap<>(Map.of("current", current, "pageSize", url.equals(USER_TABLE) ? 2 : 10, "params", params));
        if (sortField != null) {
            pagination.put("sortField", sortField);
            pagination.put("sortType", sortType);
        }
        return call(HttpMethod.POST, url, pagination, token);
    }

    private static List<Map<String, Object>> rows(Map<String, Object> pagination) {
        return (List<Map<String, Object>>) pagination.get("data");
    }

    private static List<Object> usernames(Map<String, Object> pagination) {
        return rows(pagination).stream().map(row -> row.get("username")).collect(Collectors.toList());
    }

    private List<String> searchCodes(String code, Map<String, String> params) {
        Pagination pagination = new Pagination();
        pagination.setPageSize(50);
        pagination.setParams(new HashMap<>(params));
        pagination.getParams().put("code", code);
        pagination.query(SearchTableUI.class);
        return ((List<SearchTableUI>) pagination.getData()).stream().map(SearchTableUI::getCode).collect(Collectors.toList());
    }

    private Long saveOrg(String token, Map<String, Object> org) {
        ok(post(ORG_FORM, org, token));
        return jdbc.queryForObject("select id from SYS_ORG where code = ?", Long.class, org.get("code"));
    }

    private List<String> paths(Long id) {
        Map<String, Object> row = jdbc.queryForMap("select idPath, codePath, namePath from SYS_ORG where id = ?", id);
        return new ArrayList<>(List.of((String) row.get("idPath"), (String) row.get("codePath"), (String) row.get("namePath")));
    }

    private List<Object> labels(String url, String token) {
        return ((List<Map<String, Object>>) ok(get(url, token))).stream().map(option -> option.get("label")).collect(Collectors.toList());
    }
}
