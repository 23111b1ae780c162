package d.a.k.info;

/**
 * 描述：注入页面脚本的离线版本和加载时间信息
 */
public class LoadTimingInfo {
    /**
     * A null or empty value is written into the init script as "-1".
     */
    public String offlineVersion;
    public long pageStartedTime;
    /** The hit package's size, or "none" when the page has no package. */
    public String packageSize;
}
