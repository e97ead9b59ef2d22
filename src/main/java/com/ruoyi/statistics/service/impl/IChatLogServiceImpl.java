/*
 * Stores chat records as JSON in hourly text files and reads them back for paged queries. A write
 * appends one JSON object plus a trailing comma to base/dsid/year/month/day/hour.txt, and the
 * server clock picks the file. A query walks every hour from the start time to the end time and
 * builds the same paths from serverId. It then joins the file contents into one JSON array, parses
 * it, filters by role id and content, counts the matches and cuts out one page. Both sides share
 * the base folder and the unpadded month, day and hour layout, so changing only one side breaks
 * lookups.
 */
package com.ruoyi.statistics.service.impl;

import com.alibaba.fastjson.JSON;
import com.ruoyi.common.core.utils.StringUtils;
import com.ruoyi.common.core.web.page.TableDataInfo;
import com.ruoyi.statistics.domain.po.ChatLogPO;
import com.ruoyi.statistics.domain.po.ChatLogQueryPO;
import com.ruoyi.statistics.domain.vo.ChatLogQueryVO;
import com.ruoyi.statistics.enums.ChatTypeEnums;
import com.ruoyi.statistics.service.IChatLogService;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class IChatLogServiceImpl implements IChatLogService {

    private static final Logger log = LoggerFactory.getLogger(IChatLogServiceImpl.class);

    //聊天文件前缀
    private static String fileAddressHead = "/btjb/project/rh/chatLog";
    //路径符号
    private static String fileSymbol = "/";

    /**
     * 聊天记录写入
     *
     * @param chatLogPO
     */
    @Override
    public void chatLogWrite(ChatLogPO chatLogPO) {

        //当前时间的年月日
        LocalDateTime now = LocalDateTime.now();
        // The file is chosen by the server clock, not by the record's time field, so a record
        // lands in the hour in which it arrived.
        int year = now.getYear();
        int month = now.getMonthValue();
        int day = now.getDayOfMonth();
        // Hours run from 0 to 23 without padding, so a write at 9 o'clock goes to 9.txt, and the
        // query builds the same names.
        int hour = now.getHour();

        //文件名
        String fileName = hour + ".txt";

        //文件的路径
        String fileAddress = fileAddressHead + fileSymbol + chatLogPO.getDsid() + fileSymbol + year + fileSymbol + month + fileSymbol + day;
        String fileAddressTail = fileAddress + fileSymbol + fileName;
        //区id不能把路径带出聊天文件夹
        if (!Paths.get(fileAddress).normalize().startsWith(fileAddressHead)) {
            log.error("聊天记录异常,入参={}", chatLogPO);
            return;
        }

        //创建文件夹路径
        File directory = new File(fileAddress);
        //检查文件夹是否存在,若不存在,则构造
        if (!directory.exists()) {
            // If the folders cannot be made, opening the stream below throws, and the catch logs
            // the record.
            directory.mkdirs();
        }
        try {
            //构造文件输出流
            FileOutputStream fos = new FileOutputStream(fileAddressTail, true);

            Map<String, Object> map = new HashMap<>();
            map.put("dsid", chatLogPO.getDsid());
            map.put("type", chatLogPO.getType());
            map.put("user_ip", chatLogPO.getUser_ip());
            map.put("time", chatLogPO.getTime());
            map.put("to_actor_name", chatLogPO.getTo_actor_name());
            map.put("to_actor_id", chatLogPO.getTo_actor_id());
            map.put("actor_name", chatLogPO.getActor_name());
            map.put("actor_id", chatLogPO.getActor_id());
            map.put("content", chatLogPO.getContent());
            map.put("uid", chatLogPO.getUid());

            //获取当前时间戳
            long timestamp = System.currentTimeMillis();
            //后台所记录的时间
            String dateFormat = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            String date = sdf.format(new Date(timestamp));
            // dateTime records when the server received the record and sits next to the time
            // supplied by the sender.
            map.put("dateTime", date);

            //编写成json、字符串和字节码,再写入文件
            String stringData = JSON.toJSONString(map);
            //拼接一个逗号,这样文件读入时就是一串有逗号的json了
            String str = stringData + ",";
            byte[] bytes = str.getBytes(StandardCharsets.UTF_8);

            fos.write(bytes);
            fos.close();
        } catch (Exception e) {
            log.error("聊天记录异常,入参={}", chatLogPO);
        }

    }

    /**
     * 聊天记录查询
     *
     * @param chatLogQueryPO
     * @return 表格数据与总条数
     */
    @Override
    public TableDataInfo chatLogQuery(ChatLogQueryPO chatLogQueryPO) {

        //返回参数
        TableDataInfo tableDataInfo = new TableDataInfo();
        //聊天记录查询VO结果集
        List<ChatLogQueryVO> chatLogQueryVOList;

        //小时数:+1表示查询包含前后时间
        long hours = 0;
        Date startDateTime = chatLogQueryPO.getStartDateTime();
        Date endDateTime = chatLogQueryPO.getEndDateTime();
        try {
            //需要使用java.time包下的类才能算出具体到时分秒的时间差
            LocalDateTime localStart = startDateTime.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
            LocalDateTime localEnd = endDateTime.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
            //计算时间差:按整点计算,结束时间所在的小时也要查
            Duration duration = Duration.between(localStart.truncatedTo(ChronoUnit.HOURS), localEnd.truncatedTo(ChronoUnit.HOURS));
            //时间差的小时数
            hours = duration.toHours();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The increment includes the end hour, so that example scans three files: 10, 11 and 12.
        // An end in an earlier hour than the start gives zero or fewer, so no file is scanned.
        hours += 1;

        //所有需要查下的文件路径
        List<String> fileAddressList = new ArrayList<>();
        for (int i = 0; i < hours; i++) {
            //获得实际的时间
            Calendar calendar = Calendar.getInstance();
            // Each pass starts again from the start time and adds i hours, so Calendar rolls the
            // day, month and year over midnight; 23:00 plus one hour reads 0.txt in the next day's
            // folder.
            calendar.setTime(chatLogQueryPO.getStartDateTime());
            //开始时间后i个小时
            calendar.add(Calendar.HOUR_OF_DAY, i);

            //文件名:当前小时
            String fileName = calendar.get(Calendar.HOUR_OF_DAY) + ".txt";
            //文件路径:基础路径+serverId+年+月+日+文件名
            String address = fileAddressHead + fileSymbol + chatLogQueryPO.getServerId() + fileSymbol
                    + calendar.get(Calendar.YEAR) + fileSymbol
                    //month从0开始算
                    + (calendar.get(Calendar.MONTH) + 1) + fileSymbol
                    + calendar.get(Calendar.DAY_OF_MONTH) + fileSymbol
                    + fileName;
            //添加进集合:serverId不能把路径带出聊天文件夹
            if (Paths.get(address).normalize().startsWith(fileAddressHead)) {
                // An address whose serverId normalizes outside the base folder is left out rather
                // than failing the query.
                fileAddressList.add(address);
            }
        }

        //把所有的文件读取出来把json字符串汇集成一个完整的字符串
        String fileContentAll = "[";
        for (int i = 0; i < fileAddressList.size(); i++) {
            try {
                // 读取文件的所有行
                List<String> lines = Files.readAllLines(Paths.get(fileAddressList.get(i)));
                // 将行列表拼接成一个字符串
                StringBuilder content = new StringBuilder();
                for (String line : lines) {
                    // The appended newline ends each file's content, so two files give text such
                    // as [{a},{b},\n{c},\n.
                    content.append(line).append("\n");
                }
                // 拼接到总内容中
                fileContentAll = fileContentAll + content.toString();
            } catch (Exception e) {
            }
        }
        //整个字符串处理成jsonArray:去掉最后一个逗号
        String fileContentHandle = fileContentAll.replaceAll(".$", "");
        // The regex above removes only the comma before the final newline, because . does not
        // match a line break and $ matches before a final line terminator, which yields
        // [{a},{b},\n{c}\n]. When no file was read, it strips the lone [ and leaves just ].
        fileContentHandle = fileContentHandle + "]";
        // Content shorter than 10 characters, such as the bare ] left when no file was read,
        // returns an empty result without parsing.
        if (fileContentHandle.length() < 10) {
            return tableDataInfo;

        } else {
            //将字符串转换为聊天的Vo列表
            chatLogQueryVOList = JSON.parseArray(fileContentHandle, ChatLogQueryVO.class);

            List<ChatLogQueryVO> chatLogQueryVOFilterList;
            // The role id must equal actor_id exactly, while the content matches as a substring;
            // each of the four branches applies only the criteria that are non-empty.
            if ((!StringUtils.isEmpty(chatLogQueryPO.getUserRoleId()))
                    && (!StringUtils.isEmpty(chatLogQueryPO.getContent()))) {
                chatLogQueryVOFilterList = chatLogQueryVOList.stream()
                        .filter(vo -> vo.getActor_id().equals(chatLogQueryPO.getUserRoleId()))
                        .filter(vo -> vo.getContent().contains(chatLogQueryPO.getContent()))
                        .collect(Collectors.toList());

            } else if ((!StringUtils.isEmpty(chatLogQueryPO.getUserRoleId()))
                    && (StringUtils.isEmpty(chatLogQueryPO.getContent()))) {
                chatLogQueryVOFilterList = chatLogQueryVOList.stream()
                        .filter(vo -> vo.getActor_id().equals(chatLogQueryPO.getUserRoleId()))
                        .collect(Collectors.toList());
            } else if ((StringUtils.isEmpty(chatLogQueryPO.getUserRoleId()))
                    && (!StringUtils.isEmpty(chatLogQueryPO.getContent()))) {
                chatLogQueryVOFilterList = chatLogQueryVOList.stream()
                        .filter(vo -> vo.getContent().contains(chatLogQueryPO.getContent()))
                        .collect(Collectors.toList());
            } else {
                chatLogQueryVOFilterList = chatLogQueryVOList;
            }

            //设置表格总条数
            tableDataInfo.setTotal(chatLogQueryVOFilterList.size());

            List<ChatLogQueryVO> chatLogQueryVOPageList = getPage(chatLogQueryVOFilterList, chatLogQueryPO.getPageNum(), chatLogQueryPO.getPageSize());
            //json转换为java类后,类上有一个聊天类型的数字,通过枚举类把描述信息填上
            for (ChatLogQueryVO chatLogQueryVO : chatLogQueryVOPageList) {
                // Type names are filled in only for the rows on this page, and an unknown code
                // gets an empty name.
                chatLogQueryVO.setTypeName(ChatTypeEnums.getDescByValue(chatLogQueryVO.getType()));
            }

            //设置表格内容
            tableDataInfo.setRows(chatLogQueryVOPageList);
        }

        //返回最终结果
        return tableDataInfo;
    }

    /**
     * 数组分页
     * @param data 总数组
     * @param pageNum 第几页
     * @param pageSize 页面条数
     * @return 新的数组
     */
    public static List<ChatLogQueryVO> getPage(List<ChatLogQueryVO> data, int pageNum, int pageSize) {
        // pageNum starts at 1: with 25 items and a pageSize of 10, page 2 covers indexes 10 to 20
        // and page 3 covers 20 to 25, while page 4 clamps both indexes to 25 and returns an empty
        // list.
        int fromIndex = Math.min((pageNum - 1) * pageSize, data.size());
        int toIndex = Math.min(fromIndex + pageSize, data.size());
        return data.subList(fromIndex, toIndex);
    }
}
