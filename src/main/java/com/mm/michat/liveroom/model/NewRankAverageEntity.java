/*
 * Holds the parameters of a ranking request: anchor, room id, time type and data type behind
 * getters and setters, plus a page number.
 */
package com.mm.michat.liveroom.model;

/**
 * 请求排行榜的实体
 *
 */
public class NewRankAverageEntity {
	private String anchor;
	private String room_id;//房间号
	private String timetype;
	private String datatype;
	/**
	 * A public field with no accessors. It starts at 0 and is set directly by callers.
	 */
	public int pagenum=0;
	public String getAnchor() {
		return anchor;
	}

	public void setAnchor(String anchor) {
		this.anchor = anchor;
	}

	public String getRoom_id() {
		return room_id;
	}

	public void setRoom_id(String room_id) {
		this.room_id = room_id;
	}

	public String getTimetype() {
		return timetype;
	}

	public void setTimetype(String timetype) {
		this.timetype = timetype;
	}

	public String getDatatype() {
		return datatype;
	}

	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}
}
