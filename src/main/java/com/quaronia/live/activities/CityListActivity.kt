/*
 * Shows a searchable, letter-grouped list of cities and returns the tapped city to the caller as
 * an activity result. onCreate wires the views and calls loadCities, which fills the list through
 * populateCityList and then runs locateCity. locateCity either shows a cached city or starts
 * LocationHelper, whose fix flows through updateNearbyCity and requestCityByLocation into
 * showCurrentCity. cityItems is the shared full list: populateCityList rebuilds it,
 * showCurrentCity prepends to it, filterCities reads it into a filtered copy, and resetList
 * rebinds it. Because populateCityList clears cityItems, the current-city rows survive only when
 * locating runs after population, as both load paths do.
 */
package com.quaronia.live.activities

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.permissions.XXPermissions
import com.quaronia.common.http.excption.ApiException
import com.quaronia.live.NiceApplication
import com.quaronia.live.R
import com.quaronia.live.base.activity.KtBaseVBActivity
import com.quaronia.live.data.enumerable.LocationCity
import com.quaronia.live.data.enumerable.LocationCityList
import com.quaronia.live.databinding.ActivityCityListBinding
import com.quaronia.live.databinding.ItemCityBinding
import com.quaronia.live.databinding.ItemCityLetterBinding
import com.quaronia.live.views.index.IndexView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import unnamed.ApiCallback
import unnamed.JsonCache
import unnamed.LocationCache
import unnamed.LocationHelper
import unnamed.LowerCaseUtils
import unnamed.Logger
import unnamed.PreferenceUtils
import unnamed.RemoteConfigManager
import unnamed.RxTransformers
import unnamed.WorkerPool
import unnamed.UserRepository
import unnamed.handleSingleClick
import java.util.Locale

class CityListActivity : KtBaseVBActivity<ActivityCityListBinding>() {
    /**
     * Full display list in order, mixing CityLetter headers and CityData rows. Sections are
     * current location, then recommended, then alphabetical, once prepends finish.
     */
    private val cityItems = ArrayList<Any>()
    /**
     * Holds the coordinates restored from preferences in locateCity; updateNearbyCity measures
     * each new fix against it.
     */
    private val lastLocation = Location("oldLocation")
    /**
     * Created lazily by startLocating, stopped after a fix and in onPause, and released and nulled
     * in onDestroy.
     */
    private var locationHelper: LocationHelper? = null
    /**
     * City read from LocationCache in locateCity, redisplayed when a new fix lies within the
     * distance threshold.
     */
    private var currentCity: LocationCity? = null
    override fun getViewBinding(): ActivityCityListBinding {
        return ActivityCityListBinding.inflate(this.layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both this and the back button finish without calling setResult, so the caller receives
        // RESULT_CANCELED and no city.
        this.binding.emptyText.handleSingleClick { this.finish() }
        this.binding.backButton.handleSingleClick {
            this.finish()
        }
        // Every edit refilters immediately; a blank or whitespace-only text restores the full list
        // through filterCities.
        this.binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                this@CityListActivity.filterCities(s?.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        this.binding.clearButton.handleSingleClick {
            this.binding.searchEdit.setText("")
        }
        // Returning false leaves the keyboard's default handling of the action in place after
        // filtering.
        binding.searchEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchFromInput()
            }
            false
        }

        this.binding.indexView.setSearchVisible(true)
        this.binding.indexView.setOnIndexChangeListener(object : IndexView.OnIndexChangeListener {
            // "search" jumps to position 0. Any other text scrolls to the first header whose
            // letter equals it, e.g. "B" finds CityLetter letter "B". If no header matches,
            // indexOf stays -1 and nothing scrolls.
            override fun onIndexSelected(index: Int, text: String) {
                Logger.info("CityListActivity", "onIndexChange text : $text")
                var indexOf = -1
                if (text == "search") {
                    indexOf = 0
                } else {
                    val fin = this@CityListActivity.binding.cityList.models
                    if (!fin.isNullOrEmpty()) {
                        for ((index2, item) in fin.withIndex()) {
                            if (item is LocationCityList.CityLetter) {
                                if ((text == item.letter)) {
                                    indexOf = index2
                                    break
                                }
                            }
                        }
                    }
                }
                if (indexOf != -1) {
                    val layoutManager =
                        this@CityListActivity.binding.cityList.layoutManager as LinearLayoutManager
                    layoutManager.scrollToPositionWithOffset(indexOf, 0)
                }
                Logger.info("CityListActivity", "onIndexChange indexOf : $indexOf")
            }
        })

        // Two row types share one adapter; each holder caches its binding in viewBinding so bind()
        // runs only on the first bind of a view.
        this.binding.cityList.linear().setup {
            this.addType<LocationCityList.CityLetter>(R.layout.item_city_letter)
            this.addType<LocationCityList.CityData>(R.layout.item_city)
            this.onBind {
                if (this.itemViewType == R.layout.item_city_letter) {
                    val item = getModel<LocationCityList.CityLetter>()
                    val bindingC =
                        (this.viewBinding
                            ?: ItemCityLetterBinding.bind(
                                this.itemView
                            ).also { this.viewBinding = it }) as ItemCityLetterBinding
                    // Uppercasing with Locale.ROOT turns letter headers into capitals and leaves
                    // the Chinese section titles unchanged.
                    bindingC.letterText.text = (item.text.uppercase(Locale.ROOT))
                } else {
                    val item = getModel<LocationCityList.CityData>()
                    val binding =
                        (this.viewBinding
                            ?: ItemCityBinding.bind(this.itemView).also { this.viewBinding = it }) as ItemCityBinding
                    binding.titleText.text = item.value
                }
            }
        }
        // Only city rows react; header clicks fall through. The tapped CityData goes back under
        // EXTRA_KEY_CITY with RESULT_OK and the screen closes.
        this.binding.cityList.bindingAdapter.onClick(2131362769) {
            if (this.itemViewType == R.layout.item_city) {
                val model = getModel<LocationCityList.CityData>()
                val intent = Intent()
                intent.putExtra(EXTRA_KEY_CITY, model)
                this@CityListActivity.setResult(Activity.RESULT_OK, intent)
                this@CityListActivity.finish()
            }
        }
        this.loadCities()
    }

