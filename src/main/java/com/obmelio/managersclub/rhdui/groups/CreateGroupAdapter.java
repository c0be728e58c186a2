/*
 * Builds a sectioned member picker. setMembers flattens members into rows of header strings and
 * member entities, and getView renders both kinds from one layout by switching which half is
 * visible. toggleSelection flips selection bits by row position. A member listed twice, once among
 * recent contacts and once under an initial, is kept in step across both rows, and
 * duplicateIndexes records the pairing so that getSelectedMembers reports that member once.
 * getSections rebuilds the fast-scroll tables from the rows; until it runs, getPositionForSection
 * and getSectionForPosition return 0.
 */
package com.obmelio.managersclub.rhdui.groups;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbase.ListAdapterBase;
import com.obmelio.managersclub.rhdbeans.RhdCreateGroupMembersEntity;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.widget.RhdImageView;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Member picker list. rows holds String section headers and member entities in display order,
 * and selection is tracked by position in rows.
 */
public final class CreateGroupAdapter extends ListAdapterBase{
	private List<Object> rows = new ArrayList<>();
	/**
	 * Bit i set means rows.get(i) is selected. The indexes only mean something for the current
	 * rows, so setMembers clears them.
	 */
	private BitSet selectedPositions = new BitSet();
	/**
	 * Maps row position to section index. getSections fills it, and it is null until then.
	 */
	private SparseIntArray positionSections;
	/**
	 * Maps section index to the row position where that section starts. getSections fills it.
	 */
	private SparseIntArray sectionPositions;
	/**
	 * Section labels built by getSections, with the search header entry at index 0.
	 */
	List<String> sectionTitles;
	// selected position -> position of the same member listed elsewhere
	private Map<Integer, Integer> duplicateIndexes = new HashMap<Integer, Integer>();

	/**
	 * Rebuilds the rows and clears the selection, and null clears the rows. Recent contacts share
	 * one header placed before the first of them. Other members get a new header whenever their
	 * initial differs from the previous non-recent member's, so input should already be grouped
	 * by initial.
	 */
	public void setMembers(List<RhdCreateGroupMembersEntity> members){
		// Cleared first, even for null input, because after a rebuild the old positions would
		// point at different rows.
		selectedPositions.clear();
		duplicateIndexes.clear();
		if(members == null) {
			this.rows.clear();
			notifyDataSetChanged();
			return;
		}
		
		rows.clear();
		// placeholder that matches no real initial, so the first initial always gets a header
		String initial = "xxxxxxxxxxxx";
		boolean hasCurrentMember = false;
		
		for(int i = 0;i<members.size();i++) {
			RhdCreateGroupMembersEntity member = members.get(i);
			
			// Recent contacts neither read nor update the tracked initial; they only add the
			// shared header once.
			if(member.isCurrContact()) {
				if(!hasCurrentMember) {
					rows.add("\u6700\u8fd1\u8054\u7cfb\u4eba");
					hasCurrentMember = true;
				}
				rows.add(member);
			} else {
				// For non-recent initials A, A, B, the rows become "A", m1, m2, "B", m3.
				if(!initial.equals(member.getInitial())){
					rows.add(member.getInitial());
					initial = member.getInitial();
				}
				rows.add(member);
			} 
		}
		
		notifyDataSetChanged();
	}

	/**
	 * Walks rows in order and returns each selected member once, in a new list on every call.
	 */
	public List<RhdCreateGroupMembersEntity> getSelectedMembers(){
		List<RhdCreateGroupMembersEntity> members = new ArrayList<>();
		List<Integer> selectedKeys = new ArrayList<Integer>();
		for(int i = 0;i<rows.size();i++){
			Object itemObj = rows.get(i);
			if(itemObj instanceof RhdCreateGroupMembersEntity){
				// A position that appears as a value in duplicateIndexes mirrors a row that was
				// toggled directly, so it is skipped. For example, toggling row 2 when the same
				// member is at row 9 stores 2→9 and sets both bits, but only row 2's entity is
				// returned.
				if(selectedPositions.get(i)){
					// skip positions that only mirror another selected entry
					boolean flag = true;
					Iterator<Map.Entry<Integer, Integer>> iter = duplicateIndexes.entrySet().iterator();
					while (iter.hasNext()) {
						Map.Entry<Integer, Integer> entry = iter.next();
						Integer tmpVal = entry.getValue();
						if(i == tmpVal.intValue()){
							flag = false;
							break;
						}
					}
					if(flag){
						selectedKeys.add(i);
						members.add((RhdCreateGroupMembersEntity)itemObj);
					}
				}
			}
		}
		return members;
	}

	/**
	 * Flips the bit at position and, for a member row, also flips every other member row with the
	 * same uid. Each compared member's getUid must be non-null because equals is called on it.
	 * Example: rows 2 and 9 share a uid and both are clear. Toggling 2 sets both and stores 2→9;
	 * toggling 2 again clears both and removes both keys. A header row flips only its own bit.
	 */
	public void toggleSelection(int position) {
		selectedPositions.set(position, !selectedPositions.get(position));
		
		Object obj = rows.get(position);
		if(obj instanceof RhdCreateGroupMembersEntity){
			RhdCreateGroupMembersEntity entity = (RhdCreateGroupMembersEntity)obj;
			for(int i = 0;i< rows.size();i++){
				if(position != i){
					Object itemObj = rows.get(i);
					if(itemObj instanceof RhdCreateGroupMembersEntity){
						RhdCreateGroupMembersEntity memberEntity = (RhdCreateGroupMembersEntity)itemObj;
						if(memberEntity.getUid().equals(entity.getUid())){
							selectedPositions.set(i, !selectedPositions.get(i));
							
							// The pairing is keyed by the directly toggled position, which lets
							// getSelectedMembers tell the mirrored row apart.
							if(selectedPositions.get(position)){
								duplicateIndexes.put(position, i);
							}else{
								duplicateIndexes.remove(position);
								duplicateIndexes.remove(i);
							}
						}
					}
				}
			}
		}
		notifyDataSetChanged();
	}
	
