package com.ruoyi.common.core.utils;

/**
 * 替身:代替 RuoYi-Cloud 公共模块(ruoyi-common-core)的字符串工具类,Maven Central 上没有该模块。
 * 交给 commons-lang3 的 StringUtils 处理。
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {
}
