/*
 * Describes one share action: the text, links, media, QR-code and user details to share, the
 * channel it goes to, and display flags. A ShareRequest can be filled field by field or through
 * ShareRequestBuilder. It can be passed between Android components as a Parcelable, or reduced to
 * Pojo, the JSON form that ShareTypeConverter and the generated mapper read and write. Parcel
 * writing and reading must list the same fields in the same order. The static helpers map a
 * ShareChannel to a drawable resource and load it, tinted or not.
 */
package com.quaronia.common.share.enumerable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.UiThread;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

import com.quaronia.live.R;
import com.quaronia.live.share.utils.ShareHelper;

import java.io.Serializable;

import unnamed.ImageUtils2;
import unnamed.ShareChannel;
import unnamed.ShareChannelInfo;
import unnamed.ShareScene;

/**
 * 分享请求
 */
public class ShareRequest implements Parcelable, Serializable {

    /**
     * Android looks up this static field by name to recreate requests; createFromParcel delegates
     * to the Parcel constructor.
     */
    public static final Parcelable.Creator<ShareRequest> CREATOR = new Parcelable.Creator<ShareRequest>() {
        @Override
        public ShareRequest createFromParcel(Parcel in) {
            return new ShareRequest(in);
        }

        @Override
        public ShareRequest[] newArray(int size) {
            return new ShareRequest[size];
        }
    };

    public String url;

    public String text;

    public String description;

    /**
     * May hold the string form of a Uri from the builder's setImage; in JSON it goes out as
     * "image".
     */
    public String image;

    public String video;

    public String extra;

    public ShareChannelInfo channel;

    public String miniprogPath;

    public String qrCodeTitle;

    public String qrCodeDesc;

    public String qrCodeUrl;

    public boolean enabled;

    /**
     * Travels in JSON as "num" through toPojo and the mapper.
     */
    public int count;

    public String userName;

    public String userAvatar;

    /**
     * Requests made with the no-arg constructor start as IMAGE; build overwrites this with the
     * builder's value.
     */
    public MediaType2 type = MediaType2.IMAGE;

    public String subtitle;

    public String footer;

    public boolean hidden;

    /** Whether a share card shows the signed-in user's ID. */
    public boolean showUserId;

    public ShareRequest() {
    }

    /**
     * Reads the twenty values in exactly the order writeToParcel writes them. Moving or adding a
     * field in one method without the other shifts every later read onto the wrong value.
     */
    public ShareRequest(Parcel in) {
        url = in.readString();
        text = in.readString();
        description = in.readString();
        image = in.readString();
        video = in.readString();
        extra = in.readString();
        miniprogPath = in.readString();
        qrCodeTitle = in.readString();
        qrCodeDesc = in.readString();
        qrCodeUrl = in.readString();
        // Booleans travel as one byte, and any non-zero byte reads as true.
        enabled = in.readByte() != 0;
        // channel and type go through Java serialization, so the casts rely on the writer having
        // stored those exact types.
        channel = (ShareChannelInfo) in.readSerializable();
        count = in.readInt();
        userName = in.readString();
        userAvatar = in.readString();
        type = (MediaType2) in.readSerializable();
        hidden = in.readByte() != 0;
        subtitle = in.readString();
        footer = in.readString();
        showUserId = in.readByte() != 0;
    }

    public static ShareRequestBuilder newBuilder() {
        return new ShareRequestBuilder();
    }

    /**
     * A null request gives a builder holding only its defaults, the same as newBuilder.
     */
    public static ShareRequestBuilder toBuilder(ShareRequest shareRequest) {
        return new ShareRequestBuilder(shareRequest);
    }

    /**
     * Collects values through chained setters that each return this, and copies them into a new
     * ShareRequest on build. video, hidden and showUserId have no setter; they are filled only by
     * the copy constructor or by assigning the public field.
     */
    public static class ShareRequestBuilder {

        public String text;

        public String description;

        public String url;

        /**
         * Every builder starts its image from this, so a request built from newBuilder has image
         * "" rather than null unless setImage runs.
         */
        public static String empty = "";

        public String image = empty;

        public String video;

        public String extra;

        public boolean enabled;

        public int count;

        public String userName;