	private void loadImage(RhdImageView imageView,boolean isCircle,String url){
		try {
			imageView.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end return null instead of throwing.
		return position < rows.size() ? rows.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		Object obj = rows.get(position);
		// 0 is a header and 1 is a member, matching the two view types reported by
		// getViewTypeCount.
		if(obj instanceof String) return 0;
		if(obj instanceof RhdCreateGroupMembersEntity) return 1;
		
		return -1;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public boolean isEnabled(int position){
		// Header rows are disabled, so taps only reach member rows.
		return getItemViewType(position) != 0;
	}

	@Override
	public int getPositionForSection(int section) {
		return sectionPositions == null ? 0 : sectionPositions.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		return positionSections == null ? 0 : positionSections.get(position);
	}

	@Override
	public Object[] getSections() {
		// Rebuilds both lookup tables on each call. Section 0 is the search header at position 0.
		// A member row whose initial differs from the last title opens a new section at that row,
		// and each member row maps to the latest section. Header string rows get no entry, so
		// SparseIntArray.get returns 0 for them. Example: rows "A", a1, a2, "B", b1 give titles
		// [search, A, B], with section 1 starting at row 1 and section 2 at row 4.
		sectionPositions = new SparseIntArray();
        positionSections = new SparseIntArray();
        
        int count = getCount();
        sectionTitles = new ArrayList<String>();
        sectionTitles.add(MainApplication.getInstance().getContext().getString(R.string.search_header));
        sectionPositions.put(0, 0);
        positionSections.put(0, 0);
        
        // The loop starts at 1 because setMembers always places a header string first.
        for(int i = 1;i<count;i++) {
        	Object obj = getItem(i);
        	if(obj instanceof RhdCreateGroupMembersEntity) {
        		RhdCreateGroupMembersEntity entity = (RhdCreateGroupMembersEntity)obj;
        		String initial = entity.getInitial();
        		
        		int secitonsSize = sectionTitles.size();
        		if(sectionTitles.get(secitonsSize - 1) != null && !sectionTitles.get(secitonsSize - 1).equals(initial)){
        			sectionTitles.add(initial);
        			sectionPositions.put(sectionTitles.size() - 1, i);
        		}
        		
        		positionSections.put(i, sectionTitles.size() - 1);
        	}
        }
        
		return sectionTitles.toArray(new String[sectionTitles.size()]);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CreateGroupViewHolder holder = null;
		// The layout is inflated and its views looked up once per new row, then cached on the tag
		// for reuse.
		if(convertView == null){
			holder = new CreateGroupViewHolder(this);
			final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			convertView = inflater.inflate(R.layout.create_group_item_lay, parent, false);
			holder.contentLayout = convertView.findViewById(R.id.entity_item_parent);
			holder.selectImage = (ImageView) convertView.findViewById(R.id.create_group_item_select_bt);
			holder.headImage = (RhdImageView)convertView.findViewById(R.id.create_group_item_head_img);
			holder.vipFlag = (ImageView)convertView.findViewById(R.id.user_vip_flag);
			holder.nameText = (TextView)convertView.findViewById(R.id.create_group_item_titel_txt);
			holder.sessionLabel = (TextView)convertView.findViewById(R.id.create_group_item_session_label);
			convertView.setTag(holder);
		} else {
			holder = (CreateGroupViewHolder)convertView.getTag();
		}
		
		Object obj = rows.get(position);
		
		// Headers and members share one layout. A header shows only sessionLabel and hides the
		// member content, and a member does the reverse. Both branches set both visibilities
		// because views are recycled across types.
		if(obj instanceof String) {
			String tempStr = (String)obj;
			holder.sessionLabel.setVisibility(View.VISIBLE);
			holder.sessionLabel.setText(tempStr);
			holder.contentLayout.setVisibility(View.GONE);
		} else if(obj instanceof RhdCreateGroupMembersEntity) {
			
			RhdCreateGroupMembersEntity entity = (RhdCreateGroupMembersEntity)obj;
			holder.sessionLabel.setVisibility(View.GONE);
			holder.contentLayout.setVisibility(View.VISIBLE);
			
			String title = entity.getMyUserName();
			if(title != null){
				holder.nameText.setText(title);
			}
			
			loadImage(holder.headImage, false, entity.getImage_name());
			
			// status 5 marks a VIP user
			String userStatus = entity.getUser_status();
			int userStatusInt = -1 ;
			try {
				userStatusInt = Integer.valueOf(userStatus);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			if(userStatusInt == 5){
				holder.vipFlag.setVisibility(View.VISIBLE);
			}else{
				holder.vipFlag.setVisibility(View.GONE);
			}
			
			// The check mark reads the selection bit, so the notifyDataSetChanged in
			// toggleSelection redraws both copies of a duplicated member.
			if(selectedPositions.get(position)){
				holder.selectImage.setImageResource(R.drawable.select_bt_pressed);
			}else{
				holder.selectImage.setImageResource(R.drawable.select_bt_normal);
			}
		}
		return convertView;
	}


}
