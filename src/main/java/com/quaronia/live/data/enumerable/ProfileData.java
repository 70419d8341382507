/*
 * Response body for a profile screen: the user record, bonus and banner lists, a localized
 * completion-progress value and shop entrance entries, on top of the fields inherited from
 * BaseRespData.
 */
package com.quaronia.live.data.enumerable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.shop.data.MyOrderEntrance;
import com.quaronia.live.shop.data.StoreManagementEntrance;

import java.util.List;

@JsonObject
public class ProfileData extends BaseRespData {
    @JsonField(name = "user")
    public User.Pojo userPojo;

    @JsonField(name = "bonus_list")
    public List<BonusItem> bonusList;

    @JsonField(name = "cards")
    public List<ProfileBannerItem> cards;

    @JsonField(name = "data_completion_progress")
    public StringWithLan dataCompletionProgress;

    @JsonField(name = "my_order")
    public MyOrderEntrance orderEntrance;

    @JsonField(name = "store_management")
    public StoreManagementEntrance storeManagement;

    @Nullable
    public User getUser() {
        return userPojo != null ? User.valueOf(userPojo) : null;
    }
}
