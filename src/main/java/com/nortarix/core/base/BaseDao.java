/*
 * Generic single-table persistence for an entity type T, which is resolved from the subclass's
 * generic argument; the table name, alias and field lists are computed once per instance and
 * shared by every method. Inserts stamp tenant and audit columns and read back the generated id.
 * Updates load the stored row, check that it belongs to the caller's tenant, write only the
 * changed fields plus the update audit columns, then reload the row into the passed entity. save
 * chooses between add and update, and deletes first read the matching rows, archive them as JSON
 * through DeleteDao, then remove exactly those ids.
 */
package com.nortarix.core.base;

import com.nortarix.commons.exception.BusinessException;
import com.nortarix.commons.utils.BeanUtils;
import com.nortarix.commons.utils.GenericsUtils;
import com.nortarix.commons.utils.JsonUtils;
import com.nortarix.commons.utils.MyStringUtils;
import com.nortarix.commons.utils.SpringUtils;
import com.nortarix.core.db.QuerySql;
import com.nortarix.core.db.SQL;
import com.nortarix.core.db.vo.Order;
import com.nortarix.core.db.vo.Table;
import com.nortarix.core.db.vo.TableField;
import com.nortarix.core.db.vo.Where;
import com.nortarix.core.sys.dao.DeleteDao;
import com.nortarix.core.sys.entity.Delete;
import com.nortarix.core.sys.param.DeleteParam;
import com.nortarix.core.utils.EntityUtils;
import com.nortarix.core.utils.auth.AuthUtils;

import java.sql.PreparedStatement;
import java.sql.Statement;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.ListUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSourceUtils;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * Subclasses supply T as a concrete type argument, because every field below is derived from the
 * class object resolved from this.getClass().
 */
public abstract class BaseDao<T extends BaseEntity> {

    private static final Logger log = LoggerFactory.getLogger(BaseDao.class);

    /**
     * Instance initializers run in textual order, so this must stay first: tableName, tableAlias
     * and the field lists below all read entityClazz and would see null if moved above it.
     */
    private Class<T> entityClazz = GenericsUtils.getGenerics(this.getClass());

    private String tableName = EntityUtils.getTableName(entityClazz);

    /**
     * The alias from MyStringUtils.toLowerCaseFirstChar on the simple class name qualifies every
     * TableField built in this class, so it must match the alias rendered by getTableSql.
     */
    private String tableAlias = MyStringUtils.toLowerCaseFirstChar(entityClazz.getSimpleName());

    /**
     * Anonymous Table whose SQL form is the table name followed by the alias; the query builder
     * and the update and delete statements all rely on that aliased form.
     */
    private Table table = new Table(tableName, tableAlias) {
        @Override
        public String getTableName() {
            return tableName;
        }

        @Override
        public String getTableSql() {
            return tableName + " " + tableAlias;
        }
    };

    /**
     * Primary-key field used as the default condition for update, as the selector for id-based
     * query and delete, and as the exclusion in exist.
     */
    private TableField idTableField = TableField.of(tableAlias, "id");

    /**
     * 实体对应表更新人tableField
     */
    private TableField updateByTableField = TableField.of(tableAlias, "updateBy");

    /**
     * 实体对应表更新时间tableField
     */
    private TableField updateTimeTableField = TableField.of(tableAlias, "updateTime");


    /**
     * Built with the same alias as the other fields, but no method here reads it.
     */
    private TableField tenantTableField = TableField.of(tableAlias, "tenantId");

    /**
     * 实体字段属性的list
     */
    private List<String> fieldNames = EntityUtils.getFieldNameList(entityClazz);

    /**
     * 排除Id字段的的实体字段属性的list
     */
    private List<String> fieldNamesWhithOutId = EntityUtils.getFieldNameList(entityClazz, "id");

    private Long getCurrentUserId() {
        return AuthUtils.getUserId();
    }

    /**
     * Any exception from AuthUtils, for example when no tenant is available, falls back to -1, so
     * add still stores a tenant value.
     */
    private Long getTenantId() {
        try {
            return AuthUtils.getTenantId();
        } catch (Exception e) {
            return -1l;
        }
    }

