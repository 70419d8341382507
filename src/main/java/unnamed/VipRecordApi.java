/*
 * Retrofit description of one form-encoded POST to distinguished/userDistinguishedRecords. It
 * sends the nextkey field and returns ApiResponse<VipRecordData> through a Kotlin coroutine
 * continuation.
 */
package unnamed;

import com.quaronia.live.base.mvvm.ApiResponse;
import com.quaronia.live.user.vip.data.VipRecordData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VipRecordApi {
    @POST("distinguished/userDistinguishedRecords")
    @FormUrlEncoded
    @Nullable
    Object fetchVipRecords(@NotNull @Field("nextkey") String str, @NotNull Continuation<? super ApiResponse<VipRecordData>> continuation);
}
