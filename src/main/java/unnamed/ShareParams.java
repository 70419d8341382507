/*
 * Mutable set of share settings (texts, image URLs, a file, a request code, a weakly held Activity
 * and a mini-program callback), filled through ShareParamsBuilder's chained with* calls and read
 * back through getters. The builder and setters only store values and check nothing, so any rule
 * about which fields a share needs lives in the code that reads them.
 */
package unnamed;

import android.app.Activity;

import java.io.File;
import java.lang.ref.WeakReference;

public class ShareParams {
    /**
     * Fields not given to the builder keep Java defaults: file, images, activityRef and callback
     * are null, enabled is false, and maxCount and requestCode are 0.
     */
    public File file;
    public boolean enabled;
    public String[] images;
    public int maxCount;
    public int requestCode;
    /**
     * Text fields start as empty strings, so a getter returns "" rather than null unless a setter
     * stored null.
     */
    public String title = "";
    public String content = "";
    public String subject = "";
    public String text = "";
    public String link = "";
    public String source = "";
    public String tag = "";
    public String footer = "";
    public String hashtag = "";
    /**
     * Held weakly so these settings don't keep the Activity alive; get() can return null once it
     * is collected, so readers must check.
     */
    public WeakReference<Activity> activityRef;
    public MiniProgramCallback callback;

    /**
     * A share that goes out as a WeChat mini-program card: its kind ("personal" for a user's own
     * card), the picture the card shows, and the file the card is drawn into.
     */
    public interface MiniProgramCallback {
        String getShareType();

        String getImageUrl();

        void setImageFile(File file);
    }

    public static class ShareParamsBuilder {
        /**
         * The one instance this builder fills and hands out; each with* call writes into it
         * directly.
         */
        public ShareParams params = new ShareParams();

        public ShareParamsBuilder withActivity(Activity activity) {
            // The Activity is wrapped here, so callers pass it plainly and the builder never holds
            // a strong reference to it.
            params.setActivityRef(new WeakReference<>(activity));
            return this;
        }
        public ShareParamsBuilder withSubject(String subject) {
            params.setSubject(subject);
            return this;
        }
        public ShareParamsBuilder withText(String text) {
            params.setText(text);
            return this;
        }
        public ShareParamsBuilder withContent(String content) {
            params.setContent(content);
            return this;
        }
        public ShareParamsBuilder withTag(String tag) {
            params.setTag(tag);
            return this;
        }
        public ShareParamsBuilder withMaxCount(int maxCount) {
            params.setMaxCount(maxCount);
            return this;
        }
        public ShareParamsBuilder withHashtag(String hashtag) {
            params.setHashtag(hashtag);
            return this;
        }
        public ShareParamsBuilder withFile(File file) {
            params.setFile(file);
            return this;
        }
        public ShareParamsBuilder withCallback(MiniProgramCallback callback) {
            params.setCallback(callback);
            return this;
        }
        public ShareParamsBuilder withTitle(String title) {
            params.setTitle(title);
            return this;
        }
        public ShareParamsBuilder withSource(String source) {
            params.setSource(source);
            return this;
        }
        /**
         * The array is stored as given, not copied, so later changes by the caller show through.
         */
        public ShareParamsBuilder withImages(String[] images) {
            params.setImages(images);
            return this;
        }
        public ShareParamsBuilder withFooter(String footer) {
            params.setFooter(footer);
            return this;
        }
        public ShareParamsBuilder withEnabled(boolean enabled) {
            params.setEnabled(enabled);
            return this;
        }
        public ShareParamsBuilder withRequestCode(int requestCode) {
            params.setRequestCode(requestCode);
            return this;
        }
        /**
         * Returns the same object the builder filled, so further with* calls still change it and a
         * second build returns it again.
         */
        public ShareParams build() {
            return params;
        }
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public String getSubject() {
        return subject;
    }

    public String getText() {
        return text;
    }

    /**
     * Null if no Activity was given; otherwise the referent itself may already be gone.
     */
    public WeakReference<Activity> getActivityRef() {
        return activityRef;
    }

    public String getContent() {
        return content;
    }

    public String getTag() {
        return tag;
    }

    public String getHashtag() {
        return hashtag;
    }

    public File getFile() {
        return file;
    }

    public String getLink() {
        return link;
    }

    /**
     * Null unless the builder or setCallback supplied one.
     */
    public MiniProgramCallback getCallback() {
        return callback;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String[] getImages() {
        return images;
    }

    public String getFooter() {
        return footer;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setActivityRef(WeakReference<Activity> activityRef) {
        this.activityRef = activityRef;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setHashtag(String hashtag) {
        this.hashtag = hashtag;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setCallback(MiniProgramCallback callback) {
        this.callback = callback;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Stores the caller's array itself, as withImages does.
     */
    public void setImages(String[] images) {
        this.images = images;
    }
}
