/*
 * Lists the messages returned by loadMessages in two titled sections. parseResponse picks a parser
 * by tag, and parseList flattens a RhdCommentEntity into one Serializable list in which a section
 * title string precedes the piazza comments and another precedes the job-wanted comments.
 * onItemClick opens the piazza detail for a RhdNewCommentEntity, or copies a
 * RhdJobWantedCommentMessageEntity into a RhdTalentEntity for JobWantedAnonymityDetailActivity.
 * Leaving through the header back button or the Back key sets RESULT_OK for the caller.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListActivity;
import com.obmelio.managersclub.rhdbeans.RhdCommentEntity;
import com.obmelio.managersclub.rhdbeans.RhdJobWantedCommentMessageEntity;
import com.obmelio.managersclub.rhdbeans.RhdListEntity;
import com.obmelio.managersclub.rhdbeans.RhdNewCommentEntity;
import com.obmelio.managersclub.rhdbeans.RhdSerializableListEntity;
import com.obmelio.managersclub.rhdbeans.RhdTalentEntity;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdui.activity.IntentLauncher;
import com.obmelio.managersclub.rhdui.activity.fuwu.talents.JobWantedAnonymityDetailActivity;
import com.obmelio.managersclub.rhdui.piazza.MessageAdapter;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The element type is Serializable because the list mixes String section titles with comment
 * entities.
 */
public class RhdMessageActivity extends RhdBaseListActivity<Serializable> {
	
	private static final String TAG = RhdMessageActivity.class.getSimpleName();

	private SuiHead head;
	private MessageAdapter messageAdapter;

	@Override
	protected void onInitData() {
		head = (SuiHead) findViewById(R.id.activity_message_head);
	}

	@Override
	public void onLoadData() {
		head.setLeftListener(this);
		super.onLoadData();
	}

	@Override
	public int getListViewId() {
		return R.id.activity_message_list;
	}

	@Override
	protected RhdBaseListAdapter<Serializable> createAdapter() {
		messageAdapter = new MessageAdapter();
		return messageAdapter;
	}

	@Override
	protected void onNoDataAvailable() {
		RhdApiClient.getInstance().loadMessages(callback, TAG);
	}

	@Override
	protected String getCachePrefix() {
		// Uses TAG as the cache prefix, the same value passed with the loadMessages request.
		return TAG;
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected RhdListEntity<Serializable> parseList(RhdResult result) {
		// Returns null when the result is null or not a RhdCommentEntity; otherwise it always
		// returns an entity, whose list may be empty.
		if (result != null) {
			Serializable resultObj = result.getResultObj();
			if (resultObj instanceof RhdCommentEntity) {
				RhdSerializableListEntity rhdListEntity = new RhdSerializableListEntity();
				
				RhdCommentEntity commentEntity = (RhdCommentEntity) resultObj;
				List<Serializable> list = new ArrayList<Serializable>();
				
				RhdSerializableListEntity serializableListPiazza = commentEntity.getListPiazzaComments();
				if (serializableListPiazza != null) {
					List<Serializable> serializableList = serializableListPiazza.getList();
					// A section that is null or empty adds neither its title nor items. With two
					// piazza comments and no job comments the list is ["机会", c1, c2].
					if (serializableList != null && serializableList.size()>0) {
						list.add("机会");
						list.addAll(serializableList);
					}
				}
				
				// Job-wanted comments always follow the piazza section, under their own title
				// string.
				RhdSerializableListEntity serializableListJob = commentEntity.getListJobComments();
				if (serializableListJob != null) {
					List<Serializable> serializableList = serializableListJob.getList();
					if (serializableList != null && serializableList.size()>0) {
						list.add("匿名求职");
						list.addAll(serializableList);
					}
				}
				
				rhdListEntity.setSerializableList(list);
				return rhdListEntity;
			}
		}
		return null;
	}

	@Override
	protected RhdResult parseResponse(String tag, String t) {
		// The tag selects the parser and t is handed to its parse. When no parser exists
		// for the tag, the result is null.
		ResponseParser parser = ParserFactory.getParser(tag);
		return parser != null ? parser.parse(t) : null;
	}

	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = listView.getAdapter().getItem(position);
		// Section title strings match neither type, so tapping a title does nothing.
		if (item instanceof RhdNewCommentEntity) {
			String pid = ((RhdNewCommentEntity) item).getSquare_id();
			IntentLauncher.startPiazzaDetail(this, pid);
		} else if (item instanceof RhdJobWantedCommentMessageEntity) {
			RhdJobWantedCommentMessageEntity message = (RhdJobWantedCommentMessageEntity) item;
			// The detail screen takes a RhdTalentEntity, so the message fields are copied one by
			// one; the id comes from getJobWantedId and the uid from getUserid.
			RhdTalentEntity talententity = new RhdTalentEntity();
			talententity.setImg_name(message.getImg_name());
			talententity.setSkill(message.getSkill());
			talententity.setJob_city(message.getJob_city());
			talententity.setJob_province(message.getJob_province());
			talententity.setUser_status(message.getUser_status());
			talententity.setCommentNum(message.getCommentNum());
			talententity.setCompany(message.getCompany());
			talententity.setCreate_time(message.getCreate_time());
			talententity.setDescription(message.getDescription());
			talententity.setId(message.getJobWantedId());
			talententity.setUid(message.getUserid());
			talententity.setPosition(message.getPosition());
			talententity.setPositionType(message.getPositionType());
			talententity.setIs_new(message.getIs_new());
			talententity.setPayMent(message.getPayMent());
			talententity.setReal_name(message.getReal_name());
			talententity.setSex(message.getSex());
			talententity.setIs_del(message.getIs_del());
			talententity.setResume_counts(message.getResume_counts());
			
			Intent intent = new Intent(this, JobWantedAnonymityDetailActivity.class);
			intent.putExtra("talententity", talententity);
			// Passes click position 0 and starts the screen for a result under request code 16445.
			intent.putExtra("clickposition", 0);
			startActivityForResult(intent, 16445);
		}
	}

	@Override
	protected void renderList(List<Serializable> list) {
		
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
	protected int getLayoutResId() {
		return R.layout.activity_message;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sui_head_left_parent:
			// The result is set before finish so the caller receives RESULT_OK.
			setResult(RESULT_OK);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back only adds RESULT_OK and then leaves normal handling to super.
			setResult(RESULT_OK);
		}
		return super.onKeyDown(keyCode, event);
	}
}
