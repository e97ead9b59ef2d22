package com.ruoyi.statistics.domain.vo;

import com.ruoyi.statistics.domain.po.ChatLogPO;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 聊天记录查询的结果:写入文件的json字段,加上频道描述
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ChatLogQueryVO extends ChatLogPO {

    /**
     * 后台所记录的时间
     */
    private String dateTime;

    /**
     * 聊天频道的描述
     * 参照枚举类:ChatTypeEnums
     */
    private String typeName;

}
