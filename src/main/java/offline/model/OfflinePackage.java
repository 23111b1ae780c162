package offline.model;

import d.a.n.log.Log2;
import d.a.k.offline.CacheDirs;

import java.io.File;
import java.io.IOException;

public class OfflinePackage {

    public OfflinePackage(String name) {
        this.name = name;
    }

    public String name;

    public String dir;

    public File configFile;

    public PackageMeta config;

    public PackageMeta2 meta;


    /** Size from the package meta, or 0 when the config file is missing or empty */
    public long getSize() {
        long total = 0;

        if (configFile != null && configFile.exists() && configFile.length() > 0
                && this.config != null) {
            total += config.size;
        }


        return total;
    }

    /** The installed package's version, sent with the update check; 0 when none is installed. */
    public long getCheckInfo() {
        return config != null ? config.version : 0;
    }

    /**
     * Sets dir, makes sure it exists, then reads the meta; an IOException is logged and config
     * keeps its previous value.
     */
    public void load(String dir2) {
        this.dir = dir2;
        CacheDirs.ensureDir(dir);

        //查找签名文件
        File signFile = new File(dir, "verify.sign");

        //查找配置文件
        configFile = new File(dir, "config.json");
        try {
            config = CacheDirs.readMeta(dir);
        } catch (IOException e) {
            Log2.errorThrowable("biz", e);
        }
    }

}