    public void add(T entity) {
        // Starts from the entity's non-null fields, then appends tenant and audit columns. Column
        // names, placeholders and values are all built from this one list, so they stay aligned by
        // position.
        List<String> fieldNames = EntityUtils.getNotNullFieldNames(entity);
        Long userId = getCurrentUserId();
        fieldNames.add("tenantId");
        // The tenant is always overwritten with the caller's tenant, or -1, whatever the entity
        // carried.
        BeanUtils.setPropertyValue(entity, "tenantId", getTenantId());
        fieldNames.add("createBy");
        fieldNames.add("createTime");
        fieldNames.add("updateBy");
        fieldNames.add("updateTime");
        fieldNames.add("remark");

        entity.setCreateBy(userId);
        entity.setCreateTime(LocalDateTime.now());
        entity.setUpdateBy(userId);
        entity.setUpdateTime(LocalDateTime.now());

        // One placeholder per column. For example, 3 non-null fields plus the 6 appended names
        // give 9 question marks.
        List<String> placeholders = new ArrayList<>();
        for (int i = 0; i < fieldNames.size(); i++) {
            placeholders.add("?");
        }
        String sql = "insert into " + tableName + " (`" + StringUtils.join(fieldNames, "`,`") + "`)" + "values (" + StringUtils.join(placeholders, ",") + ")";
        // Values are read in the same order as fieldNames, so index i binds to the i-th
        // placeholder below (JDBC indices start at 1).
        Object[] values = EntityUtils.getFieldValues(entity, fieldNames);
        log.info("新增sql:{},参数:{}", sql, values);
        KeyHolder keyHolder = new GeneratedKeyHolder();
        // The statement is prepared with RETURN_GENERATED_KEYS so the keyHolder receives the
        // database-assigned id.
        SpringUtils.getJdbcTemplate().update(conn -> {
            PreparedStatement ps = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            for (int index = 0; index < values.length; index++) {
                ps.setObject(index + 1, values[index]);
            }
            return ps;
        }, keyHolder);
        // Writes the generated key back, so after add the caller's entity has its id.
        entity.setId(keyHolder.getKey().longValue());
    }

    public void batchAdd(Table table, List<T> data) {
        if (table == null || CollectionUtils.isEmpty(data)) {
            return;
        }
        // Uses named parameters taken from fieldNamesWhithOutId. For fields name and code the text
        // is "insert into t (name,code)values (:name,:code)". createBatch resolves each :name from
        // the matching bean property of every entity.
        StringBuffer sql = new StringBuffer();
        sql.append("insert into " + table.getTableName());
        sql.append(" (" + StringUtils.join(fieldNamesWhithOutId, ",") + ")");
        sql.append("values");
        sql.append(" (:" + StringUtils.join(fieldNamesWhithOutId, ",:") + ")");
        // Audit columns are fixed at -1 here rather than taken from the current user, and the
        // entities are mutated in place before the batch runs.
        for (T entity : data) {
            entity.setCreateBy(-1L);
            entity.setCreateTime(LocalDateTime.now());
            entity.setUpdateBy(-1L);
            entity.setUpdateTime(LocalDateTime.now());
        }
        SpringUtils.getNamedParameterJdbcTemplate().batchUpdate(sql.toString(), SqlParameterSourceUtils.createBatch(data));
    }

    public void batchAdd(List<T> data) {
        batchAdd(this.table, data);
    }

