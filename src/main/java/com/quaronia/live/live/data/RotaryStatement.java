/*
 * A BaseRespData response that adds one TextUiStyle field, read from and written to the JSON key
 * "new_text" through the getter and setter.
 */
package com.quaronia.live.live.data;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.data.enumerable.TextUiStyle;

@JsonObject
public class RotaryStatement extends BaseRespData {
    @JsonField(
            name = {"new_text"}
    )
    public TextUiStyle newText;

    public RotaryStatement() {
    }

    public TextUiStyle getNewText() {
        return this.newText;
    }

    public void setNewText(TextUiStyle newText) {
        this.newText = newText;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints newText through its own toString inside single quotes; an unset value prints as
        // 'null'.
        return "RotaryStatement{text = '" + this.newText + "'}";
    }
}
