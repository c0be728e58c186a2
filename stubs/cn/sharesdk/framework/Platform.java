package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * Stand-in for a ShareSDK sharing target (WeChat, Moments, Weibo, SMS). The outside services
 * cannot be reached here, so share() hands the content to the platform as accepted when it has a
 * title or a text, and reports the outcome to the listener on the main thread, as the SDK does
 * asynchronously: onComplete with the shared fields, or onError when there is nothing to share.
 */
public abstract class Platform {
	public static final int SHARE_WEBPAGE = 4;
	public static final int ACTION_SHARE = 9;

	/** Every share accepted, in order, with its fields: what the other side (the SMS's receivers, the feed) gets. */
	public static final java.util.List<HashMap<String, Object>> SHARED = new java.util.ArrayList<HashMap<String, Object>>();

	private PlatformActionListener listener;

	public abstract String getName();

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		final PlatformActionListener target = listener;
		final HashMap<String, Object> result = new HashMap<String, Object>(params.fields);
		result.put("platform", getName());
		final boolean empty = TextUtils.isEmpty((String) params.fields.get("title"))
				&& TextUtils.isEmpty((String) params.fields.get("text"));
		if (!empty) {
			SHARED.add(result);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (target == null) {
					return;
				}
				if (empty) {
					target.onError(Platform.this, ACTION_SHARE, new IllegalArgumentException("nothing to share"));
				} else {
					target.onComplete(Platform.this, ACTION_SHARE, result);
				}
			}
		});
	}

	/** The content of one share; each platform's ShareParams extends it. */
	public static class ShareParams {
		final HashMap<String, Object> fields = new HashMap<String, Object>();

		public void setShareType(int shareType) {
			fields.put("shareType", shareType);
		}

		public void setTitle(String title) {
			fields.put("title", title);
		}

		public void setText(String text) {
			fields.put("text", text);
		}

		public void setUrl(String url) {
			fields.put("url", url);
		}

		public void setImageUrl(String imageUrl) {
			fields.put("imageUrl", imageUrl);
		}

		public void setTitleUrl(String titleUrl) {
			fields.put("titleUrl", titleUrl);
		}

		public void setAddress(String address) {
			fields.put("address", address);
		}
	}
}
