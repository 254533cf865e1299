/*
 * Collects friend-search criteria in a form and hands them back to the activity that started it.
 * Pressing search puts username, workplace, major, gender, start_age and end_age in an Intent,
 * sets result code 555 and finishes. The back button leaves without that result, so the caller
 * ignores it.
 */
package com.dalrenex.Timetable2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class FriendsFindDialog extends Activity implements View.OnClickListener {
	private ImageButton btnBack;
	private Button		btnSearch;
	private EditText edtUsername, edtWorkplace, edtMajor, edtStartAge, edtEndAge;
	private RadioGroup genderGroup;
	private RadioButton genderAll, genderMale, genderFemale;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 레이아웃 할당
		setContentView(R.layout.friends_find_dialog);

		AbstractMain.setupAppview("FriendsFind");

		btnSearch = (Button) findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(this);

		btnBack = (ImageButton) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);

		edtUsername = (EditText) findViewById(R.id.edtUsername);
		edtWorkplace = (EditText) findViewById(R.id.edtWorkplace);
		edtMajor = (EditText) findViewById(R.id.edtMajor);
		edtStartAge = (EditText) findViewById(R.id.edtStartAge);
		edtEndAge = (EditText) findViewById(R.id.edtEndAge);

		genderGroup = (RadioGroup) findViewById(R.id.genderGroup);
		genderAll = (RadioButton) findViewById(R.id.genderAll);
		genderMale = (RadioButton) findViewById(R.id.genderMale);
		genderFemale = (RadioButton) findViewById(R.id.genderFemale);
		// Ids are replaced with gender codes 0 male, 1 female, 2 any, so the checked id can be
		// sent as the gender; check(2) must follow, since it selects by the new id.
		genderMale.setId(0);
		genderFemale.setId(1);
		genderAll.setId(2);
		genderGroup.check(2);
	}

	@Override
	public void onClick(View v) {
		if (v == btnSearch) {
			AbstractMain.setupEvent("Friends", "Search", "");
			Intent data = new Intent();
			
			data.putExtra("username", edtUsername.getText().toString());
			data.putExtra("workplace", edtWorkplace.getText().toString());
			data.putExtra("major", edtMajor.getText().toString());
			// Sends the checked id, which is the gender code because of the setId calls.
			data.putExtra("gender", genderGroup.getCheckedRadioButtonId());
			data.putExtra("start_age", edtStartAge.getText().toString());
			data.putExtra("end_age", edtEndAge.getText().toString());

			// 555 is the code the caller's onActivityResult checks for before reading these
			// extras.
			setResult(555, data);

			finish();
		}
		
		if (v == btnBack)
			onBackPressed();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.gc();
	}
}
