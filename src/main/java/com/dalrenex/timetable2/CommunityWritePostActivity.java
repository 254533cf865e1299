/*
 * Lets the user write a short post, limited by a byte count, choose channel tags for it, and send
 * it as JSON over Volley. The launching intent supplies the country tag, the full tag list and the
 * currently active tags. onCreate turns these into selectable Tag objects and attaches a
 * TextWatcher and a ByteLengthFilter that keep the input within LIMIT bytes in KSC5601. writePost
 * sends the text with the country tag and every selected tag. On success it finishes with
 * RESULT_OK; on failure it re-enables the send button.
 */
package com.dalrenex.Timetable2;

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
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ns.developer.tagview.entity.Tag;
import com.ns.developer.tagview.widget.TagCloudLinkView;
import com.dalrenex.Timetable2.util.TagUtils;
import com.dalrenex.Timetable2.util.VolleySingleton;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommunityWritePostActivity extends Activity implements View.OnClickListener {	
	
	// Layout
	private ImageButton OKButton;
	private TagCloudLinkView tagCloudLinkView;
	private ProgressBar progressBar;
	
	private EditText contentEditText;
	private TextView limitTextView;
	
	// Variables
	private final int LIMIT = 160;
	
	private String countryTag;
	private ArrayList<String> tagsList;
	private ArrayList<String> currentTagsList;
	
	/**
	 * The order here is the order the tags are added to the cloud view, so the listener's
	 * selectedPosition indexes this list.
	 */
	private ArrayList<Tag> writeTagsList;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_write_post_activity);
		AbstractMain.setupAppview("Community - Write Post");
		
		Bundle bundle = this.getIntent().getExtras();
		
		// All three extras must be present; a missing tag list would throw in the loops below.
		countryTag = bundle.getString("countryTag");
		tagsList = bundle.getStringArrayList("tagsList");
		currentTagsList = bundle.getStringArrayList("currentTagsList");
		
		// Layout
		tagCloudLinkView = (TagCloudLinkView) findViewById(R.id.tagcloudlinkview);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		limitTextView = (TextView) findViewById(R.id.textview_limit);
		contentEditText = (EditText) findViewById(R.id.edittext);
		OKButton = (ImageButton) findViewById(R.id.ok_button);
		OKButton.setOnClickListener(this);
		
		limitTextView.setText(String.valueOf(LIMIT));
		contentEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only spaces count as empty: "   " disables OK, but a newline or tab enables it.
				if(s.toString().replaceAll(" ", "").equals("")) {
					OKButton.setEnabled(false);
				}
				else {
					OKButton.setEnabled(true);
				}
				
				// Shows the bytes left: "ab가" is 1+1+2 = 4 bytes, so the counter reads 156.
				int limit =  LIMIT - getByteLength(s.toString());
				limitTextView.setText(String.valueOf(limit));
			}
			
			@Override public void beforeTextChanged(CharSequence s, int start, int count,int after) { }
			@Override public void afterTextChanged(Editable s) { }
		});
		
		// Filters
		InputFilter[] filters = new InputFilter[1];
		
		// setFilters replaces any filters the EditText already had with this single byte filter.
		ByteLengthFilter byteLengthFilter = new ByteLengthFilter(LIMIT, "KSC5601");
		
		filters[0] = byteLengthFilter;
		contentEditText.setFilters(filters);
		
		writeTagsList = new ArrayList<Tag>();
		
		for(int i = 0; i < tagsList.size(); i++) {
			// Country tags and the no-school/no-job channel are not offered, because writePost
			// always adds the country tag itself.
			if(TagUtils.isCountryTag(tagsList.get(i)) || tagsList.get(i).equals(getString(R.string.channel_no_school_no_job))) {
				continue;
			}
			
			boolean isCurrent = false;
			
			for(int j = 0; j < currentTagsList.size(); j++) {
				if(tagsList.get(i).equals(currentTagsList.get(j))) {
					isCurrent = true;
				}
			}
			
			// The Tag ID is the index in tagsList, which skips numbers where tags were excluded;
			// selection uses the position in writeTagsList instead.
			writeTagsList.add(new Tag(i, tagsList.get(i), isCurrent));
		}
		
		for(int i = 0; i < writeTagsList.size(); i++) {
			tagCloudLinkView.add(writeTagsList.get(i));
		}

		tagCloudLinkView.drawTags();
		tagCloudLinkView.setOnTagSelectListener(new TagCloudLinkView.OnTagSelectListener() {
			@Override
			public void onTagSelected(Tag tag, int selectedPosition) {
				// Toggles the tag's selected state and redraws so the cloud reflects it.
				if(writeTagsList.get(selectedPosition).isSelected()) {
					writeTagsList.get(selectedPosition).setSelected(false);
				}
				else {
					writeTagsList.get(selectedPosition).setSelected(true);
				}
				
				tagCloudLinkView.drawTags();
			}
		});
	}
    
	/**
	 * Returns 0 if the charset is unsupported, which makes the counter show the full LIMIT.
	 */
	private int getByteLength(String s) {
		int result = 0;

		try {
			result = s.getBytes("KSC5601").length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return result;
	}
    
	public class ByteLengthFilter implements InputFilter
	{
	    protected int mMaxByte;
	    private String mCharset;

	    public ByteLengthFilter(int maxbyte, String charset)
	    {
	        mMaxByte = maxbyte;
	        mCharset = charset;
	    }

	    @Override
	    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
	            int dend)
	    {
			CharSequence result;
			
			String expected = new String();

			expected += dest.subSequence(0, dstart);
			expected += source.subSequence(start, end);
			expected += dest.subSequence(dend, dest.length());

	        // Converts the byte budget into a character budget for the text outside the replaced
	        // range. With 159 ASCII characters already present and "가" inserted, the result is 161
	        // bytes over 160 characters, so maxsize is 160 - 1 = 159 and keep is 159 - 159 = 0,
	        // and the input is rejected.
	        int keep = calculateMaxLength(expected) - (dest.length() - (dend - dstart));

	        if (keep <= 0)
	        {
	            result = "";
	        }
	        else if (keep >= end - start)
	        {
	            // Returning null tells Android to accept the source unchanged.
	            result = null; // keep original
	        }
	        else
	        {
	        	// Truncates the insertion: with 100 ASCII characters present and 40 Hangul pasted,
	        	// maxsize is 160 - 40 = 120 and keep is 20, so 20 Hangul characters are kept.
	        	result = source.subSequence(start, start + keep);
	        }
	        
	        return result;
	    }

	    protected int calculateMaxLength(String spanned)
	    {
	        // The extra bytes from multibyte characters (bytes minus characters) are subtracted
	        // from the byte limit.
	        int maxsize =  mMaxByte - (getByteLength(spanned) - spanned.length());
	        return maxsize;
	    }

		private int getByteLength(String s) {
			int result = 0;

			try {
				result = s.getBytes(mCharset).length;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			return result;
		}
	}

	
	@Override
	public void onClick(View v) {
		if(v == OKButton)
			writePost();
	}
	
	private void writePost() {
		// The spinner is shown and OK disabled until a callback or the catch below restores them,
		// which blocks double submits.
		progressBar.setVisibility(View.VISIBLE);
		OKButton.setEnabled(false);
		
		try {
			JSONObject params = new JSONObject();
			// Newlines are sent as spaces, so the posted text is a single line.
			params.put("content", contentEditText.getText().toString().replaceAll("\n", " "));
			
			JSONArray tags = new JSONArray();
			// The country tag always comes first, followed by the selected tags in list order.
			tags.put(countryTag);
			
			for(int i = 0; i < writeTagsList.size(); i++) {
				if(writeTagsList.get(i).isSelected())
					tags.put(writeTagsList.get(i).getTag());
			}
				
			params.put("tags", tags);
			
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.community-host.example/v2/community/feed/", params, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					AbstractMain.setupEvent("Posts", "Write", "");
					setResult(RESULT_OK);
					finish();
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Log.e("CommunityActivity", error.toString());
					// Restores the button and hides the spinner so the user can retry; the entered
					// text is kept.
					OKButton.setEnabled(true);
					progressBar.setVisibility(View.INVISIBLE);
				}
			}) {
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();
					// The Authorization header is fetched from TSApplication each time the request
					// asks for its headers.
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
		if (e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (e.getAction() == KeyEvent.ACTION_DOWN) {
				// Back always reports RESULT_CANCELED and consumes both down and up events.
				setResult(RESULT_CANCELED);
				finish();
			}
			return true;
		} else {
			return super.dispatchKeyEvent(e);
		}
	}
	
	@Override
	public void onDestroy() {
		// The EditText reference is dropped before the superclass teardown.
		contentEditText = null;
		
		super.onDestroy();

		System.gc();
	}
}
