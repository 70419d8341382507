/*
 * Converts DiscoverDetail to and from JSON using LoganSquare on top of Jackson's streaming parser
 * and generator. parse checks the opening token, then walks the fields one by one: it moves onto
 * each value and hands it to parseField, which fills the matching field and sends each element of
 * the two arrays to a nested mapper. serialize writes the same keys back. The two nested mappers
 * are static and looked up once when the class loads, so every call shares them.
 */
package com.quaronia.live.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.Show;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverDetail$$JsonObjectMapper extends JsonMapper<DiscoverDetail> {
    /**
     * Mapper for "sub_categories" elements; both parse and serialize dereference it, so it must be
     * resolved before either runs.
     */
    public static final JsonMapper<DiscoverDetail.SubCategory> subCategoryMapper;

    public static final JsonMapper<Show.Pojo> showMapper;

    static {
        // LoganSquare.mapperFor looks up the mapper registered for the class; any failure here
        // surfaces during class initialization rather than on a later parse.
        showMapper = LoganSquare.mapperFor(Show.Pojo.class);

        subCategoryMapper = LoganSquare.mapperFor(DiscoverDetail.SubCategory.class);
    }

    @Override
    public DiscoverDetail parse(JsonParser p) throws IOException {
        DiscoverDetail instance = new DiscoverDetail();
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // brace.
        if (p.getCurrentToken() == null) {
            p.nextToken();
        }
        // Any non-object value, such as a bare null or an array, is skipped as a whole and yields
        // null rather than an empty instance.
        if (p.getCurrentToken() != JsonToken.START_OBJECT) {
            p.skipChildren();
            return null;
        }
        while (p.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = p.getCurrentName();
            // Moves from the field name onto its value, so parseField sees the value token as
            // current.
            p.nextToken();
            parseField(instance, fieldName, p);
            // Discards any object or array value that parseField left unread, such as one under an
            // unknown key, so the loop stays aligned on the next field name; for scalars it does
            // nothing.
            p.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(DiscoverDetail instance, String fieldName, JsonParser p) throws IOException {
        if ("channel_style".equals(fieldName)) {
            instance.channelStyle = p.getValueAsString(null);
        } else if ("nextkey".equals(fieldName)) {
            instance.nextKey = p.getValueAsString(null);
        } else if ("shows".equals(fieldName)) {
            // A non-array value, including JSON null, leaves shows null, which differs from an
            // empty list for [].
            if (p.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Show.Pojo> list = new ArrayList<Show.Pojo>();
                // Each nextToken lands on an element's first token and showMapper.parse reads
                // through its END_OBJECT; a null element makes parse return null, so the list gets
                // a null entry.
                while (p.nextToken() != JsonToken.END_ARRAY) {
                    Show.Pojo pojo = showMapper.parse(p);
                    list.add(pojo);
                }
                instance.shows = list;
            } else {
                instance.shows = null;
            }
        } else if ("sub_categories".equals(fieldName)) {
            if (p.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<DiscoverDetail.SubCategory> list = new ArrayList<DiscoverDetail.SubCategory>();
                while (p.nextToken() != JsonToken.END_ARRAY) {
                    DiscoverDetail.SubCategory subCategory = subCategoryMapper.parse(p);
                    list.add(subCategory);
                }
                instance.subCategories = list;
            } else {
                instance.subCategories = null;
            }
        }
    }

    @Override
    public void serialize(DiscoverDetail object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        // Null strings are left out rather than written as JSON null; parse gives null for an
        // absent key anyway.
        if (object.channelStyle != null) {
            generator.writeStringField("channel_style", object.channelStyle);
        }
        if (object.nextKey != null) {
            generator.writeStringField("nextkey", object.nextKey);
        }
        List<Show.Pojo> shows = object.shows;
        if (shows != null) {
            generator.writeFieldName("shows");
            generator.writeStartArray();
            for (Show.Pojo pojo : shows) {
                // Null elements are dropped, so [a, null, b] is written as two objects and reads
                // back as a list of two.
                if (pojo != null) {
                    showMapper.serialize(pojo, generator, true);
                }
            }
            generator.writeEndArray();
        }
        List<DiscoverDetail.SubCategory> subCategories = object.subCategories;
        if (subCategories != null) {
            generator.writeFieldName("sub_categories");
            generator.writeStartArray();
            for (DiscoverDetail.SubCategory subCategory : subCategories) {
                if (subCategory != null) {
                    subCategoryMapper.serialize(subCategory, generator, true);
                }
            }
            generator.writeEndArray();
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
