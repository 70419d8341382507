/*
 * Holds one place search hit: fromJson fills it from a JSON object, applyBrandFields adds type and
 * source from a second object, and toBrand (also reached through getResult) copies it into a
 * Brand. The Brand's description is a bracketed text built by toBrandJson rather than by a JSON
 * library. String fields start as "" so that absent keys read as empty text rather than null;
 * brandType and source stay null until applyBrandFields runs.
 */
package com.quaronia.common.data.enumerable;

import android.text.TextUtils;

import org.json.JSONObject;

public class PoiSearchResult extends BaseSearchResult {

    public String distance = "";
    public String address = "";
    public String name = "";
    public long placeId;
    // 商户id
    public String businessId = "";
    public String longitude = "";
    public String latitude = "";
    // 商户分类
    public String categories = "";
    public String regions = "";
    public String city = "";
    // 分店名
    public String branchName = "";
    // 描述
    public String description = "";
    // poi id
    public String poiId = "";
    // 策略来源
    public String strategySource = "";
    public int showNum;
    public Brand.PoiType brandType;
    // 数据来源：点评 or 内置
    public PoiSource source;

    /**
     * Each key is read only if present, otherwise the field keeps its default. Reads run in order
     * inside one try, so one failed read stops the rest: if "id" holds "abc", getLong throws, the
     * error is printed and a result with every field still at its default is returned instead of
     * an exception.
     */
    public static PoiSearchResult fromJson(JSONObject jsonObject) {
        PoiSearchResult result = new PoiSearchResult();
        try {
            result.placeId = jsonObject.has("id") ? jsonObject.getLong("id") : 0L;
            result.distance = jsonObject.has("distance") ? jsonObject.getString("distance") : "";
            result.address = jsonObject.has("address") ? jsonObject.getString("address") : "";
            result.name = jsonObject.has("name") ? jsonObject.getString("name") : "";
            result.businessId = jsonObject.has("business_id") ? jsonObject.getString("business_id") : "";
            result.longitude = jsonObject.has("longitude") ? jsonObject.getString("longitude") : "";
            result.categories = jsonObject.has("categories") ? jsonObject.getString("categories") : "";
            result.latitude = jsonObject.has("latitude") ? jsonObject.getString("latitude") : "";
            result.regions = jsonObject.has("regions") ? jsonObject.getString("regions") : "";
            result.city = jsonObject.has("city") ? jsonObject.getString("city") : "";
            result.branchName = jsonObject.has("branch_name") ? jsonObject.getString("branch_name") : "";
            result.description = jsonObject.has("desc") ? jsonObject.getString("desc") : "";
            result.poiId = jsonObject.has("poiid") ? jsonObject.getString("poiid") : "";
            result.strategySource = jsonObject.has("strategy_source") ? jsonObject.getString("strategy_source") : "";
            // Missing "show_num" leaves 0, which toBrand passes on as the Brand's show count.
            result.showNum = jsonObject.has("show_num") ? jsonObject.getInt("show_num") : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public long getId() {
        return placeId;
    }

    @Override
    public String getPic() {
        return "";
    }

    @Override
    public String getTitle() {

        // TextUtils.isEmpty is true for both null and "", so a hit with no name shows its
        // description as the title.
        return TextUtils.isEmpty(name) ? description : name;
    }

    @Override
    public String getSubtitle() {

        return description;
    }

    @Override
    public Object getResult() {

        return toBrand();
    }

    /**
     * The Brand is built from the fields as they are at call time; if applyBrandFields has not
     * run, brand.type is null.
     */
    public Brand toBrand() {
        Brand brand = null;
        try {
            brand = new Brand();
            brand.id = this.placeId;
            brand.type = this.brandType;
            brand.title = this.name;
            brand.searchResultType = this.searchResultType;
            brand.description = toBrandJson(this);
            brand.showCount = showNum;
            brand.poiId = poiId;
            brand.strategySource = strategySource;
            brand.longitude = longitude;
            brand.latitude = latitude;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return brand;
    }

    /**
     * Mutates the given result and returns that same object. A missing "type" gives CUSTOM; a
     * missing "source" passes "" to parseSource, which yields OFFICIAL.
     */
    public static PoiSearchResult applyBrandFields(PoiSearchResult result, JSONObject brandJsonObj) {
        try {
            result.brandType = brandJsonObj.has("type") ? Brand.PoiType.fromRaw(brandJsonObj.getString("type")) : Brand.PoiType.CUSTOM;
            result.source = PoiSource.parseSource(brandJsonObj.has("source") ? brandJsonObj.getString("source") : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String toBrandJson(PoiSearchResult result) {
        StringBuilder sb = new StringBuilder();
        try {
            // Three format calls build one text. Example: id 5, name "A", branch "B", address "C",
            // regions "R", categories "K", latitude "1", longitude "2" gives
            // [5,"A","B","C","C","["R"]","["K"]","1","2"]], with the address written twice.
            sb.append(String.format("[%s,\"%s\",\"%s\",\"%s\",\"%s\",\"[", result.placeId, result.name, result.branchName, result.address, result.address));
            sb.append(String.format("\"%s\"]\",\"[\"%s\"]\",", result.regions, result.categories));
            sb.append(String.format("\"%s\",\"%s\"]]", result.latitude, result.longitude));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public enum PoiSource {
        DIANPING,
        OFFICIAL;

        /**
         * Only "dianping" yields DIANPING; "offical", "" and every other value fall through to
         * OFFICIAL.
         */
        public static PoiSource parseSource(String source) {
            switch (source) {
                case "dianping":
                    return DIANPING;
                case "offical":
                    return OFFICIAL;
                default:
                    return OFFICIAL;
            }
        }
    }
}
