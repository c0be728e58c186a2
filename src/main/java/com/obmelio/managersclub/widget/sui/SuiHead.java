/*
 * Builds a reusable header bar from an inflated layout, with a left slot, a right slot and a
 * centre that shows a plain title, a search box or a drop-down label. The constructor reads the
 * styled attributes once to choose the starting arrangement. Public setters let the hosting screen
 * change slots, texts, images and click handlers later. Each setter that picks a content kind also
 * shows that slot's parent and hides the other kind, so callers need not toggle visibilities in
 * any particular order.
 */
package com.obmelio.managersclub.widget.sui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.Styleable;

/**
 * 
 * 标题
 * 
 */
public class SuiHead extends RelativeLayout {
	private RelativeLayout root;
	private RelativeLayout leftParent;
	private ImageView leftImage;
	private TextView leftText;
	private View rightParent;
	private ImageView rightImage;
	private TextView rightText;
	private View searchBar;
	private View titleParent;
	private TextView titleText;
	private View dropDownParent;
	private TextView dropDownText;
	private View dropDownIcon;
	/**
	 * Hidden right after inflation; only setNewManagerMsgVisibiliLity can show it again.
	 */
	private final View newManagerMsgView;

	public SuiHead(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 初始化控件
		inflate(context, R.layout.sui_head_lay, this);
		// These lookups depend on the inflate call above having attached sui_head_lay as children
		// of this view.
		root = (RelativeLayout) findViewById(R.id.sui_head);
		leftParent = (RelativeLayout) findViewById(R.id.sui_head_left_parent);
		leftImage = (ImageView) findViewById(R.id.sui_head_left_img);
		leftText = (TextView) findViewById(R.id.sui_head_left_txt);
		rightParent = findViewById(R.id.sui_head_right_parent);
		rightImage = (ImageView) findViewById(R.id.sui_head_right_img);
		rightText = (TextView) findViewById(R.id.sui_head_right_txt);
		searchBar = findViewById(R.id.sui_head_search_bar);
		titleParent = findViewById(R.id.title_parent);
		titleText = (TextView) findViewById(R.id.sui_head_title);
		dropDownParent = findViewById(R.id.center_popdown);
		dropDownText = (TextView) findViewById(R.id.center_popdown_text);
		dropDownIcon = findViewById(R.id.center_popdown_icon);
		newManagerMsgView = findViewById(R.id.new_client_maneger_msg);
		newManagerMsgView.setVisibility(View.GONE);
		
		// 读取参数
		TypedArray a = context.obtainStyledAttributes(attrs,
				Styleable.SuiHead);
		// Attributes are read by index in Styleable.SuiHead: 0 to 3 set up the left slot, 4 to 7
		// the right slot, 8 the centre text and 9 the centre type. Left visibility defaults to
		// GONE, and when it is not VISIBLE the left parent keeps the visibility the layout gave
		// it.
		int lv = a.getInt(0, View.GONE);
		leftImage.setVisibility(lv);
		if (lv == View.VISIBLE) {
			leftParent.setVisibility(View.VISIBLE);
			// Left type 0 shows an image and 1 shows white text; the default -1 or any other value
			// leaves both child views as already set.
			int lt = a.getInt(1, -1);
			if (lt == 0) {
				leftImage.setVisibility(View.VISIBLE);
				leftText.setVisibility(View.GONE);
				// getResourceId returns 0 when the attribute is not a resource reference, so the
				// drawable is then read directly from the attribute instead.
				int imgId = a.getResourceId(2, 0);
				if (imgId > 0)
					leftImage.setImageResource(imgId);
				else
					leftImage.setImageDrawable(a.getDrawable(2));
			} else if (lt == 1) {
				leftImage.setVisibility(View.GONE);
				leftText.setVisibility(View.VISIBLE);
				leftText.setText(a.getString(3));
				leftText.setTextColor(getResources().getColor(R.color.white));
			}
		}
		// The right slot mirrors the left one with indices 4 to 7, except that for type 1 the text
		// view's own visibility is not changed here.
		int rv = a.getInt(4, View.GONE);
		rightImage.setVisibility(rv);
		if (rv == View.VISIBLE) {
			rightParent.setVisibility(View.VISIBLE);
			int rt = a.getInt(5, -1);
			if (rt == 0) {
				rightText.setVisibility(View.GONE);
				int imgId = a.getResourceId(6, 0);
				if (imgId > 0)
					rightImage.setImageResource(imgId);
				else
					rightImage.setImageDrawable(a.getDrawable(6));
			} else if (rt == 1) {
				rightImage.setVisibility(View.GONE);
				rightText.setText(a.getString(7));
				rightText.setTextColor(getResources().getColor(R.color.white));
			}
		}
		// Centre type defaults to 0. Type 1 shows only the search bar, type 2 shows the drop-down
		// with index 8 as its label at 20dip, and any other value shows the plain title with index
		// 8 as its text.
		int tt = a.getInt(9, 0);
		if (tt == 1) {
			searchBar.setVisibility(View.VISIBLE);
			titleParent.setVisibility(View.GONE);
			titleText.setVisibility(View.GONE);
			dropDownParent.setVisibility(View.GONE);
		} else if (tt == 2) {
			searchBar.setVisibility(View.GONE);
			titleParent.setVisibility(View.VISIBLE);
			titleText.setVisibility(View.GONE);
			dropDownParent.setVisibility(View.VISIBLE);
			dropDownText.setText(a.getString(8));
			dropDownText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		} else {
			searchBar.setVisibility(View.GONE);
			titleParent.setVisibility(View.VISIBLE);
			titleText.setVisibility(View.VISIBLE);
			dropDownParent.setVisibility(View.GONE);
			titleText.setText(a.getString(8));
		}
		// Reads must all happen before this; the TypedArray must not be used after it is recycled.
		a.recycle(); // 回收
	}

