/*
 * A mutable pair of character offsets that marks where a link's text lies.
 */
package com.obmelio.managersclub.rhdui.piazza;

public class Range {
	/**
	 * 超链接文字开始位置
	 */
	public int start;
	/**
	 * 超链接结束位置
	 */
	public int end;
}
