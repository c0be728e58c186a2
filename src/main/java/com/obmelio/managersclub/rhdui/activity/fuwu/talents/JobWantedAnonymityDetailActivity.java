/*
 * Shows the detail screen for one job-wanted post: a header card built from the RhdTalentEntity
 * passed in the intent, a two-tab menu, and a list below that shows either comments or resume
 * requests. onInit reads the intent extras, onInitData finds views and inflates the two header
 * layouts, and onLoadData wires the listeners, fills the headers and starts the first load. Each
 * tab keeps its own adapter, cursor, page number and load state, and detailTag chooses which set
 * requestData, onRefresh, onLoadMore, onResultLoaded and handleResult work on. The post's owner
 * gets controls to toggle the post and review invitations, other users can invite the poster
 * through a position picker, and leaving returns the possibly changed entity to the caller.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.talents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.rhdbeans.RhdJobWantedCommentEntity;
import com.obmelio.managersclub.rhdbeans.RhdJobWantedCommentListEntity;
import com.obmelio.managersclub.rhdbeans.RhdJobWantedSeekResumeEntity;
import com.obmelio.managersclub.rhdbeans.RhdJobWantedSeekResumeListEntity;
import com.obmelio.managersclub.rhdbeans.RhdTalentEntity;
import com.obmelio.managersclub.rhdmanager.RhdJobWantedPositionManager;
import com.obmelio.managersclub.rhdmanager.UserConfigStore;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;
import com.obmelio.managersclub.rhdui.activity.fuwu.position.FuwuZhiweiActivity;
import com.obmelio.managersclub.rhdui.chat.ExpressionAdapter;
import com.obmelio.managersclub.rhdui.chat.ViewPagerAdapter;
import com.obmelio.managersclub.utils.DictionaryUtils;
import com.obmelio.managersclub.utils.SplitUtils;
import com.obmelio.managersclub.widget.ExpandGridView;
import com.obmelio.managersclub.widget.PraiseGrid;
import com.obmelio.managersclub.widget.RhdImageView;
import com.obmelio.managersclub.widget.sui.SuiHead;
import com.obmelio.managersclub.widget.swipemenulistview.SwipeMenuListView;
import com.obmelio.managersclub.widget.xlistview.XListViewListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements XListViewListener so the list's pull-to-refresh and load-more gestures arrive in
 * onRefresh and onLoadMore.
 */
public class JobWantedAnonymityDetailActivity extends RhdBaseDetailActivity implements XListViewListener{

	public static final String TAG = JobWantedAnonymityDetailActivity.class.getSimpleName();
	
	private SuiHead titleBar;
	
	SwipeMenuListView jobWantedListView; 
	/**
	 * Header card and menu views are inflated with no parent in onInitData and attached as list
	 * headers in onLoadData, so they scroll with the list.
	 */
	private View talentItemView;
	private View talentNewFlagView;
	private TextView hasNewFlagText;
	private TextView titleText;
	private TextView salaryText;
	private TextView locationText;
	private RhdImageView avatarView;
	private TextView introText;
	private View talentDivider;
	private TextView skillLabel;
	private PraiseGrid skillTagGrid;
	private View talentButtonsParent;
	
	private View menuView;
	private TextView commentTab;
	TextView resumeTab;
	
	private View buttonsParent;
	
	private View leaveMsgView;
	private View buttonDivider1;
	private TextView cancelButton;
	private View buttonDivider2;
	private View resumeParent;
	TextView resumeTextView;
	private ImageView newFlagView;
	private View deletedFlagView;
	
	// 0: comment list, 1: resume request list
	private int detailTag;
	private int clickPosition;
	RhdTalentEntity talentEntity;
	/**
	 * Id of the last comment loaded so far, sent as the cursor for the next page; null asks for
	 * the first page again.
	 */
	private String commentCursor;
	/**
	 * Id from getResumeWantedId of the last resume request loaded, used the same way as
	 * commentCursor.
	 */
	private String resumeCursor;
	// 0: idle, 1: refreshing, 2: loading more, 3: no more data
	private int commentPage = 0;
	private int resumePage = 0;
	/**
	 * Set back to 1 on refresh and raised on load more; onResultLoaded clears the adapter only
	 * when this is 1, so a refresh replaces the list while later pages append to it.
	 */
	private int commentPageNum = 1;
	private int resumePageNum = 1;
	TalentCommentAdapter commentAdapter;
	private SeekResumeAdapter resumeAdapter;
	InputMethodManager inputMethodManager;
	View replyParent;
	EditText replyEditor;
	ImageView smileyButton;
	LinearLayout faceContainer;
	private ViewPager facePager;
	private List<String> expressionList;
	View sendButton;
    /**
     * Passed with each submitted comment as its reply target; it stays null unless a list listener
     * sets it.
     */
    String replyTargetId = null;
	
