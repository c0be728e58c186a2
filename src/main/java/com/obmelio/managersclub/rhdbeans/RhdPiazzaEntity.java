/*
 * Models one square post: author details, text and image content, like and comment counts, and the
 * nested lists of comments (RhdPiazzaCommentEntity) and likers (RhdPraiseEntity). Most fields are
 * Strings stored unchanged by their setters; num is the only int and starts at 0. copyEntity
 * produces a copy through the inherited clone, and clone() is routed through copyEntity so both
 * entry points behave the same. This class does not keep the text counts commentNum and zambiaNum
 * in step with the sizes of square_comment and square_zambia.
 */
package com.obmelio.managersclub.rhdbeans;

import java.util.List;

/**
 * 
 * @description 广场动态
 * 
 */
public class RhdPiazzaEntity extends RhdEntity {

	/**
	 * Serialization version id; changing it breaks reading of previously serialized instances.
	 */
	private static final long serialVersionUID = -7056145677991242203L;
	private String commentNum;
	private String company;
	private String content; // 内容
	private String contentExt;
	private String content_img; // 分享的文章配图
	private String create_time; // 动态生成时间
	private String friendName; // 好友备注
	private String husername;
	private String id; // 广场的ID
	private String img_name; // 头像
	private String is_zambia; // 0代表未点赞，1代表已经点赞
	private String msgType; // 是否是分享动态（0转发 1正常）
	/**
	 * The only primitive field; it reads 0 until setNum is called.
	 */
	private int num;
	private String position;
	private String pubType; // 发送的方式
	private String real_name;
	private List<RhdPiazzaCommentEntity> square_comment; // 广场的评论
	private List<RhdPraiseEntity> square_zambia; // 点赞的人的信息
	private String status;
	private String uid; // 该动态的uid
	private String user_status; // 会员
	private String zambiaNum; // 赞的数量

	/**
	 * Returns the superclass clone cast to this type; if that throws CloneNotSupportedException,
	 * the stack trace is printed and null is returned, so callers must handle null.
	 */
	public RhdPiazzaEntity copyEntity() {
		RhdPiazzaEntity en = null;
		try {
			// Calls super.clone() rather than this.clone(), because the override below would loop
			// back into copyEntity without end.
			en = (RhdPiazzaEntity) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return en;
	}
	
	/**
	 * Overrides clone without the checked CloneNotSupportedException, so callers need no
	 * try/catch, but the result can be null as with copyEntity.
	 */
	@Override
	public Object clone() {
		return copyEntity();
	}

	public String getCommentNum() {
		return commentNum;
	}

	public String getCompany() {
		return company;
	}

	public String getContent() {
		return content;
	}

	public String getContentExt() {
		return contentExt;
	}

	public String getContent_img() {
		return content_img;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getFriendName() {
		return friendName;
	}

	public String getHusername() {
		return husername;
	}

	public String getId() {
		return id;
	}

	public String getImg_name() {
		return img_name;
	}

	public String getIs_zambia() {
		return is_zambia;
	}

	public String getMsgType() {
		return msgType;
	}

	public int getNum() {
		return num;
	}

	public String getPosition() {
		return position;
	}

	public String getPubType() {
		return pubType;
	}

	public String getReal_name() {
		return real_name;
	}

	public List<RhdPiazzaCommentEntity> getSquare_comment() {
		return square_comment;
	}

	public List<RhdPraiseEntity> getSquare_zambia() {
		return square_zambia;
	}

	public String getStatus() {
		return status;
	}

	public String getUid() {
		return uid;
	}

	public String getUser_status() {
		return user_status;
	}

	public String getZambiaNum() {
		return zambiaNum;
	}

	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContentExt(String contentExt) {
		this.contentExt = contentExt;
	}

	public void setContent_img(String content_img) {
		this.content_img = content_img;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setFriendName(String friendName) {
		this.friendName = friendName;
	}

	public void setHusername(String husername) {
		this.husername = husername;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImg_name(String img_name) {
		this.img_name = img_name;
	}

	public void setIs_zambia(String is_zambia) {
		this.is_zambia = is_zambia;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setPubType(String pubType) {
		this.pubType = pubType;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public void setSquare_comment(List<RhdPiazzaCommentEntity> square_comment) {
		this.square_comment = square_comment;
	}

	public void setSquare_zambia(List<RhdPraiseEntity> square_zambia) {
		this.square_zambia = square_zambia;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUser_status(String user_status) {
		this.user_status = user_status;
	}

	public void setZambiaNum(String zambiaNum) {
		this.zambiaNum = zambiaNum;
	}

}
