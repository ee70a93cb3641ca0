/*
 * Entity for table SYS_ORG built on BaseTreeEntity; Lombok generates accessors, plus equals,
 * hashCode and toString that include superclass state.
 */
package com.nortarix.core.sys.entity.auth;

import com.nortarix.commons.annotation.db.Table;
import com.nortarix.commons.annotation.db.TableField;
import com.nortarix.core.base.BaseTreeEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.List;

@Table(name = "SYS_ORG",comment = "组织")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class Org extends BaseTreeEntity {
    /**
     * Optional column holding several employee IDs as one list.
     */
    @TableField(comment = "领导员工ID",required = false)
    private List<Long> leadEmpId ;
}