    /**
     * Fallback used when the versioned request fails or returns no cities. An empty result here
     * also resets the stored version, and the list is still populated and locating still runs.
     */
    private fun fetchCityList() {
        UserRepository.getInstance().cityListObservable.`as`(RxTransformers.bindLifecycle(this))
            .subscribe { data ->
                if (data.list.isNullOrEmpty()) {
                    PreferenceUtils.putString("city_list_data_version", "")
                }
                this.populateCityList(data)
                this.locateCity()
            }
    }

    /**
     * Locating needs all three: the remote switch, the permission and GPS. A cache counts only
     * with non-empty cityId and city. Example: fetched 2 h ago (7,200,000 ms) shows the cache. At
     * 7 h with all three true it relocates, otherwise it shows the stale cache. No valid cache and
     * any of the three false shows no current city.
     */
    private fun locateCity() {
        val isLocateOpen = RemoteConfigManager.isLocationEnabled()
        val hasLocationPermission = hasLocationPermission()
        val isGpsOpen = LocationHelper.isGpsEnabled(this.applicationContext)
        val has = isLocateOpen && hasLocationPermission && isGpsOpen
        val longitude =
            PreferenceUtils.getDouble("nearby_city_longitude", 0.0)
        val latitude =
            PreferenceUtils.getDouble("nearby_city_latitude", 0.0)
        // Restoring the last stored point must happen before startLocating, since updateNearbyCity
        // compares fixes against it.
        lastLocation.longitude = (longitude)
        lastLocation.latitude = (latitude)
        val cityCache = LocationCache.getLocationCity()
        this.currentCity = cityCache
        if (cityCache != null && !cityCache.cityId.isNullOrEmpty() && !cityCache.city.isNullOrEmpty()) {
            val lastTime = PreferenceUtils.getLong("city_location_get_time")
            val elapse: Long = System.currentTimeMillis() - lastTime
            // The cached city is reused for six hours before locating again
            if (elapse < 21600000L) {
                showCurrentCity(cityCache)
            } else if (has) {
                this.startLocating()
            } else {
                showCurrentCity(cityCache)
            }
        } else if (has) {
            this.startLocating()
        }
    }

    /**
     * Checks the fine and coarse location permissions together through XXPermissions with the
     * application context.
     */
    private fun hasLocationPermission(): Boolean {
        return XXPermissions.isGranted(
            NiceApplication.getContext(),
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
        )
    }

