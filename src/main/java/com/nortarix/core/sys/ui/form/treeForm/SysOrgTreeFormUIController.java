/*
 * Exposes the organisation tree form over HTTP: option metadata, single-record read, save, delete
 * and a path rebuild, each answered with Result.success.
 */
package com.nortarix.core.sys.ui.form.treeForm;

import com.nortarix.commons.utils.SpringUtils;
import com.nortarix.commons.web.Result;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/ui/form/6da1ca9af1214e7dfcb946400d7401cf")
public class SysOrgTreeFormUIController {
    /**
     * This single instance serves options, query, delete and updatePath for every request, while
     * save works on the instance bound from the request body.
     */
    SysOrgTreeFormUI sysOrgTreeFormUI = new SysOrgTreeFormUI();

    @GetMapping("/options")
    public Result options(){
        return Result.success(sysOrgTreeFormUI.getOptions());
    }

    /**
     * id comes from a request parameter; a missing or non-numeric value fails binding before query
     * runs.
     */
    @GetMapping
    public Result query(long id){
        return Result.success(sysOrgTreeFormUI.query(id));
    }

    @Transactional
    @PostMapping
    public Result save(@RequestBody @Validated SysOrgTreeFormUI payload){
        payload.save();
        return Result.success();
    }

    @Transactional
    @DeleteMapping
    public Result delete(long id){
        sysOrgTreeFormUI.delete(id);
        return Result.success();
    }

    @Transactional
    @GetMapping("/updatePath")
    public Result updatePath(){
        // Passes the JdbcTemplate bean and null for the remaining four arguments; a runtime
        // exception rolls the transaction back.
        sysOrgTreeFormUI.updateChildrenPath(SpringUtils.getBean(JdbcTemplate.class),null,null,null,null);
        return Result.success();
    }
}
