/*
 * Lets the user write a community post of at most 160 bytes in the KSC5601 charset, pick channel
 * tags, and send it to the community feed with a Volley POST. onCreate reads the country tag and
 * the tag lists from the intent extras. It installs a byte-length input filter and a
 * remaining-bytes counter that both use LIMIT, and it builds the selectable tags. writePost builds
 * the JSON body from the text and the selected tags. Success finishes with RESULT_OK, while an
 * error or exception re-enables the button so the user can retry.
 */
package com.dalrenex.Timetable2.v2.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ns.developer.tagview.entity.Tag;
import com.ns.developer.tagview.widget.TagCloudLinkView;
import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.TSApplication;
import com.dalrenex.Timetable2.util.TagUtils;
import com.dalrenex.Timetable2.util.VolleySingleton;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommunityWritePostActivity extends Activity implements View.OnClickListener {
	/**
	 * Maximum post size in bytes, not characters; the input filter and the remaining counter both
	 * measure with the KSC5601 charset.
	 */
	private final int LIMIT = 160;
	private String countryTag;
	private ArrayList<String> tagsList;
	private ArrayList<String> currentTagsList;
	private ArrayList<Tag> writeTagsList;
	private TagCloudLinkView tagCloudLinkView;
	private ProgressBar progressBar;
	private TextView limitTextView;
	private EditText contentEditText;
	private ImageButton OKButton;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_write_post_activity);
		TSApplication.setupAppview("Community - Write Post");
		
		Bundle bundle = getIntent().getExtras();
		// All three extras must be present, because tagsList and currentTagsList are iterated
		// below without a null check.
		countryTag = bundle.getString("countryTag");
		tagsList = bundle.getStringArrayList("tagsList");
		currentTagsList = bundle.getStringArrayList("currentTagsList");

		tagCloudLinkView = (TagCloudLinkView) findViewById(R.id.tagcloudlinkview);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		limitTextView = (TextView) findViewById(R.id.textview_limit);
		contentEditText = (EditText) findViewById(R.id.edittext);
		OKButton = (ImageButton) findViewById(R.id.ok_button);
		OKButton.setOnClickListener(this);

		limitTextView.setText(String.valueOf(LIMIT));
		
		contentEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Only space characters are stripped, so text made of spaces alone disables OK,
				// while tabs or newlines count as content.
				if(s.toString().replaceAll(" ", "").equals(""))
					OKButton.setEnabled(false);
				else
					OKButton.setEnabled(true);
				
				// Remaining bytes, shown to the user; for example, ten ASCII letters take ten
				// bytes and leave 150.
				int limit = LIMIT - getByteLength(s.toString());
				limitTextView.setText(String.valueOf(limit));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		InputFilter[] filters = new InputFilter[1];
		filters[0] = new ByteLengthFilter(LIMIT, "KSC5601");
		contentEditText.setFilters(filters);
		
		writeTagsList = new ArrayList<Tag>();
		for(int i = 0; i < tagsList.size(); i++) {
			// Country tags and the channel_no_school_no_job string are left out of the choices;
			// writePost adds the country tag itself.
			if(!TagUtils.isCountryTag(tagsList.get(i)) && !tagsList.get(i).equals(getString(R.string.channel_no_school_no_job))) {
				// A tag starts selected when it also appears in currentTagsList.
				boolean isCurrent = false;
				for(int j = 0; j < currentTagsList.size(); j++) {
					if(tagsList.get(i).equals(currentTagsList.get(j)))
						isCurrent= true;
				}
				// The Tag id is the index in tagsList, not in writeTagsList, so skipped tags leave
				// gaps in the ids.
				writeTagsList.add(new Tag(i, tagsList.get(i), isCurrent));
			}
		}
		for(int i = 0; i < writeTagsList.size(); i++) {
			tagCloudLinkView.add(writeTagsList.get(i));
		}
        tagCloudLinkView.drawTags();
        tagCloudLinkView.setOnTagSelectListener(new TagCloudLinkView.OnTagSelectListener()
        {
			@Override
			public void onTagSelected(Tag tag, int position) {
				// position is used as an index into writeTagsList, which relies on the tags being
				// added to the view in that list's order; each tap toggles the selection and
				// redraws.
				if(writeTagsList.get(position).isSelected()) {
					writeTagsList.get(position).setSelected(false);
				} else {
					writeTagsList.get(position).setSelected(true);
				}
				tagCloudLinkView.drawTags();
			}
        });
        
	}
	
	public class ByteLengthFilter implements InputFilter {
		protected int mMaxByte;
		private String mCharset;

		/**
		 * @param maxbyte
		 *            EditText에서 사용할 제한 길이(byte)
		 * @param charset
		 *            길이 제한용 문자열의 CharSet. 정확한 바이트 길이 계산을 위해 CharSet이 필요함
		 */
		public ByteLengthFilter(int maxbyte, String charset) {
			mMaxByte = maxbyte;
			mCharset = charset;
		}

		/**
		 * input 길이 제한 처리용 메소드
		 */
		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			String expected = new String();
			expected += dest.subSequence(0, dstart);
			expected += source.subSequence(start, end);
			expected += dest.subSequence(dend, dest.length());

			// Characters the insertion may add: the character budget from calculateMaxLength minus
			// the characters kept from dest. Example with two-byte characters: dest holds 78 (156
			// bytes) and 3 are typed, so expected has 81 characters and 162 bytes. The budget is
			// 160 - 81 = 79, keep is 79 - 78 = 1, and only the first typed character is accepted,
			// giving 158 bytes.
			int keep = calculateMaxLength(expected)
					- (dest.length() - (dend - dstart));

			// Under the InputFilter contract, an empty string rejects the whole insertion and null
			// accepts source unchanged.
			if (keep <= 0) {
				return "";
			} else if (keep >= end - start) {
				return null;
			} else {
				return source.subSequence(start, start + keep);
			}
		}

		/**
		 * 입력이 들어왔을 경우 최대로 저장할 수 있는 글자 수
		 * 
		 * @param expected
		 *            조합이 완료된 상태의 문자열
		 * @return 최대로 입력 받을 수 있는 글자 수
		 */
		protected int calculateMaxLength(String expected) {
			// Turns the byte limit into a character count by subtracting the extra bytes of
			// multi-byte characters in expected; with all single-byte text the result is 160
			// characters.
			return mMaxByte - (getByteLength(expected) - expected.length());
		}

		/**
		 * 전체 문자열의 바이트 길이를 확인한다.
		 * 
		 * @param str
		 *            길이를 확인하려는 문자열
		 * @return 문자열에 들어있는 바이트 길이
		 */
		private int getByteLength(String str) {
			try {
				return str.getBytes(mCharset).length;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// An unsupported charset makes the length 0, so calculateMaxLength then returns
			// mMaxByte plus the text length.
			return 0;
		}
	}
	private int getByteLength(String str) {
		try {
			// Same measure as the filter, used for the remaining-bytes counter; returns 0 if the
			// charset is unsupported.
			return str.getBytes("KSC5601").length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public void onClick(View v) {
		if(v == OKButton) {
			writePost();
		}
	}
	private void writePost() {
		progressBar.setVisibility(View.VISIBLE);
		OKButton.setEnabled(false);
		try {			
			JSONObject params = new JSONObject();
			// Newlines become spaces before sending, so the post is sent as a single line.
			params.put("content", contentEditText.getText().toString().replaceAll("\n", " "));
			JSONArray tags = new JSONArray();
			tags.put(countryTag); // the first one is always country tag

			for(int i = 0; i < writeTagsList.size(); i++) {
				if(writeTagsList.get(i).isSelected())
					tags.put(writeTagsList.get(i).getTag());
			}
			params.put("tags", tags);
			
			// The button stays disabled while the request runs, so another tap cannot send a
			// duplicate post until a failure path re-enables it.
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST, "https://api.sample-host.example/v2/community/feed/", params, new Response.Listener<JSONObject>() {
				@Override
		        public void onResponse(JSONObject response) {
					TSApplication.setupEvent("Posts", "Write", "");
					// RESULT_OK tells the caller a post was created, while back navigation returns
					// RESULT_CANCELED.
					setResult(Activity.RESULT_OK);
					finish();
		        }
		    }, new Response.ErrorListener() {
		        @Override
		        public void onErrorResponse(VolleyError error) {
		        	Log.e("CommunityActivity", error.toString());
		        	OKButton.setEnabled(true);
		        	progressBar.setVisibility(View.INVISIBLE);
		        }
		    }) {
		        @Override
		        public Map<String, String> getHeaders() throws AuthFailureError {
		            Map<String, String> params = new HashMap<String, String>();
		            // Each request carries the Authorization header taken from TSApplication, and
		            // no other header is added here.
		            params.put("Authorization", TSApplication.getAuthorizationKey());
		            return params;
		        }
		    };
		    VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
		} catch (Exception e) {
			e.printStackTrace();
			OKButton.setEnabled(true);
			progressBar.setVisibility(View.INVISIBLE);
		}
	}
	
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		// On key down, back sets RESULT_CANCELED and finishes; back events are consumed on both
		// down and up, and other keys go to the default dispatch.
		if (e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if(e.getAction() == KeyEvent.ACTION_DOWN){			
				setResult(Activity.RESULT_CANCELED);
				finish();
			}
			
		} else
			return super.dispatchKeyEvent(e);
		return true;
	}
	@Override
	public void onDestroy(){
		contentEditText = null;
		super.onDestroy();
        System.gc();
	}

}