	RhdJobWantedCommentEntity commentEntity;
	String selectedPositionIds;
	/**
	 * Each listener is built once per activity and reused for every request of its kind:
	 * cancelCallback for the status toggle from the cancel button, inviteCallback for the invite
	 * sent from onActivityResult, and replyCallback for comment submission.
	 */
	ResponseListener<String> commentCallback = new DeleteCommentCallback(this);
	private ResponseListener<String> cancelCallback = new ToggleVisibilityCallback(this);
	private ResponseListener<String> inviteCallback = new InviteResumeCallback(this);
	private ResponseListener<String> replyCallback = new SubmitCommentCallback(this);
	
	/**
	 * Builds both tab labels from the entity's counters, adding the count only when it is
	 * non-empty. For example, a commentNum of "3" gives "留言(3)", while an empty one leaves "留言".
	 * The resume label is also copied to the bottom resume button, and updateActionState may
	 * overwrite it.
	 */
	private void bindTabTitles(){
		if(talentEntity != null){
			String commentNum = talentEntity.getCommentNum();
			String title = "留言";
			if(!TextUtils.isEmpty(commentNum)){
				title = "留言(" + commentNum + ")";
			}
			commentTab.setText(title);
			
			title = "求简历";
			String resume_counts = talentEntity.getResume_counts();
			if(!TextUtils.isEmpty(resume_counts)){
				title = "求简历(" + resume_counts + ")";
			}
			resumeTab.setText(title);
			resumeTextView.setText(title);
		}
	}
	
	/**
	 * Chooses the bottom buttons by comparing the logged-in account id with the post's uid.
	 * Non-owners lose the cancel button and get a plain "求简历" label. Owners see the cancel button,
	 * labelled from is_del, and "职位邀请" with the resume count unless that count is empty or "0".
	 * For example, "2" gives "职位邀请(2)".
	 */
	final void updateActionState(){
		if(talentEntity != null){
			String uid = talentEntity.getUid();
			if(!UserSessionManager.getInstance().getLoginAccount().getId().equals(uid)){
				cancelButton.setVisibility(View.GONE);
				buttonDivider2.setVisibility(View.GONE);
				String resume_counts = talentEntity.getResume_counts();
				String title = "求简历";
				resumeTextView.setText(title);
				newFlagView.setVisibility(View.GONE);
			}else{
				cancelButton.setVisibility(View.VISIBLE);
				buttonDivider2.setVisibility(View.VISIBLE);
				String title;
				String is_del = talentEntity.getIs_del();
				if("1".equals(is_del)){
					cancelButton.setText("开启求职");
				}else{
					cancelButton.setText("取消求职");
				}
				String resume_counts = talentEntity.getResume_counts();
				if(!TextUtils.isEmpty(resume_counts)&&!"0".equals(resume_counts)){
					title ="职位邀请(" + resume_counts + ")";
				}else{
					title ="职位邀请";
				}
				
				resumeTextView.setText(title);
				// Any is_new value other than "0", including null, counts as having new
				// invitations.
				if(!"0".equals(talentEntity.getIs_new())){
					newFlagView.setVisibility(View.VISIBLE);
				}else{
					newFlagView.setVisibility(View.GONE);
				}
			}
			
			// A deleted post (is_del "1") shows the deleted badge and hides both new markers,
			// whatever the branches above set.
			if("1".equals(talentEntity.getIs_del())){
				deletedFlagView.setVisibility(View.VISIBLE);
				hasNewFlagText.setVisibility(TextView.GONE);
				newFlagView.setVisibility(View.GONE);
			}else{
				deletedFlagView.setVisibility(View.GONE);

			}
		}
	}
	
