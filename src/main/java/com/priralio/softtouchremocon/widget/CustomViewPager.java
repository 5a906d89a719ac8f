package com.priralio.softtouchremocon.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.priralio.softtouchremocon.MainActivity;
import com.priralio.softtouchremocon.R;

public class CustomViewPager extends ViewPager {
	
	private static final String LOG_TAG = "CustomViewPager";
	
	public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
	
	// 터치 이벤트를 View 로 전달해도 되는 지 여부를 판단해서 전달
	  @Override
	  public boolean onInterceptTouchEvent(MotionEvent event) {
		  	View touchpad_view = findViewById(R.id.touchpad_view);
		  	// Applies only on page 2 of the static main pager, and only when the pad exists in
		  	// this pager's tree.
		  	if( MainActivity.vp_main.getCurrentItem() == 2 && touchpad_view != null && 
		  			touchpad_view.getVisibility() == View.VISIBLE) {
		  		Log.d(LOG_TAG, "touchpad_view VISIBLE status");
		  		Rect rect = new Rect();
			  	touchpad_view.getHitRect(rect);
			  	// The touch Y is shifted up 60 pixels before the hit test, so a touch at y=100 is
			  	// checked as y=40 against the pad's rectangle.
			  	if(rect.contains((int) event.getX(), (int)event.getY() - 60)) {
			  		setPagingEnabled(false);
			  		Log.d(LOG_TAG, "touchpad_view VISIBLE contains status");
			  		
			  		// event 처리는 onTouchEvent 에서 담당하고, false 를 리턴한다.
			  		return false;
			  	}
		  	}
		  	
	    // Any touch starting outside the pad turns paging back on, so paging stays off only for
	    // gestures that begin on the pad.
	    setPagingEnabled(true);
	    return super.onInterceptTouchEvent(event);
	  }
	  
	  /*
	   * 실제 터치 이벤트를 받을지 여부를 리턴
	   * 터치패드의 시작이, Draw 영역의 터치 였으면 false, 아니면 super.onTouchEvent 호출
	   *  
	   * (non-Javadoc)
	   * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	   */
	  @Override
	  public boolean onTouchEvent(MotionEvent event) {
	    // While disabled, the gesture is left unconsumed, so the pager does not swipe.
	    return enabled ? super.onTouchEvent(event) : false;
	  }
	  
	  // 페이징 가능한지 제어
	  public void setPagingEnabled(boolean enabled) {
	    this.enabled = enabled;
	  }
	  
	  private boolean enabled = true;
}
