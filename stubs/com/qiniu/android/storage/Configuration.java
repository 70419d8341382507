// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android.storage), which no registry here serves.
// Upload settings: HTTPS and where resumable-upload records go.
package com.qiniu.android.storage;

public final class Configuration {

    public final boolean useHttps;
    public final FileRecorder recorder;

    private Configuration(Builder builder) {
        useHttps = builder.useHttps;
        recorder = builder.recorder;
    }

    public static final class Builder {

        private boolean useHttps = true;
        private FileRecorder recorder;

        public Builder useHttps(boolean useHttps) {
            this.useHttps = useHttps;
            return this;
        }

        public Builder recorder(FileRecorder recorder) {
            this.recorder = recorder;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
