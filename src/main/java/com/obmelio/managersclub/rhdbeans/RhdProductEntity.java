/*
 * Holds one featured item with title, content, picture, channel id and counters, all as Strings
 * stored and returned unchanged by plain getters and setters. Numeric-looking values such as
 * counts and jifen stay as text, so any arithmetic needs the caller to parse them and handle null.
 */
package com.obmelio.managersclub.rhdbeans;

/**
 * 
 * @description 精品
 */
public final class RhdProductEntity extends RhdEntity {

	private String channelId;
	private String content;
	private String counts;
	private String dtTime;
	private String id;
	private String jifen;
	private String originalPic;
	private String status;
	private String title;
	/**
	 * Kept alongside id as a separate identifier; nothing here relates the two.
	 */
	private String uuid;

	public String getChannelId() {
		return channelId;
	}

	public String getContent() {
		return content;
	}

	public String getCounts() {
		return counts;
	}

	public String getDtTime() {
		return dtTime;
	}

	public String getId() {
		return id;
	}

	public String getJifen() {
		return jifen;
	}

	public String getOriginalPic() {
		return originalPic;
	}

	public String getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public String getUuid() {
		return uuid;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCounts(String counts) {
		this.counts = counts;
	}

	public void setDtTime(String dtTime) {
		this.dtTime = dtTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setJifen(String jifen) {
		this.jifen = jifen;
	}

	public void setOriginalPic(String originalPic) {
		this.originalPic = originalPic;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

}
