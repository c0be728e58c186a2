/*
 * Holds the child views of one funding row so the adapter looks them up only when the row is first
 * inflated. The adapter fills these package-private fields directly.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.widget.ImageView;
import android.widget.TextView;

class CapitalViewHolder {
	/** 领域区域 **/
	TextView areaText;
	/** 资金金额 **/
	TextView moneyText;
	/** 资金提供者 **/
	TextView contributorText;
	/** 资金创建时间 **/
	TextView timeText; 
	/** 资金是否被删除 **/
	ImageView deleteIcon;
}
