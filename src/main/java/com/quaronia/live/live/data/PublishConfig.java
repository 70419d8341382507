/*
 * Holds three encoder presets received as JSON, one each for 3g, 4g and wifi, and picks the one
 * that fits the device's current network. getConfigForNetwork asks NetworkUtils for the network
 * type and returns the matching preset. It falls back to a fixed default for other network types
 * or when the lookup throws. Config is the preset itself. ConfigBuilder, reached through
 * toBuilder, copies a Config so a few values can be changed into a new Config without touching the
 * original.
 */
package com.quaronia.live.live.data;

import com.blankj.utilcode.util.NetworkUtils;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class PublishConfig {
    @JsonField(name = "3g")
    public Config config3g;

    @JsonField(name = "4g")
    public Config config4g;

    @JsonField(name = "wifi")
    public Config wifiConfig;

    public Config getConfigForNetwork() {
        // The default is kept for any network type the switch does not list, and whenever
        // getNetworkType or the switch throws.
        Config config = Config.defaultConfig();
        try {
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            switch (networkType) {
                case NETWORK_WIFI:
                    // The chosen field replaces the default even when the JSON had no such key,
                    // and in that case null is returned.
                    config = wifiConfig;
                    break;
                case NETWORK_4G:
                // 5G shares the 4g preset, and 2G below shares the 3g preset.
                case NETWORK_5G:
                    config = config4g;
                    break;
                case NETWORK_3G:
                case NETWORK_2G:
                    config = config3g;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    @JsonObject
    public static class Config {
        @JsonField(name = "bitrate")
        public int bitrate;
        @JsonField(name = "framerate")
        public int framerate;
        @JsonField(name = "kframe_interval")
        public int kframeInterval;
        @JsonField(name = "resolution_hight")
        public int resolutionHeight;
        @JsonField(name = "resolution_width")
        public int resolutionWidth;

        public Config() {
        }

        /**
         * The last two parameters are width then height, unlike the field order above, so swapping
         * the arguments silently swaps the resolution.
         */
        public Config(int bitrate, int framerate, int kframeInterval, int resolutionWidth, int resolutionHeight) {
            this.bitrate = bitrate;
            this.framerate = framerate;
            this.kframeInterval = kframeInterval;
            this.resolutionWidth = resolutionWidth;
            this.resolutionHeight = resolutionHeight;
        }

        public static Config defaultConfig() {
            // By argument order this gives bitrate 1000, framerate 20, kframeInterval 40, width
            // 480 and height 848.
            return new Config(1000, 20, 40, 480, 848);
        }

        /**
         * A builder holding this config's values, to change some of them into a new config.
         */
        public ConfigBuilder toBuilder() {
            // All five values are copied. For example,
            // defaultConfig().toBuilder().bitrate(800).build() yields 800, 20, 40, 480, 848 and
            // leaves the source Config unchanged.
            ConfigBuilder builder = new ConfigBuilder();
            builder.bitrate = bitrate;
            builder.framerate = framerate;
            builder.kframeInterval = kframeInterval;
            builder.resolutionWidth = resolutionWidth;
            builder.resolutionHeight = resolutionHeight;
            return builder;
        }

        @Override
        public String toString() {
            // The labels follow the JSON key names rather than the field names.
            return "Config{" + "bitrate=" + bitrate + ", framerate=" + framerate + ", kframe_interval=" + kframeInterval +
                    ", resolution_width=" + resolutionWidth + ", resolution_hight=" + resolutionHeight + '}';
        }

        /**
         * Only bitrate and the two resolution values have chained setters. framerate and
         * kframeInterval can be changed only through the public fields, or carried over by
         * toBuilder.
         */
        public static class ConfigBuilder {
            public int bitrate;
            public int framerate;
            public int kframeInterval;
            public int resolutionHeight;
            public int resolutionWidth;

            public Config build() {
                // Each build call returns a new Config, so one builder can produce several
                // independent configs.
                Config config = new Config();
                config.bitrate = bitrate;
                config.framerate = framerate;
                config.kframeInterval = kframeInterval;
                config.resolutionWidth = resolutionWidth;
                config.resolutionHeight = resolutionHeight;

                return config;
            }

            public ConfigBuilder bitrate(int bitrate) {
                this.bitrate = bitrate;
                return this;
            }

            public ConfigBuilder resolutionHeight(int resolutionHeight) {
                this.resolutionHeight = resolutionHeight;
                return this;
            }

            public ConfigBuilder resolutionWidth(int resolutionWidth) {
                this.resolutionWidth = resolutionWidth;
                return this;
            }
        }
    }

}
