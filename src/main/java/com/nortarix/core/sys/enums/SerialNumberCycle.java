/*
 * Five period constants from day to year, each holding a one-character Chinese label that getDesc
 * returns for BaseEnum.
 */
package com.nortarix.core.sys.enums;

import com.nortarix.commons.enums.BaseEnum;

public enum SerialNumberCycle implements BaseEnum {
    DAY("日"),
    WEEK("周"),
    MONTH("月"),
    QUARTER("季"),
    YEAR("年");

    SerialNumberCycle(String desc) {
        this.desc = desc;
    }

    private String desc;

    @Override
    public String getDesc() {
        return desc;
    }
}