    /**
     * Raises the comment counter by one after a successful comment, for example from "4" to "5",
     * and then relabels the comment tab. A null or non-numeric count makes Integer.valueOf throw;
     * the exception is caught, the stored value stays as it was, and the tab is labelled from that
     * value.
     */
    final void incrementCommentCount(){
    	if(talentEntity != null){
    		String commentNum = talentEntity.getCommentNum();
    		try{
    			int num = Integer.valueOf(commentNum);
    			num++;
    			talentEntity.setCommentNum(String.valueOf(num));
    		}catch(Exception e){
    			e.printStackTrace();
    		}
    		commentNum = talentEntity.getCommentNum();
			String title = "留言";
			if(!TextUtils.isEmpty(commentNum)){
				title = "留言(" + commentNum + ")";
			}
			commentTab.setText(title);
		}
    }

    /**
     * The header reuses the list item layout, so the per-item new flag, new text and buttons are
     * hidden before the post's fields are bound.
     */
    private void fillHeaderCard(){
    	talentNewFlagView.setVisibility(View.GONE);
		
		hasNewFlagText.setVisibility(View.GONE);
		talentButtonsParent.setVisibility(View.GONE);
    	if(talentEntity != null){
    		String positionType = talentEntity.getPositionType();
			String position = RhdJobWantedPositionManager.getInstance().getPositionName(positionType);
			titleText.setText(position);
			
			String positionPayment = DictionaryUtils.getScaleRange(talentEntity.getPayMent());
			salaryText.setText(positionPayment);
			
			String location = null;
			String job_province = talentEntity.getJob_province();
			String job_city = talentEntity.getJob_city();
			// With neither province nor city the location line is hidden. Otherwise the province
			// label is shown, unless the city's full name is non-empty and not a single space, in
			// which case that name replaces it.
			if(TextUtils.isEmpty(job_province) && TextUtils.isEmpty(job_city)){
				locationText.setVisibility(View.GONE);
			}else{
				location = DictionaryUtils.getAreaLabel(job_province);
				String location_2 = DictionaryUtils.getAreaFullName(job_city);
				if(!TextUtils.isEmpty(location_2) && !" ".equals(location_2)){
					location = location_2;
				}
				
				
				locationText.setVisibility(View.VISIBLE);
				locationText.setText(location);
			}
			
			String sex = talentEntity.getSex();
			// Only "0" selects R.drawable.niming_malex; any other value, null included, falls
			// through to R.drawable.niming_womanx.
			if("0".equals(sex)){
				avatarView.setImageResource(R.drawable.niming_malex);
			}else{
				avatarView.setImageResource(R.drawable.niming_womanx);
			}
			
			
			String descri = talentEntity.getDescription();
			introText.setText(descri);
			
			List<String> skillLabels;
			skillTagGrid.clearItems();
			String skills_talent = talentEntity.getSkill();
			// Skills are stored as one string joined by "||", so "A||B||C" becomes three tags.
			skillLabels = SplitUtils.split(skills_talent, "\\|\\|");
			
			int labelSize = skillLabels.size();
			if(labelSize > 0){
				skillLabel.setVisibility(View.VISIBLE);
				skillTagGrid.setVisibility(View.VISIBLE);
				// At most five skill tags are drawn; a post with seven skills shows only the first
				// five.
				if(labelSize > 5){
					labelSize = 5;
				}
				int hPadding = getResources().getDimensionPixelSize(R.dimen.b_padding_size_5);
				int vPadding = getResources().getDimensionPixelSize(R.dimen.b_padding_size_2);
				for (int i = 0; i < labelSize; i++) {
					TextView tv_label = new TextView(this);
					tv_label.setBackgroundResource(R.drawable.tag_bg_line);
					tv_label.setTextColor(getResources().getColor(R.color.sui_head_bg));
					tv_label.setText(skillLabels.get(i));
					tv_label.setPadding(hPadding, vPadding, hPadding, vPadding);
					skillTagGrid.setHorizontalSpace(R.dimen.b_padding_size_10);
					skillTagGrid.setVerticalSpace(R.dimen.b_padding_size_3);
					skillTagGrid.addView(tv_label);
				}
			}else{
				skillLabel.setVisibility(View.GONE);
				skillTagGrid.setVisibility(View.GONE);
			}
			
			bindTabTitles();
		}
    }

