/*
 * Arranges child views left to right in rows, wrapping to a new row when the next child would
 * overflow the width. onMeasure measures every child, storing each measured width in itemWidths
 * and the first height in itemHeight. It then sizes the grid from the row count that countRows
 * returns. onLayout places each child at the point getItemPosition gives, and that method replays
 * the same wrap rule. Layout therefore depends on a measure pass having filled itemWidths first.
 * Names, tags, text and images become children through setData, setTags, addTextItem and
 * setImageData, all of which go through addItem and its maxCount cap.
 */
package com.obmelio.managersclub.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.Styleable;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbeans.RhdFindSomebodyChildTagEntity;
import com.obmelio.managersclub.rhdbeans.RhdPraiseEntity;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.rhdui.piazza.UserSpan;
import com.obmelio.managersclub.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个view的目的是使得每一个子view有自适应的宽度和高度。 而子view有着不同的width和相同的height，高度取决于第一个子view的高度。<br>
 * 所以使用这个view，你需要添加相似高度的view进来，宽度不限制。
 */
public class PraiseGrid extends ViewGroup implements View.OnClickListener {
	public static final String TAG = PraiseGrid.class.getSimpleName();
	/** 最大条目数目,-1为无限制  */
	private int maxCount = -1;
	/** 列数 */
	private int columns;
	/** 字体颜色 */
	private int textColor;
	/** 每个item内容间距 */
	private int itemPadding;

	private Context context;
	/** 添加每个子view要有相同的宽度 */
	private boolean equalWidth = false;
	/** 每个子view宽度=高度 */
	private boolean squareItems = false;
	/** 每个子view的宽度。 */
	private List<Integer> itemWidths = new ArrayList<Integer>();
	/**
	 * Pixel gap between items in a row. The setters take a dimension resource id, not pixels.
	 */
	private int horizontalSpace;
	/**
	 * Pixel gap between rows. It is also set from a dimension resource id.
	 */
	private int verticalSpace;

	/**
	 * Height of every row, taken from the first child measured while it is still zero, and kept
	 * after that.
	 */
	private int itemHeight;
	/**
	 * Width of one column when the content width is split into equal columns.
	 */
	private int itemWidth;

	private int maxLine = -1;

	private List<RhdPraiseEntity> praiseList = null;
	private List<RhdFindSomebodyChildTagEntity> tagList = null;
	/**
	 * Image URLs shown by the grid. The list setter keeps the caller's list instead of copying it.
	 */
	private ArrayList<String> imageList = new ArrayList<String>();

	public PraiseGrid(Context context) {
		this(context, null);
	}

