/*
 * Exposes the chat log endpoints under /chat: a liveness check, a write that hands one chat record
 * to the service, and a paged query. Request bodies go through bean validation before the service
 * is called. Every endpoint accepts cross-origin calls from any origin.
 */
package com.ruoyi.statistics.controller;

import com.ruoyi.common.core.web.page.TableDataInfo;
import com.ruoyi.statistics.domain.po.ChatLogPO;
import com.ruoyi.statistics.domain.po.ChatLogQueryPO;
import com.ruoyi.statistics.service.IChatLogService;

import java.util.Date;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 聊天记录控制器
 *
 */
@CrossOrigin(origins = "*")
@RestController
@RequestMapping("/chat")
public class ChatLogController {

    private static final Logger log = LoggerFactory.getLogger(ChatLogController.class);

    @Autowired
    private IChatLogService chatLogService;

    @GetMapping(value = "/testAndVerify")
    public String testAndVerify() {
        log.info("统计模块服务正常,date={}" , new Date());
        return "统计模块正常";
    }

    /**
     * 聊天记录写入
     * @param chatLogPO 聊天记录的发送者等信息
     */
    @PostMapping(value = "/write")
    public void chatLogWrite(@Valid @RequestBody ChatLogPO chatLogPO) {
        // Returns no body, and write errors caught inside the service are logged there rather than
        // passed back to the caller.
        chatLogService.chatLogWrite(chatLogPO);
    }

    /**
     * 聊天记录查询
     * @param chatLogQueryPO 查询时所必须的参数
     * @return 表格数据与总条数
     */
    @PostMapping(value = "/chatLogQuery")
    public TableDataInfo chatLogQuery(@Valid @RequestBody ChatLogQueryPO chatLogQueryPO) {
        return chatLogService.chatLogQuery(chatLogQueryPO);
    }


}