    private fun updateNearbyCity(location: Location) {
        val s = lastLocation
        // Either coordinate at 0.0 counts as having no stored point, so the first fix is saved and
        // looked up without a distance check.
        if (s.longitude == 0.0 || s.latitude == 0.0) {
            PreferenceUtils.putDouble(
                "nearby_city_longitude",
                location.longitude
            )
            PreferenceUtils.putDouble("nearby_city_latitude", location.latitude)
            this.requestCityByLocation(location.longitude, location.latitude)
        } else {
            // Example: a fix 62000.0 away is stored and looked up; one 12000.0 away just
            // redisplays currentCity.
            val distance = LocationHelper.distanceBetween(lastLocation, location)
            Logger.info("CityListActivity", "distance : $distance")
            // Only a move of more than 50000 (as measured by LocationHelper.distanceBetween) from the
            // stored point triggers a new lookup; nearer fixes reuse the cached city.
            if (distance > 50000.0) {
                // The new point is saved before the lookup answers, so the next comparison uses it
                // even if the request fails.
                PreferenceUtils.putDouble("nearby_city_longitude", location.longitude)
                PreferenceUtils.putDouble("nearby_city_latitude", location.latitude)
                this.requestCityByLocation(location.longitude, location.latitude)
            } else {
                this.currentCity?.let {
                    this.showCurrentCity(
                        it
                    )
                }
            }
        }
        // Stops after handling one fix, so each startLocating call yields at most one update.
        locationHelper?.stop()
    }

    /**
     * Coordinates are sent as strings. Only success is handled here: it stops locating again and
     * prepends the returned city.
     */
    private fun requestCityByLocation(longitude: Double, latitude: Double) {
        UserRepository.getInstance().getNearbyCity(longitude.toString(), latitude.toString())
            .compose(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<LocationCity>() {
                override fun onSuccess(data: LocationCity) {
                    locationHelper?.stop()
                    Logger.info("CityListActivity", "requestLocationCity data : $data")
                    this@CityListActivity.showCurrentCity(data)
                }
            }
            )
    }

    /**
     * Sends the stored data version. A non-empty list is saved in the background, shown and
     * followed by locating; an empty list or a failure falls back to fetchCityList.
     */
    private fun loadCities() {
        val string =
            PreferenceUtils.getString("city_list_data_version")
        UserRepository.getInstance().getLocationCities(string).compose(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<LocationCityList>() {
                override fun onSuccess(data: LocationCityList) {
                    if (data.list.isNullOrEmpty()) {
                        this@CityListActivity.fetchCityList()
                    } else {
                        this@CityListActivity.postSaveVersion(data)
                        this@CityListActivity.populateCityList(data)
                        this@CityListActivity.locateCity()
                    }
                }

                override fun onFailed(e: ApiException) {
                    this@CityListActivity.fetchCityList()
                }
            })
    }

    /**
     * Rebuilds cityItems from scratch. Cities whose lowercased value is null or empty are dropped.
     * Each kept city gets valuePinyin and an uppercase firstLetter, and the list is sorted with
     * CITY_COMPARATOR.
     */
    private fun populateCityList(result: LocationCityList) {
        cityItems.clear()
        val items: MutableList<LocationCityList.CityData> = ArrayList<LocationCityList.CityData>()
        if (!result.list.isNullOrEmpty()) {
            for (item in result.list) {
                val lowerCase = LowerCaseUtils.toLowerCaseSafe(item.value)
                if (!lowerCase.isNullOrEmpty()) {
                    item.valuePinyin = lowerCase
                    // substring(0, 1) cannot throw here because lowerCase was just checked to be
                    // non-empty.
                    item.firstLetter = lowerCase.substring(0, 1).uppercase(Locale.getDefault())
                    items.add(item)
                }
            }
            items.sortWith(UserRepository.CITY_COMPARATOR)
        }
        var currentLetter: String? = null
        // A header is added whenever firstLetter changes from the previous row. Sorted letters A,
        // A, B give [A header, A1, A2, B header, B1], so each letter gets one header only if the
        // sort keeps equal letters together.
        for (data in items) {
            if (currentLetter.isNullOrEmpty() || !TextUtils.equals(
                    currentLetter, data.firstLetter
                )
            ) {
                currentLetter = data.firstLetter
                cityItems.add(
                    LocationCityList.CityLetter(
                        currentLetter,
                        currentLetter
                    )
                )
            }
            cityItems.add(data)
        }
        // Recommended cities get the same normalisation and sorting as the main list, but under
        // one fixed section header.
        if (!result.recommendCities.isNullOrEmpty()) {
            val recommendItems: MutableList<LocationCityList.CityData> =
                ArrayList<LocationCityList.CityData>()
            for (item in result.recommendCities) {
                val lowerCase = LowerCaseUtils.toLowerCaseSafe(item.value)
                if (!lowerCase.isNullOrEmpty()) {
                    item.valuePinyin = lowerCase
                    item.firstLetter = lowerCase.substring(0, 1).uppercase(Locale.getDefault())
                    recommendItems.add(item)
                }
            }
            recommendItems.sortWith(UserRepository.CITY_COMPARATOR)
            val recommendHeader: MutableList<Any> = ArrayList<Any>()
            recommendHeader.add(LocationCityList.CityLetter("推荐城市", "荐"))
            for (data in recommendItems) {
                recommendHeader.add(data)
            }
            // Inserting at index 0 puts the recommended section above the alphabetical one, and
            // the index bar gains the matching "荐" entry.
            cityItems.addAll(0, recommendHeader)
            this.binding.indexView.addItem("荐")
        }
        this.binding.cityList.models = cityItems
        this.binding.indexView.visibility = View.VISIBLE
    }

