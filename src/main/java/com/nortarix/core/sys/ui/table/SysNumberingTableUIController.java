/*
 * REST endpoints for the numbering table: paged search, a read of one row by id and delete, each
 * built on SysNumberingTableUI and the UiTable annotation on that class.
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
@RequestMapping("/ui/table/c36a91464bd9b04880e37f7db693e041")
public class SysNumberingTableUIController {
    /**
     * Pagination arrives as the JSON body, queries SysNumberingTableUI and is sent back directly
     * rather than inside Result.
     */
    @PostMapping
    public Pagination search(@RequestBody Pagination pagination){
        return pagination.query(SysNumberingTableUI.class);
    }

    @GetMapping
    public Result query(long id){
        // The base query is built from an empty parameter map; the id filter is then appended
        // using the annotation's alias, so alias n and id 12 give n.id=:id, with 12 bound as a
        // named parameter. A missing UiTable annotation would throw NullPointerException.
        UiTable uiTable = SysNumberingTableUI.class.getAnnotation(UiTable.class);
        QuerySql querySql = new SysNumberingTableUI().querySql(new HashMap<>());
        querySql.where(Where.of(uiTable.baseTableAlias()+".id=:id", MapUtils.newMap(
                "id",id
        )));
        return Result.success(querySql.query(SysNumberingTableUI.class));
    }

    @DeleteMapping
    @Transactional
    public Result delete(@RequestBody @Validated DeleteParam param){
        SysNumberingTableUI sysNumberingTableUI = new SysNumberingTableUI();
        sysNumberingTableUI.delete(param);
        return Result.success();
    }
}
