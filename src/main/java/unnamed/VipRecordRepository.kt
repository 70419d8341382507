package unnamed

import com.quaronia.live.base.mvvm.ApiError
import com.quaronia.live.base.mvvm.ApiResponse
import com.quaronia.live.user.vip.data.VipRecordData
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException

/**
 * Loads the VIP records pages for VipRecordViewModel and wraps each outcome as the state the
 * screen observes: success, an error the server answered with, or an exception.
 */
class VipRecordRepository {

    private val api: VipRecordApi by lazy { ServiceLocator.getInstance().create(VipRecordApi::class.java) }

    /** An empty nextKey asks for the first page. */
    suspend fun fetchRecords(nextKey: String): ApiResponse<VipRecordData> {
        return try {
            // VipRecordApi is a Retrofit suspend method declared in Java: pass the continuation on.
            val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<VipRecordData>> {
                api.fetchVipRecords(nextKey, it)
            }
            if (response.isSuccess) {
                ApiSuccessResponse(response.data)
            } else {
                ApiFailedResponse(ApiError(response.code, response.msg), response.data)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiExceptionResponse(e)
        }
    }
}