    /**
     * 实体类与数据库表一对一映射，
     * 如果where条件为null，则使用主键id作为条件，
     * 如果有includeTableFields,则只更新包含的字段，
     * 如果有excludeTableFields,则排除不更新字段
     *
     * @param entity              实体类
     * @param whereTableField     更新条件字段
     * @param includeTableFields  包含的字段，为null表示不限制
     * @param excludeTableFields  排除不更新的字段，为null表示不排除任何字段
     */
    public void update(T entity, TableField whereTableField, List<TableField> includeTableFields, List<TableField> excludeTableFields) {
        //includeTableFields和excludeTableFields中有字段对交集，说明传参有问题，报错
        if (includeTableFields != null && excludeTableFields != null) {
            // Names are compared rather than TableField objects, so the same column listed in both
            // lists is rejected even when the two objects differ.
            List<String> includeTableFieldNames = includeTableFields.stream().map(TableField::getFieldName).collect(Collectors.toList());
            List<String> excludeTableFieldNames = excludeTableFields.stream().map(TableField::getFieldName).collect(Collectors.toList());
            if (ListUtils.retainAll(includeTableFieldNames, excludeTableFieldNames).size() > 0) {
                throw new BusinessException("包含的字段(" + StringUtils.join(includeTableFieldNames, ",") + ")和排除的字段(" + StringUtils.join(excludeTableFieldNames, ",") + ")存在交集");
            }
        }

        //获取更新条件字段的tableField和值
        if (whereTableField == null) {
            // With no condition given, the entity's id is the key, so update(entity) requires a
            // non-null id.
            whereTableField = idTableField;
        }
        Object whereFieldValue = BeanUtils.getPropertyValue(entity, whereTableField.getFieldName());
        if (whereFieldValue == null) {
            throw new BusinessException("修改条件(" + whereTableField.getFieldName() + ")的值为null");
        }

        //根据条件查询已存在的数据
        T old = this.query(whereTableField.eq(whereFieldValue));
        // The stored row is loaded first both to confirm it exists and to work out which fields
        // differ.
        if (old == null) {
            throw new BusinessException("被修改数据(" + whereTableField.getFieldName() + "=" + whereFieldValue + ")不存在,无法修改");
        }
        //租户ID，判断修改的数据是否属于当前用户的租户
        Long tenantId = AuthUtils.getTenantId();
        // The tenant is read straight from AuthUtils here, without the -1 fallback, so any
        // exception from it aborts before anything is written.
        Object oldTenantId = BeanUtils.getPropertyValue(old, "tenantId");
        if (!Objects.equals(oldTenantId, tenantId)) {
            throw new BusinessException("你没有权限修改该条数据");
        }
        //获取更新数据与已存在数据有变动的字段，没有变动的字段无需更新
        List<String> changeFieldNames = EntityUtils.getChangeFieldNames(old, entity);
        //取交集，得到包含的字段中有变动的字段
        if (includeTableFields != null) {
            List<String> includeTableFieldNames = includeTableFields.stream().map(TableField::getFieldName).collect(Collectors.toList());
            // Example: include [name, code] with changed [code, remark] leaves [code], so a
            // changed remark is not written.
            changeFieldNames = ListUtils.retainAll(includeTableFieldNames, changeFieldNames);
        }
        //字段减，取差集，得到排除后得到实际有变动的字段
        if (excludeTableFields != null) {
            List<String> excludeTableFieldNames = excludeTableFields.stream().map(TableField::getFieldName).collect(Collectors.toList());
            changeFieldNames = ListUtils.subtract(changeFieldNames, excludeTableFieldNames);
        }

        //实体含isSys字段时，不更新isSys字段
        if (EntityUtils.containsIsSys(entityClazz)) {
            // isSys is dropped after filtering, so it is never written even when it is listed in
            // includeTableFields.
            changeFieldNames.remove("isSys");
        }

        //如果没有字段有变动，则不进行数据更新
        if (CollectionUtils.isEmpty(changeFieldNames)) {
            return;
        }

        //根据变动字段获取其tableField和对应的值
        List<TableField> changeTableFields = new ArrayList<>();
        // Parameters are keyed by field name, matching the ":fieldName" placeholders built below.
        Map<String, Object> values = new HashMap<>();
        for (String changeFieldName : changeFieldNames) {
            TableField tableField = TableField.of(tableAlias, changeFieldName);
            changeTableFields.add(tableField);
            values.put(tableField.getFieldName(), EntityUtils.getFieldValue(entity, changeFieldName));
        }
        //最后手动加上更新人、更新时间字段，并赋值
        changeTableFields.add(updateByTableField);
        // The update audit columns are added after the empty check, so a call with no real change
        // writes nothing, not even the audit columns.
        values.put(updateByTableField.getFieldName(), this.getCurrentUserId());
        changeTableFields.add(updateTimeTableField);
        values.put(updateTimeTableField.getFieldName(), LocalDateTime.now());

        //遍历所有字段，得到update语句
        List<String> changeTableFieldsSql = new ArrayList<>();
        for (TableField changeTableField : changeTableFields) {
            // Each entry is the field's SQL form followed by "=:" and its field name, for example
            // the alias-qualified column set to :code.
            changeTableFieldsSql.add(changeTableField.getFieldSql() + "=:" + changeTableField.getFieldName());
        }
        String sql = "update " + tableName + " " + tableAlias + " set " + StringUtils.join(changeTableFieldsSql, ",") + " where " + whereTableField.getFieldSql() + "=:" + whereTableField.getFieldName();
        //将更新条件加入参数
        changeTableFields.add(whereTableField);
        values.put(whereTableField.getFieldName(), whereFieldValue);
        log.info("更新sql:{},参数:{}", sql, values);
        //每次只允许更新一条数据
        int num = SpringUtils.getNamedParameterJdbcTemplate().update(sql, values);
        // A count other than one raises an error after the statement has already run; whether it
        // is undone depends on the caller's transaction.
        if (num != 1) {
            throw new BusinessException("更新实体对象,每次只能更新一条数据,这里更新了" + num + "条");
        }
        //拷贝最新数据到实体，以保证和数据库保持一致
        T newEntity = this.query(whereTableField.eq(whereFieldValue));
        // Reloading copies database-side values such as the new updateTime back into the caller's
        // object.
        BeanUtils.copyBean(newEntity, entity);
    }

