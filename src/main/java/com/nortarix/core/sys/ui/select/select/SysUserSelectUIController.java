/*
 * Serves user select options: request parameters are bound onto a new SysUserSelectUI for each
 * call, and the options it loads are returned wrapped in Result.success.
 */
package com.nortarix.core.sys.ui.select.select;

import com.nortarix.commons.web.Result;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/ui/select/324eb8c7e451ecc56406b7e404b7f7d6")
public class SysUserSelectUIController {
    @GetMapping
    public Result options(SysUserSelectUI sysUserSelectUI){

        return Result.success(sysUserSelectUI.getOptions());
    }
}