	@Override
	protected void onInitData() {
		titleBar = (SuiHead) findViewById(R.id.recommend_myself_head);
		jobWantedListView = (SwipeMenuListView) findViewById(R.id.job_wanted_list);
		buttonsParent = findViewById(R.id.buttons_parent);
		leaveMsgView = findViewById(R.id.job_wanted_leave_msg);
		buttonDivider1 = findViewById(R.id.button_divider_1);
		cancelButton = (TextView) findViewById(R.id.job_wanted_cancel);
		buttonDivider2 = findViewById(R.id.button_divider_2);
		resumeParent = findViewById(R.id.job_wanted_resume_parent);
		resumeTextView = (TextView) findViewById(R.id.job_wanted_resume);
		newFlagView = (ImageView) findViewById(R.id.talent_has_new_circle_flag);
		newFlagView.setVisibility(View.GONE);
		
		talentItemView = LayoutInflater.from(this).inflate(R.layout.fuwu_anonymity_talent_item, null);
		talentNewFlagView = talentItemView.findViewById(R.id.fuwu_talent_hasnew_flag);
		deletedFlagView = talentItemView.findViewById(R.id.zhiwei_is_del);
		titleText = (TextView) talentItemView.findViewById(R.id.job_wanted_title);
		salaryText = (TextView) talentItemView.findViewById(R.id.fuwu_talent_item_salary);
		locationText = (TextView) talentItemView.findViewById(R.id.fuwu_talent_item_location);
		avatarView = (RhdImageView) talentItemView.findViewById(R.id.fuwu_talent_icon);
		introText = (TextView) talentItemView.findViewById(R.id.fuwu_talent_item_brief_introduction);
		talentDivider = talentItemView.findViewById(R.id.divider_1);
		skillLabel = (TextView) talentItemView.findViewById(R.id.fuwu_talent_item_technology_tags_label);
		skillTagGrid = (PraiseGrid) talentItemView.findViewById(R.id.fuwu_talent_item_technology_tags);
		talentButtonsParent = talentItemView.findViewById(R.id.buttons_parent);
		hasNewFlagText = (TextView) talentItemView.findViewById(R.id.talent_has_new_flag);
		
		menuView = LayoutInflater.from(this).inflate(R.layout.job_wanted_detail_menu, null);
		commentTab = (TextView) menuView.findViewById(R.id.job_wanted_comment);
		resumeTab = (TextView) menuView.findViewById(R.id.job_wanted_seek_resume);
		
		replyParent = findViewById(R.id.reply_parent);
		replyEditor = (EditText) findViewById(R.id.reply_editor);
		smileyButton = (ImageView) findViewById(R.id.reply_smily_icon);
		facePager = (ViewPager) findViewById(R.id.vPager);
		faceContainer = (LinearLayout) findViewById(R.id.ll_face_container);
		sendButton = findViewById(R.id.reply_send_btn);
	}
    