    /**
     * 根据id更新
     * 实体类与数据库表一对一映射，更新所有有变动的字段
     */
    public void update(T entity) {
        this.update(entity, null, null, null);
    }

    public int update(TableField tableField, Object value) {
        return this.update(tableField, value, null);
    }

    public int update(TableField tableField, Object value, Where where) {
        String sql = "update " + this.tableName + " " + this.tableAlias + " set " + tableField.getFieldSql() + "=:" + tableField.getFieldName();
        Map<String, Object> values = new HashMap<>();
        // The value passes through EntityUtils.handleValue before binding. The where values are
        // merged into the same map, so their parameter names share one namespace with the set
        // field.
        values.put(tableField.getFieldName(), EntityUtils.handleValue(value));
        if (where != null) {
            sql = sql + " where " + where.getSql();
            values.putAll(where.getValues());
        }
        log.info("更新sql:{},参数:{}", sql, values);
        return SpringUtils.getNamedParameterJdbcTemplate().update(sql, values);
    }

    /**
     * 实体类与数据库表一对一映射，
     * 如果where条件为null，则使用主键id作为条件，如果id为null则执行插入，否则执行更新，
     * 如果有whereTableField，则按该条件查询，不存在则执行插入，否则执行更新，
     * 如果有includeTableFields,则只更新包含的字段，
     * 如果有excludeTableFields,则排除不更新字段
     *
     * @param entity              实体类
     * @param whereTableField     更新条件字段
     * @param includeTableFields  包含的字段，为null表示不限制
     * @param excludeTableFields  排除不更新的字段，为null表示不排除任何字段
     */
    public T save(T entity, TableField whereTableField, List<TableField> includeTableFields, List<TableField> excludeTableFields) {
        log.info("[数据库操作]保存实体:{}", entity);
        // With a condition field, whether a row exists decides between add and update. Without
        // one, only a null id selects add.
        if (whereTableField != null) {
            Object whereFieldValue = BeanUtils.getPropertyValue(entity, whereTableField.getFieldName());
            if (whereFieldValue == null) {
                throw new BusinessException("条件(" + whereTableField.getFieldName() + ")的值为null");
            }
            // update repeats this lookup itself, so an existing row is read twice on the update
            // path.
            T old = this.query(whereTableField.eq(whereFieldValue));
            if (old == null) {
                this.add(entity);
            } else {
                this.update(entity, whereTableField, includeTableFields, excludeTableFields);
            }
        } else {
            if (entity.getId() == null) {
                this.add(entity);
            } else {
                this.update(entity, whereTableField, includeTableFields, excludeTableFields);
            }
        }
        // Returns the same instance, which now carries the generated id after add or the reloaded
        // values after update.
        return entity;
    }

    /**
     * 实体类与数据库表一对一映射，
     * 使用主键id作为条件，如果id为null则执行插入，否则执行更新
     *
     * @param entity 实体类
     */
    public T save(T entity) {
        return this.save(entity, null, null, null);
    }

    public void save(List<T> entitys, TableField whereTableField, List<TableField> includeTableFields, List<TableField> excludeTableFields) {
        // Each entity is saved on its own, with one existence check and statement per entity.
        for (T entity : entitys) {
            this.save(entity, whereTableField, includeTableFields, excludeTableFields);
        }
    }

