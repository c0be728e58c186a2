/*
 * Message context menu shown as its own activity. It picks a layout from the message type in the
 * intent. Each action method returns a distinct result code together with the message position,
 * then finishes, so the caller can tell which action was chosen.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.obmelio.managersclub.R;

public class ContextMenu extends FragmentActivity
{
	private int position;


	public void copy(View view)
  {
    // Result codes are copy 1, delete 2, forward 3, open 4, download 5 and toCloud 6. Each echoes
    // the position back, or -1 if none was passed.
    setResult(1, new Intent().putExtra("position", this.position));
    
    finish();
  }
  
	public void delete(View view)
  {
    setResult(2, new Intent().putExtra("position", this.position));
    
    finish();
  }
  
	public void download(View view)
  {
    setResult(5, new Intent().putExtra("position", this.position));
    
    finish();
  }
  
	public void forward(View view)
  {
    setResult(3, new Intent().putExtra("position", this.position));
    
    finish();
  }
  
	protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    int type = EMMessage.Type.TXT.ordinal();
    // The caller must pass an EMMessage.Type ordinal. A missing extra gives -1, which matches no
    // branch, so no content view is set.
    type = getIntent().getIntExtra("type", -1);
    if (type == EMMessage.Type.TXT.ordinal()) {
      setContentView(R.layout.context_menu_for_text);
    } else if (type == EMMessage.Type.LOCATION.ordinal()) {
      setContentView(R.layout.context_menu_for_location);
    } else if (type == EMMessage.Type.IMAGE.ordinal()) {
      setContentView(R.layout.context_menu_for_image);
    } else if (type == EMMessage.Type.VOICE.ordinal()) {
      setContentView(R.layout.context_menu_for_voice);
    } else if (type == EMMessage.Type.VIDEO.ordinal()) {
      setContentView(R.layout.context_menu_for_video);
    }
    
    this.position = getIntent().getIntExtra("position", -1);
  }
  
	public boolean onTouchEvent(MotionEvent event)
  {
    // A touch not consumed by any view closes the menu without setResult, so the caller gets the
    // default RESULT_CANCELED.
    finish();
    
    return true;
  }
  
	public void open(View view)
  {
    setResult(4, new Intent().putExtra("position", this.position));
    
    finish();
  }
  
	public void toCloud(View view)
  {
    setResult(6, new Intent().putExtra("position", this.position));
    
    finish();
  }
}
