/*
 * Shows phone contacts under header rows, for picking people who are not yet friends. setData
 * flattens the contacts into one list in which a header String comes before each run of entities
 * sharing that header, and the base adapter is given this list. newView draws String items as
 * headers and entities as selectable rows, and isEnabled makes the headers unclickable.
 * getSections builds the maps that getPositionForSection and getSectionForPosition read, so it has
 * to run before either of them.
 */
package com.obmelio.managersclub.rhdui.contacts;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbeans.RhdNoFriendEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 同讯录——找朋友
 * NoFriendAdapter
 */
public class NoFriendAdapter extends RhdBaseListAdapter<Serializable> implements SectionIndexer {

    private static final String TAG = NoFriendAdapter.class.getSimpleName();
    List<Serializable> allItems = new ArrayList<Serializable>();//全部数据（含分组标题）
    List<String> sectionHeaders;
    private SparseIntArray sectionToPosition;
    private SparseIntArray positionToSection;
    List<Object> displayList;//需要显示的数据
    private boolean frozen;//是否冻结显示
    private LayoutInflater inflater4;
    private Context context;

    public NoFriendAdapter(Context context){

        inflater4 = LayoutInflater.from(context);
        this.context = context;

    }

    @Override
    protected View newView(int position, View convertView, ViewGroup container, int viewType) {
        NoFriendSelectViewHolder noFriendViewHolder = null;

        if(convertView == null){
            noFriendViewHolder = new NoFriendSelectViewHolder();
            convertView = inflater4.inflate(R.layout.msg_invite_item, container, false);
            noFriendViewHolder.headerText = (TextView) convertView.findViewById(R.id.sort_header);
            noFriendViewHolder.userLayout = (View) convertView.findViewById(R.id.phone_user_lay);
            noFriendViewHolder.selectFlag = (ImageView) convertView.findViewById(R.id.select_flag);
            noFriendViewHolder.userIcon = (ImageView) convertView.findViewById(R.id.phone_user_icon);
            noFriendViewHolder.nameText = (TextView) convertView.findViewById(R.id.phone_user_name);
            noFriendViewHolder.numberText = (TextView) convertView.findViewById(R.id.phone_user_number);
            convertView.setTag(noFriendViewHolder);
        }else {
            noFriendViewHolder = (NoFriendSelectViewHolder) convertView.getTag();
        }
        Object obj = getItemAt(position);
        // String items are header rows, so the contact block is hidden and the header shown;
        // entity rows do the reverse, because a recycled view may come from either kind.
        if(obj instanceof String){
            noFriendViewHolder.userLayout.setVisibility(View.GONE);
            noFriendViewHolder.headerText.setVisibility(View.VISIBLE);
            String item = (String)obj;
            noFriendViewHolder.headerText.setText(item);
        }else if(obj instanceof RhdNoFriendEntity){
            noFriendViewHolder.userLayout.setVisibility(View.VISIBLE);
            noFriendViewHolder.headerText.setVisibility(View.GONE);
            RhdNoFriendEntity item = ((RhdNoFriendEntity)obj);

            // The selection state comes from the base adapter by position and sets the selected
            // state of the check mark image.
            boolean selected = isSelected(position);
            noFriendViewHolder.selectFlag.setSelected(selected);

            String name = item.getRemark_in_phone();
            noFriendViewHolder.nameText.setText(name);
            String number = item.getMobile();
            noFriendViewHolder.numberText.setText(number);
        }

        return convertView;
    }

    public void setData( List<RhdNoFriendEntity> data ) {
        // This starting value is compared with the first item's header, so unless the two are
        // equal a header row is inserted before the first entity.
        String lastHeader = "xxxxxxxxxxxx";
        allItems.clear();

        if (data != null) {
            int count = data.size();
            for (int i = 0; i < count; i++) {
                RhdNoFriendEntity item = data.get(i);
                String header = item.getHeader();

                // 分组标题变化时先插入标题项
                if (!lastHeader.equals(header)) {
                    // Headers are only compared with the previous item, so the data must be sorted
                    // by header: headers A, A, B give [A, a1, a2, B, b1].
                    lastHeader = header;
                    allItems.add(header);
                }
                allItems.add(item);
            }
        }

        // displayList gets its own copy of the flattened list, and notifyDataSetChanged refreshes
        // it from allItems unless frozen; newView reads rows through getItemAt, not from
        // displayList.
        this.displayList = new ArrayList<Object>();
        displayList.addAll(allItems);

        super.replaceItems(allItems);
    }

    @Override
    public int getPositionForSection(int section) {
        return sectionToPosition.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return positionToSection.get(position);
    }

    //为每个分段提供标题
    @Override
    public Object[] getSections() {
        // Both maps and the header list are rebuilt from scratch on each call.
        sectionToPosition = new SparseIntArray();
        positionToSection = new SparseIntArray();
        int count = getCount();
        sectionHeaders = new ArrayList<String>();
        Context context = MainApplication.getInstance().getContext();
        sectionHeaders.add(context.getString(R.string.search_header));
        // Section 0 is the fixed search header from string resources and maps to position 0.
        sectionToPosition.put(0, 0);
        positionToSection.put(0, 0);
        // The scan starts at 1 and skips String rows, so a new section maps to its first entity,
        // not to its header row: for [A, a1, a2, B, b1] the sections are search, A and B, with
        // section 1 at position 1 and section 2 at position 4.
        for (int i = 1; i < count; i++) {
            Object item = getItemAt(i);
            if(item instanceof RhdNoFriendEntity){
                String header = ((RhdNoFriendEntity) item).getHeader();
                int lastIndex = sectionHeaders.size() - 1;
                if (sectionHeaders.get(lastIndex) != null && !sectionHeaders.get(lastIndex).equals(header)) {
                    sectionHeaders.add(header);
                    sectionToPosition.put(++lastIndex, i);
                }
                // Header rows after position 0 get no entry, and SparseIntArray.get returns 0 for
                // a missing key, so getSectionForPosition reports section 0 for them.
                positionToSection.put(i, lastIndex);
            }
        }
        return sectionHeaders.toArray(new String[sectionHeaders.size()]);
    }

    /**
     * 分组标题项被设置为不可用，因此不响应点击事件
     */
    @Override
    public boolean isEnabled(int position) {
        Object item = getItemAt(position);
        return !(item instanceof String);
    }

    @Override
    public void notifyDataSetChanged() {
        // While frozen, displayList keeps its old contents, but the base adapter is still
        // notified.
        if (!frozen) {//未冻结时才更新
            displayList.clear();
            displayList.addAll(allItems);

        }
        super.notifyDataSetChanged();
    }


}
