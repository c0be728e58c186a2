/*
 * Holds one exchange record as six strings with plain accessors; jifen and create_time stay text
 * and nothing here parses them.
 */
package com.obmelio.managersclub.rhdbeans;

/**
 * 类名：积分商城：兑换记录。Every field is text, as the server sends it.
 */
public class RhdTradeRecordEntity extends RhdEntity {
	private static final long serialVersionUID = 1L;

	private String id;
	private String productId;
	private String content;
	private String jifen;
	private String cType;
	private String create_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getJifen() {
		return jifen;
	}

	public void setJifen(String jifen) {
		this.jifen = jifen;
	}

	/**
	 * The accessors are named getCType and setCType; bean introspection keeps a name that begins
	 * with two capitals as is, so the property is CType, not cType.
	 */
	public String getCType() {
		return cType;
	}

	public void setCType(String cType) {
		this.cType = cType;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
}
