/*
 * Describes one link in text: its words, its target address and its offsets.
 */
package com.obmelio.managersclub.rhdui.piazza;

public class SpanInfo {
	/**
	 * 文字
	 */
	public String text;
	/**
	 * 网址
	 */
	public String url;
	/**
	 * 超链接文字开始位置
	 */
	public int start;
	/**
	 * 超链接结束位置
	 */
	public int end;
}
