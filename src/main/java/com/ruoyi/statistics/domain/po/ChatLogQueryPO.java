package com.ruoyi.statistics.domain.po;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 聊天记录查询时所必须的参数
 */
@Data
public class ChatLogQueryPO {

    /**
     * 区id,即写入时的dsid
     */
    @NotBlank
    private String serverId;

    /**
     * 开始时间
     */
    @NotNull
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date startDateTime;

    /**
     * 结束时间
     */
    @NotNull
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date endDateTime;

    /**
     * 发送方角色id,为空时不按角色筛选
     */
    private String userRoleId;

    /**
     * 聊天的内容,为空时不按内容筛选
     */
    private String content;

    /**
     * 第几页
     */
    @NotNull
    private Integer pageNum;

    /**
     * 页面条数
     */
    @NotNull
    private Integer pageSize;

}
