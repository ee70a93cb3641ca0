/*
 * Base for forms whose fields match an entity T by name. query loads T by id and copies it into a
 * new instance of the concrete form class. save either copies the form onto the entity found by id
 * or builds a new T from it, persists the entity with the subclass's dao, and writes the resulting
 * id back to the form.
 */
package com.nortarix.core.ui;

import com.nortarix.commons.annotation.ui.UiFormField;
import com.nortarix.commons.exception.BusinessException;
import com.nortarix.commons.utils.BeanUtils;
import com.nortarix.commons.utils.GenericsUtils;
import com.nortarix.core.base.BaseDao;
import com.nortarix.core.base.BaseEntity;

import lombok.Data;

/**
 * 表单页面基类，表单字段与实体T的同名字段对应
 */
@Data
public abstract class BaseTableFormUI<T extends BaseEntity> {

    /**
     * The id is a hidden field; whether it is set decides between an update and an insert in save.
     */
    @UiFormField(label = "ID", hide = true)
    private Long id;

    protected abstract BaseDao<T> getDao();

    /**
     * 根据id获取表单
     */
    public BaseTableFormUI<T> query(long id) {
        T entity = getDao().query(id);
        if (entity == null) {
            throw new BusinessException("数据(" + id + ")不存在");
        }
        // The copy targets getClass(), so callers receive the concrete subclass, for example
        // SysUserFormUI.
        return BeanUtils.copyBean(entity, getClass());
    }

    /**
     * 保存：有id时修改(只更新有变动的字段)，否则新增
     */
    public void save() {
        T entity;
        if (id != null) {
            // On an edit, the stored entity is loaded first so that the form's values are copied
            // onto it.
            entity = getDao().query(id);
            if (entity == null) {
                throw new BusinessException("数据(" + id + ")不存在,无法修改");
            }
            BeanUtils.copyBean(this, entity);
        } else {
            // T is resolved from the subclass's generic parameter, for example Tenant for
            // SysTenantFormUI.
            Class<T> entityClass = GenericsUtils.getGenerics(getClass());
            entity = BeanUtils.copyBean(this, entityClass);
        }
        getDao().save(entity);
        // The form carries the entity's id after save, including for a new record once the dao has
        // set it.
        id = entity.getId();
    }
}
