/*
 * The imported TimeZoneConfig makes Jackson read and write dates in the JVM default time zone.
 */
package com.ruoyi.common.security.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.TimeZone;

import org.springframework.boot.autoconfigure.jackson.Jackson2ObjectMapperBuilderCustomizer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;

/**
 * 替身:代替 RuoYi-Cloud 公共模块(ruoyi-common-security)的注解,Maven Central 上没有该模块。
 * 本模块没有 Mapper、切面等需要它开启的部分,只保留时区配置:
 * 查询入参的时间按本机时区解析,与写入时按本机时间分的小时文件一致。
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
@Import(EnableCustomConfig.TimeZoneConfig.class)
public @interface EnableCustomConfig {

    /**
     * 时区配置
     */
    class TimeZoneConfig {
        @Bean
        public Jackson2ObjectMapperBuilderCustomizer jacksonTimeZone() {
            return builder -> builder.timeZone(TimeZone.getDefault());
        }
    }
}
