/*
 * Lets the user pick a member of the current group and returns that member's real name.
 * onNoDataAvailable requests the group's members, and parseList keeps the parsed
 * RhdGroupDetailListEntity in groupDetail. loadFromNetwork filters that stored list by search
 * text, sorts it with SpellComparator and replaces the adapter contents.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListActivity;
import com.obmelio.managersclub.rhdbeans.RhdGroup;
import com.obmelio.managersclub.rhdbeans.RhdGroupDetailListEntity;
import com.obmelio.managersclub.rhdbeans.RhdGroupUserInfoEntity;
import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdmanager.PinyinHelper;
import com.obmelio.managersclub.widget.sidebar.SideBar;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RhdAtSomebodyActivity extends RhdBaseListActivity<RhdGroupUserInfoEntity>
{
	private static final String TAG = RhdAtSomebodyActivity.class.getSimpleName();
	/**
	 * Cache key prefix handed to the base class; isCacheable returns false for this screen.
	 */
	private final String prefix = "AtSomebody_";

	private SuiHead headView;
	EditText searchEditor;
	ImageButton clearButton;
	private SideBar sideBar;
	private TextView promptView;
	private PinyinHelper pinyinHelper;
	/**
	 * Latest member list from parseList. While it is null, loadFromNetwork yields an empty list.
	 */
	private RhdGroupDetailListEntity groupDetail;
	private String groupId;
	
	/**
	 * Works only on the stored groupDetail and issues no request.
	 */
	final void loadFromNetwork(String s)
  {
    List<RhdGroupUserInfoEntity> groupUsers = new ArrayList<RhdGroupUserInfoEntity>();
    if (this.groupDetail != null)
    {
      List<RhdGroupUserInfoEntity> users = this.groupDetail.getUserinfo();
      // A non-empty s keeps users whose real name contains s or whose toPinyin result starts with
      // s; both tests are case-sensitive. For example, s = "zh" keeps a member whose pinyin begins
      // with "zh". Users with a null name are skipped.
      if (!TextUtils.isEmpty(s))
      {
        if (users != null)
        {
          groupUsers.clear();
          for (RhdGroupUserInfoEntity user : users)
          {
            String userName = user.getReal_name();
            
            if ((userName != null) && ((userName.indexOf(s) != -1) || (this.pinyinHelper.toPinyin(userName).startsWith(s))))
            {
              groupUsers.add(user);
            }
          }
        }
      }
      else {
        // A null or empty s shows every member unfiltered.
        groupUsers.clear();
        
        if (users != null) {
          groupUsers.addAll(users);
        }
      }
    }
    // Sorting and replacing always run, even on an empty list, so the adapter is refreshed on
    // every call.
    Collections.sort(groupUsers, new SpellComparator(this));
    
    this.adapter.replaceItems(groupUsers);
  }

	/**
	 * onLoadData uses every view bound here, so this must run first.
	 */
	protected void onInitData()
  {
	this.headView = ((SuiHead)findViewById(R.id.at_somebody_activity_head));
	
	this.promptView = ((TextView)findViewById(R.id.at_somebody_selection_prompt));
	
	this.sideBar = ((SideBar)findViewById(R.id.at_somebody_sidebar));
	
	this.searchEditor = ((EditText)findViewById(R.id.at_somebody_search_editor));
	
	this.clearButton = ((ImageButton)findViewById(R.id.at_somebody_search_editor_clear));
  }
	  
	public void onLoadData()
  {
		// 8 is View.GONE, so the head shows neither right text nor right image.
		this.headView.setRightTxtVisibility(8);
		this.headView.setRightImgVisibility(8);
		this.headView.setAllListener(this);
	
		this.promptView.setVisibility(View.GONE);
	
		this.sideBar.setVisibility(View.GONE);
    
	String searchText = getResources().getString(R.string.search);
	this.searchEditor.setHint(searchText);
	this.searchEditor.addTextChangedListener(new SearchTextWatcher(this));
	this.clearButton.setOnClickListener(new ClearInputClickListener(this));
    
	this.pinyinHelper = PinyinHelper.getInstance();
    
	// The group id comes from the current group, with the "id" entry of the session's extra params
	// as a fallback. It stays null when neither supplies one.
	RhdGroup localRhdGroup = UserSessionManager.getInstance().getCurrentGroup();
	this.groupId = null;
	if (localRhdGroup != null) {
		this.groupId = localRhdGroup.getId();
	}
	if (this.groupId == null)
	{
	Map<String, String> extraParams = UserSessionManager.getInstance().getExtraParams();
	if (extraParams != null) {
		this.groupId = ((String)extraParams.get("id"));
		}
	}
	// groupId is resolved before the first load, so a later onNoDataAvailable call has it.
	loadPage(true);
  }
  public int getListViewId() {
		return R.id.at_somebody_xlistview;
	}


	@Override
	protected void renderList(List<RhdGroupUserInfoEntity> list) {

		
	}
  protected int getViewId()
  {
    return 0;
  }
  
	public SuiHead getHeadView()
  {
    return this.headView;
  }
  
	protected int getLayoutResId()
  {
    return R.layout.activity_at_somebody;
  }
  
	public String getTag()
  {
    return TAG;
  }
  
	public void onClick(View paramView)
  {
    // Only the head's left area is handled; it finishes with no result set.
    switch (paramView.getId())
    {
    case R.id.sui_head_left_parent: 
      finish();

    }
  }
  @Override
	protected RhdListEntity<RhdGroupUserInfoEntity> parseList(
			RhdResult rhdresult){

    if (rhdresult != null)
    {
      Serializable resultObj = rhdresult.getResultObj();
      // A null result or any other result type yields null and leaves groupDetail unchanged.
      if ((resultObj instanceof RhdGroupDetailListEntity))
      {
        this.groupDetail = ((RhdGroupDetailListEntity)resultObj);
        return this.groupDetail;

      }

      return null;
    }
    return null;
  }
  
	@Override
	protected String getCachePrefix(){
		return prefix;
	}
	@Override
	protected void onNoDataAvailable() {
    RhdApiClient.getInstance().requestGroupMembers(this.groupId, callback, TAG);
		
	}
	@Override
	protected com.obmelio.managersclub.rhdbase.RhdBaseListAdapter<RhdGroupUserInfoEntity> createAdapter() {
		return new AtSomebodyAdapter(this);
	}
	@Override
	protected void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
    // The item is read through the list view's adapter at the clicked position; a null item is
    // ignored and the screen stays open.
    RhdGroupUserInfoEntity cloneEntity = (RhdGroupUserInfoEntity)this.listView.getAdapter().getItem(paramInt);
    if (cloneEntity != null)
    {
      String userName = cloneEntity.getReal_name();
      
      Intent intent = new Intent();
      
      intent.putExtra("result_data", userName);
      
      // -1 is RESULT_OK, and the caller reads the chosen name from "result_data".
      setResult(-1, intent);
      
      finish();
    }
  }
	@Override
	protected int getLayoutId() {
		return 0;
	}
	@Override
	protected RhdResult parseResponse(String apiUrl, String rsp) {
		// The parser is chosen by API URL; an unknown URL gives null, which parseList turns into a
		// null list.
		ResponseParser parser = ParserFactory.getParser(apiUrl);
		if (parser != null){
			RhdResult result = parser.parse(rsp);
			return result;
		}else{
			return null;
		}
	}
	@Override
	public boolean isCacheable() {
		return false;
	}
}
