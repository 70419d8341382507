/*
 * Adds a location string and a numeric location id to the BaseRespData response fields. Both can
 * be set through the two-argument constructor or from JSON.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class LiveLocationEntity extends BaseRespData{

	@JsonField(name = "location")
	public String location;
	@JsonField(name = "location_id")
	public int locationId;

	public LiveLocationEntity() {
	}

	public LiveLocationEntity(String location, int locationId) {
		this.location = location;
		this.locationId = locationId;
	}
}
