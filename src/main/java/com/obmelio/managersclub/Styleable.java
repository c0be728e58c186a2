package com.obmelio.managersclub;

/**
 * Attribute arrays of the custom views (R.styleable of res/values/attrs.xml). Each array lists its
 * attributes in the index order the view reads them.
 */
public final class Styleable {
	/** maxCount, columns, textSize, textColor, itemPadding. */
	public static final int[] PraiseGrid = R.styleable.PraiseGrid;
	/** defaultIcon, itemDefaultIcon. */
	public static final int[] RhdImageView = R.styleable.RhdImageView;
	/**
	 * leftVisibility, leftType, leftImage, leftText, rightVisibility, rightType, rightImage,
	 * rightText, titleText, titleType.
	 */
	public static final int[] SuiHead = R.styleable.SuiHead;

	private Styleable() {
	}
}