	public PraiseGrid(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PraiseGrid(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// 获取自定义属性值
		final TypedArray ta = getContext().obtainStyledAttributes(attrs,
				Styleable.PraiseGrid, defStyle, 0);
		// Reads styleable indices 0, 1, 3 and 4. Defaults are maxCount -1 (no cap), 3 columns,
		// text color -1 and padding 0.
		maxCount = ta.getInteger(0, -1);
		columns = ta.getInteger(1, 3);
		textColor = ta.getColor(3, -1);
		itemPadding = ta.getDimensionPixelSize(4, 0);
		ta.recycle();
		// 加载尺寸，水平和垂直间距
		loadSpacing();
	}

	/**
	 * 计算每个子view的x,y坐标根据它的宽度。<br>
	 * 确保子view的顺序，高度也要被考虑到
	 */
	private Point getItemPosition(int position) {
		// Returns null when itemWidths is null. It also returns null when the position has no
		// recorded width, which happens before a measure pass.
		Point point = null;
		int width = getWidth();

		int pl = getPaddingLeft();
		int pr = getPaddingRight();
		int pt = getPaddingTop();
		int pb = getPaddingBottom();

		int x = 0, y = 0;
		if (itemWidths == null) {
			return point;
		}
		int row = 0;
		int begin = 0;
		int wr = 0;
		for (int i = 0; i < itemWidths.size(); i++) {
			wr += itemWidths.get(i);
			// Wrap rule: the running width plus left and right padding plus one gap per earlier
			// item in the row must fit. With width 300, padding 10 each side, gap 10 and three
			// items 100 wide, the third gives 300+20+20=340 and so starts row 1.
			if (wr + pl + pr + horizontalSpace * (i - begin) > width) {
				row++;
				begin = i;
				wr = itemWidths.get(i);
			}
			if (position == i) {
				x = wr - itemWidths.get(i);
				// An item wider than the whole view starts its own row at x 0.
				if (x + itemWidths.get(i) > width) {
					x = 0;
					begin = i;
				}
				// In that example the third item is on row 1, so y is itemHeight + verticalSpace
				// plus the padding terms, and x is 0+10+0=10.
				y = row * itemHeight + row * verticalSpace + pt + pb;
				point = new Point(x + pl + horizontalSpace * (i - begin), y);
				break;
			}
		}

		return point;
	}

	/**
	 * 从资源文件中加载水平和垂直间距
	 */
	private void loadSpacing() {
		horizontalSpace = getContext().getResources().getDimensionPixelSize(
				R.dimen.b_margin_size_5);
		verticalSpace = getContext().getResources().getDimensionPixelSize(
				R.dimen.b_margin_size_5);
	}

	/**
	 * 计算根据父view宽度显示的实际行数
	 */
	private int countRows(int width) {
		// Repeats the wrap loop of getItemPosition so that measured height and laid-out positions
		// agree. It returns at least 1, even with no children.
		int rows = 0;
		int pl = getPaddingLeft();
		int pr = getPaddingRight();
		if (itemWidths == null) {
			return rows + 1;
		}
		int begin = 0;
		int wr = 0;
		for (int i = 0; i < itemWidths.size(); i++) {
			wr += itemWidths.get(i);
			if (wr + pl + pr + horizontalSpace * (i - begin) > width) {
				rows++;
				// 当前这一条显示在下一行
				begin = i;
				wr = itemWidths.get(i);
			}
		}
		return rows + 1;
	}
	
	/**
	 * Returns null when the tag list is missing or too short for the position.
	 */
	public Object getTagEntity(int position) {
		if (tagList != null && tagList.size() > position) {
			return tagList.get(position);
		}
		return null;
	}

	public void clearItems() {
		removeAllViews();
	}

	public void setChildSelected(int position, boolean selected) {
		if (getChildCount() > position) {
			getChildAt(position).setSelected(selected);
		}
	}

	public void addItem(View item) {
		addItemIfAllowed(item, true);
	}

	public void addItemIfAllowed(View item, boolean addAddItem) {
		if (item == null) {
			return;
		}

		// New items are accepted while there is no cap or the child count has not reached
		// maxCount, so at the cap further items are dropped.
		if (maxCount == -1 || getChildCount() != maxCount) {
			addView(item);
		}
	}

	public void addImageItem(String photoPath) {
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.piazza_item_pic_grid_item, null);
		NetworkImageView photo = (NetworkImageView) view
				.findViewById(R.id.piazza_item_pic_grid_icon);
		// The view is added before its URL is set, and the image request goes through the shared
		// cache's request queue.
		addItem(view);
		photo.setImageUrl(photoPath, ImageCacheManager.getInstance()
				.getRequestQueue());
	}

	public void addTextItem(String text, int hpadding, int vpadding, int backgroundResid,
			int colorResid) {
		int hPadding = MainApplication.getInstance().getResources()
				.getDimensionPixelSize(hpadding);
		int vPadding = MainApplication.getInstance().getResources()
				.getDimensionPixelSize(vpadding);
		TextView tv = new TextView(getContext());
		tv.setPadding(hPadding, vPadding, hPadding, vPadding);
		tv.setBackgroundResource(backgroundResid);
		// Uses the color list when the resource gives one, and otherwise passes the resource id
		// itself as the color.
		ColorStateList colorList = getContext().getResources().getColorStateList(colorResid);
		if (colorList != null) {
			tv.setTextColor(colorList);
		} else {
			tv.setTextColor(colorResid);
		}
		tv.setText(text);
		addItem(tv);
	}

