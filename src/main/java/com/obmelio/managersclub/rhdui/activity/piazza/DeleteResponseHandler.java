/*
 * Parses a post-deletion reply. On status 0 it removes selectedPiazza from the adapter and lowers
 * the result count kept in the activity's squareNum string and in the header title. request picks
 * a parser by tag, and onResult applies the change.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class DeleteResponseHandler implements RhdRequestCallback {

	final DeleteCallback parentCallback;

	DeleteResponseHandler(DeleteCallback parentCallback) {
		this.parentCallback = parentCallback;
	}

	@Override
	public RhdResult request(String tag, String content) {
		ResponseParser parser = ParserFactory.getParser(tag);
		RhdResult result = null;

		if (parser != null) {
			result = parser.parse(content);
		}

		return result;
	}

	@Override
	public void onResult(RhdResult result) {
		parentCallback.activity.hideLoading();

		if (result != null) {
			if (result.getStatusCode() == 0) {

				parentCallback.activity.showShortToast("删除成功");

				// 从列表中删除
				parentCallback.activity.piazzaAdapter
						.removeItem(parentCallback.activity.selectedPiazza);

				int piazzaCountInt = 0;
				try {
					piazzaCountInt = Integer
							.valueOf(parentCallback.activity.squareNum);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				// An unparsable squareNum counts as 0 and so becomes -1: the title is then left as
				// it was, but squareNum is stored as "-1". For example, "5" sets the title count
				// to 4.
				piazzaCountInt -= 1;

				if (piazzaCountInt >= 0) {
					String title = "搜索结果" + "(" + piazzaCountInt + ")";
					parentCallback.activity.head.setTitle(title);
				}

				parentCallback.activity.squareNum = String
						.valueOf(piazzaCountInt);
			} else {
				parentCallback.activity.showShortToast(result
						.getMsg());
			}
		} else {
			parentCallback.activity.showShortToast("解析失败");
		}
	}
}
