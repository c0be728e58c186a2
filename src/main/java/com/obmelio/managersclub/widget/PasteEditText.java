package com.obmelio.managersclub.widget;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.EditText;

import com.obmelio.managersclub.R;

/**
 * Chat input box. Pasting text that is a copied chat image ("EASEMOBIMG" followed by its path)
 * does not insert the text; it asks through AlertDialog whether to send the image, with request
 * code 11, which the chat screen handles. Any other paste works as usual.
 */
public class PasteEditText extends EditText {
	public static final String IMAGE_PREFIX = "EASEMOBIMG";

	public PasteEditText(Context context) {
		super(context);
	}

	public PasteEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		if (id == android.R.id.paste && getContext() instanceof Activity) {
			ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			CharSequence text = clipboard.getText();
			if (text != null && text.toString().startsWith(IMAGE_PREFIX)) {
				Intent intent = new Intent(getContext(), AlertDialog.class);
				intent.putExtra("msg", getContext().getString(R.string.send_pasted_image));
				intent.putExtra("cancel", true);
				((Activity) getContext()).startActivityForResult(intent, 11);
				return true;
			}
		}
		return super.onTextContextMenuItem(id);
	}
}
