/*
 * Wraps a native recognition engine. Each constructor creates the native handle from configuration
 * locations, loads each model's Entire.bin into a JTEntireConfig, and builds a JTResultUtil on
 * that config. recognize sends a bitmap and the detail level to the native side and returns its
 * raw result string. close releases the handle. Because the class extends NativeLibLoader, that
 * class's static block loads the native libraries before any JTMtUtil call here runs.
 */
package justice.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;

import com.talvetra.justice.JTEntireConfig;
import com.talvetra.justice.JTMtUtil;
import com.talvetra.justice.result.JTResultOptions;
import com.talvetra.justice.result.JTResultUtil;

import app.util2.AppUtils;

import java.io.File;
import java.util.List;

/**
 * JusticeEngine
 * Description: 定义具体识别引擎
 */
public final class JusticeEngine extends NativeLibLoader implements AutoCloseable {
    /**
     * Holds the native engine handle. The constructors set it, and close resets it to 0.
     */
    public long nativeHandle;
    public int detailLevel;
    public JTEntireConfig config;

    public Context context;    // context上下文

    public JTResultUtil resultUtil;

    /**
     * 初始化核心引擎
     *
     * @param configPath  配置文件总路径(非文件路径)
     * @param configPaths 配置文件路径
     */
    public JusticeEngine(String configPath, String[] configPaths) {
        //1、校验参数
        if (TextUtils.isEmpty(configPath)) {
            // Only a null or zero-length directory is rejected, and this check runs before any
            // native call.
            throw new IllegalArgumentException("resource dir empty!");
        }

        //2、创建Engine
        nativeHandle = JTMtUtil.c1(configPath, configPaths);
        // The detail level defaults to the business level. The field is public, so callers may
        // change it before calling recognize.
        detailLevel = JTResultOptions.BusinessDetail.getValue();
        //3、创建JusticeConfig
        config = new JTEntireConfig();
        for (String configItem : configPaths) {
            // Each path is built from the directory, a separator, the item name and the Entire.bin
            // suffix.
            String resultConfigPath = AppUtils.appendThreeStrings(AppUtils.newBuilderString(configPath), File.separator, configItem, "Entire.bin");
            config.appendConfigWithPath(resultConfigPath);
        }
        //4、创建结果处理工具
        resultUtil = new JTResultUtil(config, JTMtUtil.v());
    }

    /**
     * 初始化核心引擎
     *
     * @param modelList 配置列表 first: 模型名称 second: 配置文件目录
     */
    public JusticeEngine(List<Pair<String, String>> modelList) {
        //1、校验参数
        if (modelList.isEmpty()) {
            // Only an empty list is rejected here.
            throw new IllegalArgumentException("resource dir empty!");
        }
        //2、创建Engine
        nativeHandle = JTMtUtil.c2(modelList);
        detailLevel = JTResultOptions.BusinessDetail.getValue();
        //3、创建JusticeConfig
        config = new JTEntireConfig();
        // The second value of each pair is used as the directory and the first as the model name.
        for (Pair<String, String> configItem : modelList) {
            StringBuilder prePath = new StringBuilder().append(configItem.second).append(File.separator);
            String resultConfigPath = AppUtils.appendTwoStrings(prePath, configItem.first, "Entire.bin");
            config.appendConfigWithPath(resultConfigPath);
        }
        //4、创建结果处理工具
        resultUtil = new JTResultUtil(config, JTMtUtil.v());
    }

    /**
     * 单帧图像识别
     *
     * @param bitmap 单帧图像
     * @return 识别结果字符串
     */
    public String recognize(Bitmap bitmap) {
        // 返回值是结果字符串，可使用resultUtil解析
        String entireResult = JTMtUtil.r1(nativeHandle, bitmap, detailLevel);

        return entireResult;
    }

    @Override
    public void close() {
        JTMtUtil.rm(nativeHandle);
        // The handle is zeroed after the native release. recognize does not read this value back.
        nativeHandle = 0;
    }
}
