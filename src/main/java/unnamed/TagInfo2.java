/*
 * Holds the header data of a tag detail page: the tag itself, its share texts, place, summary,
 * banner, sub-categories, image and styling. Values go in only through the setters and come out
 * through the getters, with no other logic or shared state. Several getters read a field under
 * another name or in another form, so a caller must pair them by field rather than by name, for
 * example setSummary with getDesc and setTagId with getId.
 */
package unnamed;

import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.discovery.data.DiscoverDetail;
import com.quaronia.live.tagdetail.bean.LocationInfo;
import com.quaronia.live.tagdetail.bean.TagDetailBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * The header row of a tag detail: the tag, its share texts, place, summary, banner and cover.
 */
public class TagInfo2 {

    private long tagId;

    private String tagName;

    private String locationType;

    private String shareTitle;

    private LocationInfo locationInfo;

    private String shareText;

    private String address;

    private String summary;

    private TagDetailBanner banner;

    /**
     * Starts as an empty list, so a reader gets an empty list rather than null until
     * setSubCategories runs; after that it holds whatever that call passed, null included.
     */
    private List<DiscoverDetail.SubCategory> subCategories = new ArrayList<>();

    private int type;

    private Image image;

    private String color;

    private int fansCount;

    private String descLink;

    /**
     * Reads tagId, the value given to setTagId.
     */
    public long getId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    /**
     * Reads tagName, the value given to setTagName.
     */
    public String getName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Reads summary, the value given to setSummary; the class keeps no separate description field.
     */
    public String getDesc() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public TagDetailBanner getBanner() {
        return banner;
    }

    public void setBanner(TagDetailBanner banner) {
        this.banner = banner;
    }

    public List<DiscoverDetail.SubCategory> getSubCategories() {
        return subCategories;
    }

    /**
     * Keeps the caller's own list object, so later changes to that list show through
     * getSubCategories.
     */
    public void setSubCategories(List<DiscoverDetail.SubCategory> subCategories) {
        this.subCategories = subCategories;
    }

    /**
     * Gives the int type as decimal text, so a type of 3 reads as "3" and a type never set reads
     * as "0".
     */
    public String getType() {
        return String.valueOf(type);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Null when no image was set; otherwise the image's picUrl, which can itself be null.
     */
    public String getAvatarUrl() {
        return image != null ? image.picUrl : null;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    /**
     * The header's text color, as hex digits without the leading '#'.
     */
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    /**
     * Where the description links to; null when it has no link.
     */
    public String getDescLink() {
        return descLink;
    }

    public void setDescLink(String descLink) {
        this.descLink = descLink;
    }
}
