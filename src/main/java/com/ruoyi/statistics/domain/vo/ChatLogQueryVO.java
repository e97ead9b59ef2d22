package com.ruoyi.statistics.domain.vo;

import lombok.Data;

/**
 * 聊天记录查询的结果,字段与写入文件的json一致
 */
@Data
public class ChatLogQueryVO {

    /**
     * 区id
     */
    private String dsid;

    /**
     * 聊天频道
     * 参照枚举类:ChatTypeEnums
     */
    private Integer type;

    /**
     * 聊天频道的描述
     */
    private String typeName;

    /**
     * 玩家的唯一标识
     */
    private String uid;

    /**
     * 发送方名称
     */
    private String actor_name;

    /**
     * 发送方角色id
     */
    private String actor_id;

    /**
     * 玩家的ip
     */
    private String user_ip;

    /**
     * 发送时间
     */
    private String time;

    /**
     * 聊天的内容
     */
    private String content;

    /**
     * 聊天频道为"私聊"时,是接收方角色名
     */
    private String to_actor_name;

    /**
     * 聊天频道为"私聊"时,是接收方角色id
     */
    private String to_actor_id;

    /**
     * 后台所记录的时间
     */
    private String dateTime;

}
