/*
 * Holds two integer part times that its mapper fills through the setters below; each stays 0 when
 * its JSON key is absent.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class PkPartTime {
    @JsonField(name = "part1_time")
    public int part1Time;
    @JsonField(name = "part2_time")
    public int part2Time;

    /**
     * Needed by the mapper, which creates an empty instance first.
     */
    public PkPartTime(){

    }

    public int getPart1Time() {
        return part1Time;
    }

    public int getPart2Time() {
        return part2Time;
    }

    public void setPart1Time(int part1Time) {
        this.part1Time = part1Time;
    }

    public void setPart2Time(int part2Time) {
        this.part2Time = part2Time;
    }
}
