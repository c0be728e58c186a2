/*
 * Parses the release-screen reply and toggles two unread dots on the activity. request picks a
 * parser by request tag and returns null when none matches. onResult then reads the positionstate
 * and job_wantedstatus fields and shows a dot for each nonzero value.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.view.View;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.util.Map;

class MyReleaseResultParser implements RhdRequestCallback
{
	final MyReleaseCallback callback;

	MyReleaseResultParser(MyReleaseCallback callback)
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
		if (result != null)
		{
			// A null result or a nonzero status code leaves both dots exactly as they were.
			if (result.getStatusCode() == 0)
			{
				Map<String, Object> otherFields = result.getOtherFields();
				if(otherFields != null)
				{
					// Defaults to 0, so a missing field hides the dot. A value stored as another
					// number type, such as a Long, also counts as 0; for example, positionstate 3
					// shows fragmentReadDot.
					int fragmentStatus = (int) 0;
					Object status = otherFields.get("positionstate");
					if(status instanceof Integer)
					{
						fragmentStatus = (Integer) status;
					}
					
					
					int resumeStatus = (int) 0;
					Object reStatus = otherFields.get("job_wantedstatus");
					if(reStatus instanceof Integer)
					{
						resumeStatus = (Integer) reStatus;
					}
					
					otherFields.get("messageStatus");
					if(fragmentStatus != 0)
					{
						callback.activity.fragmentReadDot.setVisibility(View.VISIBLE);
					}
					else
					{
						callback.activity.fragmentReadDot.setVisibility(View.GONE);
					}
					
					if(resumeStatus != 0)
					{
						callback.activity.releaseReadDot.setVisibility(View.VISIBLE);
					}
					else
					{
						callback.activity.releaseReadDot.setVisibility(View.GONE);
					}
				}
			}
		}
	}
}