	@Override
	public void onLoadData() {
		inputMethodManager =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		titleBar.setLeftListener(this);
	
		leaveMsgView.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		resumeParent.setOnClickListener(this);
		commentAdapter = new TalentCommentAdapter(this);
		resumeAdapter = new SeekResumeAdapter();
		
		jobWantedListView.addHeaderView(talentItemView, null, false);
		jobWantedListView.addHeaderView(menuView, null, false);
		// Order matters here. fillHeaderCard fills the header card and tab titles first.
		// updateActionState then runs last, so its deleted-flag handling overrides any new-marker
		// visibility set earlier.
		fillHeaderCard();
		updateActionState();
		jobWantedListView.setPullRefreshEnable(true);
		jobWantedListView.setPullLoadEnable(true);
		jobWantedListView.setFooterState(0);
		jobWantedListView.setXListViewListener(this);
		// detailTag from the intent decides which tab opens first, its adapter and its click
		// handlers. The resume tab has no long-press handler.
		if(detailTag == 0){
			jobWantedListView.setAdapter(commentAdapter);
			commentTab.setSelected(true);
			resumeTab.setSelected(false);
			jobWantedListView.setOnItemClickListener(new CommentItemClickListener(this));
			jobWantedListView.setOnItemLongClickListener(new CommentLongPressListener(this));
		}else if(detailTag == 1){
			jobWantedListView.setAdapter(resumeAdapter);
			commentTab.setSelected(false);
			resumeTab.setSelected(true);
			jobWantedListView.setOnItemClickListener(new SeekResumeItemClickListener(this));
			jobWantedListView.setOnItemLongClickListener(null);
		}
		commentTab.setOnClickListener(this);
		resumeTab.setOnClickListener(this);
		smileyButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		// These listeners close the reply panel and handle the editor's IME action, clicks and
		// text length.
		jobWantedListView.setOnTouchListener(new SearchTouchListener(this));
		replyEditor.setOnEditorActionListener(new SearchEditorActionListener(this));
		replyEditor.setOnClickListener(new DismissViewClickListener(this));
		replyEditor.addTextChangedListener(new CommentLengthWatcher(this));
		
		// Creates ee_1 through ee_35 and splits them over two pager pages before the first list
		// load starts.
		expressionList = createExpressionList(35);
		List<View> views = new ArrayList<View>();
		View view1 = createExpressionPage(1);
		View view2 = createExpressionPage(2);
		views.add(view1);
		views.add(view2);
		facePager.setAdapter(new ViewPagerAdapter(views));
		loadPage(true);
	}

	/**
	 * Page 1 gets the first 20 expressions (ee_1 to ee_20), and page 2 gets the rest (ee_21 to
	 * ee_35, 15 items). Each page ends with a "delete_expression" cell, so the pages hold 21 and
	 * 16 cells. Any other page number yields only the delete cell.
	 */
	private View createExpressionPage(int page){
		View pageView = View.inflate(this, R.layout.expression_gridview, null);
		ExpandGridView gridview = (ExpandGridView) pageView.findViewById(R.id.gridview);
		List<String> list = new ArrayList<String>();
		if(page == 1){
			list.addAll(expressionList.subList(0, 20));
		}else if(page == 2){
			list.addAll(expressionList.subList(20, expressionList.size()));
		}
		list.add("delete_expression");
		final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
		gridview.setAdapter(expressionAdapter);
		gridview.setOnItemClickListener(new SmileyItemClickListener(this, expressionAdapter));
		return pageView;
	}
	   
	@Override
	protected void requestData() {
		if(detailTag == 0){
			String targetId = null;
			if(talentEntity != null){
				targetId = talentEntity.getId();
			}
			RhdApiClient.getInstance().getJobWantedComments(targetId, commentCursor, callback, TAG);
		}else if(detailTag == 1){
			String targetId = null;
			if(talentEntity != null){
				targetId = talentEntity.getId();
			}
			RhdApiClient.getInstance().getJobWantedSeekResumes(targetId, resumeCursor, callback, TAG);
		}
	}

	@Override
	public void onRefresh() {
		if(detailTag == 0){
			if(commentPage == 1){
				return;
			}
			commentPageNum = 1;
			commentCursor = null;
			commentPage = 1;
		}else if(detailTag == 1){
			if(resumePage == 1){
				return;
			}
			resumePageNum = 1;
			resumeCursor = null;
			resumePage = 1;
		}

		requestData();
	}

	@Override
	public void onLoadMore() {
		if(detailTag == 0){
			if(commentPage == 2
					|| commentPage == 3){
				return;
			}
			++commentPageNum;
			commentPage = 2;
		}else if(detailTag == 1){
			if(resumePage == 2
					|| resumePage == 3){
				return;
			}
			++resumePageNum;
			resumePage = 2;
		}

		requestData();
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		detailTag = getIntent().getIntExtra("detailTag", 0);
		clickPosition = getIntent().getIntExtra("clickposition", 0);
		talentEntity = (RhdTalentEntity) getIntent().getSerializableExtra("talententity");
	}