    /**
     * Needs both a city name and an id. Builds a row carrying only id and value and prepends it
     * with its header, above any recommended section.
     */
    private fun showCurrentCity(city: LocationCity) {
        if (!city.city.isNullOrEmpty() && !city.cityId.isNullOrEmpty()) {
            val letter = LocationCityList.CityLetter("当前定位", "定")
            val cityData = LocationCityList.CityData()
            cityData.id = city.cityId
            cityData.value = city.city
            val current: MutableList<Any> = ArrayList<Any>()
            current.add(letter)
            current.add(cityData)
            cityItems.addAll(0, current)
            // The visible list is rebound only when the search box is blank, so an active filter
            // stays on screen; the rows appear once resetList runs.
            if (binding.searchEdit.text?.toString()?.trim().isNullOrEmpty()) {
                this.binding.cityList.models = cityItems
            }
        }
    }

    /**
     * The helper and its listener are set up once; later calls only restart it.
     */
    private fun startLocating() {
        if (locationHelper == null) {
            locationHelper =
                LocationHelper(
                    NiceApplication.getApplication()
                )
            (locationHelper)!!.setOnLocationListener { location -> updateNearbyCity(location) }
        }
        locationHelper?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (locationHelper != null) {
            locationHelper!!.release()
            locationHelper = null
        }
    }

    override fun onPause() {
        super.onPause()
        if (locationHelper != null) {
            locationHelper!!.stop()
        }
    }

    private fun postSaveVersion(result: LocationCityList) {
        // Saving runs on WorkerPool, off the calling thread, so writing the cache does not delay
        // populating the list.
        WorkerPool.execute(Runnable { this.saveDataVersion(result) })
    }

    private fun saveDataVersion(result: LocationCityList) {
        // The version is stored only when JsonCache.saveCityList reports true, so a failed save
        // keeps the previous version.
        if (!result.list.isNullOrEmpty() && JsonCache.saveCityList(result)) {
            PreferenceUtils.putString("city_list_data_version", result.version)
        }
    }

    /**
     * Matches only CityData rows in cityItems, by case-insensitive substring of value or
     * valuePinyin. Headers are dropped and the index bar is hidden. A city that is also in the
     * current or recommended section appears once per copy.
     */
    private fun filterCities(keyword: String?) {
        val query = keyword?.trim()
        if (keyword == null || query.isNullOrEmpty()) {
            resetList()
            return
        }

        binding.clearButton.visibility = View.VISIBLE
        binding.indexView.visibility = View.GONE
        val filteredList = mutableListOf<Any>()
        for (item in cityItems) {
            if (item is LocationCityList.CityData) {
                val matches =
                    (!item.value.isNullOrEmpty()
                            && item.value.contains(query, ignoreCase = true)) ||
                            (!item.valuePinyin.isNullOrEmpty()
                                    && item.valuePinyin.contains(query, ignoreCase = true))
                if (matches) {
                    filteredList.add(item)
                }
            }
        }
        binding.cityList.models = filteredList
    }

    /**
     * The keyboard's search action goes through the same filter as typing.
     */
    private fun searchFromInput() {
        val query = binding.searchEdit.text?.toString()
        filterCities(query)
    }

    /**
     * Rebinds the full cityItems, including any current-city rows prepended while a filter was
     * shown.
     */
    private fun resetList() {
        binding.clearButton.visibility = View.GONE
        binding.indexView.visibility = View.VISIBLE
        binding.cityList.bindingAdapter.models = cityItems
    }

    companion object {
        /**
         * Key under which the selected CityData is put in the result intent.
         */
        const val EXTRA_KEY_CITY  :String = "city"
    }
}
