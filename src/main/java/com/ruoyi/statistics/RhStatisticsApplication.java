/*
 * Starts the Spring statistics service, then starts a watcher over a library folder and a script
 * folder for hot reloading. The watcher starts only after SpringApplication.run returns, and a
 * failure there is logged without stopping the service.
 */
package com.ruoyi.statistics;

import com.ruoyi.common.security.annotation.EnableCustomConfig;
import com.ruoyi.common.security.annotation.EnableRyFeignClients;
import com.ruoyi.common.swagger.annotation.EnableCustomSwagger2;
import com.windforce.framework.agent.ScriptHotLoadWatch;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 统计模块
 *
 */
@EnableCustomConfig
@EnableCustomSwagger2
@EnableRyFeignClients
@SpringBootApplication
public class RhStatisticsApplication {

    private static final Logger log = LoggerFactory.getLogger(RhStatisticsApplication.class);

	public static void main(String[] args) {
		SpringApplication.run(RhStatisticsApplication.class, args);

		//开启热加载
		try {
			//配置编译的JAR包以及脚本路径
			ScriptHotLoadWatch.start("./libPath","./scriptPath");
			log.info("统计模块:热加载功能,启动成功");
		} catch (Exception e) {
			log.info("统计模块:热加载功能,启动失败");
		}
		System.out.println("(♥◠‿◠)ﾉﾞ  统计模块启动成功   ლ(´ڡ`ლ)ﾞ");
	}

}
