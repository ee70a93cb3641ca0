/*
 * Data holder for a table: its name, data URL, paging and search flags, and its columns.
 */
package com.nortarix.core.ui.antd;

import java.util.List;

import lombok.Data;

/**
 * antd表格
 */
@Data
public class AntdTable {
    private String name;
    private String url;
    private Boolean isPaging;
    private Boolean showSearch;
    private List<AntdTableColumn> tableColumns;
}
