/*
 * Form for publishing a capital offer, or for editing one passed in the intent extra "entity".
 * onInitData binds the views and loads the industry and stage dictionaries; onLoadData then
 * prefills the form when an entity is present. Industry, stage and investor type are chosen in
 * picker activities whose results arrive through onActivityResult, while switches and radios set
 * string flags directly. The header's right button validates the fields and calls editMoney or
 * publishMoney. On status 0 a success alert appears, and its positive button returns fuwuEntity to
 * the caller.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.capital;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdbeans.Entity;
import com.obmelio.managersclub.rhdbeans.FuwuCapitalEntity;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdui.activity.fuwu.MultiSelectActivity;
import com.obmelio.managersclub.utils.DictionaryUtils;
import com.obmelio.managersclub.widget.sui.SuiHead;
import com.obmelio.managersclub.widget.view.SwitchButton;
import com.obmelio.managersclub.widget.view.WordWrapView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SendCapitalActivity extends RhdBaseDetailActivity implements CompoundButton.OnCheckedChangeListener{

	private static final String TAG = SendCapitalActivity.class.getSimpleName();
	/**
	 * Request codes that tell the three picker results apart in onActivityResult; they also decide
	 * which list collectFromList and collectFromIntent replace.
	 */
	private static final int FIELD_REQUEST_CODE = 16442;
	private static final int STAGE_REQUEST_CODE = 16443;
	private static final int TYPE_REQUEST_CODE = 16444;
	private SuiHead head;
	private RelativeLayout fieldLayout;
	private WordWrapView fieldWrap;
	private RelativeLayout stageLayout;
	private WordWrapView stageWrap;
	private RelativeLayout typeLayout;
	private TextView typeText;
	private SwitchButton planSwitch;
	private EditText moneyEdit;
	private EditText infoEdit;
	private CheckBox anonymousBox;
	private RadioButton renminbiRadio;
	private RadioButton meiyuanRadio;
	
	/**
	 * Dictionary entries whose checked flags hold the current selection; they are sent to the
	 * multi-select picker and replaced by the list it returns.
	 */
	private List<Entity> industries;
	private List<Entity> stages;
	
	/**
	 * After a picker, each id string has a comma before every id plus one trailing comma, e.g.
	 * ",3,7,". An empty selection gives ",", which submit rejects.
	 */
	private String industryIds;
	private String stageIds;
	private String typeId;
	/**
	 * Form values are kept as the strings sent to the server: providePlan and anonymous are "1" or
	 * "0", and moneyUnit is "1" for the renminbi radio and "2" for the meiyuan radio.
	 */
	private String providePlan = "0";
	private String money;
	private String moneyUnit = "1";
	private String anonymous = "0";
	private String description;
	
	/**
	 * Set only when editing. Its presence switches submit between editMoney and publishMoney, and
	 * it is rebuilt with the submitted values.
	 */
	private FuwuCapitalEntity fuwuEntity;
	
	
	@Override
	protected void onInitData() {
		head = (SuiHead) this.findViewById(R.id.fuwu_capital_send_activity_head);
		// Both header buttons route to this activity's onClick, which tells them apart by view id.
		head.setLeftListener(this);
		head.setRightListener(this);
		
		fieldLayout = (RelativeLayout) this.findViewById(R.id.fuwu_capital_field_lay);
		fieldLayout.setOnClickListener(this);
		fieldWrap = (WordWrapView) this.findViewById(R.id.fuwu_capital_send_field);
		
		stageLayout = (RelativeLayout) this.findViewById(R.id.fuwu_capital_stage_lay);
		stageLayout.setOnClickListener(this);
		stageWrap = (WordWrapView) this.findViewById(R.id.fuwu_capital_send_stage);
		
		typeLayout = (RelativeLayout) this.findViewById(R.id.fuwu_capital_type_lay);
		typeLayout.setOnClickListener(this);
		typeText = (TextView) this.findViewById(R.id.fuwu_capital_send_type);
		
		planSwitch = (SwitchButton) this.findViewById(R.id.send_capital_switch);
		planSwitch.setOnCheckedChangeListener(this);
		
		moneyEdit = (EditText) this.findViewById(R.id.fuwu_capital_send_money_edit);
		
		infoEdit = (EditText) this.findViewById(R.id.fuwu_capital_info);
		
		anonymousBox = (CheckBox) this.findViewById(R.id.fuwu_capital_radio_bt);
		anonymousBox.setOnCheckedChangeListener(this);
		renminbiRadio = (RadioButton) this.findViewById(R.id.select_renminbi_radio);
		meiyuanRadio = (RadioButton) this.findViewById(R.id.select_meiyuan_radio);
		renminbiRadio.setOnCheckedChangeListener(this);
		meiyuanRadio.setOnCheckedChangeListener(this);
		
		// Dictionary lists are loaded here, before onLoadData, because prefilling marks entries in
		// them as checked.
		industries = DictionaryUtils.getJsonEntities(this, "投资领域");
		stages = DictionaryUtils.getJsonEntities(this, "融资阶段");
		
	}
	@Override
	public void onLoadData(){
		// With no extra the form starts empty and submit publishes a new offer.
		fuwuEntity = (FuwuCapitalEntity) this.getIntent().getSerializableExtra("entity");
		if(null != fuwuEntity){
			fillFromEntity(fuwuEntity);
		}
	}
	@Override
	protected void onResultLoaded(RhdResult result) {
		hideLoading();
		// Any non-zero status shows the server message, or a fixed text when the message is null.
		if(result.getStatusCode() == 0){
			onEditSucceeded();
		}else{
			String errorMsg = result.getMsg();
			if(null != errorMsg){
				showShortToast(errorMsg);
			}else{
				showShortToast("请求失败");
			}
		}
	}
	public void onEditSucceeded(){
		hideLoading();
		// In publish mode fuwuEntity stays null, so the alert's confirm path returns a null
		// "entity" extra.
		if(fuwuEntity != null){
			// Keeps id, real name, create time, uid and deletion flag from the previous entity,
			// and takes every other value from the current form fields.
			fuwuEntity = new FuwuCapitalEntity(
          		   fuwuEntity.getId(),
          		   industryIds,
          		   fuwuEntity.getReal_name(),
          		   money, 
          		   moneyUnit,
          		   anonymous,
          		   fuwuEntity.getCreate_time(),
          		   fuwuEntity.getUid(), 
          		   fuwuEntity.getIs_del(),
          		   description, providePlan, stageIds, typeId);
		}
		showAlert("提示", "确定", null, "资金编辑成功");
		
	}
	public void applyIndustrySelection() {
		// Checks each dictionary entry whose id appears in industryIds; entries are only ever set,
		// never cleared. For example, ",3,7," splits to "", "3" and "7", and the empty piece
		// matches no id.
		String[] ids = industryIds.split(",");
		for (Entity entity : industries) {
			for (String id : ids) {
				if(id.equals(String.valueOf(entity.getId()))){
					entity.setChacked(true);
				}
			}
		}
		// Null text plus the wrap view makes collectFromList redraw one label per checked entry;
		// the id string it returns is discarded.
		this.collectFromList(industries, null, fieldWrap, FIELD_REQUEST_CODE);
	}
	public void applyStageSelection(){
		// Same matching as applyIndustrySelection, applied to the stage list and stageIds.
		String[] ids = stageIds.split(",");
		for (Entity entity : stages) {
			for (String id : ids) {
				if(id.equals(String.valueOf(entity.getId()))){
					entity.setChacked(true);
				}
			}
		}
		this.collectFromList(stages, null, stageWrap, STAGE_REQUEST_CODE);
	}
	@Override
	protected RhdResult parseResult(String action, String content) {
		ResponseParser parser = ParserFactory.getParser(action);
		if (null != parser) {
			return parser.parse(content);
		}

		return null;
	}
	/**
	 * Takes the picker's "resultList", stores it as industries or stages according to the request
	 * code, and rebuilds the id string from the checked entries. Output goes to the wrap view as
	 * one TextView per entry, or is appended to the text view, depending on which of the two is
	 * non-null. If both are set or both are null, only the ids are built.
	 */
	public String collectFromIntent(Intent data, TextView fiedlText, WordWrapView fieldWrap, int req){
		String ids = "";
		List<Entity> entities = (ArrayList<Entity>) data.getSerializableExtra("resultList");
		if(req == FIELD_REQUEST_CODE){
			industries = entities;
		}else if(req == STAGE_REQUEST_CODE){
			stages = entities;
		}
		if(fieldWrap != null){
			fieldWrap.removeAllViews();
		}
		for (Entity entity : entities) {
			if(entity.isChecked()){
				ids += "," + String.valueOf(entity.getId());
				if(fiedlText == null && fieldWrap != null){
					TextView fieldView = new TextView(this);
					fieldView.setText(entity.getValue());
					fieldWrap.addView(fieldView);		
				}else if(fiedlText != null && fieldWrap == null){
					String preText = fiedlText.getText().toString().trim();
					fiedlText.setText(preText == null ? entity.getValue() : preText.concat(entity.getValue()));
				}
			}
		}
		// Every id carries a leading comma, so checked ids 3 and 7 give ",3,7,", and no checked
		// entry gives ",".
		return ids.concat(",");
	}
	/**
	 * Same logic as collectFromIntent, but it takes an in-memory list; the apply methods use it
	 * when prefilling.
	 */
	public String collectFromList(List<Entity> entities, TextView fiedlText, WordWrapView fieldWrap, int req){
		String ids = "";
		if(req == FIELD_REQUEST_CODE){
			industries = entities;
		}else if(req == STAGE_REQUEST_CODE){
			stages = entities;
		}
		if(fieldWrap != null){
			fieldWrap.removeAllViews();
		}
		for (Entity entity : entities) {
			if(entity.isChecked()){
				ids += "," + String.valueOf(entity.getId());
				if(fiedlText == null && fieldWrap != null){
					TextView fieldView = new TextView(this);
					fieldView.setText(entity.getValue());
					fieldWrap.addView(fieldView);		
				}else if(fiedlText != null && fieldWrap == null){
					String preText = fiedlText.getText().toString().trim();
					fiedlText.setText(preText == null ? entity.getValue() : preText.concat(entity.getValue()));
				}
			}
		}
		return ids.concat(",");
	}
	/**
	 * Each field is copied only when the entity's value is non-null; a null value keeps the form
	 * default.
	 */
	public void fillFromEntity(FuwuCapitalEntity entity){
		//field
   		if(entity.getIndustry() != null){
   			industryIds = entity.getIndustry();
      		this.applyIndustrySelection();
   		}
   		//stage
   		if(entity.getStage() != null){
   			stageIds = entity.getStage();
   			this.applyStageSelection();
   		}
   		//investor type
   		if(entity.getType() != null){
   			typeId = entity.getType();
   			typeText.setText(DictionaryUtils.getInvestorType(typeId));
   		}
   		//provide plan
   		if(entity.getProvide_plan() != null){
   			providePlan = entity.getProvide_plan();
   			if(providePlan.equals("1")){
   				// The listener is detached while the switch is set, so this programmatic change
   				// does not run onCheckedChanged; providePlan is already assigned above.
   				planSwitch.setOnCheckedChangeListener(null);
   				planSwitch.setChecked(true);
   				planSwitch.setOnCheckedChangeListener(this);
   			}else{
   				planSwitch.setOnCheckedChangeListener(null);
   				planSwitch.setChecked(false);
   				planSwitch.setOnCheckedChangeListener(this);
   			}
   		}
   		//money
   		if(entity.getMoney() != null){
   			money = entity.getMoney();
   			moneyEdit.setText(money);
   		}
   		//money unit
        if(entity.getMoney_unit() != null){
         	// Radios are checked with the listener attached, so onCheckedChanged sets moneyUnit.
         	// Any unit other than "1" or "2" leaves the default "1".
         	if(entity.getMoney_unit().equals("1")){
           		renminbiRadio.setChecked(true);
    		}else if(entity.getMoney_unit().equals("2")){
    			meiyuanRadio.setChecked(true);
    		}
        }
   		//description
   		if(entity.getDescription() != null){
   			description = entity.getDescription();
   			infoEdit.setText(description);
            	
   		}
   		//anonymous
   		if(entity.getIs_anonymous() != null){
   			// The listener stays attached here too, so checking the box sets anonymous to "1"
   			// through onCheckedChanged.
   			if(entity.getIs_anonymous().equals("1")){
   				anonymousBox.setChecked(true);
   			}else{
   				anonymousBox.setChecked(false);
   			}
   		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker leaves the previous selection and id strings unchanged.
		if(resultCode == Activity.RESULT_OK){
			switch (requestCode){
			case FIELD_REQUEST_CODE:
				industryIds = collectFromIntent(data, null, fieldWrap, FIELD_REQUEST_CODE);
				break;
			case STAGE_REQUEST_CODE:
				stageIds = collectFromIntent(data, null, stageWrap, STAGE_REQUEST_CODE); 
				break;
			case TYPE_REQUEST_CODE:
				 // The type picker returns the id and the display name as separate extras; only
				 // the id is submitted.
				 typeId = data.getStringExtra("id");
				 typeText.setText(data.getStringExtra("name"));
				break;
			}
		}
	}
	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	public SuiHead getHeadView() {
		return head;
	}

	@Override
	protected int getLayoutId() {
	
		return 0;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_capital_send_layout;
	}
	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Dispatches on view id. The switch and the checkbox map checked to "1" and unchecked to
		// "0".
		if (buttonView.getId() == R.id.send_capital_switch) {
			if (isChecked) {
				providePlan = "1";
			} else {
				providePlan = "0";
			}
		}else if(buttonView.getId() == R.id.fuwu_capital_radio_bt){
			if(isChecked){
				anonymous = "1";
			}else {
				anonymous = "0";
			}
		}else if(buttonView.getId() == R.id.select_renminbi_radio){
			// Radios react only to becoming checked, so unchecking one radio does not overwrite
			// the value set by the other.
			if(isChecked){
				moneyUnit = "1";
			}
		}else if(buttonView.getId() == R.id.select_meiyuan_radio){
			if(isChecked){
				moneyUnit = "2";
			}
		}
	}
	@Override
	public void onClick(View v) {
		Bundle data;
		switch(v.getId()){
		 case R.id.sui_head_left_parent:
			 finish();
			 break;
		 case R.id.fuwu_capital_field_lay:
			 data = new Bundle();
			 data.putString("title", "投资领域");
			 // The current list, including its checked flags, is sent so the picker opens with the
			 // existing selection.
			 data.putSerializable("dataList", (Serializable)industries);
			 startActivityForResult(new Intent(this, MultiSelectActivity.class).putExtras(data), FIELD_REQUEST_CODE);
			 break;
		 case R.id.fuwu_capital_stage_lay:
			 data = new Bundle();
			 data.putString("title", "融资阶段");
			 data.putSerializable("dataList", (Serializable)stages);
			 // Only the stage picker receives the count extra.
			 data.putInt("count", -1);
			 startActivityForResult(new Intent(this, MultiSelectActivity.class).putExtras(data), STAGE_REQUEST_CODE);
			 break;
		 case R.id.fuwu_capital_type_lay:
			 data = new Bundle();
			 // Investor types are loaded fresh from the dictionary on every click and shown in
			 // SalaryTypeActivity's wheel.
			 data.putSerializable("dataList", (Serializable)DictionaryUtils.getJsonEntities(this, "投资者类型"));
			 startActivityForResult(new Intent(this, SalaryTypeActivity.class).putExtras(data), TYPE_REQUEST_CODE);
			 break;
		 case R.id.sui_head_right_img:
			 // Validation runs in the order industry, stage, type, money, description, and toasts
			 // only the first missing value. The id checks also reject ",", which a picker returns
			 // when nothing is checked.
			 money = moneyEdit.getText().toString().trim();
			 description = infoEdit.getText().toString().trim();
			 if(industryIds != null && !industryIds.equals("") && !industryIds.equals(",")){
					if(stageIds != null && !stageIds.equals("") && !stageIds.equals(",")){
						if(typeId != null && !typeId.equals("")){
							if(money != null && !money.equals("")){
									if(description != null && !description.equals("")){
										if(fuwuEntity != null){
											showLoading("修改资金...");
											// fuwuEntity is replaced before the request is sent,
											// so it holds the submitted values even if the edit
											// later fails.
											fuwuEntity = new FuwuCapitalEntity(
													   fuwuEntity.getId(),
													   industryIds,
													   fuwuEntity.getReal_name(),
													   money, 
													   moneyUnit,
													   anonymous,
													   fuwuEntity.getCreate_time(),
													   fuwuEntity.getUid(), 
													   fuwuEntity.getIs_del(),
													   description, providePlan, stageIds, typeId);
											// Both requests report back through the inherited
											// callback, which leads to parseResult and
											// onResultLoaded.
											RhdApiClient.getInstance().editMoney(fuwuEntity.getId(), industryIds, stageIds, typeId, providePlan, money, moneyUnit, 
													description, anonymous, callback, TAG);
										}else{
											showLoading("资金发布中...");
											RhdApiClient.getInstance().publishMoney(industryIds, stageIds, typeId, providePlan,
													money, moneyUnit, description, anonymous, callback, TAG);
										}
									}else{
										showShortToast("请输入项目简介");
									}
							}else{
								showShortToast("请输入投资金额");
							}
						}else{
							showShortToast("请选择投资者类型");
						}			
					}else{
						showShortToast("请选择项目阶段");
					}
				}else{
					showShortToast("请选择投资领域");
			    }
			 break;
		 case R.id.positive_button:
			 // Confirming the success alert returns fuwuEntity to the caller with RESULT_OK and
			 // closes the form.
			 dismissDialog();
			 Intent intent = new Intent();
			 intent.putExtra("entity", fuwuEntity);
			 setResult(Activity.RESULT_OK, intent);
			 finish();
			 break;
		}
	}

}
