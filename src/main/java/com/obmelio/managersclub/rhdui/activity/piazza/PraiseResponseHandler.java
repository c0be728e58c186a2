/*
 * Parses a praise reply. On status 0 with a praise entity, it prepends the praise to the selected
 * post, marks the post as praised and raises its praise count. runRequestTask calls request to
 * parse by tag, then calls onResult, which updates the activity's selectedPiazza and refreshes
 * piazzaAdapter.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdbeans.RhdPraiseEntity;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class PraiseResponseHandler implements RhdRequestCallback {

	final PraiseCallback parentCallback;

	PraiseResponseHandler(PraiseCallback parentCallback) {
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

				parentCallback.activity.showShortToast(result.getMsg());

				Serializable data = result.getResultObj();
				if (data instanceof RhdPraiseEntity) {
					RhdPraiseEntity praiseEntity = (RhdPraiseEntity) data;
					List<RhdPraiseEntity> praiseList = parentCallback.activity.selectedPiazza
							.getSquare_zambia();

					// A missing praise list is created and stored on the post so that the inserted
					// entry is kept; index 0 puts the newest praise first.
					if (praiseList == null) {
						praiseList = new ArrayList<RhdPraiseEntity>();
						parentCallback.activity.selectedPiazza
								.setSquare_zambia(praiseList);
					}

					praiseList.add(0, praiseEntity);

					// 点赞数加一
					parentCallback.activity.selectedPiazza.setIs_zambia("1");
					int praiseCount = -1;
					try {
						praiseCount = Integer
								.valueOf(parentCallback.activity.selectedPiazza
										.getZambiaNum());
					} catch (Exception e) {
					}

					// An unparsable count stays -1 and is written back as "-1"; "7" becomes "8".
					if (praiseCount != -1) {
						praiseCount += 1;
					}
					parentCallback.activity.selectedPiazza
							.setZambiaNum(String.valueOf(praiseCount));

					parentCallback.activity.piazzaAdapter.notifyDataSetChanged();
				}

			} else {
				parentCallback.activity.showShortToast(result
						.getMsg());
			}
		} else {
			parentCallback.activity.showShortToast("评论解析失败");
		}
	}
}
