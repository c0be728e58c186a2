/*
 * Adapts the shop's product list into rows showing each product's image, jifen price and title,
 * reusing inflated rows through ProductViewHolder.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseListAdapter;
import com.obmelio.managersclub.rhdbeans.RhdProductEntity;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.volley.toolbox.NetworkImageView;

public class ShopProductAdapter extends RhdBaseListAdapter<RhdProductEntity> {
	final RhdShopActivity activity;

	public ShopProductAdapter(RhdShopActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected View newView(int position, View convertView, ViewGroup parent,
			int viewType) {
		ProductViewHolder holder;
		// Only a fresh row is inflated and has its views looked up. The holder rides on the view's
		// tag, so a recycled convertView gets its holder back from the tag.
		if (convertView == null) {
			holder = new ProductViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_shop_prodect, parent, false);
			holder.icon = (NetworkImageView) convertView
					.findViewById(R.id.product_item_icon);
			holder.price = (TextView) convertView
					.findViewById(R.id.product_item_price);
			holder.desc = (TextView) convertView
					.findViewById(R.id.product_item_desc);
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}
		// Any exception while binding is printed and the row is returned as is. For a recycled
		// row, that leaves the previous product's content showing.
		try {
			RhdProductEntity product = getItemAt(position);
			// The image loads through the shared image cache's request queue.
			holder.icon.setImageUrl(product.getOriginalPic(), ImageCacheManager.getInstance().getRequestQueue());
			holder.price.setText(product.getJifen());
			holder.desc.setText(product.getTitle());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

}
