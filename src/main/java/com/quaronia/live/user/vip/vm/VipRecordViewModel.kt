/*
 * Loads paged VIP records into the observable records holder. refresh starts again from an empty
 * cursor and bumps generation. loadMore continues from the stored cursor and drops its result if a
 * refresh began while it was waiting.
 */
package com.quaronia.live.user.vip.vm

import androidx.lifecycle.viewModelScope
import com.quaronia.live.base.mvvm.BaseViewModel
import com.quaronia.live.base.mvvm.StateLiveData
import com.quaronia.live.user.vip.data.VipRecordData
import kotlinx.coroutines.launch
import unnamed.VipRecordRepository

class VipRecordViewModel : BaseViewModel() {

    private val repository by lazy { VipRecordRepository() }

    val records = StateLiveData<VipRecordData>()

    // paging key taken from the last response
    private var cursor: String = ""

    // bumped on every refresh so older loadMore responses are dropped
    private var generation = 0

    fun refresh() {
        cursor = ""
        generation++
        viewModelScope.launch {
            val response = repository.fetchRecords(cursor)
            // A null data or nextKey leaves the cursor empty, so the next loadMore asks for the
            // first page again.
            cursor = response.data?.nextKey.orEmpty()
            records.value = response
        }
    }

    fun loadMore() {
        val startGeneration = generation
        viewModelScope.launch {
            val response = repository.fetchRecords(cursor)
            if (startGeneration != generation) return@launch
            cursor = response.data?.nextKey.orEmpty()
            records.value = response
        }
    }
}