        public String userAvatar;


        public MediaType2 type = MediaType2.IMAGE;

        public String subtitle;

        public String footer;

        public boolean hidden;

        public boolean showUserId;


        //微信小程序
        public String miniprogPath;

        public String qrCodeTitle;

        public String qrCodeDesc;

        public String qrCodeUrl;

        public ShareChannelInfo channel;

        public ShareRequestBuilder() {

        }

        /**
         * Copies every field of the given request, hidden and showUserId included, so toBuilder
         * followed by build reproduces it. channel is the same object, not a copy.
         */
        public ShareRequestBuilder(ShareRequest shareRequest) {
            if (shareRequest == null) {
                return;
            }

            this.text = shareRequest.text;

            this.description = shareRequest.description;

            this.url = shareRequest.url;

            this.image = shareRequest.image;

            this.video = shareRequest.video;

            this.extra = shareRequest.extra;

            this.channel = shareRequest.channel;

            this.miniprogPath = shareRequest.miniprogPath;

            this.qrCodeTitle = shareRequest.qrCodeTitle;

            this.qrCodeDesc = shareRequest.qrCodeDesc;

            this.qrCodeUrl = shareRequest.qrCodeUrl;

            this.enabled = shareRequest.enabled;

            this.count = shareRequest.count;

            this.userName = shareRequest.userName;

            this.userAvatar = shareRequest.userAvatar;

            this.type = shareRequest.type;
            this.subtitle = shareRequest.subtitle;
            this.footer = shareRequest.footer;
            this.hidden = shareRequest.hidden;
            this.showUserId = shareRequest.showUserId;
        }

        public ShareRequestBuilder setExtra(final String extra) {
            this.extra = extra;
            return this;
        }

