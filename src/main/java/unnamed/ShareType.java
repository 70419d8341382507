/*
 * Names the ways to share. Each is tied to a lookup string, which fromLookupName turns back into
 * the constant.
 */
package unnamed;

public enum ShareType {
    LINK_PHOTO_TEXT("linkAndPhotoAndText"),
    LINK_THUMB_PHOTO_TEXT("linkAndThumbPhotoAndText"),
    PHOTO("onlyPhoto"),
    VIDEO("video"),
    LINK_PHOTO("linkOfPhoto"),
    PHOTO_QRCODE("photoAndQRcode"),
    PHOTO_QRCODE_LIVE("photoAndQRcodeLive");
    
    public String lookupName;

    private ShareType(String lookupName) {
        this.lookupName = lookupName;
    }

    /**
     * Exact, case-sensitive match on the lookup strings: "photoAndQRcode" gives PHOTO_QRCODE,
     * while "photoandqrcode" gives null. Unknown names return null rather than throwing. A null
     * argument makes the string switch throw NullPointerException.
     */
    public static ShareType fromLookupName(String lookupName) throws Exception {
        ShareType shareType;
        switch (lookupName) {
            case "linkAndPhotoAndText":
                shareType = LINK_PHOTO_TEXT;
                break;
            case "linkAndThumbPhotoAndText":
                shareType = LINK_THUMB_PHOTO_TEXT;
                break;
            case "photoAndQRcodeLive":
                shareType = PHOTO_QRCODE_LIVE;
                break;
            case "photoAndQRcode":
                shareType = PHOTO_QRCODE;
                break;
            case "video":
                shareType = VIDEO;
                break;
            case "onlyPhoto":
                shareType = PHOTO;
                break;
            case "linkOfPhoto":
                shareType = LINK_PHOTO;
                break;
            default:
                shareType = null;
                break;
        }
        return shareType;
    }
}
