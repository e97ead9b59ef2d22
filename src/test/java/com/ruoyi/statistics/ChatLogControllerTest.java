/*
 * Drives the chat log HTTP endpoints through MockMvc against the real storage root on disk. Before
 * any test runs, it writes two hour files under a random server id holding three records in the
 * write format. After all tests, it deletes that folder and the one the write endpoint fills.
 * Query tests post JSON bodies built by query and query2020 and check total and rows in the reply,
 * while write tests post one record and then read its hour file or query it back. Tests share only
 * these static folders, so the query counts hold only while nothing writes into DSID.
 */
package com.ruoyi.statistics;

import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.Date;
import java.util.UUID;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * 聊天记录控制器测试:在真实的存储根目录下使用测试自己的区id,结束后删除
 */
@SpringBootTest
@AutoConfigureMockMvc
class ChatLogControllerTest {

    /** 两个小时文件所在的区 */
    private static final String DSID = "test-" + UUID.randomUUID();
    /** 写入接口当前写入的区 */
    private static final String NOW_DSID = DSID + "-now";
    /**
     * Absolute path, so the test writes real files; the random DSID keeps them apart from other
     * data under this root.
     */
    private static final Path ROOT = Paths.get("/btjb/project/rh/chatLog");

    @Autowired
    private MockMvc mockMvc;

    /**
     * 2020-01-01 的 10 点与 11 点两个小时文件,格式与写入时一致
     */
    @BeforeAll
    static void writeHourFiles() throws IOException {
        // Layout is serverId/year/month/day with month and day unpadded ("1", not "01"), the same
        // layout the write test expects.
        Path day = Files.createDirectories(ROOT.resolve(DSID + "/2020/1/1"));
        // Each record is a JSON object followed by a comma, trailing one included; 10.txt holds
        // two records and 11.txt one, three in all.
        Files.write(day.resolve("10.txt"), ("{\"type\":1,\"actor_id\":\"101\",\"content\":\"大家好\"},"
                + "{\"type\":5,\"actor_id\":\"102\",\"content\":\"你好 张三\"},").getBytes(StandardCharsets.UTF_8));
        Files.write(day.resolve("11.txt"), "{\"type\":3,\"actor_id\":\"101\",\"content\":\"再见\"},".getBytes(StandardCharsets.UTF_8));
    }

