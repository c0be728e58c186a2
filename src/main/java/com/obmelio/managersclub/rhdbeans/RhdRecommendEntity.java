/*
 * Holds one recommendation slot as four strings with plain accessors; imgUrl and contentUrl are
 * stored as given and nothing here checks or opens them.
 */
package com.obmelio.managersclub.rhdbeans;

/**
 * 类名：广场推荐位。Every field is text, as the server sends it.
 */
public class RhdRecommendEntity extends RhdEntity {
	private static final long serialVersionUID = 1L;

	private String recId;
	/**
	 * recType is text; nothing here reads its value or chooses anything from it.
	 */
	private String recType;
	private String imgUrl;
	private String contentUrl;

	public String getRecId() {
		return recId;
	}

	public void setRecId(String recId) {
		this.recId = recId;
	}

	public String getRecType() {
		return recType;
	}

	public void setRecType(String recType) {
		this.recType = recType;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}
}
