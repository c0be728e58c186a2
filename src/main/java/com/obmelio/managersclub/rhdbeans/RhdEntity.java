/*
 * Base bean for the entities here, holding a header, an initial, a sort key and three spell
 * fields. Each accessor only stores or returns the value.
 */
package com.obmelio.managersclub.rhdbeans;

import com.obmelio.managersclub.rhdbase.RhdBaseBean;

/**
 * 封装实体
 */

public class RhdEntity extends RhdBaseBean {

	private static final long serialVersionUID = 3789847336504800698L;
	/**
	 * Protected so that RhdFindSomebodyEntity can assign it inside its own getHeader.
	 * RhdFriendEntity declares a separate private header that hides this one.
	 */
	protected String header;
	private String initial;
	private String spell;
	private String sortKey;
	private String spell2;
	private String spell3;

	public String getHeader() {
		return header;
	}

	public String getInitial() {
		return initial;
	}

	public String getSortKey() {
		return sortKey;
	}

	public String getSpell() {
		return spell;
	}

	public String getSpell2() {
		return spell2;
	}

	public String getSpell3() {
		return spell3;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public void setInitial(String initial) {
		this.initial = initial;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public void setSpell(String spell) {
		this.spell = spell;
	}

	public void setSpell2(String spell2) {
		this.spell2 = spell2;
	}

	public void setSpell3(String spell3) {
		this.spell3 = spell3;
	}

}
