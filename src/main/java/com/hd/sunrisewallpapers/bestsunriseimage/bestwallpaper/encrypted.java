package com.hd.sunrisewallpapers.bestsunriseimage.bestwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class encrypted extends Activity
{


	SharedPreferences prefs;
	long refundMillis;
	String message,resultKey;
	Bundle extras;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		extras=getIntent().getExtras();
		if(extras==null)
		{
			this.refundMillis = 0;
			this.message = "";
		}
		else
		{
			this.refundMillis = extras.getLong("refund");
			this.message = extras.getString("unknown");
		}
		
		prefs=getSharedPreferences("tally",Context.MODE_PRIVATE);
		resultKey=prefs.getString("yashwant","");

		prefs.edit().putString("airplanes",prefs.getString("dancer","")).apply();

		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	                         WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    RelativeLayout layout=new RelativeLayout(this);
	    
	    TextView textView=new TextView(this);  
	    RelativeLayout.LayoutParams lp1=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	    layout.setLayoutParams(lp1);
	    textView.setText(message);
	    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
	    textView.setTextColor(Color.WHITE);
	    RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
	    layout.addView(textView,lp);
	    setContentView(layout);
	    if(refundMillis>0)
	    {
		    new CountDownTimer(refundMillis,refundMillis)
			{
				
				@Override
				public void onTick(long millisUntilFinished)
				{
					
				}
				
				@Override
				public void onFinish()
				{
					Intent intent=new Intent();
                    intent.putExtra(resultKey,"");
					setResult(RESULT_OK,intent);
					finish();
				}
			}.start();
	    }
	}



	protected void onDestroy() {
		super.onDestroy();
	}
	protected void onResume() {
		super.onResume();
	}
}
