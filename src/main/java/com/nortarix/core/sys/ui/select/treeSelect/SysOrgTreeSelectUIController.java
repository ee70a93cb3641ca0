/*
 * Serves organisation tree-select options: request parameters are bound onto a new
 * SysOrgTreeSelectUI for each call, and whatever it builds is returned in Result.success.
 */
package com.nortarix.core.sys.ui.select.treeSelect;

import com.nortarix.commons.web.Result;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/ui/select/a62b2b6482ddd5f12abf630c3b757e3c")
public class SysOrgTreeSelectUIController {
    @GetMapping
    public Result options(SysOrgTreeSelectUI sysOrgTreeSelectUI){
        return Result.success(sysOrgTreeSelectUI.getOptions());
    }
}
