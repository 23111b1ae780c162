/*
 * Collects label rules and video frame-sampling settings read from binary config files.
 * appendConfigWithPath loads a whole file into memory and parses it as an EntireConf. It appends
 * one JTLabelLogic per entry to labelLogics and overwrites fields of videoConf. Repeated calls
 * accumulate labels but replace the video settings.
 */
package com.talvetra.justice;

import Justice.conf_.EntireConf;
import Justice.conf_.LabelLogic;
import Justice.conf_.VideoConf;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class JTEntireConfig {
    /**
     * Appended to on every load and never cleared, so loading the same file twice duplicates its
     * labels.
     */
    public List<JTLabelLogic> labelLogics = new ArrayList();
    public JTVideoConf videoConf = new JTVideoConf();

    public static class JTLabelLogic {
        public String label;
        public String[] labelCovers;
        public int labelProperty;
        public int hitCount;

        public JTLabelLogic(String str, int i, int i2, String[] strArr) {
            this.label = str;
            this.hitCount = i;
            this.labelProperty = i2;
            this.labelCovers = strArr;
        }
    }

    public static class JTVideoConf {
        public int frameCount;
        public FrameFormat frameFormat;
        public int frameStepMs;

        /**
         * Defaults to TimeAverage sampling of 6 frames; frameStepMs stays 0 here.
         */
        public JTVideoConf() {
            this.frameFormat = FrameFormat.TimeAverage;
            this.frameCount = 6;
        }

        public JTVideoConf(int i) {
            this.frameFormat = FrameFormat.FixInterval;
            this.frameStepMs = i;
        }

        /**
         * i is an ordinal into FrameFormat.values(); anything outside 0..2 throws
         * ArrayIndexOutOfBoundsException.
         */
        public JTVideoConf(int i, int i2) {
            this.frameFormat = FrameFormat.values()[i];
            this.frameCount = i2;
        }
    }

    /**
     * Declaration order matters because config bytes and the (int, int) constructor pick constants
     * by ordinal, so 2 must remain FixInterval.
     */
    public enum FrameFormat {
        TimeAverage("TimeAverage"),
        Keyframe("Keyframe"),
        FixInterval("FixInterval");
        
        public String name;

        FrameFormat(String str) {
            this.name = str;
        }

        public String getName() {
            return this.name;
        }
    }

    // Returns null if the file can't be opened; on a read error the (possibly partial) buffer is returned.
    private byte[] loadFile(String str) throws IOException {
        byte[] bArr = null;
        File file = new File(str);
        RandomAccessFile randomAccessFile;
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
        } catch (IOException e) {
            return null;
        }
        try {
            // Reads the whole file into one array sized from its length cast to int.
            bArr = new byte[(int) randomAccessFile.length()];
            randomAccessFile.readFully(bArr);
            randomAccessFile.close();
            return bArr;
        } catch (IOException e) {
            randomAccessFile.close();
        }
        return bArr;
    }

    public List<JTLabelLogic> getLabelLogics() {
        return this.labelLogics;
    }

    public void appendConfigWithPath(String path) {
        try {
            byte[] loadFile = loadFile(path);
            if (loadFile == null) {
                return;
            }
            EntireConf entireConfRoot = EntireConf.getRootAsEntireConf(ByteBuffer.wrap(loadFile));
            LabelLogic.Vector vector = entireConfRoot.labelLogicsVector();
            if (vector != null) {
                for (int i = 0; i < vector.length(); i++) {
                    String label = vector.get(i).label();
                    int hitCount = vector.get(i).hitCount();
                    int property = vector.get(i).property();
                    ArrayList arrayList = new ArrayList();
                    // Copies each cover string, in index order, into the array stored on the
                    // JTLabelLogic.
                    for (int i2 = 0; i2 < vector.get(i).coverLength(); i2++) {
                        arrayList.add(vector.get(i).cover(i2));
                    }
                    this.labelLogics.add(new JTLabelLogic(label, hitCount, property, (String[]) arrayList.toArray(new String[0])));
                }
            }
            VideoConf videoConf = entireConfRoot.videoConf();
            if (videoConf != null) {
                // Masking with 255 reads the byte as unsigned. A value of 2 selects FixInterval
                // and sets only frameStepMs, while 0 or 1 set only frameCount, so the other field
                // keeps whatever an earlier load or constructor left. Values above 2 throw
                // ArrayIndexOutOfBoundsException, which the IOException handler does not catch.
                int format = videoConf.frameFormat() & 255;
                this.videoConf.frameFormat = FrameFormat.values()[format];
                if (format == 2) {
                    this.videoConf.frameStepMs = videoConf.frameStepMs();
                } else {
                    this.videoConf.frameCount = videoConf.frameCount();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