	public void setTags(List<RhdFindSomebodyChildTagEntity> taglist,int sidespace, 
			int updownspace, int spacing,int backgroundResid, int colorResid) {
		
		// A null list clears the grid. A non-null list appends its tags to the children already
		// present.
		if (taglist == null) {
			clearItems();
			return;
		} else {
			this.tagList = taglist;
		}

		int hPadding = MainApplication.getInstance().getResources().getDimensionPixelSize(sidespace);
		int vPadding = MainApplication.getInstance().getResources().getDimensionPixelSize(updownspace);
		// The spacing argument is a dimension resource id and is resolved to pixels.
		setVerticalSpace(spacing);
		for (int i = 0; i < tagList.size(); i++) {
			String text = tagList.get(i).getKeyword();
			TextView tv = new TextView(getContext());
			tv.setBackgroundResource(backgroundResid);
			ColorStateList colorList = getContext().getResources().getColorStateList(colorResid);
			if (colorList != null) {
				tv.setTextColor(colorList);
			} else {
				tv.setTextColor(colorResid);
			}
			tv.setPadding(hPadding, vPadding, hPadding, vPadding);
			tv.setText(text);
			addItem(tv);
		}
	}

	public ArrayList<String> getImagelist() {
		return this.imageList;
	}

	public int getItemCount() {
		return getChildCount();
	}

	public View getLastItem() {
		View last = null;
		int count = getChildCount();
		if (count > 0) {
			last = getChildAt(count - 1);
		}
		return last;
	}

	public ArrayList<String> getOriginalImagelist() {
		ArrayList<String> imgs = null;
		if (imageList != null) {
			imgs = new ArrayList<String>();
			for (int i = 0; i < imageList.size(); i++) {
				imgs.add(imageList.get(i).replace("", ""));
			}
		}
		return imgs;
	}

	@Override
	public void onClick(View arg0) {

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// 获取计算好的宽度
		itemWidth = (getWidth() - (columns - 1) * horizontalSpace
				- getPaddingLeft() - getPaddingRight())
				/ columns;
		for (int i = 0; i < getChildCount(); i++) {
			// 计算每个子view的位置根据参数
			Point point = getItemPosition(i);

			// Uses the fixed column width only when equalWidth is set, and otherwise the width
			// recorded in onMeasure.
			int width = equalWidth ? itemWidth : itemWidths.get(i);

			View child = getChildAt(i);
			// Every child gets the same itemHeight, whatever its own measured height.
			child.layout(point.x, point.y, point.x + width, point.y + itemHeight);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent measure runs first, and setMeasuredDimension below replaces its result.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);

		// 计算新的item宽度用于等宽度项和正方形项
		itemWidth = (width - (columns - 1) * horizontalSpace - getPaddingLeft() - getPaddingRight())
				/ columns;
		// 测量所有子view，处理他们的状态，和获取/保存他们的尺寸。<br>
		// 这个view的尺寸将在以后取决于子view的测量
		int count = getChildCount();
		itemWidths.clear();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			LayoutParams params = child.getLayoutParams();
			int w = 0;
			int h = 0;
			int wSpec = 0;
			int hSpec = 0;
			// Children added without layout params get default ones so that params.width and
			// params.height can be read.
			if (params == null) {
				params = generateDefaultLayoutParams();
				child.setLayoutParams(params);
			}

			// 子view有着相同的宽度，既均分宽度
			if (equalWidth) {
				w = itemWidth;
				wSpec = MeasureSpec.EXACTLY;
			}

			// 子view在相同高宽，既正方形
			if (squareItems) {
				w = itemWidth;
				h = itemWidth;
				params.width = w;
				params.height = h;
				wSpec = MeasureSpec.EXACTLY;
				hSpec = MeasureSpec.EXACTLY;
			}

			// When neither flag is set, w and h stay 0 with mode 0 (UNSPECIFIED), so each child is
			// measured from its own params, usually at its natural size.
			child.measure(
					getChildMeasureSpec(MeasureSpec.makeMeasureSpec(w, wSpec),
							0, params.width),
					getChildMeasureSpec(MeasureSpec.makeMeasureSpec(h, hSpec),
							0, params.height));

			// 记录测量结果，用于布局时计算每一项的位置
			int childWidth = child.getMeasuredWidth();
			if (itemHeight == 0) {
				itemHeight = child.getMeasuredHeight();
			}
			// 子view需要它的实际宽度保持相对于其他view的位置
			itemWidths.add(childWidth);
		}

