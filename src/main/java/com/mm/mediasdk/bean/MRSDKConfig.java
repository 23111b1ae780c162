/*
 * Holds the beauty settings for skin smoothing, whitening and big-eye/thin-face as final ints,
 * together with an MRConfig. Builder keeps the int types on itself until build() copies them. The
 * audio and source-video flags are written straight into the wrapped MRConfig. The built object
 * and the builder therefore share one MRConfig, so a flag set on the builder after build() is also
 * seen through getMrConfig().
 */
package com.mm.mediasdk.bean;

import com.momo.mcamera.mask.VersionType;

import lib.media.core.config.MRConfig;

/**
 * <p>Description:配置信息 <p>
 */
public class MRSDKConfig {


    public final MRConfig mrConfig;

    public int getBigEyeThinFaceType() {
        return bigEyeThinFaceType;
    }

    public int getBuffingType() {
        return buffingType;
    }

    public final int buffingType;

    public MRConfig getMrConfig() {
        return mrConfig;
    }

    public int getWhiteningType() {
        return whiteningType;
    }

    public final int whiteningType;

    public boolean isEnableAudioRecorder() {
        // Reports the inverse of the disableAudioRecorder flag, which
        // Builder.setEnableAudioRecorder writes.
        return !mrConfig.disableAudioRecorder;
    }

    public final int bigEyeThinFaceType;

    public MRSDKConfig(MRConfig mrConfig, Builder builder) {
        this.mrConfig = mrConfig;
        this.buffingType = builder.buffingType;
        this.whiteningType = builder.whiteningType;
        this.bigEyeThinFaceType = builder.bigEyeThinFaceType;
    }

    public static class Builder {
        public final MRConfig mrConfig;

        /**
         * All three types default to 0 unless a setter runs before build().
         */
        public int buffingType = 0;

        public int whiteningType = 0;

        public int bigEyeThinFaceType = 0;

        public Builder(MRConfig mrConfig) {
            this.mrConfig = mrConfig;
        }

        /**
         * 设置磨皮算法
         */
        public Builder setBuffingType(int buffingType) {
            this.buffingType = buffingType;
            return this;
        }

        /**
         * 是否开启录音
         */
        public Builder setEnableAudioRecorder(boolean enableAudioRecorder) {
            mrConfig.disableAudioRecorder = !enableAudioRecorder;
            return this;
        }

        /**
         * 是否支持原始视频输出
         */
        public Builder setEnableSourceVideoRecord(boolean enableSourceVideoRecord) {
            mrConfig.enableSourceVideoRecord = enableSourceVideoRecord;
            return this;
        }

        /**
         * 美白
         */
        public Builder setWhiteningType(int type) {
            this.whiteningType = type;
            return this;
        }

        @Deprecated
        public Builder setBeautyFaceVersion(VersionType.CXSkinVersion version) {
            // Uses the declaration position of the enum constant. Ordinal 0 gives smoothing 0 and
            // whitening 0, 1 gives 1 and 0, and 2 gives 2 and 1. Any other ordinal leaves whatever
            // values were already set.
            switch (version.ordinal()) {
                case 0:
                    setBuffingType(0);
                    setWhiteningType(0);
                    break;
                case 1:
                    setBuffingType(1);
                    setWhiteningType(0);
                    break;
                case 2:
                    setBuffingType(2);
                    setWhiteningType(1);
                    break;
                default:
                    break;
            }
            return this;
        }

        public MRSDKConfig build() {
            // Passes this builder, so the constructor copies the current values of its int fields.
            return new MRSDKConfig(mrConfig, this);
        }


    }
}
