/*
 * A Tag shown in the classic style. Its x and y are stored on a 300 by 300 grid and scaled to and
 * from screen pixels. fromJson builds it at the origin, and restore keeps the stored position.
 */
package com.quaronia.common.data.enumerable;

import android.graphics.Point;

import org.json.JSONObject;

public class ClassicTag extends Tag {

    /**
     * Copies direction, brand, style and geometry from the parsed Tag, but sets the position to 0,
     * 0 and the show type to CLASSIC.
     */
    public static ClassicTag fromJson(JSONObject json) {
        ClassicTag classicTag = new ClassicTag();
        Tag tag = Tag.fromJson(json);

        classicTag.x = 0;
        classicTag.y = 0;

        classicTag.direction = tag.direction;
        classicTag.brand = tag.brand;

        classicTag.showType = ShowType.CLASSIC;

        classicTag.styleId = tag.styleId;
        classicTag.iconPath = tag.iconPath;

        classicTag.textLeftMargin = tag.textLeftMargin;
        classicTag.textTopMargin = tag.textTopMargin;
        classicTag.textWidth = tag.textWidth;
        classicTag.textHeight = tag.textHeight;

        classicTag.picWidth = tag.picWidth;
        classicTag.picHeight = tag.picHeight;
        classicTag.picX = tag.picX;
        classicTag.picY = tag.picY;
        classicTag.rotateAngle = tag.rotateAngle;
        return classicTag;
    }

    /**
     * As fromJson, but the tag keeps the x and y stored with it, for tags put back on a post.
     */
    public static ClassicTag restore(JSONObject json) {
        // Parses the JSON a second time only to read back the x and y that fromJson set to zero.
        ClassicTag classicTag = fromJson(json);
        Tag tag = Tag.fromJson(json);
        classicTag.x = tag.x;
        classicTag.y = tag.y;
        return classicTag;
    }

    public Point toScreenPoint(int screenWidth, int screenHeight) {
        Point point = new Point();
        // Scales from the 300-unit grid to pixels and truncates the result. For example, x = 150
        // on a 1080-pixel-wide screen gives 150 × 1080 / 300 = 540.
        point.x = (int) (this.x * ((double) screenWidth) / 300d);
        point.y = (int) (this.y * ((double) screenHeight) / 300d);
        return point;
    }

    public void fromScreenPoint(Point point, int screenWidth, int screenHeight) {
        // Does the reverse in floating point, so 540 on a 1080-pixel-wide screen gives 150. A
        // width of zero gives Infinity or NaN instead of throwing.
        this.x = ((float) point.x) * 300 / screenWidth;
        this.y = ((float) point.y) * 300 / screenHeight;
    }
}