	@Override
	protected void onResultLoaded(RhdResult result) {
    	if(result == null || result.getStatusCode() != 0){
    		return;
    	}
    	
    	if(detailTag == 0){
			Serializable obj = result.getResultObj();
			if(obj instanceof RhdJobWantedCommentListEntity){
				RhdJobWantedCommentListEntity commentListEntity = (RhdJobWantedCommentListEntity)obj;
				if(commentListEntity != null){
					List<RhdJobWantedCommentEntity> list = commentListEntity.getList();
					if(list != null){
						// A non-empty page moves the cursor to its last item. An empty or missing
						// list marks the tab as exhausted (3), which handleResult turns into the
						// end-of-list footer.
						if(list.size() > 0){
							commentCursor = list.get(list.size() - 1).getId();
						}else{
							commentPage = 3;
						}
						if(commentPageNum == 1){
							commentAdapter.clearItems();
						}
						commentAdapter.addItems(list);
					}else{
						commentPage = 3;
					}
				}else{
					commentPage = 3;
				}
			}
		}else if(detailTag == 1){
			Serializable obj = result.getResultObj();
			if(obj instanceof RhdJobWantedSeekResumeListEntity){
				RhdJobWantedSeekResumeListEntity resumeListEntity = (RhdJobWantedSeekResumeListEntity)obj;
				if(resumeListEntity != null){
					List<RhdJobWantedSeekResumeEntity> list = resumeListEntity.getList();
					if(list != null){
						if(list.size() > 0){
							resumeCursor = list.get(list.size() - 1).getResumeWantedId();
						}else{
							resumePage = 3;
						}
						if(resumePageNum == 1){
							resumeAdapter.clearItems();
						}
						resumeAdapter.addItems(list);
					}else{
						resumePage = 3;
					}
				}else{
					resumePage = 3;
				}
			}
		}
	}

	@Override
	protected int getViewId() {
		return 0;
	}

	@Override
	public SuiHead getHeadView() {
		return titleBar;
	}

	@Override
	protected void handleResult(RhdResult result) {
		jobWantedListView.stopRefresh();
		jobWantedListView.stopLoadMore();
		if(detailTag == 0){
			if(commentPage == 3){
				jobWantedListView.setFooterState(3);
			}else{
				commentPage = 0;
			}
		}else if(detailTag == 1){
			if(resumePage == 3){
				jobWantedListView.setFooterState(3);
			}else{
				resumePage = 0;
			}
		}
		super.handleResult(result);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_job_wanted_anonymity_detail;
	}
	
	/**
	 * Produces names "ee_1" to "ee_" + size in order; a size of 0 or less gives an empty list.
	 */
	public List<String> createExpressionList(int size){
		List<String> expresses = new ArrayList<String>();
		for (int i = 1; i <= size; i++) {
			expresses.add("ee_" + i);
		}
		
		return expresses;
	}

