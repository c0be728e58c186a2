/*
 * Parses the contact-sync reply. Loading is hidden first, so it is cleared even for a null result.
 * Status 0 saves synchronizedContacts as "true" in UserConfigStore and shows a success toast;
 * other statuses show the server message.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdmanager.UserConfigStore;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class SettingSyncParser implements RhdRequestCallback
{
	final SettingSyncCallback callback;

	SettingSyncParser(SettingSyncCallback callback)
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
		callback.activity.hideLoading();
		// A null result, as when no parser matches the tag, gives no message at all.
		if(result != null)
		{
			if(result.getStatusCode() == 0)
			{
				UserConfigStore.getInstance().setProperty(
						"synchronizedContacts", String.valueOf(true));
				callback.activity.showShortToast("通讯录更新成功");
			}
			else
			{
				callback.activity.showShortToast(result.getMsg());
			}
		}
	}
}
