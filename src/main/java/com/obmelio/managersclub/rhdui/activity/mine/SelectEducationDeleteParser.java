/*
 * Parses the delete reply by request tag and acts on it. With status 0 it shows a success toast,
 * returns the activity's index to the caller with RESULT_OK and finishes. Other statuses show the
 * server message, and a null result, as when no parser matches the tag, does nothing.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class SelectEducationDeleteParser implements RhdRequestCallback
{
	final SelectEducationDeleteCallback callback;

	SelectEducationDeleteParser(SelectEducationDeleteCallback callback)
	{
		this.callback = callback;
	}
	
	@Override
	public RhdResult request(String requestTag, String rawData)
	{
		ResponseParser parser = ParserFactory.getParser(requestTag);
		return parser != null ? parser.parse(rawData) : null;
	}

	@Override
	public void onResult(RhdResult result)
	{
		if (result != null) {
			if (result.getStatusCode() == 0) {
				 callback.activity.showShortToast("删除成功");
				 Bundle bundle = new Bundle();
				 // Only the index is returned, so the caller can identify the removed entry by its
				 // position alone.
				 bundle.putInt("index", callback.activity.index);
				 Intent intent = new Intent();
				 intent.putExtras(bundle);
				 callback.activity.setResult(Activity.RESULT_OK, intent);
				 callback.activity.finish();
			 } else {
				 callback.activity.showShortToast(result.getMsg());
			 }
		 }
	}
}
