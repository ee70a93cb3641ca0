/*
 * Serves GET /ui with the form, editable-table, table and select configurations held in UI's
 * static fields. They are wrapped in a success Result under four fixed keys.
 */
package com.nortarix.core.ui;

import com.nortarix.commons.utils.MapUtils;
import com.nortarix.commons.web.Result;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 页面配置：表单、可编辑表格、表格、选择框
 */
@RestController
@RequestMapping("/ui")
public class UIController {

    @GetMapping
    public Result ui() {
        return Result.success(MapUtils.newMap("formUI", UI.formUI, "editTableUI", UI.editTableUI, "tableUI", UI.tableUI, "selectUI", UI.selectUI));
    }
}
