/*
 * REST endpoints for the exception table: paged search, single-row read by id and delete, all
 * driven by SysExceptionTableUI and its UiTable annotation.
 */
package com.nortarix.core.sys.ui.table;

import com.nortarix.commons.annotation.ui.UiTable;
import com.nortarix.commons.utils.MapUtils;
import com.nortarix.commons.web.Result;
import com.nortarix.core.db.Pagination;
import com.nortarix.core.db.QuerySql;
import com.nortarix.core.db.vo.Where;
import com.nortarix.core.sys.param.DeleteParam;

import java.util.HashMap;

import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/ui/table/77cc99c9539b2b9cbbfc3dc1b9265f49")
public class SysExceptionTableUIController {
    /**
     * The posted Pagination runs its own query against SysExceptionTableUI and is returned as the
     * body itself, not wrapped in Result.
     */
    @PostMapping
    public Pagination search(@RequestBody Pagination pagination){
        return pagination.query(SysExceptionTableUI.class);
    }

    @GetMapping
    public Result query(long id){
        // Builds the base query from an empty parameter map, then narrows it with the annotation's
        // base table alias; with alias t and id 5 the condition is t.id=:id, with 5 bound by name.
        // A class lacking UiTable throws NullPointerException here.
        UiTable uiTable = SysExceptionTableUI.class.getAnnotation(UiTable.class);
        QuerySql querySql = new SysExceptionTableUI().querySql(new HashMap<>());
        querySql.where(Where.of(uiTable.baseTableAlias()+".id=:id", MapUtils.newMap(
                "id",id
        )));
        return Result.success(querySql.query(SysExceptionTableUI.class));
    }

    @DeleteMapping
    @Transactional
    public Result delete(@RequestBody @Validated DeleteParam param){
        SysExceptionTableUI sysExceptionTableUI = new SysExceptionTableUI();
        sysExceptionTableUI.delete(param);
        return Result.success();
    }
}
