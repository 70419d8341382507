/*
 * Plain JSON-bound record of one link PK: id, type, numeric stage and a list of Vitality entries,
 * each field keyed by its annotation's name.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class LinkPkingVitality {
    @JsonField(name = "link_pk_id")
    public String linkPkId;
    @JsonField(name = "pk_type")
    public String pkType;
    @JsonField(name = "stage")
    public int stage;
    @JsonField(name = "vitality")
    public List<Vitality> vitality;
}
