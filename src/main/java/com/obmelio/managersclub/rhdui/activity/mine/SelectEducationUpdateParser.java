/*
 * Parses the education update reply by request tag. Status 0 calls showAlert with the success
 * texts (修改成功, modified successfully) and a 确定 button. Other statuses show the server message, and
 * a null result is ignored.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class SelectEducationUpdateParser implements RhdRequestCallback
{
	final SelectEducationUpdateCallback callback;

	SelectEducationUpdateParser(SelectEducationUpdateCallback callback)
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
		// Unlike the delete path, nothing here finishes the activity or sets a result.
		if (result != null)
		{
			if (result.getStatusCode() == 0)
			{
				callback.activity.showAlert("修改成功", "确定", null, "教育经历修改成功");
			}
			else
			{
				callback.activity.showShortToast(result.getMsg());
			}
		}
	}
}
