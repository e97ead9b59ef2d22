package com.ruoyi.common.security.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 替身:代替 RuoYi-Cloud 公共模块(ruoyi-common-security)的注解,Maven Central 上没有该模块。
 * 本模块没有 Feign 客户端,故只是一个注解。
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface EnableRyFeignClients {
}
