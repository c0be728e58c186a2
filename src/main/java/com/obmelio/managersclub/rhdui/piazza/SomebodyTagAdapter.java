/*
 * Supplies a fixed list of ten parent tags to a list view, with each row showing one tag name in a
 * single TextView.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbeans.RhdFindSomebodyParentTagEntity;

import java.io.Serializable;

public class SomebodyTagAdapter extends RhdBaseListAdapter<RhdFindSomebodyParentTagEntity>
{
  /**
   * Entries are appended in order to the inherited items list, so a row's position equals its id
   * minus one. For example, position 0 holds id "1" and position 9 holds id "10". Ids are strings,
   * not numbers.
   */
  public SomebodyTagAdapter()
  {
    // Each entity gets only an id and a display name; the name is what the row shows.
    RhdFindSomebodyParentTagEntity entity1 = new RhdFindSomebodyParentTagEntity();
    entity1.setId("1");
    entity1.setName("汽车主机厂");
    this.items.add(entity1);
    RhdFindSomebodyParentTagEntity entity2 = new RhdFindSomebodyParentTagEntity();
    entity2.setId("2");
    entity2.setName("经销商集团管理");
    this.items.add(entity2);
    RhdFindSomebodyParentTagEntity entity3 = new RhdFindSomebodyParentTagEntity();
    entity3.setId("3");
    entity3.setName("4S店管理");
    this.items.add(entity3);
    RhdFindSomebodyParentTagEntity entity4 = new RhdFindSomebodyParentTagEntity();
    entity4.setId("4");
    entity4.setName("汽车+互联网创业企业");
    this.items.add(entity4);
    RhdFindSomebodyParentTagEntity entity5 = new RhdFindSomebodyParentTagEntity();
    entity5.setId("5");
    entity5.setName("汽车后市场");
    this.items.add(entity5);
    RhdFindSomebodyParentTagEntity entity6 = new RhdFindSomebodyParentTagEntity();
    entity6.setId("6");
    entity6.setName("金融与保险");
    this.items.add(entity6);
    RhdFindSomebodyParentTagEntity entity7 = new RhdFindSomebodyParentTagEntity();
    entity7.setId("7");
    entity7.setName("管理咨询");
    this.items.add(entity7);
    RhdFindSomebodyParentTagEntity entity8 = new RhdFindSomebodyParentTagEntity();
    entity8.setId("8");
    entity8.setName("投资管理");
    this.items.add(entity8);
    RhdFindSomebodyParentTagEntity entity9 = new RhdFindSomebodyParentTagEntity();
    entity9.setId("9");
    entity9.setName("广告媒体");
    this.items.add(entity9);
    RhdFindSomebodyParentTagEntity entity10 = new RhdFindSomebodyParentTagEntity();
    entity10.setId("10");
    entity10.setName("投资人");
    this.items.add(entity10);
  }

  @Override
  protected View newView(int position, View convertView, ViewGroup parent, int viewType)
  {
    TextHolder holder;
    // A new row is inflated once and its TextView cached in a TextHolder. Recycled rows reuse that
    // holder from the tag.
    if (convertView == null)
    {
      holder = new TextHolder();
      convertView = getInflater(parent.getContext()).inflate(R.layout.find_somebody_parent_tag_item, parent, false);
      holder.textView = ((TextView)convertView.findViewById(R.id.find_somebody_parent_tag_text));
      convertView.setTag(holder);
    }
    else
    {
      holder = (TextHolder)convertView.getTag();
    }
    Serializable item = getItemAt(position);
    // Only entities of this type set the text. An item of another type would leave a recycled row
    // showing its previous text.
    if (item instanceof RhdFindSomebodyParentTagEntity)
    {
      RhdFindSomebodyParentTagEntity entity = (RhdFindSomebodyParentTagEntity)item;
      holder.textView.setText(entity.getName());
    }
    return convertView;
  }
}