	public String getDropDownText() {
		return dropDownText.getText().toString();
	}
	
	public View getDropDownView() {
		return dropDownParent;
	}

	public ImageView getLeftImageView() {
		return leftImage;
	}

	public ImageView getRightImageView() {
		return rightImage;
	}
	
	public EditText getSearchEditor() {
		// The editor is looked up inside the search bar on every call rather than cached, and it
		// is found whether or not the search bar is visible.
		return (EditText)searchBar.findViewById(R.id.quanzi_fragment_query);
	}
	
	public String getSearchText() {
		return ((EditText)searchBar.findViewById(R.id.quanzi_fragment_query)).getText().toString();
	}
	
	public void setAllListener(View.OnClickListener l) {
		setLeftListener(l);
		setRightListener(l);
		setDropDownListener(l);
	}

	/**
	 * The left side is toggled at the parent level but the right side at the image and text level,
	 * so the right parent keeps its own visibility.
	 */
	public void setAllVisibility(int v) {
		setLeftVisibility(v);
		setRightImgVisibility(v);
		setRightTxtVisibility(v);
	}
	
	public void setAlpha(int v) {
		// Changes only the alpha of the root's background drawable, on the 0 (transparent) to 255
		// (opaque) scale, so child views keep their opacity. The root needs a background, or
		// getBackground returns null.
		root.getBackground().setAlpha(v);
	}
	
	public void setDropDownIconVisible(int v) {
		dropDownIcon.setVisibility(v);
	}
	
	public void setDropDownListener(View.OnClickListener l) {
		dropDownParent.setOnClickListener(l);
	}

	public void setDropDownText(String a) {
		dropDownText.setText(a);
	}
	
	public void setDropDownVisibility(int v) {
		dropDownParent.setVisibility(v);
	}

	public void setLeftDrawable(int res) {
		// Switches the left slot to image mode by showing the parent and hiding the text.
		leftParent.setVisibility(View.VISIBLE);
		leftText.setVisibility(View.GONE);
		leftImage.setVisibility(View.VISIBLE);
		leftImage.setImageResource(res);
	}

	public void setLeftDrawable(Drawable drawable) {
		leftParent.setVisibility(View.VISIBLE);
		leftText.setVisibility(View.GONE);
		leftImage.setVisibility(View.VISIBLE);
		leftImage.setImageDrawable(drawable);
	}
	
	public void setLeftListener(View.OnClickListener l) {
		leftParent.setOnClickListener(l);
	}

	public void setLeftText(String a) {
		// Switches the left slot to text mode by showing the parent and hiding the image.
		leftParent.setVisibility(View.VISIBLE);
		leftText.setVisibility(View.VISIBLE);
		leftImage.setVisibility(View.GONE);
		leftText.setText(a);
	}

