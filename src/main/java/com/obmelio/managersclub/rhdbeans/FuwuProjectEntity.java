/*
 * Holds one project record as twenty-two strings. It is built empty and filled by setters, or
 * through the long constructor, which sets nineteen of them; relation, project_logo and siteUrl
 * are left null there and only a setter fills them. Values are stored as given: amounts, numbers
 * and flags stay text and nothing is checked.
 */
package com.obmelio.managersclub.rhdbeans;

/**
 * 类名：项目。Every field is text, as the server sends it.
 */
public class FuwuProjectEntity extends RhdEntity {
	/**
	 * Kept at 1 so serialized copies still read back; Java serialization rejects a copy whose
	 * version differs.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String uid;
	private String real_name;
	private String img_name;
	/**
	 * relation is not a constructor parameter; after the long constructor it stays null until
	 * setRelation.
	 */
	private String relation;
	private String project_name;
	/**
	 * project_logo is also outside the long constructor and stays null until setProject_logo.
	 */
	private String project_logo;
	private String project_stage;
	private String industry;
	private String financing_stage;
	/**
	 * money, money_unit and give_share are separate strings; nothing here parses, combines or
	 * checks them.
	 */
	private String money;
	private String money_unit;
	private String give_share;
	/**
	 * Each need_ field pairs with a _num field; nothing here keeps a pair consistent with each
	 * other.
	 */
	private String need_investor;
	private String investor_num;
	private String need_partner;
	private String partner_num;
	/**
	 * siteUrl is the third field left out of the long constructor; it is stored as given,
	 * unchecked.
	 */
	private String siteUrl;
	private String description;
	/**
	 * is_anonymous and is_del are text rather than booleans; nothing here reads their values.
	 */
	private String is_anonymous;
	private String is_del;
	/**
	 * create_time is text; nothing here parses it.
	 */
	private String create_time;

	/**
	 * Leaves all twenty-two fields null.
	 */
	public FuwuProjectEntity() {
	}

	/**
	 * Arguments follow this parameter list, not the field order: project_name and description come
	 * right after id, and need_partner with partner_num come before need_investor with
	 * investor_num. Every parameter is a String, so a swapped pair still compiles and lands in the
	 * wrong field.
	 */
	public FuwuProjectEntity(String id, String project_name, String description, String project_stage, String is_anonymous, String create_time, String is_del, String uid, String real_name, String img_name, String industry, String financing_stage, String money, String money_unit, String give_share, String need_partner, String partner_num, String need_investor, String investor_num) {
		this.id = id;
		this.project_name = project_name;
		this.description = description;
		this.project_stage = project_stage;
		this.is_anonymous = is_anonymous;
		this.create_time = create_time;
		this.is_del = is_del;
		this.uid = uid;
		this.real_name = real_name;
		this.img_name = img_name;
		this.industry = industry;
		this.financing_stage = financing_stage;
		this.money = money;
		this.money_unit = money_unit;
		this.give_share = give_share;
		this.need_partner = need_partner;
		this.partner_num = partner_num;
		this.need_investor = need_investor;
		this.investor_num = investor_num;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getImg_name() {
		return img_name;
	}

	public void setImg_name(String img_name) {
		this.img_name = img_name;
	}

	public String getRelation() {
		return relation;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public String getProject_name() {
		return project_name;
	}

	public void setProject_name(String project_name) {
		this.project_name = project_name;
	}

	public String getProject_logo() {
		return project_logo;
	}

	public void setProject_logo(String project_logo) {
		this.project_logo = project_logo;
	}

	public String getProject_stage() {
		return project_stage;
	}

	public void setProject_stage(String project_stage) {
		this.project_stage = project_stage;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getFinancing_stage() {
		return financing_stage;
	}

	public void setFinancing_stage(String financing_stage) {
		this.financing_stage = financing_stage;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getMoney_unit() {
		return money_unit;
	}

	public void setMoney_unit(String money_unit) {
		this.money_unit = money_unit;
	}

	public String getGive_share() {
		return give_share;
	}

	public void setGive_share(String give_share) {
		this.give_share = give_share;
	}

	public String getNeed_investor() {
		return need_investor;
	}

	public void setNeed_investor(String need_investor) {
		this.need_investor = need_investor;
	}

	public String getInvestor_num() {
		return investor_num;
	}

	public void setInvestor_num(String investor_num) {
		this.investor_num = investor_num;
	}

	public String getNeed_partner() {
		return need_partner;
	}

	public void setNeed_partner(String need_partner) {
		this.need_partner = need_partner;
	}

	public String getPartner_num() {
		return partner_num;
	}

	public void setPartner_num(String partner_num) {
		this.partner_num = partner_num;
	}

	public String getSiteUrl() {
		return siteUrl;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIs_anonymous() {
		return is_anonymous;
	}

	public void setIs_anonymous(String is_anonymous) {
		this.is_anonymous = is_anonymous;
	}

	public String getIs_del() {
		return is_del;
	}

	public void setIs_del(String is_del) {
		this.is_del = is_del;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
}
