package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Every field is kept as a String, including price and quantity, so no numeric check or conversion
 * happens while mapping.
 */
public final class SpecDetail$$JsonObjectMapper extends JsonMapper<SpecDetail> {
    @Override
    public SpecDetail parse(JsonParser jsonParser) throws IOException {
        SpecDetail instance = new SpecDetail();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        if (jsonParser.l() != JsonToken.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(instance, fieldName, jsonParser);
            jsonParser.N();
        }
        return instance;
    }

    @Override
    public void parseField(SpecDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("image".equals(fieldName)) {
            instance.image = jsonParser.K(null);
        } else if ("product_spec_detail_id".equals(fieldName)) {
            instance.productSpecDetailId = jsonParser.K(null);
        } else if ("product_spec_id1".equals(fieldName)) {
            instance.productSpecId = jsonParser.K(null);
        } else if ("product_spec_name".equals(fieldName)) {
            instance.productSpecName = jsonParser.K(null);
        } else if ("quantity".equals(fieldName)) {
            instance.quantity = jsonParser.K(null);
        } else if ("selling_price".equals(fieldName)) {
            instance.sellingPrice = jsonParser.K(null);
        } else if ("image_url".equals(fieldName)) {
            instance.imageUrl = jsonParser.K(null);
        }
    }

    @Override
    public void serialize(SpecDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        if (object.image != null) {
            jsonGenerator.M("image", object.image);
        }
        if (object.productSpecDetailId != null) {
            jsonGenerator.M("product_spec_detail_id", object.productSpecDetailId);
        }
        if (object.productSpecId != null) {
            jsonGenerator.M("product_spec_id1", object.productSpecId);
        }
        if (object.productSpecName != null) {
            jsonGenerator.M("product_spec_name", object.productSpecName);
        }
        if (object.quantity != null) {
            jsonGenerator.M("quantity", object.quantity);
        }
        if (object.sellingPrice != null) {
            jsonGenerator.M("selling_price", object.sellingPrice);
        }
        if (object.imageUrl != null) {
            jsonGenerator.M("image_url", object.imageUrl);
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
