/*
 * File helpers for copying an asset to a file, deleting a directory tree, and extracting a zip
 * archive. Extraction checks entry paths and can place a .nomedia marker in each folder that
 * receives a file.
 */
package app.util5;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtil {

    private static final String TAG = "momo FileUtil";

    /**
     * 将 assets 中的文件复制到目标文件
     */
    public static boolean copyAsset(Context context, String assetPath, File outDir) {
        // A null or empty path returns false without touching the output.
        if (TextUtils.isEmpty(assetPath)) return false;
        AssetManager am = context.getAssets();
        boolean result = false;
        InputStream is = null;
        FileOutputStream fos = null;

        try {
            is = am.open(assetPath);
            // outDir is opened as the output file itself, so it must name a file, not a directory.
            fos = new FileOutputStream(outDir);
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            // Set only after the whole stream is copied. Any IOException is logged and leaves the
            // result false.
            result = true;
        } catch (IOException e) {
            MDLog.printErrStackTrace(TAG, e);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                MDLog.printErrStackTrace(TAG, e);
            }
        }
        return result;
    }

    /**
     * 递归方式删除文件
     */
    public static void deleteRecursively(File file) {
        // listFiles gives null for a plain file, so a file is deleted directly. The results of
        // delete are not checked.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteRecursively(child);
                } else {
                    child.delete();
                }
            }
        }
        file.delete();
    }

    /**
     * Zip 条目名中不允许出现的路径片段
     */
    public static final String[] blockedPrefixes = new String[]{"../", "~/"};

    /**
     * 解压文件 添加.nomedia隐藏媒体库
     */
    public static void unzip(String inputZip, String unzipDir, boolean isHideAlbum) throws Exception {
        // 解压
        byte[] buffer = new byte[4096];
        // Exceptions from opening or reading the archive propagate to the caller, and entries
        // written before a failure stay on disk.
        FileInputStream fis = new FileInputStream(inputZip);
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
        ZipEntry ze;
        BufferedOutputStream bos = null;
        try {
            String baseDirPath = new File(unzipDir).getCanonicalPath();
            // The trailing separator keeps a sibling such as /out2 from passing as inside /out.
            String baseDirPrefix = baseDirPath.endsWith(File.separator) ? baseDirPath : baseDirPath + File.separator;
            while ((ze = zis.getNextEntry()) != null) {
                //判断是否含有非法路径片段
                String entryName = ze.getName();

                boolean isValid = true;
                for (String prefix : blockedPrefixes) {
                    // A blocked fragment anywhere in the name, not only at its start, rejects the
                    // whole archive.
                    if (entryName.contains(prefix)) {
                        isValid = false;
                        break;
                    }
                }

                if (!isValid) {
                    throw new IllegalArgumentException("unsecurity zipfile!");
                }

                File targetFile = new File(unzipDir, entryName);
                String targetPath = targetFile.getCanonicalPath();
                // Canonical resolution follows symbolic links and removes dot segments. A target
                // that resolves outside the base directory, such as /data/x for base /data/out,
                // therefore throws.
                if (!targetPath.equals(baseDirPath) && !targetPath.startsWith(baseDirPrefix)) {
                    throw new IllegalArgumentException("unsecurity zipfile!");
                }

                if (ze.isDirectory()) {
                    if (!targetFile.exists()) {
                        targetFile.mkdirs();
                    }
                    continue;
                }

                // Parent folders are created even when the zip lists no directory entry for them.
                File parent = new File(targetFile.getParent());
                if (!parent.exists()) {
                    parent.mkdirs();
                }

                // With isHideAlbum, each folder holding an extracted file gets an empty .nomedia
                // file so media scanners skip it.
                if (isHideAlbum) {
                    File imageMarkDir = new File(parent, ".nomedia");
                    if (!imageMarkDir.exists()) {
                        imageMarkDir.createNewFile();
                    }
                }

                int readCount = 0;
                try {
                    bos = new BufferedOutputStream(new FileOutputStream(targetFile), 4096);
                    // Reads return -1 at the end of the current entry, not at the end of the
                    // archive.
                    while ((readCount = zis.read(buffer, 0, 4096)) != -1) {
                        bos.write(buffer, 0, readCount);
                    }
                    bos.flush();
                } finally {
                    bos.close();
                }
            }
        } finally {
            // Closing the zip stream also closes the file stream under it.
            zis.close();
        }
    }
}
