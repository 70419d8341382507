package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * LoganSquare mapper for ShoppingCart. parseField ignores any key other than lid, open and type.
 */
public final class ShoppingCart$$JsonObjectMapper extends JsonMapper<ShoppingCart> {
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final ShoppingCart parse(w22 jsonParser) throws IOException {
        ShoppingCart shoppingCart = new ShoppingCart();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // Any value that is not an object yields null rather than an empty ShoppingCart.
        if (jsonParser.l() != l32.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        // Each entry goes to parseField by name until END_OBJECT.
        while (jsonParser.M() != l32.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(shoppingCart, fieldName, jsonParser);
            jsonParser.N();
        }
        return shoppingCart;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void parseField(ShoppingCart shoppingCart, String fieldName, w22 jsonParser) throws IOException {
        if ("lid".equals(fieldName)) {
            shoppingCart.setLid(jsonParser.I());
        } else if ("open".equals(fieldName)) {
            shoppingCart.setOpen(jsonParser.G());
        } else if ("type".equals(fieldName)) {
            shoppingCart.setType(jsonParser.K(null));
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void serialize(ShoppingCart shoppingCart, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // When writeStartAndEnd is false, the caller has opened the object and will close it, so
        // only the fields are written.
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // lid and open are always written, even when 0. type is written only when non-null, so a
        // null type is absent from the output.
        jsonGenerator.E("lid", shoppingCart.getLid());
        jsonGenerator.C("open", shoppingCart.getOpen());
        if (shoppingCart.getType() != null) {
            jsonGenerator.M("type", shoppingCart.getType());
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