	@Override
	public String getTag() {
		return TAG;
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		// Request code 1 comes back from the position screens. For the owner, the new-invitation
		// flag is cleared and the buttons redrawn. For anyone else, the returned position ids are
		// sent as an invitation for this post.
		switch(requestCode){
		case 1: 
			if(resultCode == RESULT_OK){
				if (data != null) {
					if(UserSessionManager.getInstance().getLoginAccount().getId().equals(talentEntity.getUid())){
						if(talentEntity != null){
							talentEntity.setIs_new("0");
						}
					}else{
						selectedPositionIds = data.getStringExtra("positionIds");
						String targetId = null;
						if (talentEntity != null) {
							targetId = talentEntity.getId();
						}
						RhdApiClient.getInstance().inviteResume(selectedPositionIds,targetId,inviteCallback,TAG);
					}
				}
				if(UserSessionManager.getInstance().getLoginAccount().getId().equals(talentEntity.getUid())){
					if(talentEntity != null){
						talentEntity.setIs_new("0");
						updateActionState();
					}
				}
			}
			
		break;
		default:
		break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the reply bar with the expression panel closed and focuses the editor so the soft
		// keyboard shows.
		case R.id.job_wanted_leave_msg:
			
			replyParent.setVisibility(View.VISIBLE);
			faceContainer.setVisibility(View.GONE);
			replyEditor.setFocusable(true);
			replyEditor.setFocusableInTouchMode(true);
			replyEditor.requestFocus();
			replyEditor.setHint("评论");
			inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		// Sends the post's current deletion state as status: "1" when is_del is "1", otherwise
		// "0". Both stay null when there is no entity. The result arrives in cancelCallback.
		case R.id.job_wanted_cancel: {
			String targetId = null;
			String status = null;
			if (talentEntity != null) {
				targetId = talentEntity.getId();
				String is_del = talentEntity.getIs_del();
				if("1".equals(is_del)){
					status ="1";
				}else{
					status ="0";
				}
			}
			showLoading("正在请求操作...");
			RhdApiClient.getInstance().deleteJobWanted(targetId, status,cancelCallback,TAG);
			break;
		}
		// Applies only after both account checks pass. The entity is stored in UserSessionManager
		// first. Owners open FuwuZhiweiActivity with sign 4 and the post id for result code 1.
		// Others need an applyJobCount above zero to pick a position, and otherwise get an alert.
		case R.id.job_wanted_resume_parent:
			if(checkUserStatus() && checkVip()){
				if (talentEntity != null) {
					UserSessionManager.getInstance().setTalent(talentEntity);
					if(UserSessionManager.getInstance().getLoginAccount().getId().equals(talentEntity.getUid())){
						Intent intent = new Intent(this, FuwuZhiweiActivity.class);
						intent.putExtra("sign", 4);
						if (talentEntity != null) {
							String resume_wanted_id = talentEntity.getId();
							intent.putExtra("resume_wanted_id", resume_wanted_id);
						}
						startActivityForResult(intent, 1);
					}else{
						String applyJobCountStr = UserConfigStore.getInstance().getProperty("applyJobCount");
						int applyJobCount = Integer.valueOf(applyJobCountStr).intValue();
						if (applyJobCount > 0) {
							IntentLauncher.startFuwuZhiwei(this, 3, 1);
						} else {
							showAlertWithListener(null, getString(R.string.string_ok), null, "有在招职位才可以邀请他投简历哟~", new AnonymityDetailClickListener(this));
						}
					}
				}
			}
			break;
		// Switching tabs keeps each tab's loaded items, cursor and state. The footer is restored
		// from that state, and a first page is loaded only when the tab's adapter is still empty.
		case R.id.job_wanted_comment:
			commentTab.setSelected(true);
			resumeTab.setSelected(false);
			detailTag = 0;

			if(commentPage == 3){
				jobWantedListView.setFooterState(3);
			}else{
				commentPage = 0;
				jobWantedListView.setFooterState(0);
			}
			if(commentAdapter != null){
				jobWantedListView.setAdapter(commentAdapter);
				if(commentAdapter.getCount() == 0){
					loadPage(true);
				}
			}
			jobWantedListView.setOnItemClickListener(new ReplyItemClickListener(this));
			jobWantedListView.setOnItemLongClickListener(new CommentLongClickListener(this));
			break;
		case R.id.job_wanted_seek_resume:
			commentTab.setSelected(false);
			resumeTab.setSelected(true);
			detailTag = 1;

			if(resumePage == 3){
				jobWantedListView.setFooterState(3);
			}else{
				resumePage = 0;
				jobWantedListView.setFooterState(0);
			}
			if(resumeAdapter != null){
				jobWantedListView.setAdapter(resumeAdapter);
				if(resumeAdapter.getCount() == 0){
					loadPage(true);
				}
			}
			jobWantedListView.setOnItemClickListener(new SeekResumeClickListener(this));
			jobWantedListView.setOnItemLongClickListener(null);
			break;
		// Empty text shows a toast and sends nothing. Otherwise the comment goes to the post with
		// replyTargetId, and the send button is swapped back for the expression button.
		case R.id.reply_send_btn: {
			String keyword = replyEditor.getText().toString();
			if (TextUtils.isEmpty(keyword)) {
				Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
				break;
			}
			if (talentEntity != null) {
				String targetId = talentEntity.getId();
				RhdApiClient.getInstance().submitJobWantedComment(targetId, replyTargetId, keyword, replyCallback, TAG);
				showLoading("正在提交...");
			}
			smileyButton.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.GONE);
			break;
		}
		// The header back button and the hardware back key both return the entity with RESULT_OK,
		// so the caller receives any counter or flag changes made here.
		case R.id.sui_head_left_parent: {
			Intent intent = new Intent();
			intent.putExtra("talententity", talentEntity);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.putExtra("talententity", talentEntity);
			setResult(RESULT_OK, intent);
		}
		return super.onKeyDown(keyCode, event);
	}
}
