/*
 * Describes a group of users tied to either a show or a live replay, with type saying which one
 * applies and a refreshDelay flag. Instances are made through Builder: calling show or liveReplay
 * stores the object and sets type to match, and type defaults to TYPE_SHOW.
 */
package com.quaronia.live.data.enumerable;

public class ZanUserGroup {

    public Show show;
    public LiveReplay liveReplay;
    public Type type;
    public boolean refreshDelay = false;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Show show;
        private LiveReplay liveReplay;
        private boolean refreshDelay = false;
        private Type type = Type.TYPE_SHOW;

        /**
         * Copies the builder's current values into a new instance, so one builder can produce
         * several groups.
         */
        public ZanUserGroup get() {
            ZanUserGroup ret = new ZanUserGroup();
            ret.show = this.show;
            ret.refreshDelay = this.refreshDelay;
            ret.liveReplay = this.liveReplay;
            ret.type = this.type;
            return ret;
        }

        public Builder liveReplay(LiveReplay liveReplay) {
            this.liveReplay = liveReplay;
            // If both show and liveReplay are called, both objects are kept, but type follows
            // whichever was called last.
            this.type = Type.TYPE_LIVE_REPLAY;
            return this;
        }

        public Builder show(Show show) {
            this.show = show;
            this.type = Type.TYPE_SHOW;
            return this;
        }

        public Builder refreshDelay(boolean refreshDelay) {
            this.refreshDelay = refreshDelay;
            return this;
        }

    }


    public enum Type {
        TYPE_SHOW(0),
        TYPE_LIVE_REPLAY(1);
        public final int raw;

        Type(int raw) {
            this.raw = raw;
        }


        /**
         * Only raw 1 gives TYPE_LIVE_REPLAY; every other value, including unknown ones, falls back
         * to TYPE_SHOW. The method never actually throws.
         */
        public static Type getInstance(int raw) throws Exception {
            if (raw == 1) {
                return TYPE_LIVE_REPLAY;
            } else {
                return TYPE_SHOW;
            }

        }
    }
}