    @AfterAll
    static void removeFolders() throws IOException {
        for (String dsid : new String[] { DSID, NOW_DSID }) {
            try (Stream<Path> paths = Files.walk(ROOT.resolve(dsid))) {
                // Reverse order puts children before their parent folder, so each folder is
                // already empty when delete runs.
                paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
    }

    private ResultActions query(String dsid, String start, String end, String filters, int pageNum, int pageSize) throws Exception {
        // A null dsid leaves the serverId key out entirely; filters must end with a comma because
        // pageNum is appended straight after it, and no value is escaped.
        String body = "{" + (dsid == null ? "" : "\"serverId\":\"" + dsid + "\",")
                + "\"startDateTime\":\"" + start + "\",\"endDateTime\":\"" + end + "\"," + filters
                + "\"pageNum\":" + pageNum + ",\"pageSize\":" + pageSize + "}";
        return mockMvc.perform(post("/chat/chatLogQuery").contentType(MediaType.APPLICATION_JSON).content(body));
    }

    private ResultActions query2020(String filters, int pageNum, int pageSize) throws Exception {
        // The 10:00 to 11:00 window reaches both hour files, since an 11:00 end still takes in
        // 11.txt.
        return query(DSID, "2020-01-01 10:00:00", "2020-01-01 11:00:00", filters, pageNum, pageSize);
    }

    private void write(String content) throws Exception {
        // Writes go to NOW_DSID so the three 2020 records keep their counts.
        mockMvc.perform(post("/chat/write").contentType(MediaType.APPLICATION_JSON)
                .content("{\"dsid\":\"" + NOW_DSID + "\",\"type\":7,\"actor_id\":\"201\",\"content\":\"" + content + "\"}"))
                .andExpect(status().isOk());
    }

    @Test
    void healthCheck() throws Exception {
        mockMvc.perform(get("/chat/testAndVerify")).andExpect(content().string("统计模块正常"));
    }

    @Test
    void writeAppendsRecordToHourFile() throws Exception {
        LocalDateTime now = LocalDateTime.now();
        write("写入测试");
        // Hour files are named by the unpadded hour of the local time when written.
        Path file = ROOT.resolve(NOW_DSID + "/" + now.getYear() + "/" + now.getMonthValue() + "/"
                + now.getDayOfMonth() + "/" + now.getHour() + ".txt");
        String text = Files.readString(file);
        // The stored line must gain a server-side dateTime field and keep the trailing-comma
        // format.
        Assertions.assertTrue(text.contains("\"content\":\"写入测试\"") && text.contains("\"dateTime\":\"") && text.endsWith("},"), text);
    }

    @Test
    void writeThenQueryAnswersTheRecord() throws Exception {
        // Start is cut to the top of the current hour so the hour file just written falls inside
        // the range; end is read after the write.
        String start = new SimpleDateFormat("yyyy-MM-dd HH:00:00").format(new Date());
        write("喇叭测试");
        String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        query(NOW_DSID, start, end, "\"content\":\"喇叭测试\",", 1, 10)
                .andExpect(jsonPath("$.total").value(1))
                .andExpect(jsonPath("$.rows[0].typeName").value("喇叭"));
    }

    @Test
    void apiDocsListTheQuery() throws Exception {
        mockMvc.perform(get("/v2/api-docs")).andExpect(content().string(containsString("/chat/chatLogQuery")));
    }

    @Test
    void queryFiltersByRoleAndContent() throws Exception {
        // No filters gives all 3; role 101 has one record in each file, and rows[1] is the type 3
        // record from 11.txt.
        query2020("", 1, 10).andExpect(jsonPath("$.total").value(3));
        query2020("\"userRoleId\":\"101\",", 1, 10).andExpect(jsonPath("$.total").value(2))
                .andExpect(jsonPath("$.rows[1].typeName").value("队伍"));
        // Content matches as a substring: "张三" is found in "你好 张三".
        query2020("\"content\":\"张三\",", 1, 10).andExpect(jsonPath("$.total").value(1))
                .andExpect(jsonPath("$.rows[0].actor_id").value("102"));
        // Both filters must hold: role 101 and "再" leave only "再见".
        query2020("\"userRoleId\":\"101\",\"content\":\"再\",", 1, 10).andExpect(jsonPath("$.total").value(1))
                .andExpect(jsonPath("$.rows[0].content").value("再见"));
    }

    @Test
    void queryPagesAndRanges() throws Exception {
        // Page 2 of size 2 skips two records and leaves the third, "再见", showing 10.txt rows come
        // before 11.txt rows.
        query2020("", 2, 2).andExpect(jsonPath("$.total").value(3))
                .andExpect(jsonPath("$.rows.length()").value(1))
                .andExpect(jsonPath("$.rows[0].content").value("再见"));
        // Equal start and end at 11:00 still return 11.txt's single record.
        query(DSID, "2020-01-01 11:00:00", "2020-01-01 11:00:00", "", 1, 10).andExpect(jsonPath("$.total").value(1));
        // All 3 come back from 10:30 to 11:10, so records inside a chosen hour file are not
        // trimmed by minute.
        query(DSID, "2020-01-01 10:30:00", "2020-01-01 11:10:00", "", 1, 10).andExpect(jsonPath("$.total").value(3));
        // A day with no folder gives a total of 0.
        query(DSID, "2020-01-02 10:00:00", "2020-01-02 12:00:00", "", 1, 10).andExpect(jsonPath("$.total").value(0));
    }

    @Test
    void queryWithoutServerIdIsBadRequest() throws Exception {
        // Without serverId the blank check fails and the reply is 400.
        query(null, "2020-01-01 10:00:00", "2020-01-01 11:00:00", "", 1, 10).andExpect(status().isBadRequest());
    }
}
