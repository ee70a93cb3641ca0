/*
 * Serves role select options: Spring binds request parameters onto a fresh SysRoleSelectUI for
 * each call, and its getOptions result is returned inside Result.success.
 */
package com.nortarix.core.sys.ui.select.select;

import com.nortarix.commons.web.Result;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/ui/select/ac16004b20cf70b3a8166578338071b2")
public class SysRoleSelectUIController {
    @GetMapping
    public Result options(SysRoleSelectUI sysRoleSelectUI){
        return Result.success(sysRoleSelectUI.getOptions());
    }
}
