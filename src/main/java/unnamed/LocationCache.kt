package unnamed

import com.quaronia.live.data.enumerable.LocationCity
import com.quaronia.live.data.enumerable.LocationCityList
import org.json.JSONObject

/**
 * The city the server last resolved from the device's position, kept by
 * UserRepository.cacheNearbyCity under "location_nearby_city". Null until a lookup succeeded.
 */
object LocationCache {
    private const val KEY_NEARBY_CITY = "location_nearby_city"

    fun getLocationCity(): LocationCity? {
        val json = PreferenceUtils.getString(KEY_NEARBY_CITY, "")
        if (json.isNullOrEmpty()) {
            return null
        }
        return try {
            val obj = JSONObject(json)
            LocationCity().apply {
                city = obj.optString("city", null)
                cityId = obj.optString("city_id", null)
            }
        } catch (e: Exception) {
            Logger.warn("LocationCache", "bad cached city: $e")
            null
        }
    }

    /**
     * The city last picked by hand for the nearby tab, saved by HomeFragment under
     * "nearby_city_list_item_select" (id and value). Null when none was picked.
     */
    fun getSelectedCity(): LocationCityList.CityData? {
        val json = PreferenceUtils.getString("nearby_city_list_item_select", "")
        if (json.isNullOrEmpty()) {
            return null
        }
        return try {
            val obj = JSONObject(json)
            LocationCityList.CityData().apply {
                id = obj.optString("id", null)
                value = obj.optString("value", null)
            }
        } catch (e: Exception) {
            Logger.warn("LocationCache", "bad selected city: $e")
            null
        }
    }
}