		int rows = countRows(width);
		// Example: 2 rows, itemHeight 40, row gap 10 and no padding gives 2*40+10 = 90.
		int height = rows * itemHeight + (rows - 1) * verticalSpace
				+ getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(width,height);
	}

	public void setData(List<RhdPraiseEntity> data) {
		// Appends one name view per entry without first removing existing children.
		this.praiseList = data;
		if (this.praiseList != null) {
			for (int i = 0; i < this.praiseList.size(); i++) {
				RhdPraiseEntity entity = this.praiseList.get(i);
				String name = entity.getReal_name();
				TextView name_tv = new TextView(getContext());

				SpannableString s = new SpannableString(name);
				// The user span carries the entry's uid over the whole name, and the color span
				// below colors the same range.
				s.setSpan(new UserSpan(getContext(), entity.getUid()), 0,
						name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				ForegroundColorSpan fc1 = new ForegroundColorSpan(
						Color.parseColor("#576b95"));
				s.setSpan(fc1, 0, name.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				name_tv.setText(s);
				// LinkMovementMethod lets taps reach the clickable span in the name.
				name_tv.setMovementMethod(LinkMovementMethod.getInstance());
				name_tv.setAutoLinkMask(Linkify.PHONE_NUMBERS);

				addItem(name_tv);

				// Keeps the name views from taking focus, which is set only after the view has
				// been added.
				name_tv.setFocusable(false);
			}
		}
	}

	public void setHorizontalSpace(int space) {
		// Like setVerticalSpace, this takes a dimension resource id and stores the pixel size.
		horizontalSpace = getContext().getResources().getDimensionPixelSize(
				space);
	}

	public void setImageData(String data) {
		if (data == null) {
			imageList.clear();
			clearItems();
			return;
		} else {
			imageList.clear();
			clearItems();
		}
		// 设为true为了让子view成为正方形,防止拉伸
		squareItems = true;
		// Splits on commas and skips empty pieces, so "a,,b" yields two images.
		String[] splits = data.split(",");

		if (splits != null) {
			for (int i = 0; i < splits.length; i++) {
				String b = splits[i];
				if (TextUtils.isEmpty(b)) {
					continue;
				}
				imageList.add(b);
				addImageItem(b);
			}
		}
	}

	public void setImageData(ArrayList<String> data) {
		if (data == null) {
			imageList.clear();
			clearItems();
			return;
		} else {
			clearItems();
		}
		// 设为true为了让子view成为正方形,防止拉伸
		squareItems = true;
		// Replaces imageList with the caller's list itself, so later changes to that list show
		// through getImagelist.
		this.imageList = data;
		for (int i = 0; i < this.imageList.size(); i++) {
			addImageItem(imageList.get(i));
		}
	}

	public void setMaxLine(int maxLine) {
		this.maxLine = maxLine;
	}

	public void setOnAddListener(ActionMarker onAddListener) {
		this.onAddListener = onAddListener;
	}

	public void setOnDeleteListener(ListenerMarker onDeleteListener) {
		this.onDeleteListener = onDeleteListener;
	}

	private ListenerMarker onDeleteListener;
	private ActionMarker onAddListener;

	OnItemActionListener onTagItemClickListener;

	public void setOnTagItemClickListener(
			OnItemActionListener onTagItemClickListener) {
		this.onTagItemClickListener = onTagItemClickListener;
		// Only children present at this moment get a click listener, and children added afterwards
		// get none.
		if (this.onTagItemClickListener != null) {
			int count = getChildCount();
			for (int i = 0; i < count; i++) {
				View view = getChildAt(i);
				// Each listener is given the grid, the child and the child's index at the time of
				// the call.
				view.setOnClickListener(new PraiseClickListener(this, view, i));
			}
		}
	}


	public void setVerticalSpace(int space) {
		verticalSpace = getContext().getResources().getDimensionPixelSize(
				space);
	}

}
