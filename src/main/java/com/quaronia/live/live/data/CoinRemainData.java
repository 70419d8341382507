/*
 * Holds three integer coin counts on top of the BaseRespData response fields. The values are
 * filled from JSON by its mapper and can be passed between Android components as a Parcelable. The
 * parcel carries only the three counts.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class CoinRemainData extends BaseRespData implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor; newArray returns an array of nulls.
     */
    public static final Creator<CoinRemainData> CREATOR = new Creator<CoinRemainData>() {
        @Override
        public CoinRemainData createFromParcel(Parcel in) {
            return new CoinRemainData(in);
        }

        @Override
        public CoinRemainData[] newArray(int size) {
            return new CoinRemainData[size];
        }
    };

    @JsonField(name = "coin")
    public int coin;
    @JsonField(name = "star_coin")
    public int starCoin;
    @JsonField(name = "game_coin")
    public int gameCoin;
    /**
     * Empty constructor used by the JSON mapper before it fills the fields.
     */
    public CoinRemainData() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes exactly three ints, coin, starCoin and gameCoin, in the order the Parcel
        // constructor reads them. Fields from BaseRespData are not written here.
        dest.writeInt(coin);
        dest.writeInt(starCoin);
        dest.writeInt(gameCoin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read in the same coin, starCoin, gameCoin order; swapping two reads would swap those
     * counts.
     */
    public CoinRemainData(Parcel in) {
        coin = in.readInt();
        starCoin = in.readInt();
        gameCoin = in.readInt();
    }

    @NonNull
    @Override
    public String toString()
    {
        // Debug text in which coin is quoted and the other counts are not, for example
        // CoinRemainData{coin='5', starCoin=2, gameCoin=0}.
        return "CoinRemainData{" +
                "coin='" + coin + '\'' +
                ", starCoin=" + starCoin +
                ", gameCoin=" + gameCoin +
                '}';
    }
}
