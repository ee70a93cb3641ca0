/*
 * Request parameters for a delete: the ids of the target records and a remark.
 */
package com.nortarix.core.sys.param;

import java.util.List;

import lombok.Data;

/**
 * 删除参数
 */
@Data
public class DeleteParam {
    private List<Long> ids;
    /**
     * 删除备注
     */
    private String remark;
}
