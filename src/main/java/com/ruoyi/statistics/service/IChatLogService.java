/*
 * Declares the two chat log operations the controller calls: appending one record, and running a
 * paged, filtered query that returns rows with a total.
 */
package com.ruoyi.statistics.service;

import com.ruoyi.common.core.web.page.TableDataInfo;
import com.ruoyi.statistics.domain.po.ChatLogPO;
import com.ruoyi.statistics.domain.po.ChatLogQueryPO;

public interface IChatLogService {
    /**
     * 聊天记录写入
     */
    void chatLogWrite(ChatLogPO chatLogPO);

    /**
     * 聊天记录查询
     * @return 表格数据与总条数
     */
    TableDataInfo chatLogQuery(ChatLogQueryPO chatLogQueryPO);
}
