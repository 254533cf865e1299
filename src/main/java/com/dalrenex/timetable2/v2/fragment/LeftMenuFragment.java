/*
 * Builds the side navigation menu: a list of four entries under a profile header. Picking an entry
 * either swaps a fragment into the content frame or starts the community screen. Tapping the
 * header opens sign-up or the profile screen, depending on MainActivity.user_login. When
 * user_login is 0 the header shows login prompts; otherwise it fetches the profile with a Volley
 * GET and fills in name and school from the JSON reply. Any activity result that comes back here
 * re-runs renderProfile, so the header picks up a sign-in or a profile edit.
 */
package com.dalrenex.Timetable2.v2.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalrenex.Timetable2.R;
import com.dalrenex.Timetable2.TSApplication;
import com.dalrenex.Timetable2.util.VolleySingleton;
import com.dalrenex.Timetable2.v2.activity.CommunityActivity;
import com.dalrenex.Timetable2.v2.activity.MainActivity;
import com.dalrenex.Timetable2.v2.activity.UserProfileActivity;
import com.dalrenex.Timetable2.v2.activity.UserSignUpEmail;
import com.dalrenex.Timetable2.v2.activity.UserSignUpEmailWithoutFacebook;
import com.dalrenex.Timetable2.v2.adapter.Menu;
import com.dalrenex.Timetable2.v2.adapter.MenuListAdapter;
import com.dalrenex.Timetable2.v2.utils.ErrorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LeftMenuFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Entries shown by the list, in display order; initMenus fills it and the adapter reads from
     * it.
     */
    private List<Menu> menus = new ArrayList<Menu>();
    private ListView 		lv_menu; 
    private MenuListAdapter adapter;

    private TextView 		tv_name; 
    private TextView 		tv_school;
    private LinearLayout 	btn_profile;

    /**
     * Last values parsed from the profile reply; school holds its previous value when a reply has
     * neither school nor job.
     */
    private String 			name;
    private String 			school;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_left_menu, null);

        // The list is filled before the adapter is built, so the adapter sees all four entries
        // from the start.
        initMenus();
        
        lv_menu			= (ListView) view.findViewById(R.id.lv_menu);
		tv_name 		= (TextView) view.findViewById(R.id.tv_name);
		tv_school 		= (TextView) view.findViewById(R.id.tv_school);
		btn_profile 	= (LinearLayout) view.findViewById(R.id.btn_profile);

		btn_profile.setOnClickListener(this);
        
		adapter = new MenuListAdapter(getActivity(), menus);
        lv_menu.setAdapter(adapter);
        lv_menu.setOnItemClickListener(this);
        // Needs tv_name and tv_school already bound, since both branches write to them.
        renderProfile();
        
        return view;
    }
    
    /**
     * A user_login of 0 means signed out and needs no network call; any other value fetches the
     * profile, and the header updates later from the response callback.
     */
    public void renderProfile() {
		if (MainActivity.user_login == 0) {
			tv_name.setText(getActivity().getString(R.string.login));
			tv_school.setText(getActivity().getString(R.string.sign_in_please));
		} else {
			getProfile();
		}
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The position is resolved through the adapter, so the entry comes from the list the user
		// actually sees.
		Menu menu = (Menu) adapter.getItem(position);

        if (menu != null) {
        	page(menu);
        }
    }

    private void initMenus() {
        // page() dispatches on the drawable id, so each entry's icon id must stay distinct for its
        // tap to reach the right screen.
        menus.add(new Menu(getString(R.string.timetable), R.drawable.ic_menu_timetable));
        menus.add(new Menu(getString(R.string.friends_mix), R.drawable.ic_menu_overlay));
        menus.add(new Menu(getString(R.string.community), R.drawable.ic_menu_community));
        menus.add(new Menu(getString(R.string.settings), R.drawable.ic_menu_setting));
    }

	private void page(Menu menu) {
		switch (menu.iconId) {
			case R.drawable.ic_menu_timetable:
				TimetableFragment timetable = new TimetableFragment();
				addFramgment(R.id.content_frame, timetable);
				break;
			case R.drawable.ic_menu_overlay:
				MixFragment mixFragment = new MixFragment();
				addFramgment(R.id.content_frame, mixFragment);
				break;
			case R.drawable.ic_menu_community:
				// The community screen gets MainActivity.goTo both as an event label and as the
				// "goTo" extra.
				TSApplication.setupEvent("Notifications", "GoTo", MainActivity.goTo);
				Intent intent_community = new Intent(getActivity(), CommunityActivity.class);
				intent_community.putExtra("goTo", MainActivity.goTo);
				
				// Its result comes back through onActivityResult, which refreshes the header.
				startActivityForResult(intent_community, 8100);
				break;
			case R.drawable.ic_menu_setting:
				SettingsFragment settingsFragment = new SettingsFragment();
				addFramgment(R.id.content_frame, settingsFragment);
			default:
				break;
		}
	}

	private void getProfile() {
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, 
				"https://api.campus-planner.example/v2/users/", null,
				new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				TSApplication.setupEvent("User", "Get Profile", "");
				
				try {
					// A missing "name" throws here and lands in the catch, which leaves both
					// labels unchanged.
					name 	= response.getString("name");

					// School wins over job. For example, school "A" with concentration "B" shows
					// "A B", and job is ignored.
					if ( !response.isNull("school") ) {
						school = response.getJSONObject("school").getString("name");
						if ( !response.isNull("concentration") )
							school += " " + response.getJSONObject("concentration").getString("name");
					} else if ( !response.isNull("job") ) {
						school = response.getJSONObject("job").getString("name");
					}

					tv_name.setText(name);
					tv_school.setText(school);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("UserProfile", error.toString());
				
				// No networkResponse means no HTTP reply arrived at all; statuses other than 503
				// and 401 are only logged.
				if (error.networkResponse == null) {
					ErrorUtils.NetworkUnavailable(getActivity());
				} else if (error.networkResponse.statusCode == 503) { 
					ErrorUtils.UnderConstruction(getActivity());
				} else if (error.networkResponse.statusCode == 401) { // Log out
					ErrorUtils.logout(getActivity());
		  		}
			}
		}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				// Each request is sent with the key from TSApplication in the Authorization
				// header.
				params.put("Authorization", TSApplication.getAuthorizationKey());

				return params;
			}
		};
		
		// The shared queue runs the request asynchronously; the listeners above update the header
		// later.
		VolleySingleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
	}

	@Override
	public void onClick(View v) {
		// Only the header button is registered with this listener, so other views never reach this
		// branch.
		if ( v == btn_profile ) {
			if (MainActivity.user_login == 0) {
				Intent intent_sign_up;
				
				// The sign-up screen is chosen by the device's API level; both options get the
				// same "type" extra and request code.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					intent_sign_up = new Intent(getActivity(), UserSignUpEmail.class);
				} else {
					intent_sign_up = new Intent(getActivity(), UserSignUpEmailWithoutFacebook.class);
				}

				intent_sign_up.putExtra("type", "backup");
				startActivityForResult(intent_sign_up, 1111);
			} else {
				Intent intent = new Intent(getActivity(), UserProfileActivity.class);
				startActivityForResult(intent, 1210);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code and result are ignored, so every returning screen triggers a fresh
		// render and, when logged in, a new profile fetch.
		renderProfile();
	}
}
