package com.windforce.framework.agent;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 替身:代替 windforce 框架的脚本热加载代理,该框架无处可取,这里不重写。
 * 只检查 JAR 包与脚本的文件夹是否存在,不加载任何东西。
 */
public class ScriptHotLoadWatch {

    /**
     * 开启热加载
     * @param libPath 编译的JAR包路径
     * @param scriptPath 脚本路径
     * @throws Exception 任一文件夹不存在时
     */
    public static void start(String libPath, String scriptPath) throws Exception {
        for (String path : new String[] { libPath, scriptPath }) {
            if (!new File(path).isDirectory()) {
                throw new FileNotFoundException(path);
            }
        }
    }
}
