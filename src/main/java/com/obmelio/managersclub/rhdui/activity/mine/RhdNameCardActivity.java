/*
 * Shows a name-card image full screen with delete and close buttons, and reports a delete choice
 * to the caller. onInit reads the card path from the "cardUrl" extra. onInitData prefixes it with
 * the server host and places an ImageDetailFragment showing it into the image container. Delete
 * finishes with RESULT_OK and "isdelete" set to true. Close finishes without setting a result.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbase.RhdBaseDetailActivity;
import com.obmelio.managersclub.widget.photoview.ui.ImageDetailFragment;
import com.obmelio.managersclub.widget.sui.SuiHead;

public class RhdNameCardActivity extends RhdBaseDetailActivity {

	public static final String nameCardTag = RhdNameCardActivity.class
			.getSimpleName();
	private TextView deleteButton,closeButton;
	private LinearLayout imageParent;
	private ImageDetailFragment imageFragment;
	
	private String cardUrl;
	@Override
	public String getTag() {
		return nameCardTag;
	}

	@Override
	public SuiHead getHeadView() {
		return null;
	}
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_name_card;
	}
	
	@Override
	protected int getLayoutId() {
		return 0;
	}
	
	@Override
	protected void onInit(Bundle savedInstanceState) {
		// Read in onInit so the value exists before onInitData builds the image URL. A missing
		// extra is null, and string concatenation turns it into the text "null" in the URL.
		cardUrl = getIntent().getStringExtra("cardUrl");
	}
	@Override
	protected int getViewId() {
		return 0;
	}
	@Override
	protected void onInitData() {
		deleteButton=(TextView) findViewById(R.id.id_delete_name_card);
		closeButton=(TextView) findViewById(R.id.id_close_name_card);
		imageParent=(LinearLayout) findViewById(R.id.id_name_card_img_parent);
		imageFragment=ImageDetailFragment.newInstance("http://app.careernet.example"+cardUrl);
		FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
		// replace leaves exactly one image fragment in the container, even if one was already
		// there.
		transaction.replace(R.id.id_name_card_img_parent, imageFragment);
		transaction.commit();
	}

	@Override
	public void onLoadData() {
		deleteButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_delete_name_card:
			Intent intent =new Intent();
			// The caller, started for a result, reads "isdelete" to learn that deletion was
			// chosen. No deletion happens in this screen.
			intent.putExtra("isdelete", true);
			setResult(Activity.RESULT_OK,intent);
			finish();
			break;

		case R.id.id_close_name_card:
			// No setResult call here, so the caller receives Android's default RESULT_CANCELED.
			finish();
			break;
		}
	}
}
