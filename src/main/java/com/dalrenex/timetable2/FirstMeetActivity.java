/*
 * Shows the first_meet screen with the soft keyboard hidden; pressing Enter fades the whole layout
 * out with anim_disappear and, only once that animation ends, records the FirstMeet entry via
 * updateNews with 0 and closes the activity.
 */
package com.dalrenex.Timetable2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

public class FirstMeetActivity extends Activity implements View.OnClickListener{
	private Button btnEnter;
	private RelativeLayout layout_all;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.first_meet);
		
		layout_all = (RelativeLayout)findViewById(R.id.layout_all);
		
		btnEnter = (Button)findViewById(R.id.btnEnter);
		btnEnter.setOnClickListener(this);
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	@Override
	public void onClick(View v){
		if(v == btnEnter){
			Animation anim_up = AnimationUtils.loadAnimation(this, R.anim.anim_disappear);
			
			anim_up.setAnimationListener(new Animation.AnimationListener(){
				@Override
				public void onAnimationEnd(Animation animation){
					// Runs after the animation, so the record is written and the activity finished
					// only once the layout has played out; clicks on other views do nothing.
					AbstractMain.dbHelper.updateNews(AbstractMain.db, "FirstMeet", 0);
					finish();
				}
				@Override
				public void onAnimationRepeat(Animation animation){}
				@Override
				public void onAnimationStart(Animation animation){}
			});
			
			layout_all.startAnimation(anim_up);
		}
	}
}
