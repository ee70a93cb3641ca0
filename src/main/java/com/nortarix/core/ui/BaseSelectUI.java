package com.nortarix.core.ui;

/**
 * 选择框数据来源基类
 */
public abstract class BaseSelectUI {

    /**
     * 选项
     */
    public abstract Object getOptions();
}
