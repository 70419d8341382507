/*
 * One gift entry with id, name, picture URL, price and special value, which LoganSquare maps by
 * their @JsonField keys through LuckPlayItem$$JsonObjectMapper. The extra field has no @JsonField,
 * so it stays 0 after parsing until setExtra is called, and it is never written out.
 */
package com.quaronia.live.live.data;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LuckPlayItem {

	@JsonField(name = "id")
	public int id;

	@JsonField(name = "name")
	public String name;

	@JsonField(name = "pic_url")
	public String picUrl;

	@JsonField(name = "price")
	public int price;

	@JsonField(name = "special")
	public int special;

	/**
	 * Not bound to any JSON key, so only setExtra changes it.
	 */
	public int extra;

	/**
	 * The mapper creates items through this no-argument constructor.
	 */
	public LuckPlayItem() {
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getExtra() {
		return extra;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public int getPrice() {
		return price;
	}

	public int getSpecial() {
		return special;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setExtra(int extra) {
		this.extra = extra;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setSpecial(int special) {
		this.special = special;
	}

	/**
	 * The label reads "GiftItem" and the URL is shown as pic_url. extra is left out, so two items
	 * that differ only in extra print the same.
	 */
	@NonNull
	@Override
	public String toString() {
		return "GiftItem{" +
						"special = '" + special + '\'' +
						",price = '" + price + '\'' +
						",name = '" + name + '\'' +
						",id = '" + id + '\'' +
						",pic_url = '" + picUrl + '\'' +
						"}";
	}
}
