/*
 * Fills one list row per résumé entry with a name, position, company, creation time, avatar, VIP
 * flag and status tag, and tints unread entries. Rows are reused through a holder kept in the
 * row's tag. Every text field is set on each call, and a null value becomes an empty string, so a
 * recycled row keeps no text from its previous item.
 */
package com.obmelio.managersclub.rhdui.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbeans.OtherMyResumeEntity;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.utils.DateUtils;
import com.obmelio.managersclub.widget.RhdImageView;

public class ResumeListAdapter extends RhdBaseListAdapter<OtherMyResumeEntity> {

	public ResumeListAdapter() {
		super();
	}

	@Override
	protected View newView(int position, View convertView, ViewGroup parent, int type) {

		ResumeViewHolder holder;
		if (convertView == null) {
			holder = new ResumeViewHolder();
			convertView = getInflater(parent.getContext()).inflate(R.layout.myresume_list_item, parent, false);

			holder.image = (RhdImageView) convertView.findViewById(R.id.other_myresume_image);
			holder.vipFlag = (ImageView) convertView.findViewById(R.id.user_vip_flag);

			holder.nameText = (TextView) convertView.findViewById(R.id.other_myresume_name);
			holder.positionText = (TextView) convertView.findViewById(R.id.other_myresume_position);
			holder.companyText = (TextView) convertView.findViewById(R.id.other_myresume_company_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.other_myresume_time);
			holder.tagText = (TextView) convertView.findViewById(R.id.other_resume_tag);
			convertView.setTag(holder);
		} else {
			holder = (ResumeViewHolder) convertView.getTag();
		}

		OtherMyResumeEntity myresume = getItemAt(position);

		String name = myresume.getReal_name();
		if (name != null) {
			holder.nameText.setText(name);
		} else {
			holder.nameText.setText("");
		}

		String position1 = myresume.getPosition();
		if (position1 != null) {
			holder.positionText.setText(position1);
		} else {
			holder.positionText.setText("");
		}

		String company = myresume.getCompany();
		if (company != null) {
			holder.companyText.setText(company);
		} else {
			holder.companyText.setText("");
		}

		String updateTime = myresume.getCreate_time();
		// The stored time is rewritten into a year-month-day hour:minute:second pattern; a null
		// result leaves the field blank.
		String newTime = DateUtils.convertFormat(updateTime, "yyyy年MM月dd日  HH:mm:ss");
		if (newTime != null) {
			holder.timeText.setText(newTime);
		} else {
			holder.timeText.setText("");
		}

		// The tag is made visible first and is hidden only in the last branch. Its label follows a
		// fixed priority: be_interested "1" wins, then is_contact "1" (with a variant when
		// is_send_email is also "1"), then is_send_email "1" alone. These fields must not be null.
		holder.tagText.setVisibility(View.VISIBLE);
		if (myresume.getBe_interested().equals("1")) {
			holder.tagText.setText("不感兴趣");
		} else if (myresume.getIs_contact().equals("1")) {
			if (myresume.getIs_send_email().equals("1")) {
				holder.tagText.setText("已联系，已发邮箱");
			} else {
				holder.tagText.setText("已联系");
			}
		} else if (myresume.getIs_send_email().equals("1")) {
			holder.tagText.setText("已发邮箱");
		} else {
			holder.tagText.setVisibility(View.GONE);
		}

		String is_read = myresume.getIs_read();
		// Only is_read "0" gets the yellow background. Null or any other value resets the row to
		// white, which a recycled row needs.
		if ("0".equals(is_read)) {
			convertView.setBackgroundColor(MainApplication.getInstance().getResources().getColor(R.color.yellow_item_bg));
		} else {
			convertView.setBackgroundColor(MainApplication.getInstance().getResources().getColor(R.color.white));
		}

		// An avatar that fails to load is only logged, so one bad row does not stop the list from
		// drawing.
		if (myresume.getImg_name() != null) {
			try {
				holder.image.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(),
						myresume.getImg_name());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// 是否是vip用户
		String userStatusStr = myresume.getUser_status();
		int userStatus = 0;
		// 转换成int类型
		try {
			// A null or non-numeric status throws NumberFormatException and becomes -1. Only
			// status 5 shows the VIP flag.
			userStatus = Integer.valueOf(userStatusStr);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			userStatus = -1;
		}
		if (userStatus == 5) {
			holder.vipFlag.setVisibility(View.VISIBLE);
		} else {
			holder.vipFlag.setVisibility(View.GONE);
		}
		
		return convertView;
	}
}
