/*
 * Serves menu tree-select options: query parameters are bound to a fresh SysMenuTreeSelectUI for
 * each request, and its getOptions list is returned inside Result.success.
 */
package com.nortarix.core.sys.ui.select.treeSelect;

import com.nortarix.commons.web.Result;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/ui/select/85bb04ce0ceef2bab14bc64da20c0e9a")
public class SysMenuTreeSelectUIController {
    @GetMapping
    public Result options(SysMenuTreeSelectUI sysMenuTreeSelectUI){
        return Result.success(sysMenuTreeSelectUI.getOptions());
    }
}
