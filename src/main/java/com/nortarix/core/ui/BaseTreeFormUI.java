/*
 * Base for forms that edit tree nodes. The nodes are stored in one table, linked by pid, with
 * three stored paths: idPath, codePath and namePath. save copies the form onto a loaded or new
 * entity, refuses a parent inside the node's own subtree, and saves with the subclass's include
 * and exclude field lists. It then rewrites the paths of the node and, recursively, of its
 * descendants through JdbcTemplate. delete runs the subclass check and refuses a node that has
 * children.
 */
package com.nortarix.core.ui;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.nortarix.commons.exception.BusinessException;
import com.nortarix.commons.utils.BeanUtils;
import com.nortarix.commons.utils.GenericsUtils;
import com.nortarix.commons.utils.SpringUtils;
import com.nortarix.commons.vo.Option;
import com.nortarix.core.base.BaseDao;
import com.nortarix.core.base.BaseTreeEntity;
import com.nortarix.core.db.vo.TableField;
import com.nortarix.core.utils.EntityUtils;

import java.util.List;
import java.util.Map;

import lombok.Data;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 树形表单基类
 */
@Data
public abstract class BaseTreeFormUI<T extends BaseTreeEntity> {

    /**
     * Separator between path segments; the parent's idPath is split on it to detect cycles.
     */
    private static final String PATH_SEPARATOR = "/";

    private Long id;
    private Long pid;
    private String code;
    private String name;
    private String icon;
    private Integer sort;

    protected abstract BaseDao<T> getDao();

    /**
     * 保存时只更新的字段，null表示不限制
     */
    protected abstract List<TableField> getIncludeTableFields();

    /**
     * 保存时不更新的字段，null表示不排除
     */
    protected abstract List<TableField> getExcludeTableFields();

    /**
     * 删除前的检查，不能删除时抛出异常
     */
    protected abstract void deleteBeforeCheck(long id);

    /**
     * 树形选项
     */
    @JsonIgnore
    public List<Option> getOptions() {
        return BaseTreeSelectUI.options(getDao());
    }

    public T query(long id) {
        return getDao().query(id);
    }

    /**
     * 保存节点，然后更新它及下级的路径
     */
    public void save() {
        T entity;
        if (id != null) {
            entity = getDao().query(id);
            if (entity == null) {
                throw new BusinessException("数据(" + id + ")不存在,无法修改");
            }
        } else {
            Class<T> entityClass = GenericsUtils.getGenerics(getClass());
            entity = BeanUtils.newInstance(entityClass);
        }
        BeanUtils.copyBean(this, entity);
        // A null pid makes the node a root, so its paths start with its own values.
        T parent = pid == null ? null : getDao().query(pid);
        //上级的路径中有自己，说明上级是自己或自己的下级
        if (id != null && parent != null && ArrayUtils.contains(StringUtils.split(parent.getIdPath(), PATH_SEPARATOR), id.toString())) {
            // For example, editing node 5 and choosing parent 9 whose idPath is "1/5/9" gives [1,
            // 5, 9], which contains "5", so the change is refused. A new node has a null id and
            // skips this check.
            throw new BusinessException("上级不能是自己或自己的下级");
        }
        // The include and exclude lists limit which columns this save writes; the second argument
        // is passed as null.
        getDao().save(entity, null, getIncludeTableFields(), getExcludeTableFields());
        // The id is read back after the save so that a new node's own id is available for its
        // paths.
        id = entity.getId();
        // Paths are rebuilt from the parent's stored paths and then down the whole subtree, so
        // moving or renaming a node also updates every descendant.
        updatePath(SpringUtils.getJdbcTemplate(), getTableName(), id, entity.getCode(), entity.getName(),
                parent == null ? null : parent.getIdPath(), parent == null ? null : parent.getCodePath(), parent == null ? null : parent.getNamePath());
    }

    /**
     * 删除节点，有下级节点时不能删除
     */
    public void delete(long id) {
        // The subclass check runs first and can throw before the child check is reached.
        deleteBeforeCheck(id);
        // The dao is asked whether any row has a pid equal to this id; if so, deletion stops.
        if (getDao().exist(null, "pid", id)) {
            throw new BusinessException("该节点下有子节点,不能删除");
        }
        getDao().delete(id);
    }

    /**
     * 重新计算pid下所有节点的路径
     *
     * @param pid 父节点ID，null表示从根节点开始
     */
    public void updateChildrenPath(JdbcTemplate jdbcTemplate, Long pid, String idPath, String codePath, String namePath) {
        String tableName = getTableName();
        // When pid is null, rows whose pid is null or 0 are both taken as top-level nodes.
        List<Map<String, Object>> children = pid == null
                ? jdbcTemplate.queryForList("select id, code, name from " + tableName + " where pid is null or pid = 0")
                : jdbcTemplate.queryForList("select id, code, name from " + tableName + " where pid = ?", pid);
        for (Map<String, Object> child : children) {
            // The id column is read as a Number and converted to long, so either an Integer or a
            // Long from JDBC works.
            updatePath(jdbcTemplate, tableName, ((Number) child.get("id")).longValue(), child.get("code"), child.get("name"), idPath, codePath, namePath);
        }
    }

    /**
     * 根据父节点的路径更新节点的路径，然后更新它的下级
     */
    private void updatePath(JdbcTemplate jdbcTemplate, String tableName, long id, Object code, Object name, String parentIdPath, String parentCodePath, String parentNamePath) {
        // For example, parent paths "1/4", "org/dev" and "Org/Dev" with node 7, code qa and name
        // QA give "1/4/7", "org/dev/qa" and "Org/Dev/QA". With no parent the paths are just "7",
        // "qa" and "QA".
        String idPath = joinPath(parentIdPath, id);
        String codePath = joinPath(parentCodePath, code);
        String namePath = joinPath(parentNamePath, name);
        // The row is updated before its children are visited, so each child builds on this node's
        // new paths, going depth-first through the subtree.
        jdbcTemplate.update("update " + tableName + " set idPath = ?, codePath = ?, namePath = ? where id = ?", idPath, codePath, namePath, id);
        updateChildrenPath(jdbcTemplate, id, idPath, codePath, namePath);
    }

    private String getTableName() {
        // The table name comes from @Table on the subclass's generic entity type.
        return EntityUtils.getTableName(GenericsUtils.getGenerics(getClass()));
    }

    private static String joinPath(String parentPath, Object value) {
        // A null parent path gives no leading separator, and a null value gives an empty segment.
        // For example, joinPath("a", null) is "a/".
        return (parentPath == null ? "" : parentPath + PATH_SEPARATOR) + (value == null ? "" : value);
    }
}
