/*
 * Describes a user's level and experience progress plus optional upgrade messages, bound to JSON
 * keys through @JsonField and read and written by UserLevel$$JsonObjectMapper.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class UserLevel extends BaseRespData {
    @JsonField(name = {"current_level_end_experience"})
    public int currentLevelEndExperience;
    @JsonField(name = {"current_level_start_experience"})
    public int currentLevelStartExperience;
    @JsonField(name = {"level"})
    public int level;
    @JsonField(name = {"next_level"})
    public int nextLevel;
    // 加速区间的提示文字
    @JsonField(name = {"experience_label"})
    public String onHighSpeedTip;
    @JsonField(name = {"surplus_experience"})
    public int surplusExperience;
    @JsonField(name = {"total_experience"})
    public int totalExperience;
    @JsonField(name = {"upgrade_progress_percentage"})
    public int upgradeProgressPercentage;
    @JsonField(name = {"upgrade_toast"})
    public UpgradeToast upgradeToast;

    /**
     * This nested class has no superclass, so its mapper has no parent to delegate to; the JSON
     * holds it as an object under the upgrade_toast key.
     */
    @JsonObject
    public static class UpgradeToast {
        // 直播间升级文字提示
        @JsonField(name = {"toast_live"})
        public StringWithLan toastLive;
        // 详细页升级文字提示
        @JsonField(name = {"toast_profile"})
        public StringWithLan toastProfile;
    }

}
