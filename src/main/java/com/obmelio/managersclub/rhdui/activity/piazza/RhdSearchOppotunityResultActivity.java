/*
 * Shows a pull-to-load list of piazza posts: either search results for the keyword passed in the
 * intent or, when the isMine extra is true, the user's own posts. Each page request sends a cursor
 * taken from the id of the last rendered item, and on the first search page the title shows the
 * result count. Tapping a post opens RhdPiazzaDetailActivity with request code 4; its result
 * either removes that row or copies fresh comment and praise data onto it. In isMine mode a
 * publish entry is also offered, and its result (code 5) refreshes the list.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbase.RhdBaseListActivity;
import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaCommentEntity;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaEntity;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaListEntity;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.ResponseListener;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;
import com.obmelio.managersclub.rhdui.chat.ExpressionAdapter;
import com.obmelio.managersclub.rhdui.chat.ViewPagerAdapter;
import com.obmelio.managersclub.rhdui.piazza.PiazzaAdapter;
import com.obmelio.managersclub.rhdui.dialog.ShareDialog;
import com.obmelio.managersclub.widget.ExpandGridView;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜商机的结果显示界面
 */
@SuppressWarnings("rawtypes")
public class RhdSearchOppotunityResultActivity extends RhdBaseListActivity<Serializable>{
	static final String TAG = RhdSearchOppotunityResultActivity.class.getSimpleName();
	SuiHead head;
	
	/**
	 * Result count read from the first page's extra fields and shown in the title.
	 */
	String squareNum;
	
	//搜索的内容
	private String keyword;
	/**
	 * Taken from the isMine intent extra in onInit; it switches the data source, the title and the
	 * publish button.
	 */
	private boolean isMine;
	
	RhdPiazzaEntity piazzaEntity;
	RhdPiazzaCommentEntity replyComment;
	View replyParent;
	EditText replyEditor;
	ImageView smileyIcon;
	View sendButton;
	
	InputMethodManager inputMethodManager;
	LinearLayout faceContainer;
	private ViewPager viewPager;	
	private List<String> emojiList;
	/**
	 * The post last opened from the list. onActivityResult updates or removes this same object,
	 * and the send button comments on it.
	 */
	RhdPiazzaEntity selectedPiazza;
	RhdPiazzaCommentEntity selectedComment;
	PiazzaAdapter piazzaAdapter;
	
	String pageKey;
	
	String targetId;
	
	private ResponseListener<String> deleteCallback = new CommentSubmitCallback(this);
	ResponseListener<String> commentCallback = new CommentAddCallback(this);
	ResponseListener<String> refreshCallback = new DeleteCallback(this);
	ResponseListener<String> commentListCallback = new OppotunityUnzambiaCallback(this);
	ResponseListener<String> zambiaCallback = new PraiseCallback(this);

	@Override
	protected boolean isPullLoadEnabled() {
		return true;
	}

	@Override
	public int getListViewId() {
		return R.id.piazza_list;
	}
	
	/**
	 * Shows ShareDialog with this activity as its listener, so its buttons arrive in onClick.
	 */
	final void showShareDialog() {
		
		ShareDialog dialog = new ShareDialog(
				this);
		dialog.setClickListener(this);
		dialog.show();
	}
	
	private View createEmojiPage(int index) {
		//表情列表
		View gv = View.inflate(this, R.layout.expression_gridview, null);
		ExpandGridView gridview = (ExpandGridView) gv.findViewById(R.id.gridview);
		
		List<String> list = new ArrayList<String>();
		// With the 35 names from buildEmojiList, page 1 gets ee_1..ee_20 and page 2 gets
		// ee_21..ee_35. subList(0, 20) needs at least 20 names, so emojiList must be built before
		// this runs.
		if(index == 1) {
			list.addAll(emojiList.subList(0, 20));
		} else if(index == 2) {
			list.addAll(emojiList.subList(20, emojiList.size()));
		}
		list.add("delete_expression");
		final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
		gridview.setAdapter(expressionAdapter);
		gridview.setOnItemClickListener(new SmileItemClickListener(this, expressionAdapter));
		return gv;
	
	}

	@Override
	protected RhdBaseListAdapter<Serializable> createAdapter() {
		
		piazzaAdapter = new PiazzaAdapter(this);
		piazzaAdapter.setItemListener(new PiazzaItemClickListener(this));
		piazzaAdapter.setCommentListener(new CommentClickHandler(this));
		piazzaAdapter.setPraiseListener(new CommentLongPressHandler(this));
		return piazzaAdapter;
	}


