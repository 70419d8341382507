/*
 * Holds the star gift task response: the current day name, descriptive text, a rule link, overall
 * numerator and denominator strings, and a Status with one DayStatus per weekday. Each DayStatus
 * groups an award status, a finished flag, a GiftValue with an optional user, and three BaseValue
 * counters. The nested classes are filled by their LoganSquare mappers, and weekdayIndex turns a
 * day name such as today into a position from 0 to 6.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.data.enumerable.User;

import unnamed.BooleanTypeConverter;

@JsonObject
public class LiveStarGift extends BaseRespData {
    /**
     * A lowercase day name that weekdayIndex can turn into a position among the Status days.
     */
    @JsonField(name = "today")
    public String today;
    @JsonField(name = "rule_url")
    public String ruleUrl;
    @JsonField(name = "desc")
    public String desc;
    @JsonField(name = "award_desc")
    public String awardDesc;
    @JsonField(name = "numerator")
    public String numerator;
    @JsonField(name = "denominator")
    public String denominator;
    @JsonField(name = "list")
    public Status list;

    /**
     * Maps the lowercase day names to Monday-first positions: "monday" gives 0 and "thursday"
     * gives 3. Any other string, including a capitalised name, gives -1, and a null argument
     * throws NullPointerException because a switch on a String dereferences it.
     */
    public static int weekdayIndex(String today) {
        switch (today) {
            case "monday":
                return 0;
            case "tuesday":
                return 1;
            case "wednesday":
                return 2;
            case "thursday":
                return 3;
            case "friday":
                return 4;
            case "saturday":
                return 5;
            case "sunday":
                return 6;
            default:
                break;
        }
        return -1;
    }

    @JsonObject
    public static class Status {
        @JsonField(name = "monday")
        public DayStatus monday;

        @JsonField(name = "tuesday")
        public DayStatus tuesday;

        @JsonField(name = "wednesday")
        public DayStatus wednesday;

        @JsonField(name = "thursday")
        public DayStatus thursday;

        @JsonField(name = "friday")
        public DayStatus friday;

        @JsonField(name = "saturday")
        public DayStatus saturday;

        @JsonField(name = "sunday")
        public DayStatus sunday;
    }

    @JsonObject
    public static class DayStatus {
        @JsonField(name = "award_status")
        public String awardStatus;

        /**
         * The named converter handles this flag's JSON form on both parse and serialize.
         */
        @JsonField(name = "finished", typeConverter = BooleanTypeConverter.class)
        public boolean finished;

        @JsonField(name = "star_gift")
        public GiftValue starGift;

        @JsonField(name = "vitality")
        public BaseValue vitality;

        @JsonField(name = "live_long")
        public BaseValue liveLong;

        @JsonField(name = "pk_win")
        public BaseValue pkWin;
    }

    @JsonObject
    public static class GiftValue {
        @JsonField(name = "denominator")
        public int denominator;

        @JsonField(name = "numerator")
        public int numerator;

        @JsonField(name = "user_info")
        public User.Pojo userInfo;

        /**
         * Not annotated, so the mappers never read or write it; getUser fills it on demand.
         */
        public User user;

        /**
         * Builds the User from userInfo on the first call and returns the cached object on later
         * calls, so changes to userInfo made after that are not reflected while user is non-null.
         */
        public User getUser() {
            if (user == null) {
                user = User.valueOf(userInfo);
            }
            return user;
        }
    }

    @JsonObject
    public static class BaseValue {
        /**
         * Kept as strings, unlike the int counts in GiftValue.
         */
        @JsonField(name = "denominator")
        public String denominator;

        @JsonField(name = "numerator")
        public String numerator;
    }
}
