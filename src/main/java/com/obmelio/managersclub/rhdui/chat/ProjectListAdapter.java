/*
 * Fills one list row per project entry with its name, description, stage name, deleted marker and
 * an icon. A named project with a logo URL loads the logo over the network. A named project
 * without a logo gets a drawn square placeholder, and an anonymous project gets one sized to the
 * icon view. Each placeholder is a gray rounded outline with a character of the shown name
 * centered in blue. Rows are reused through a holder in the tag, and one Paint field is
 * reconfigured for each drawing.
 */
package com.obmelio.managersclub.rhdui.chat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbeans.FuwuProjectEntity;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.utils.DictionaryUtils;
import com.obmelio.managersclub.volley.toolbox.NetworkImageView;

public class ProjectListAdapter extends RhdBaseListAdapter<FuwuProjectEntity> {
	
	public ProjectListAdapter() {
		super();
	}

	/**
	 * Shared by every placeholder this adapter draws. Color, style, text size and alignment are
	 * set again before each use, so no earlier row's settings carry over.
	 */
	private Paint paint = new Paint();
	
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_avatar).showImageForEmptyUri(R.drawable.default_avatar).showImageOnFail(R.drawable.default_avatar)
			.cacheInMemory(true).displayer(new FadeInBitmapDisplayer(200)).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	
	
	@Override
	protected View newView(int position, View convertView, ViewGroup parent, int type) {

		// The item is read before the row is prepared, so position must be within items.
		FuwuProjectEntity project = items.get(position);
		
		ProjectViewHolder holder;
		if (convertView == null) {
			convertView = getInflater(parent.getContext()).inflate(R.layout.activity_find_project_list_item, parent, false);
			holder = new ProjectViewHolder();
			holder.icon = (NetworkImageView) convertView.findViewById(R.id.find_project_icon);
			holder.nameText = (TextView) convertView.findViewById(R.id.find_project_name);
			holder.descriptionText = (TextView) convertView.findViewById(R.id.find_project_descroption);
			holder.stageText = (TextView) convertView.findViewById(R.id.find_project_stage_text);
			holder.deleteIcon = (ImageView) convertView.findViewById(R.id.is_del);
			convertView.setTag(holder);
		}else{
			holder = (ProjectViewHolder) convertView.getTag();
		}
		
		// 项目名称
		String name = project.getProject_name();
		// A null name shows the unknown-project label. The placeholder takes its character from
		// this shown text, not from the raw field.
		if (name != null) {
			holder.nameText.setText(name);
		}else{
			holder.nameText.setText("未知项目");
		}
		// Only is_anonymous "0" counts as named and gets a logo or a square placeholder; every
		// other value goes to the anonymous branch.
		if(project.getIs_anonymous().equals("0")){
			if (!TextUtils.isEmpty(project.getProject_logo())) {
				holder.icon.setImageUrl(project.getProject_logo(), ImageCacheManager.getInstance().getRequestQueue());
			}else{
				// The placeholder is a square bitmap whose side comes from the image_head_length
				// dimension, and the text size is half that side.
				final int mSideLength = parent.getContext().getResources().getDimensionPixelSize(R.dimen.image_head_length);
				Bitmap.Config config = Bitmap.Config.ARGB_8888;
				Bitmap imageViewBitmap = Bitmap.createBitmap(mSideLength, mSideLength, config);
				Canvas  canvas = new Canvas(imageViewBitmap);
				paint.setTextSize(mSideLength / 2);
				String iconName = holder.nameText.getText().toString().length() > 1 ? holder.nameText.getText().toString().substring(0, 1) : "";
				// The rectangle ends one pixel short of the bitmap so its stroked outline stays
				// inside; for a 100 px side it spans 0 to 99.
				RectF mRectF = new RectF(0, 0,mSideLength-1, mSideLength-1);
				paint.setColor(parent.getContext().getResources().getColor(R.color.gray));
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawRoundRect(mRectF, 5, 5, paint);
				paint.setColor(Color.parseColor("#65B7FF"));
				paint.setStyle(Paint.Style.FILL_AND_STROKE);
				Paint.FontMetricsInt fm = paint.getFontMetricsInt();
				// Centers the text's top-to-bottom box within the rectangle. With fm.top -50 and
				// fm.bottom 12 on a 0 to 99 rectangle, (99 - 12 - 50) / 2 = 18.5, and adding 50
				// gives 68.5, truncated to a baseline of 68.
				int baseline = (int)(mRectF.top + (mRectF.bottom - mRectF.top - fm.bottom + fm.top) / 2 - fm.top);
				paint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(
						iconName,
						mRectF.centerX(),
						baseline,
						paint);
				// The URL is reset to null before the drawn bitmap is set, so the row no longer
				// carries a logo URL from an earlier item.
				holder.icon.setImageUrl(null, ImageCacheManager.getInstance().getRequestQueue());
				holder.icon.setImageBitmap(imageViewBitmap);
			}
		}else{
			Bitmap.Config config = Bitmap.Config.ARGB_8888;
			int mSideLength;
			// The anonymous placeholder takes the icon view's current width and height, which are
			// zero before the view is laid out; in that case nothing is drawn.
			mSideLength = holder.icon.getWidth();
			int mSide;
			mSide = holder.icon.getHeight();
			if(mSideLength > 0 && mSide > 0){
				Bitmap imageViewBitmap = Bitmap.createBitmap(mSideLength, mSide, config);
				Canvas  canvas = new Canvas(imageViewBitmap);
				// Text size here is half the view's height, not half of a fixed side.
				paint.setTextSize(mSide / 2);
				String iconName = holder.nameText.getText().toString().length() > 1 ? holder.nameText.getText().toString().substring(0, 1) : "";
				RectF mRectF = new RectF(0, 0,mSideLength-1, mSide-1);
				paint.setColor(parent.getContext().getResources().getColor(R.color.gray));
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawRoundRect(mRectF, 5, 5, paint);
				paint.setColor(Color.parseColor("#65B7FF"));
				paint.setStyle(Paint.Style.FILL_AND_STROKE);
				Paint.FontMetricsInt fm = paint.getFontMetricsInt();
				int baseline = (int)(mRectF.top + (mRectF.bottom - mRectF.top - fm.bottom + fm.top) / 2 - fm.top);
				paint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(
						iconName,
						mRectF.centerX(),
						baseline,
						paint);
				holder.icon.setImageUrl(null, ImageCacheManager.getInstance().getRequestQueue());
				holder.icon.setImageBitmap(imageViewBitmap);
			}
		}
		
		String description = project.getDescription();
		if (description != null) {
			holder.descriptionText.setText(description);
		}else{
			holder.descriptionText.setText("");
		}

		String is_del = project.getIs_del();
		// is_del must not be null here. "1" shows the marker, and any other value hides it.
		if(is_del.equals("1")){
			holder.deleteIcon.setVisibility(View.VISIBLE);
		}else{
			holder.deleteIcon.setVisibility(View.GONE);
		}
		
		String stage = project.getProject_stage();
		if(stage != null){
			// The stage string is parsed as an integer to look up its name, so when present it
			// must hold a number.
			holder.stageText.setText(DictionaryUtils.getStageName(Integer.valueOf(stage)));
		}else{
			holder.stageText.setText("");
		}
		return convertView;
	}

}