	@Override
	protected void onNoDataAvailable() {
		if(isMine){
			// Own posts are requested with the "self" filter. Both paths pass the current cursor
			// and the inherited callback.
			RhdApiClient.getInstance().getPiazzaList(cursor, null, "self", callback, null);
		}else{
			RhdApiClient.getInstance().searchPiazza(keyword, cursor, callback, null);
		}
	}

	@Override
	public boolean isCacheable() {
		return false;
	}

	@Override
	protected int getLayoutId() {
		return R.id.piazza_list;
	}

	@Override
	protected RhdListEntity<Serializable> parseList(RhdResult result) {
		// A null result, or anything other than an RhdPiazzaListEntity, yields null.
		if (result != null) {
			Serializable s = result.getResultObj();
			if (s instanceof RhdPiazzaListEntity) {
				return ((RhdPiazzaListEntity)s);
			}
		}
		return null;
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		keyword = getIntent().getStringExtra("keyword");
		isMine = getIntent().getBooleanExtra("isMine", false);
	}

	@Override
	protected int getViewId() {
		return R.id.id_waiting_layout;
	}

	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int pos,
			long id) {
		hideKeyboard();
		replyParent.setVisibility(View.GONE);
		Object o = listView.getAdapter().getItem(pos);
		if (o instanceof RhdPiazzaEntity) {
			selectedPiazza = (RhdPiazzaEntity)o;
			// Request code 4 routes the detail screen's result to the delete/update branch of
			// onActivityResult.
			Intent intent = new Intent(RhdSearchOppotunityResultActivity.this, RhdPiazzaDetailActivity.class);
			intent.putExtra("piazzaId", selectedPiazza.getId());
			startActivityForResult(intent, 4);
		}
	}

	public void setSelectedPiazza(RhdPiazzaEntity selectedPiazza) {
		this.selectedPiazza = selectedPiazza;
	}

	@Override
	protected void renderList(List<Serializable> data) {
		// Only records the paging cursor, which the requests in onNoDataAvailable pass along.
		// Example: a page ending with id "58" makes the next load send cursor "58".
		if (data != null && data.size() > 0) {
			Serializable obj = data.get(data.size() - 1);
			if (obj instanceof RhdPiazzaEntity) {
				cursor = ((RhdPiazzaEntity) obj).getId();
			}
		}
	}

	public View getReplyParent() {
		return replyParent;
	}

	@Override
	public void onRequestResult(RhdResult result) {
		// The count is shown only for keyword searches, and only on page 1, so later pages do not
		// overwrite it. super still runs for every result.
		if (result != null && result.getStatusCode() == 0 && !isMine) {
			if (pageIndex == 1) {
				Map<String, Object> map = result.getOtherFields();
				if (map != null) {
					squareNum = (String) map.get("squareNum");
					String title = "搜索结果("+squareNum+")";
					head.setTitle(title);
				}
			}
		}
		super.onRequestResult(result);
	}
	
	@Override
	protected void onInitData() {
		head = (SuiHead)findViewById(R.id.activity_search_head);
		replyParent = findViewById(R.id.reply_parent);
		replyEditor = (EditText)findViewById(R.id.reply_editor);
		smileyIcon = (ImageView)findViewById(R.id.reply_smily_icon);
		viewPager = (ViewPager) findViewById(R.id.vPager);
		faceContainer = (LinearLayout) findViewById(R.id.ll_face_container);
		sendButton = findViewById(R.id.reply_send_btn);
	}

	@Override
	public void onLoadData() {
		// Fetched first because hideKeyboard, reachable from the listeners set below, uses it.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		head.setLeftListener(this);
		if(isMine){
			head.setTitle("我发布的动态");
			head.setRightText("发布动态");
			head.setRightListener(this);
		}
		
        listView.setOnTouchListener(new SearchResultTouchListener(this));
        emojiList = buildEmojiList(35);
        List<View> emojiPagers = new ArrayList<View>();

        View view1 = createEmojiPage(1);
        View view2 = createEmojiPage(2);
        emojiPagers.add(view1);
        emojiPagers.add(view2);
        
        viewPager.setAdapter(new ViewPagerAdapter(emojiPagers));
        
        replyEditor.setOnClickListener(new ClearSearchListener(this));
        smileyIcon.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        replyParent.setVisibility(View.GONE);
        replyEditor.setOnEditorActionListener(new SearchEditorActionListener(this));
        
        
        replyEditor.addTextChangedListener(new OppotunityReplyLengthWatcher(this));
        
		// Base loading starts only after the list, editor and pager listeners are in place.
		super.onLoadData();
		toggleViews(true);
	}

	@Override
	public SuiHead getHeadView() {
		return head;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_search_oppotunity_result;
	}
	
	public List<String> buildEmojiList(int count){
		List<String> mList = new ArrayList<String>();
		for (int i = 1; i <= count; i++)
			mList.add("ee_" + i);
		return mList;
	}
	
	@Override
	public void hideKeyboard() {
		// With no focused view there is no window token, so nothing is hidden.
		if(getCurrentFocus() != null)
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both handled request codes need RESULT_OK; any other outcome leaves the list as it is.
		if (resultCode == RESULT_OK) {
			if (requestCode == 4) {
				if (data != null) {
					String id = data.getStringExtra("delete_piazza_id");
					// The id comes from DeletePiazzaResponseHandler. Only a match with the opened
					// post removes the row; anything else falls through to the update path.
					if (id != null && selectedPiazza != null && id.equals(selectedPiazza.getId())) {
						piazzaAdapter.removeItem(selectedPiazza);
						piazzaAdapter.notifyDataSetChanged();
					} else {
						// Copies the comments, praises, their counts and the praised flag onto the
						// existing row object. The adapter is notified even when no post was
						// selected.
						Serializable o = data.getSerializableExtra("piazza_entity");
						if (o instanceof RhdPiazzaEntity) {
							RhdPiazzaEntity piazza = (RhdPiazzaEntity)o;
							if (selectedPiazza != null) {
								selectedPiazza.setSquare_comment(piazza.getSquare_comment());
								selectedPiazza.setSquare_zambia(piazza.getSquare_zambia());
								selectedPiazza.setCommentNum(piazza.getCommentNum());
								selectedPiazza.setZambiaNum(piazza.getZambiaNum());
								selectedPiazza.setIs_zambia(piazza.getIs_zambia());
							}
							piazzaAdapter.notifyDataSetChanged();
						}
					}
				}
			} else if (requestCode == 5) {
				// Code 5 comes from the publish options in onClick, so the list reloads after a
				// new post.
				onRefresh();
			}
		}
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.reply_smily_icon: {
			hideKeyboard();
			faceContainer.setVisibility(View.VISIBLE);
			break;
		}
		
		case R.id.reply_send_btn: {
			String content = replyEditor.getText().toString();
			// Empty text shows a toast and sends nothing.
			if(TextUtils.isEmpty(content)){
				Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
				break;
			}
			// Without a selected post nothing is sent, but the icon and send button are still
			// swapped back below.
			if (selectedPiazza != null) {
				String pId = selectedPiazza.getId();
				RhdApiClient.getInstance().sendComment(pId, targetId, content, commentCallback, TAG);
				showLoading("正在提交...");
			}
			smileyIcon.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.GONE);
			break;
		}
		
		case R.id.copy:
			ClipboardManager clipboard = (ClipboardManager)  getSystemService(Context.CLIPBOARD_SERVICE);
			// Copies the selected comment's text as plain clipboard data; with no selected comment
			// the click does nothing.
			if(selectedComment != null) {
				clipboard.setPrimaryClip(ClipData.newPlainText(null, selectedComment.getContent()));
				showShortToast("复制成功");
			}
			break;
			
		case R.id.delete:
			// Deletes the comment identified by targetId and shows the loading message until the
			// callback responds.
			RhdApiClient.getInstance().deleteComment(targetId, deleteCallback, TAG);
			showLoading("正在提交...");
			break;

		case R.id.publish_option_close_btn: { // 关闭发布动态窗口
			dismissDialog();
			break;
		}

		case R.id.publish_option_help: //发帮助
			dismissDialog();
			// Both publish types use request code 5, so onActivityResult refreshes the list after
			// publishing.
			IntentLauncher.startPublishMessageForResult(this, "1", 5);
			break;
			
		case R.id.publish_option_forum: //发论坛
			dismissDialog();
			IntentLauncher.startPublishMessageForResult(this, "2", 5);
			break;
			
		case R.id.sui_head_left_parent:
			finish();
			break;
			
		case R.id.sui_head_right_txt:
			// Only reachable in isMine mode, where onLoadData sets the right text and listener.
			// The publish options open only when both checks pass.
			if (checkUserStatus() && checkVip()) {
				showPublishOption(true);
			}
			break;
			
		default:
			break;
		}
	
	}
	
}
