/*
 * Holds a city name and a city id, and extends BaseRespData so it also carries the inherited
 * response fields. LoganSquare binds city and cityId to "city" and "city_id". toJsonString builds
 * a separate org.json string that covers only these two fields.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import org.json.JSONObject;

@JsonObject
public class LocationCity extends BaseRespData{
    @JsonField(name = "city")
    public String city;
    @JsonField(name = "city_id")
    public String cityId;

    @Override
    public String toString() {
        return "LocationCity{" +
                "city='" + city + '\'' +
                ", cityId='" + cityId + '\'' +
                '}';
    }

    /**
     * org.json's put removes the key when the value is null, so a null city or cityId is left out
     * of the string. Fields from BaseRespData are never included. Any exception is printed, and
     * whatever was added so far is returned.
     */
    public String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("city", city);
            jsonObject.put("city_id", cityId);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return jsonObject.toString();
    }
}