    public void save(List<T> entitys) {
        this.save(entitys, null, null, null);
    }
    public int delete(Where where, String deleteRemark) {
        // The rows are read before anything else, so a condition with no matches returns 0 without
        // reaching the SYS_DELETE check.
        List<T> deleteList = this.queryList(where);
        if (CollectionUtils.isEmpty(deleteList)) {
            return 0;
        }
        if (this.tableName.equals("SYS_DELETE")) {
            throw new BusinessException("SYS_DELETE中数据无法删除!");
        }
        // The archive record keeps the table name, row count and the full rows as JSON, plus the
        // optional remark. It is written before the delete, so an archive exists for each row
        // about to be removed.
        Delete delete = new Delete();
        delete.setTable(tableName);
        delete.setRow(deleteList.size());
        delete.setData(JsonUtils.obj2str(deleteList));
        delete.setRemark(deleteRemark);
        SpringUtils.getBean(DeleteDao.class).add(delete);
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = SpringUtils.getNamedParameterJdbcTemplate();
        //只删除上面查到(当前租户可见)并已备份的数据
        Where deleteWhere = idTableField.in(deleteList.stream().map(BaseEntity::getId).collect(Collectors.toList()));
        // Uses the "delete alias from table alias" form, so the alias-qualified id condition
        // resolves. The returned count comes from this statement.
        String deleteSql = "delete " + tableAlias + " from " + tableName + " " + tableAlias + "  where " + deleteWhere.getSql();
        return namedParameterJdbcTemplate.update(deleteSql, deleteWhere.getValues());
    }

    public int delete(Where where) {
        return this.delete(where, null);
    }

    /**
     * 根据主键id删除数据，并将数据备份到删除表
     */
    public int delete(long id, String deleteRemark) {
        return this.delete(idTableField.eq(id), deleteRemark);
    }

    public int delete(long id) {
        return this.delete(id, null);
    }

    /**
     * 批量根据主键id删除数据，并将数据备份到删除表
     */
    public int delete(List<Long> ids, String deleteRemark) {
        return this.delete(idTableField.in(ids), deleteRemark);
    }

    public int delete(List<Long> ids) {
        return this.delete(ids, null);
    }

    public void delete(DeleteParam param) {
        // Each id is deleted separately, so one archive record is written per id and the counts
        // are not returned.
        param.getIds().forEach(id -> this.delete(id, param.getRemark()));
    }

    public void delete(DeleteParam param, TableField tableField) {
        // Here each id is matched against the given field instead of the primary key, one delete
        // and archive per value.
        param.getIds().forEach(id -> this.delete(tableField.eq(id), param.getRemark()));
    }

    public T query(Where where) {
        // Returns a single mapped entity, or null when nothing matches, which update and save rely
        // on.
        return SQL.selectFrom(table).where(where).query(entityClazz);
    }

    public T query(long id) {
        return query(idTableField.eq(id));
    }

    public List<T> queryList(Where where, Order... orders) {
        return SQL.selectFrom(this.table).where(where).orderBy(orders).queryList(entityClazz);
    }

    public List<T> queryList(Order... orders) {
        return this.queryList(null, orders);
    }

    public List<Map<String, Object>> queryList(List<TableField> selectFields, Where where, Order... orders) {
        QuerySql querySql = SQL.selectFrom(this.table).where(where).orderBy(orders);
        // Each field is added to the select list in order; the rows come back as column-to-value
        // maps, not entities.
        selectFields.forEach(selectField -> {
            querySql.select(selectField);
        });
        return querySql.queryList();
    }

    public <E> List<E> queryList(TableField selectField, Class<E> returnClazz, Where where, Order... orders) {
        // Selects a single column and maps each row to returnClazz.
        return SQL.select(selectField).from(this.table).where(where).orderBy(orders).queryList(returnClazz);
    }

    /**
     * 判断满足条件的数据是否已经存在
     *
     * @param id    如果是编辑状态则不需要判断自身
     * @param where 查询条件
     */
    public boolean exist(Long id, Where where) {
        // The id exclusion is appended to the caller's Where object itself, so that object carries
        // the extra condition after this call.
        if (id != null) {
            where.and(idTableField.neq(id));
        }
        // Counts the matching rows. For example, checking a duplicate code while editing id 5
        // ignores row 5 and reports true only if another row has that code.
        return SQL.selectFrom(this.table).where(where).queryCount() > 0;
    }

    public boolean exist(Long id, String fieldName, Object fieldValue) {
        // Shortcut for a single equality condition on one alias-qualified field.
        return this.exist(id, TableField.of(tableAlias, fieldName).eq(fieldValue));
    }
}
