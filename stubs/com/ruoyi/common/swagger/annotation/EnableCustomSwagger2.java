package com.ruoyi.common.swagger.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import springfox.documentation.swagger2.annotations.EnableSwagger2;

/**
 * 替身:代替 RuoYi-Cloud 公共模块(ruoyi-common-swagger)的注解,Maven Central 上没有该模块。
 * 开启 springfox 的 Swagger 2,接口描述见 /v2/api-docs。
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
@EnableSwagger2
public @interface EnableCustomSwagger2 {
}
