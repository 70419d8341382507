/*
 * Event that carries one MedalPavilionData. The constructor rejects null by throwing from the
 * Kotlin parameter check, so the value getMedalPavilionData returns is the instance passed in.
 */
package com.quaronia.live.medal.event;

import com.quaronia.live.data.enumerable.MedalPavilionData;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshMedalPavilionHeaderEvent {
    @NotNull
    public MedalPavilionData medalPavilionData;

    public RefreshMedalPavilionHeaderEvent(@NotNull MedalPavilionData medalPavilionData) {
        Intrinsics.checkNotNullParameter(medalPavilionData, "medalPavilionData");
        this.medalPavilionData = medalPavilionData;
    }

    @NotNull
    public final MedalPavilionData getMedalPavilionData() {
        return this.medalPavilionData;
    }

}
