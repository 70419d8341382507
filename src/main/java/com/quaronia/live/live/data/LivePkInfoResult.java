/*
 * Holds whether PK levels are shown, the left and right levels and two remaining-time values. The
 * mapper sets the level fields directly but the time fields through the setters, so both ways of
 * access must stay in place.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LivePkInfoResult{

	@JsonField(name = "is_show_pk_level")
	public boolean isShowPkLevel;

	@JsonField(name = "left_pk_level")
	public int leftPkLevel;

	@JsonField(name = "part1_remain_time")
	public int part1RemainTime;

	@JsonField(name = "part2_remain_time")
	public int part2RemainTime;

	@JsonField(name = "right_pk_level")
	public int rightPkLevel;

	public int getPart1RemainTime() {
		return part1RemainTime;
	}

	public int getPart2RemainTime() {
		return part2RemainTime;
	}

	public void setPart1RemainTime(int part1RemainTime) {
		this.part1RemainTime = part1RemainTime;
	}

	public void setPart2RemainTime(int part2RemainTime) {
		this.part2RemainTime = part2RemainTime;
	}
}