	public void setLeftTextColor(int textColor) {
		leftText.setTextColor(textColor);
	}
	
	public void setLeftVisibility(int v) {
		leftParent.setVisibility(v);
	}
	
	public void setMainBackgroud(int res) {
		root.setBackgroundResource(res);
	}
	
	public void setNewManagerMsgVisibiliLity(int v) {
		newManagerMsgView.setVisibility(v);
	}

	public void setRightImgDrawable(int res) {
		// Switches the right slot to image mode by showing the parent and hiding the text.
		rightParent.setVisibility(View.VISIBLE);
		rightText.setVisibility(View.GONE);
		rightImage.setVisibility(View.VISIBLE);
		rightImage.setImageResource(res);

	}

	public void setRightImgDrawable(Drawable drawable) {
		rightParent.setVisibility(View.VISIBLE);
		rightText.setVisibility(View.GONE);
		rightImage.setVisibility(View.VISIBLE);
		rightImage.setImageDrawable(drawable);
	}

	public void setRightImgVisibility(int v) {
		rightImage.setVisibility(v);
	}

	public void setRightListener(View.OnClickListener l) {
		// The left handler covers the whole left parent, while the right one is attached only to
		// the image and text views.
		rightImage.setOnClickListener(l);
		rightText.setOnClickListener(l);
	}

	public void setRightText(int textId) {
		// Takes a string resource id, while the String overload below sets literal text.
		rightParent.setVisibility(View.VISIBLE);
		rightImage.setVisibility(View.GONE);
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(textId);
	}

	public void setRightText(String a) {
		rightParent.setVisibility(View.VISIBLE);
		rightImage.setVisibility(View.GONE);
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(a);
	}
	
	public void setRightTextColor(int textColor) {
		rightText.setTextColor(textColor);
	}
	
	public void setRightTxtVisibility(int v) {
		rightText.setVisibility(v);
	}

	public void setRightType(int type) {
		// Type 0 shows the image and 1 shows the text; any other value hides the whole right slot.
		if (type == 0) {
			rightParent.setVisibility(View.VISIBLE);
			rightImage.setVisibility(View.VISIBLE);
			rightText.setVisibility(View.GONE);
		} else if (type == 1) {
			rightParent.setVisibility(View.VISIBLE);
			rightImage.setVisibility(View.GONE);
			rightText.setVisibility(View.VISIBLE);
		} else {
			rightParent.setVisibility(View.GONE);
		}
	}
	
	public void setRightVisibility(int v) {
		rightParent.setVisibility(v);
	}
	
	public void setSearchHint(String a) {
		((EditText)searchBar.findViewById(R.id.quanzi_fragment_query)).setHint(a);
	}
	
	public void setTitle(String s) {
		titleText.setText(s);
	}

	public void setTitleColor(int color) {
		titleText.setTextColor(color);
	}
	
	/**
	 * 0=标题,1=搜索框,2=下拉列表,4=标题+下拉列表(小字体)
	 */
	public void setTitleType(int type) {
		// Type 4 differs from type 2 in keeping the plain title visible and shrinking the
		// drop-down text to 15dip. Type 3 and any other value change nothing, and unlike the
		// constructor no label text is set here.
		if (type == 0) {
			titleParent.setVisibility(View.VISIBLE);
			titleText.setVisibility(View.VISIBLE);
			searchBar.setVisibility(View.GONE);
			dropDownParent.setVisibility(View.GONE);
		} else if (type == 1) {
			titleParent.setVisibility(View.GONE);
			titleText.setVisibility(View.GONE);
			searchBar.setVisibility(View.VISIBLE);
			dropDownParent.setVisibility(View.GONE);
		} else if (type == 2) {
			titleParent.setVisibility(View.VISIBLE);
			titleText.setVisibility(View.GONE);
			searchBar.setVisibility(View.GONE);
			dropDownParent.setVisibility(View.VISIBLE);
			dropDownText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		} else if (type == 4) {
			titleParent.setVisibility(View.VISIBLE);
			titleText.setVisibility(View.VISIBLE);
			searchBar.setVisibility(View.GONE);
			dropDownParent.setVisibility(View.VISIBLE);
			dropDownText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		}
	}
}
