package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Maps Mp4Resource. There is no base mapper, so keys it does not list are ignored.
 */
public final class Mp4Resource$$JsonObjectMapper extends JsonMapper<Mp4Resource> {

    @Override
    public Mp4Resource parse(w22 jsonParser) throws IOException {
        Mp4Resource instance = new Mp4Resource();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // Non-object input returns null.
        if (jsonParser.l() != l32.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != l32.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(instance, fieldName, jsonParser);
            jsonParser.N();
        }
        return instance;
    }

    @Override
    public void parseField(Mp4Resource instance, String fieldName, w22 jsonParser) throws IOException {
        if ("avatar".equals(fieldName)) {
            instance.setAvatar(jsonParser.K(null));
        } else if ("prop_bullet_bg_color".equals(fieldName)) {
            instance.setPropBulletBgColor(jsonParser.K(null));
        } else if ("icon".equals(fieldName)) {
            instance.setIcon(jsonParser.K(null));
        } else if ("lid".equals(fieldName)) {
            instance.setLid(jsonParser.I());
        } else if ("name".equals(fieldName)) {
            instance.setName(jsonParser.K(null));
        } else if ("show_type".equals(fieldName)) {
            instance.showType = jsonParser.K(null);
        } else if ("title".equals(fieldName)) {
            instance.setTitle(jsonParser.K(null));
        } else if ("resource".equals(fieldName) || "mp4_resource".equals(fieldName)) {
            // Both key spellings land in the same field. If both appear, the later one in the
            // stream wins.
            instance.setResource(jsonParser.K(null));
        }
    }

    @Override
    public void serialize(Mp4Resource object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }

        if (object.getAvatar() != null) {
            jsonGenerator.M("avatar", object.getAvatar());
        }

        if (object.getPropBulletBgColor() != null) {
            jsonGenerator.M("prop_bullet_bg_color", object.getPropBulletBgColor());

        }
        if (object.getIcon() != null) {
            jsonGenerator.M("icon", object.getIcon());
        }

        // lid is always written, 0 included, while the string fields are omitted when null.
        jsonGenerator.E("lid", object.getLid());

        if (object.getName() != null) {
            jsonGenerator.M("name", object.getName());
        }

        if (object.showType != null) {
            jsonGenerator.M("show_type", object.showType);
        }

        if (object.getTitle() != null) {
            jsonGenerator.M("title", object.getTitle());
        }

        // Only the "resource" spelling is written, so the output never contains mp4_resource.
        if (object.getResource() != null) {
            jsonGenerator.M("resource", object.getResource());
        }

        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
