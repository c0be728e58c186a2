/*
 * Parses a post-deletion response and, on status 0, closes RhdPiazzaDetailActivity with RESULT_OK
 * and the deleted post's id. Other statuses toast the server message, and a null parse result
 * toasts a fixed failure text.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.content.Intent;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;

class DeletePiazzaResponseHandler implements RhdRequestCallback {

	final DeletePiazzaCallback deleteCallback;

	DeletePiazzaResponseHandler(DeletePiazzaCallback deletepiazzacallback) {
		this.deleteCallback = deletepiazzacallback;
	}

	@Override
	public RhdResult request(String s, String s1) {
		ResponseParser responseparser = ParserFactory.getParser(s);
		if (responseparser != null) {
			return responseparser.parse(s1);
		} else {
			return null;
		}
	}

	@Override
	public void onResult(RhdResult result) {
		deleteCallback.activity.hideLoading();
		if (result != null) {
			if (result.getStatusCode() == 0) {
				Intent intent = new Intent();
				// RhdSearchOppotunityResultActivity reads this extra under request code 4 and
				// removes its list row when the id matches the post it opened.
				intent.putExtra("delete_piazza_id",
						deleteCallback.activity.piazzaEntity.getId());
				deleteCallback.activity.setResult(android.app.Activity.RESULT_OK,
						intent);
				deleteCallback.activity.finish();
			} else {
				deleteCallback.activity.showShortToast(result.getMsg());
			}
		} else {
			deleteCallback.activity.showShortToast("解析失败");
		}
	}
}
