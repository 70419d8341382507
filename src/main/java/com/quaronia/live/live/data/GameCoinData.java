/*
 * Holds two int balances, coin and game_coin, along with the fields inherited from BaseRespData.
 * toString prints them for logging.
 */
package com.quaronia.live.live.data;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

/**
 * 余额数据
 */
@JsonObject
public class GameCoinData extends BaseRespData {
    @JsonField(name = "coin")
    public int coin;
    @JsonField(name = "game_coin")
    public int gameCoin;

    /**
     * Prints only coin and gameCoin; the inherited fields are not included.
     */
    @Override
    @NonNull
    public String toString() {
        return "CoinRemainData{" +
                "coin='" + coin + '\'' +
                ", gameCoin=" + gameCoin +
                '}';
    }
}
