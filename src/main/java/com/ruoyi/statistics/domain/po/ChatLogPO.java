package com.ruoyi.statistics.domain.po;

import lombok.Data;

/**
 * 聊天记录的发送者等信息
 */
@Data
public class ChatLogPO {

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
     * 玩家的唯一标识
     * <p>
     * 聊天频道为跨服聊天时,需要参考此属性来区分是哪一个服务器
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

}
