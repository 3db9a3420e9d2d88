/*
 * Provides an ImageButton configured by plain XML attributes read without a namespace. If either
 * the "normal" or "tap" drawable attribute is missing, the button fades to half opacity while
 * touched. Otherwise it builds a pressed/normal background from the two drawables. Optional "wid",
 * "hei" and margin attributes are stored in the constructor and applied as screen-scaled
 * LinearLayout parameters once the view is attached.
 */
package com.my.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class CustomNormalButton extends ImageButton implements View.OnTouchListener
{
	private AlphaAnimation alphaDown;
	private AlphaAnimation alphaUp;
	/**
	 * Sizes are in a 640-unit design grid, and 0 means unset; onAttachedToWindow resizes only when
	 * both are nonzero.
	 */
	private int wid = 0, hei = 0;
	private int[]mn= new int[4];
	//ml mt mr mb
	private Context con;

	/**
	 * Leaves con null and wid/hei at 0, so onAttachedToWindow skips its resizing branch for
	 * buttons built in code.
	 */
	public CustomNormalButton(Context context)
	{
		super(context);
	}

	public CustomNormalButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		con = context;
		// getAttributeResourceValue returns the default 0 for a missing attribute, so both
		// drawables are needed for the state-list path.
		if (attrs.getAttributeResourceValue(null, "normal", 0) == 0 || attrs.getAttributeResourceValue(null, "tap", 0) == 0)
		{
			alphaDown = new AlphaAnimation(1.0f, 0.5f);
			alphaUp = new AlphaAnimation(0.5f, 1.0f);
			alphaDown.setDuration(100);
			alphaUp.setDuration(100);
			alphaDown.setFillAfter(true);
			alphaUp.setFillAfter(true);
			this.setOnTouchListener(this);
		}
		else
		{
			setButtonState(attrs.getAttributeResourceValue(null, "normal", 0), attrs.getAttributeResourceValue(null, "tap", 0));
		}

		if (attrs.getAttributeIntValue(null, "wid", 0) != 0)
		{
			wid = attrs.getAttributeIntValue(null, "wid", 0);
		}

		if (attrs.getAttributeIntValue(null, "hei", 0) != 0)
		{
			hei = attrs.getAttributeIntValue(null, "hei", 0);
		}
		// The mn attribute sets all four margins at once, and the per-side attributes read
		// afterwards override it; mn=10 with mt=4 gives {10,4,10,10}.
		if(attrs.getAttributeIntValue(null, "mn", 0)!=0){
			for(int i=0;i<4;i++){
				mn[i]=attrs.getAttributeIntValue(null, "mn", 0);
			}
		}
		if(attrs.getAttributeIntValue(null, "ml", 0)!=0){
			mn[0]=attrs.getAttributeIntValue(null, "ml", 0);
		}
		if(attrs.getAttributeIntValue(null, "mt", 0)!=0){
			mn[1]=attrs.getAttributeIntValue(null, "mt", 0);
		}
		if(attrs.getAttributeIntValue(null, "mr", 0)!=0){
			mn[2]=attrs.getAttributeIntValue(null, "mr", 0);
		}
		if(attrs.getAttributeIntValue(null, "mb", 0)!=0){
			mn[3]=attrs.getAttributeIntValue(null, "mb", 0);
		}

	}

	@SuppressLint("NewApi")
	@Override
	protected void onAttachedToWindow(){
		super.onAttachedToWindow();
		if (wid != 0 && hei != 0)
		{
			int _pxw = con.getResources().getDisplayMetrics().widthPixels;
			int _pxh = con.getResources().getDisplayMetrics().heightPixels;
			// The scale is the shorter screen side divided by 640. On a 720x1280 screen it is
			// 1.125, so wid 200 becomes 225 px, with casts truncating.
			float _uiPer = ((_pxw < _pxh) ? _pxw : _pxh) / 640f;
			LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams((int) (wid * _uiPer), (int) (hei * _uiPer));
			lParams.setMargins((int)(mn[0]*_uiPer),(int)(mn[1]*_uiPer),(int)(mn[2]*_uiPer),(int)(mn[3]*_uiPer));
			this.setLayoutParams(new LinearLayout.LayoutParams(lParams));
		}
	}

	public void setButtonState(int normalId, int tapId)
	{
		Drawable _normal = getResources().getDrawable(normalId);
		Drawable _tap = getResources().getDrawable(tapId);
		StateListDrawable sld = new StateListDrawable();
		// StateListDrawable uses the first matching entry, so pressed must come first; the enabled
		// and not-enabled entries then cover every other state with the normal image.
		sld.addState(new int[] { android.R.attr.state_pressed }, _tap);
		sld.addState(new int[] { android.R.attr.state_focused }, _normal);
		sld.addState(new int[] { android.R.attr.state_enabled }, _normal);
		sld.addState(new int[] { -android.R.attr.state_enabled }, _normal);
		setBackgroundDrawable(sld);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			this.startAnimation(alphaDown);
		}
		if(event.getAction()==MotionEvent.ACTION_UP){
			this.startAnimation(alphaUp);
		}
		if(event.getAction()==MotionEvent.ACTION_CANCEL){
			this.startAnimation(alphaUp);
		}
		// Returning false lets the button's own touch handling and click listeners still receive
		// the event.
		return false;
	}

}
