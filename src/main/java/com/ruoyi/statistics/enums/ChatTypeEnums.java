/*
 * Maps the numeric chat channel codes stored in chat records to their display names, and offers a
 * reverse lookup by code.
 */
package com.ruoyi.statistics.enums;

public enum ChatTypeEnums {
    WORLD(1, "世界"),
    SECRET_SOCIETY(2, "帮会(家族)"),
    TEAM(3, "队伍"),
    COUNTRY(4, "国家(阵容)"),
    PRIVATE_CHAT(5, "私聊"),
    SCENE(6, "场景"),
    SPEAKER(7, "喇叭"),
    OTHER(8, "其他"),
    TV_ANCHOR(9, "主播"),
    CROSS_SERVER_CHAT(10,"跨服聊天"),
    PRESIDENT(11, "会长");

    private Integer value;
    private String desc;

    ChatTypeEnums(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public Integer getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Scans the constants in declaration order and unboxes each Integer value for the comparison.
     * A code with no constant, such as 12, yields an empty string.
     */
    public static String getDescByValue(int value) {
        ChatTypeEnums[] values = ChatTypeEnums.values();
        for (ChatTypeEnums chatTypeEnums : values) {
            if (chatTypeEnums.getValue() == value) {
                return chatTypeEnums.getDesc();
            }
        }
        return "";
    }
}
