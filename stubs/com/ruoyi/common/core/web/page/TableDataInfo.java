/*
 * Carries only the row total and one page of rows.
 */
package com.ruoyi.common.core.web.page;

import java.util.List;

/**
 * 替身:代替 RuoYi-Cloud 公共模块(ruoyi-common-core)的表格分页数据对象,Maven Central 上没有该模块。
 * 只保留本模块用到的总条数与列表数据。
 */
public class TableDataInfo {

    /** 总记录数 */
    private long total;

    /** 列表数据 */
    private List<?> rows;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public List<?> getRows() {
        return rows;
    }

    public void setRows(List<?> rows) {
        this.rows = rows;
    }
}
