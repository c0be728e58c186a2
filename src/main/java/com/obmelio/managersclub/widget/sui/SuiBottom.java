package com.obmelio.managersclub.widget.sui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmelio.managersclub.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Bottom bar with four tabs. Each tab's icon and text are looked up by the tab layout's id.
 */
public class SuiBottom extends LinearLayout {
	/**
	 * This order is the order in which setSelected visits the tabs.
	 */
	private ArrayList<Integer> tabIds;// 存放View ID
	
	private View quanziLayout;
	private View tongxunluLayout;
	private View fuwuLayout;
	private View wodeLayout;
	
	private ImageView quanziIcon;
	private ImageView tongxunluIcon;
	private ImageView fuwuIcon;
	private ImageView wodeIcon;
	
	private TextView quanziText;
	private TextView tongxunluText;
	private TextView fuwuText;
	private TextView wodeText;

	private HashMap<String, ImageView> tabIcons;
	private HashMap<String, TextView> tabTexts;

	private TextView unreadMsgView;
	private TextView unreadConstactView;
	private TextView unreadMineView;
	private TextView unreadServiceView;	

	public SuiBottom(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.sui_bottom_lay, this);
		
		this.unreadMsgView = (TextView) findViewById(R.id.unread_msg_number1);
		this.unreadConstactView = (TextView) findViewById(R.id.unread_msg_number_constact);
		this.unreadMineView = (TextView) findViewById(R.id.unread_msg_number_mine);
		this.unreadServiceView = (TextView) findViewById(R.id.unread_msg_number_service);
		
		this.quanziLayout = (View)findViewById(R.id.sui_bottom_quanzi_lay);
		this.tongxunluLayout = (View)findViewById(R.id.sui_bottom_tongxunlu_lay);
		this.fuwuLayout = (View)findViewById(R.id.sui_bottom_fuwu_lay);
		this.wodeLayout = (View)findViewById(R.id.sui_bottom_wode_lay);
		
		tabIds = new ArrayList<Integer>();
		tabIds.add(R.id.sui_bottom_quanzi_lay);
		tabIds.add(R.id.sui_bottom_tongxunlu_lay);
		tabIds.add(R.id.sui_bottom_fuwu_lay);
		tabIds.add(R.id.sui_bottom_wode_lay);
		
		// The keys are String.valueOf of the layout id, not the icon's or text's own id.
		// setSelected must build its keys the same way.
		tabIcons = new HashMap<String, ImageView>();
		this.quanziIcon = (ImageView) findViewById(R.id.sui_bottom_quanzi_img);
		tabIcons.put(String.valueOf(R.id.sui_bottom_quanzi_lay), quanziIcon);
		this.tongxunluIcon = (ImageView) findViewById(R.id.sui_bottom_tongxunlu_img);
		tabIcons.put(String.valueOf(R.id.sui_bottom_tongxunlu_lay), tongxunluIcon);
		this.fuwuIcon = (ImageView) findViewById(R.id.sui_bottom_fuwu_img);
		tabIcons.put(String.valueOf(R.id.sui_bottom_fuwu_lay), fuwuIcon);
		this.wodeIcon = (ImageView) findViewById(R.id.sui_bottom_wode_img);
		tabIcons.put(String.valueOf(R.id.sui_bottom_wode_lay), wodeIcon);
		
		tabTexts = new HashMap<String, TextView>();
		this.quanziText = (TextView) findViewById(R.id.sui_bottom_quanzi_txt);
		tabTexts.put(String.valueOf(R.id.sui_bottom_quanzi_lay), quanziText);
		this.tongxunluText = (TextView) findViewById(R.id.sui_bottom_tongxunlu_txt);
		tabTexts.put(String.valueOf(R.id.sui_bottom_tongxunlu_lay), tongxunluText);
		this.fuwuText = (TextView) findViewById(R.id.sui_bottom_fuwu_txt);
		tabTexts.put(String.valueOf(R.id.sui_bottom_fuwu_lay), fuwuText);
		this.wodeText = (TextView) findViewById(R.id.sui_bottom_wode_txt);
		tabTexts.put(String.valueOf(R.id.sui_bottom_wode_lay), wodeText);		
	}
	
	/**
	 * One listener serves all four tabs. It can only tell them apart by the clicked view's id,
	 * which is the layout id.
	 */
	public void setListener(OnClickListener listener){
		this.quanziLayout.setOnClickListener(listener);
		this.tongxunluLayout.setOnClickListener(listener);
		this.fuwuLayout.setOnClickListener(listener);
		this.wodeLayout.setOnClickListener(listener);
	}
	
	/**
	 * Expects a tab layout id. Exactly that tab gets a selected icon and the selected text color.
	 * Any other id leaves every tab in the normal state.
	 */
	public void setSelected(int selectedId){
		for (int j = 0; j < tabIds.size(); j++) {
			int tempId = tabIds.get(j);
			if (selectedId == tempId) {
				tabIcons.get(String.valueOf(tempId)).setSelected(true);
				tabTexts.get(String.valueOf(tempId)).setTextColor(getContext().getResources().getColor(R.color.sui_bottom_txt_selected));
			}else{
				tabIcons.get(String.valueOf(tempId)).setSelected(false);
				tabTexts.get(String.valueOf(tempId)).setTextColor(getContext().getResources().getColor(R.color.sui_bottom_txt_normal));
			}
		}
	}
	
	/**
	 * The count is written as decimal text. Showing or hiding the badge is a separate call.
	 */
	public void setUnreadConstact(int num){
		unreadConstactView.setText(String.valueOf(num));
	}
	
	public void setUnreadConstactVisibility(int visibility){
		unreadConstactView.setVisibility(visibility);
	}
	
	public void setUnreadMine(int num){
		unreadMineView.setText(String.valueOf(num));
	}
	
	public void setUnreadMineVisibility(int visibility){
		unreadMineView.setVisibility(visibility);
	}

	public void setUnreadMsg(int num){
		unreadMsgView.setText(String.valueOf(num));
	}
	
	public void setUnreadMsgVisibility(int visibility){
		unreadMsgView.setVisibility(visibility);
	}

	public void setUnreadServiceVisibility(int num){
		unreadServiceView.setText(String.valueOf(num));
	}
}