        public ShareRequestBuilder setEnabled(final boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Stores the Uri's string form; a null Uri throws NullPointerException.
         */
        public ShareRequestBuilder setImage(final Uri image) {
            this.image = image.toString();
            return this;
        }

        public ShareRequest.ShareRequestBuilder setSubtitle(final String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public ShareRequest.ShareRequestBuilder setFooter(final String footer) {
            this.footer = footer;
            return this;
        }

        public ShareRequestBuilder setCount(final int count) {
            this.count = count;
            return this;
        }

        public ShareRequestBuilder setQrCodeDesc(final String qrCodeDesc) {
            this.qrCodeDesc = qrCodeDesc;
            return this;
        }

        public ShareRequestBuilder setQrCodeTitle(final String qrCodeTitle) {
            this.qrCodeTitle = qrCodeTitle;
            return this;
        }

        public ShareRequestBuilder setQrCodeUrl(final String qrCodeUrl) {
            this.qrCodeUrl = qrCodeUrl;
            return this;
        }

        /**
         * Unlike ShareRequest.setChannel, this makes the channel info from a scene and a channel
         * through ShareHelper.createChannelInfo.
         */
        public ShareRequestBuilder setChannel(final ShareScene shareScene, final ShareChannel shareChannel) {
            this.channel = ShareHelper.createChannelInfo(shareScene, shareChannel);
            return this;
        }

        public ShareRequestBuilder setMiniprogPath(final String miniprogPath) {
            this.miniprogPath = miniprogPath;
            return this;
        }

        public ShareRequestBuilder setDescription(final String description) {
            this.description = description;
            return this;
        }

        public ShareRequestBuilder setText(final String text) {
            this.text = text;
            return this;
        }

        public ShareRequestBuilder setType(final MediaType2 type) {
            this.type = type;
            return this;
        }

        public ShareRequestBuilder setUrl(final String url) {
            this.url = url;
            return this;
        }

        public ShareRequestBuilder setUserAvatar(final String userAvatar) {
            this.userAvatar = userAvatar;
            return this;
        }

        public ShareRequestBuilder setUserName(final String userName) {
            this.userName = userName;
            return this;
        }

        /**
         * Each call creates a new ShareRequest, so one builder can build several; setter calls
         * made afterwards do not change requests already built.
         */
        public ShareRequest build() {
            final ShareRequest shareRequest = new ShareRequest();
            shareRequest.text = this.text;
            shareRequest.url = this.url;
            shareRequest.description = this.description;
            shareRequest.image = this.image;
            shareRequest.video = this.video;
            shareRequest.extra = this.extra;
            shareRequest.channel = this.channel;
            shareRequest.miniprogPath = this.miniprogPath;
            shareRequest.qrCodeTitle = this.qrCodeTitle;
            shareRequest.qrCodeDesc = this.qrCodeDesc;
            shareRequest.qrCodeUrl = this.qrCodeUrl;
            shareRequest.enabled = this.enabled;
            shareRequest.count = this.count;
            shareRequest.userAvatar = this.userAvatar;
            shareRequest.userName = this.userName;
            shareRequest.type = this.type;
            shareRequest.subtitle = this.subtitle;
            shareRequest.footer = this.footer;
            shareRequest.hidden = this.hidden;
            shareRequest.showUserId = this.showUserId;
            return shareRequest;
        }

    }

    /**
     * When tinted is true, ImageUtils2.getTintedDrawable applies iconColor; otherwise iconColor is
     * unused and the plain drawable is loaded.
     */
    @UiThread
    public static Drawable loadIcon(Context context, int resId, int iconColor, boolean tinted) {
        if (tinted) {
            return ImageUtils2.getTintedDrawable(context, resId, iconColor);
        } else {
            return ImageUtils2.getDrawable2(context, resId);
        }
    }

    /**
     * 根据分享渠道获取图标
     */
    @UiThread
    public static Drawable loadChannelIcon(Context context, ShareChannel shareChannel, int iconColor, boolean tinted) {
        // Channels with no case keep resId 0, which is still passed to loadIcon. Some channels
        // share an icon: HIDE and STORY_UNSUBSCRIBE, DOWNLOAD, CAPTURE_SAVE_VIDEO and STORY_SAVE, DELETE and
        // STORY_GIVE_UP_PUBLISH.
        int resId = 0;
        // A null shareChannel throws NullPointerException here, as switching on a null enum does
        // in Java.
        switch (shareChannel) {
            case PHONE_CONTACTS:
                resId = R.drawable.share_icon_phone;
                break;
            case MORE:
                resId = R.drawable.share_icon_more;
                break;
            case NICE:
                resId = R.drawable.common_share_sheet_nice_icon;
                break;
            case DELETE:
                resId = R.drawable.common_share_sheet_delete_icon;
                break;
            case LINK:
                resId = R.drawable.common_share_sheet_copy_link_icon;

                break;
            case QQ:
                resId = R.drawable.common_share_sheet_qq_icon;
                break;
            case QZONE:
                resId = R.drawable.common_share_sheet_qzone_icon;
                break;
            case REPORT:
                resId = R.drawable.common_share_sheet_report_icon;
                break;
            case SCANCODE:
                resId = R.drawable.ic_findfriends_scanning;
                break;
            case WEIBO:
                resId = R.drawable.common_share_sheet_sina_icon;
                break;
            case WECHAT_MOMENT:
                resId = R.drawable.common_share_sheet_moments_icon;
                break;
            case WECHAT_CONTACTS:
                resId = R.drawable.common_share_sheet_wechat_icon;
                break;
            case NICE_USER:
                resId = R.drawable.common_share_sheet_nice_friend_icon;
                break;
            case DOWNLOAD:
            case CAPTURE_SAVE_VIDEO:
                resId = R.drawable.common_share_sheet_save_icon;
                break;

            case STORY_UNSUBSCRIBE:
                resId = R.drawable.common_share_sheet_hide_icon;
                break;

            case HIDE:
                resId = R.drawable.common_share_sheet_hide_icon;
                break;

            case STORY_SETTING:
                resId = R.drawable.common_share_sheet_settings_icon;
                break;

            case STORY_SAVE:
                resId = R.drawable.common_share_sheet_save_icon;
                break;

            case STORY_GIVE_UP_PUBLISH:
                resId = R.drawable.common_share_sheet_delete_icon;
                break;

            case LIVE_RECORD:
                resId = R.drawable.common_share_live_record;
                break;

            case INSTAGRAM:
                resId = R.drawable.common_share_sheet_instagram_icon;
                break;
        }
        return loadIcon(context, resId, iconColor, tinted);
    }


    /**
     * value is the string that ShareTypeConverter writes to and reads from JSON.
     */
    public enum MediaType2 {

        IMAGE("image"),

        VIDEO("video"),

        MINI_PROG("miniprog");

        public final String value;

        MediaType2(String value) {
            this.value = value;
        }

        /**
         * Matching is exact and case-sensitive: "Image" or any other unknown string throws a plain
         * Exception, and null throws NullPointerException from the string switch.
         */
        public static MediaType2 fromValue(String value) throws Exception {

            switch (value) {
                case "image":
                    return IMAGE;
                case "video":
                    return VIDEO;
                case "miniprog":
                    return MINI_PROG;
                default:
                    throw new Exception("unknown gender type " + value);
            }
        }

    }

    /**
     * JSON form of a request, read and written by ShareRequest$Pojo$$JsonObjectMapper. Fields
     * absent from the input keep their defaults: null strings, count 0 and type IMAGE.
     */
    @JsonObject
    public static class Pojo {

        @JsonField(name = "text")
        public String text;

        @JsonField(name = "desc")
        public String desc;

        @JsonField(name = "description")
        public String description;

        @JsonField(name = "url")
        public String url;

        @JsonField(name = {"image", "pic"})
        public String image;

        @JsonField(name = "video")
        public String video;

        @JsonField(name = "extra")
        public String extra;

        @JsonField(name = "miniprog_path")
        public String miniprogPath;

        @JsonField(name = "miniprog_user_name")
        public String miniprogUserName;

        @JsonField(name = "qr_code_desc")
        public String qrCodeDesc;

        @JsonField(name = "qr_code_title")
        public String qrCodeTitle;

        @JsonField(name = "qr_code_url")
        public String qrCodeUrl;

        @JsonField(name = "user_name")
        public String userName;

        @JsonField(name = "user_avatar")
        public String userAvatar;

        @JsonField(name = "num")
        public int count = 0;

        @JsonField(name = "type", typeConverter = ShareTypeConverter.class)
        public MediaType2 type = MediaType2.IMAGE;

    }


    public static class ShareTypeConverter extends StringBasedTypeConverter<MediaType2> {
        @Override
        public MediaType2 getFromString(String s) {
            MediaType2 mediaType2 = MediaType2.IMAGE;
            try {
                mediaType2 = MediaType2.fromValue(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mediaType2;
        }

        @Override
        public String convertToString(MediaType2 mediaType2) {
            // A null type gives null, so there is no value string for it.
            return mediaType2 == null ? null : mediaType2.value;
        }
    }


    /**
     * Only a subset is carried over. channel, miniprogPath, enabled, hidden, subtitle, footer and
     * showUserId are dropped, and desc and miniprogUserName stay null.
     */
    public Pojo toPojo() {
        final Pojo pojo = new Pojo();
        pojo.text = this.text;
        pojo.url = this.url;
        pojo.description = this.description;
        pojo.image = this.image;
        pojo.video = this.video;
        pojo.extra = this.extra;
        pojo.qrCodeDesc = this.qrCodeDesc;
        pojo.qrCodeTitle = this.qrCodeTitle;
        pojo.qrCodeUrl = this.qrCodeUrl;
        pojo.count = this.count;
        pojo.userName = this.userName;
        pojo.userAvatar = this.userAvatar;
        // The same enum constant is shared, and null is copied as null.
        pojo.type = this.type;
        return pojo;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(text);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(video);
        dest.writeString(extra);
        dest.writeString(miniprogPath);
        dest.writeString(qrCodeTitle);
        dest.writeString(qrCodeDesc);
        dest.writeString(qrCodeUrl);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeSerializable(channel);
        dest.writeInt(count);
        dest.writeString(userName);
        dest.writeString(userAvatar);
        dest.writeSerializable(this.type);
        dest.writeByte((byte) (hidden ? 1 : 0));
        dest.writeString(subtitle);
        dest.writeString(footer);
        dest.writeByte((byte) (showUserId ? 1 : 0));
    }


    /**
     * Lets a request that is already built take a prepared channel info object without going
     * through a builder; the object is stored as given.
     */
    public void setChannel(ShareChannelInfo channel) {
        this.channel = channel;
    }

}
