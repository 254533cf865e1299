/*
 * Turns JSON response strings from the offerwall server into model objects: a full campaign list
 * result, one campaign, and a list of sub tabs. parseCampaignResponse reads the header fields
 * first. It then walks up to four arrays in a fixed order (scheduled, regular, CPM and news
 * campaigns) and appends them all to one shared list that is stored in the result. Scheduled and
 * regular entries are kept or dropped by asking isPackageInstalled whether their target and
 * detarget packages exist on the device. Besides returning values, the list parser writes the
 * global AdPopcornSdk.stagingMode flag and may call CacheUtil.resetSignature.
 */
package com.igaworks.adpopcorn.parser;

import android.content.Context;

import com.igaworks.adpopcorn.sdk.AdPopcornSdk;
import com.igaworks.adpopcorn.cores.common.AppStrings;
import com.igaworks.adpopcorn.cores.common.CacheUtil;
import com.igaworks.adpopcorn.cores.model.Campaign2;
import com.igaworks.adpopcorn.cores.model.CampaignListResult;
import com.igaworks.adpopcorn.cores.model.SubTab;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has only static methods and no fields, so each call parses its own string on its own. The shared
 * state touched from here is AdPopcornSdk.stagingMode and whatever CacheUtil.resetSignature
 * changes.
 */
public class CampaignParser {

    /*
        매개변수 설명
         - context: 설치된 app 정보 불러오기 위해 필요
         - json_str: 파싱할 json 데이더
    */
	public static CampaignListResult parseCampaignResponse(Context context, String json_str) {
        // The method never throws for bad input. An exception that escapes the inner try blocks is
        // printed at the end, and the partly filled result is returned, so callers must inspect
        // the result flag and the campaign list instead of waiting for an exception.
        CampaignListResult result = new CampaignListResult();
        try {
            // A malformed string throws here and goes straight to the final catch, so the caller
            // gets a fresh CampaignListResult that nothing has been set on.
            JSONObject json = new JSONObject(json_str);

            // IsTest writes both the global staging flag and the result flag. The result flag is
            // overwritten below whenever Result is present. For example {"IsTest":true} with no
            // Result sets the flag to true, yet the method still returns early with no campaigns,
            // because isResultOk stays false.
            if(json.has("IsTest")) {
                AdPopcornSdk.stagingMode = json.getBoolean("IsTest");
                result.setResult(json.getBoolean("IsTest"));
            }

            // This defaults to false, so a response without a Result key counts as a failure and
            // stops after ResultCode.
            boolean isResultOk = false;
            if(json.has("Result")){
                isResultOk = json.getBoolean("Result");
                result.setResult(isResultOk);
            }

            // ResultCode is stored before the success check, so callers can read it on failed
            // responses too.
            if(json.has("ResultCode"))
                result.setResultCode(json.getInt("ResultCode"));

            // On failure, setCampaigns is never called and none of the page, reward or currency
            // header fields below are read.
            if(!isResultOk){

                return result;
            }
            // The total page index and total reward are stored as given. No range checks are made,
            // so zero or negative values pass through.
            if(json.has("TotalPageIdx"))
                result.setTotalPageIdx(json.getInt("TotalPageIdx"));
            if(json.has("TotalRewardQuantity"))
                result.setTotalRewardQuantity(json.getLong("TotalRewardQuantity"));
            // RewardCurrency must be read before the CPM and news loops, because both copy it into
            // each of their campaigns as the reward unit.
            if(json.has("RewardCurrency"))
                result.setRewardCurrency(json.getString("RewardCurrency"));
            
            // The reset runs as soon as the flag is read, before any campaign is parsed, so it
            // still takes effect if a later step throws and the campaign list is never stored.
            if(json.has("ResetSgn")){
            	if(json.getBoolean("ResetSgn")){
            		CacheUtil.resetSignature(context);
            	}
            }

            // The list stays null until a section with at least one element creates it. The
            // result's campaigns are therefore null when all four arrays are missing, null or
            // empty, but an empty list when elements existed and all were filtered out.
            List<Campaign2> campaign_list = null;
            String pkg_name = "";
            int parti_type_code = 0;

            if(json.has("ScheduledCampaigns")){
                // getJSONArray throws if the value is not an array (for example a quoted string).
                // That exception is not caught locally, so it ends the whole parse through the
                // final catch.
                if(!json.isNull("ScheduledCampaigns") && json.getJSONArray("ScheduledCampaigns").length() > 0)
                {
                    // The array is built again from its string form. Later reads use this copy,
                    // not the object from the length check.
                    JSONArray jsonCampaignArray = new JSONArray(json.getString("ScheduledCampaigns"));

                    campaign_list = new ArrayList<Campaign2>();

                    int count = jsonCampaignArray.length();

                    int i=0;
                    // The index only advances at the bottom of the loop. A continue added above
                    // that step would repeat the same element forever.
                    while (i<count) {
                        // Scheduled entries carry only icon, key, package, participation type,
                        // reward, title and schedule fields. None of the feed, redirect or message
                        // fields used for regular campaigns are read here.
                        Campaign2 campaign = new Campaign2();
                        JSONObject jsonCampaign = jsonCampaignArray.getJSONObject(i);

                        if(jsonCampaign.has("IconImgURL") && !jsonCampaign.isNull("IconImgURL"))
                            campaign.setIconImgUrl(jsonCampaign.getString("IconImgURL"));
                        if(jsonCampaign.has("Key") && !jsonCampaign.isNull("Key"))
                            campaign.setKey(jsonCampaign.getString("Key"));
                        if(jsonCampaign.has("PackageName") && !jsonCampaign.isNull("PackageName")) {
                        	pkg_name = jsonCampaign.getString("PackageName");
                            campaign.setPackageName(pkg_name);
                        }
                        if(jsonCampaign.has("PartiTypeCode") && !jsonCampaign.isNull("PartiTypeCode")) {
                        	parti_type_code = jsonCampaign.getInt("PartiTypeCode");
                            campaign.setParticipationTypeCode(parti_type_code);
                        }

                        /*
                            타겟/디타겟 패키지 설치 여부로 캠페인 노출 여부 판단
                        */
                        boolean isCampaignInstalled = true;	//empty case of app_targets
                        // A campaign is shown when its target list is absent or empty, or at least
                        // one target is installed, and also no detarget package is installed.
                        // Example: with targets "a.b, c.d" and only c.d installed, the target
                        // check passes on the second name; if detarget "e.f" is also installed,
                        // the campaign is hidden.
                        try{
	                        //인스톨 앱 디텍션
	                        boolean isMatchedTarget = false;
	                        if(jsonCampaign.has("TargetPackageName") && !jsonCampaign.isNull("TargetPackageName")){
	                            String targetPackageNames = jsonCampaign.getString("TargetPackageName");
	                            if(targetPackageNames != null && targetPackageNames.length() > 0){
	                                // Scheduled entries give package lists as comma-separated
	                                // text, not as JSON arrays as regular campaigns do. "a.b, c.d"
	                                // splits into "a.b" and " c.d", and each part is trimmed
	                                // before the lookup.
	                                String[] arr_target_package = targetPackageNames.split(",");
	                                // split never returns null, so the else branch is reached only
	                                // when the split yields no elements. For example "," splits
	                                // into an empty array, because trailing empty strings are
	                                // dropped, and the campaign is treated as untargeted.
	                                if(arr_target_package != null && arr_target_package.length > 0){
	                                    for(int n = 0 ; n < arr_target_package.length ; n++){
	                                    	try{
	                                    		arr_target_package[n] = arr_target_package[n].trim();
	                                    		if(arr_target_package[n] != null && arr_target_package[n].length() > 0){
	                                        		// The flag holds the result of the most recent
	                                        		// lookup, and the loop stops at the first installed
	                                        		// package. Blank parts are skipped without a lookup.
	                                        		isMatchedTarget = isPackageInstalled(context, arr_target_package[n]);	
	                                        		if(isMatchedTarget){
	                                        			break;
	                                        		}
	                                    		}
	                                    	}
	                                    	catch(Exception ex){
	                                    		
	                                    	}
                                        }
	                                }
	                                else{
	                                	isMatchedTarget = true;
	                                }
	                            }
	                            else{
	                            	// An empty target string means no targeting, the same as a
	                            	// missing key at the outer else.
	                            	isMatchedTarget = true;	
	                            }
	                        }
	                        else{
	                        	isMatchedTarget = true;
	                        }
	
	                        // Detarget packages are only checked once the target test has passed;
	                        // a failed target test already hides the campaign.
	                        if(isMatchedTarget){
	                            if(jsonCampaign.has("DetargetPackageName") && !jsonCampaign.isNull("DetargetPackageName")){
	                            	try{
	                            		String targetPackageNames = jsonCampaign.getString("DetargetPackageName");
		                                if(targetPackageNames != null && targetPackageNames.length() > 0){
		                                    String[] arr_target_package = targetPackageNames.split(",");
		                                    if(arr_target_package != null && arr_target_package.length > 0){
		                                        for(int n = 0 ; n < arr_target_package.length ; n++){
		                                        	arr_target_package[n] = arr_target_package[n].trim();
		                                        	if(arr_target_package[n] != null && arr_target_package[n].length() > 0){
		                                        		// Each detarget lookup sets the flag to the opposite
		                                        		// of "installed" and stops at the first installed
		                                        		// one. The final value is therefore true only when
		                                        		// none is installed. Example: with "x,y" and only y
		                                        		// installed, x sets true, then y sets false and
		                                        		// breaks, so the campaign is hidden.
		                                        		isMatchedTarget = isPackageInstalled(context, arr_target_package[n]);	
		                                        		if(isMatchedTarget){
		                                        			isMatchedTarget = false;
		                                        			break;
		                                        		}
		                                        		else{
		                                        			isMatchedTarget = true;	
		                                        		}
		                                        	}
		                                        }
		                                    }	
			                            }
	                            	}
	                            	catch(Exception ex){
	                            		// Any failure while reading the detarget list shows the
	                            		// campaign rather than hiding it.
	                            		isMatchedTarget = true;
	                            	}
	                            }
	                        }
	
	                        // If an exception escapes the whole targeting block, this assignment
	                        // is skipped and isCampaignInstalled keeps its default of true, so the
	                        // campaign is shown.
	                        if(isMatchedTarget)
	                        	isCampaignInstalled = true;
	                        else
	                        	isCampaignInstalled = false;
                        }
                        catch(Exception ex){
                        	
                        }

                        if(jsonCampaign.has("Reward") && !jsonCampaign.isNull("Reward"))
                            campaign.setReward(jsonCampaign.getString("Reward"));
                        if(jsonCampaign.has("Title") && !jsonCampaign.isNull("Title"))
                            campaign.setTitle(jsonCampaign.getString("Title"));
                        if(jsonCampaign.has("ScheduleTime") && !jsonCampaign.isNull("ScheduleTime"))
                            campaign.setScheduleTime(jsonCampaign.getString("ScheduleTime"));
                        if(jsonCampaign.has("ScheduleTypeCode") && !jsonCampaign.isNull("ScheduleTypeCode"))
                            campaign.setScheduleTypeCode(jsonCampaign.getInt("ScheduleTypeCode"));

                        // Scheduled entries are the only ones marked true; every regular, CPM and
                        // news campaign is set to false.
                        campaign.setScheduled(true);

                        // A campaign that fails the install test has still been fully built, but
                        // it is dropped here.
                        if(isCampaignInstalled)
                            campaign_list.add(campaign);

                        i++;
                    }//while
                }
            }

            // This has the same caveat as the scheduled array: a value that is not an array makes
            // getJSONArray throw and ends the whole parse.
            if ( json.has("Campaigns") ) {
                if (!json.isNull("Campaigns")
                        && json.getJSONArray("Campaigns").length() > 0 ) {
                    JSONArray jsonCampaignArray = new JSONArray(json.getString("Campaigns"));

                    // The list is reused if the scheduled section created it, so regular campaigns
                    // come after scheduled ones. The final order is scheduled, regular, CPM, then
                    // news.
                    if(campaign_list == null)
                        campaign_list = new ArrayList<Campaign2>();

                    int count = jsonCampaignArray.length();
                    for (int i=0;i<count;i++) {
                        Campaign2 campaign = new Campaign2();
                        JSONObject jsonCampaign = jsonCampaignArray.getJSONObject(i);

                        // Regular campaigns read the richer field set. Each optional key is
                        // applied only when present and not JSON null, so a missing key leaves the
                        // Campaign2 default in place.
                        if(jsonCampaign.has("Auth") && !jsonCampaign.isNull("Auth"))
                            campaign.setAuth(jsonCampaign.getString("Auth"));
                        if(jsonCampaign.has("Desc") && !jsonCampaign.isNull("Desc"))
                            campaign.setDesc(jsonCampaign.getString("Desc"));
                        if(jsonCampaign.has("IconImgURL") && !jsonCampaign.isNull("IconImgURL"))
                            campaign.setIconImgUrl(jsonCampaign.getString("IconImgURL"));
                        if(jsonCampaign.has("IsChoiceOffer") && !jsonCampaign.isNull("IsChoiceOffer"))
                            campaign.setChoiceOffer(jsonCampaign.getBoolean("IsChoiceOffer"));
                        if(jsonCampaign.has("Key") && !jsonCampaign.isNull("Key"))
                            campaign.setKey(jsonCampaign.getString("Key"));
                        if(jsonCampaign.has("PackageName") && !jsonCampaign.isNull("PackageName")) {
                        	pkg_name = jsonCampaign.getString("PackageName");
                            campaign.setPackageName(pkg_name);
                        }
                        if(jsonCampaign.has("PartiTypeCode") && !jsonCampaign.isNull("PartiTypeCode")) {
                        	parti_type_code = jsonCampaign.getInt("PartiTypeCode");
                            campaign.setParticipationTypeCode(parti_type_code);
                        }
                        if(jsonCampaign.has("BadgeTypeCode") && !jsonCampaign.isNull("BadgeTypeCode"))
                            campaign.setBadgeTypeCode(jsonCampaign.getInt("BadgeTypeCode"));
                        if(jsonCampaign.has("IsOverseaOffer") && !jsonCampaign.isNull("IsOverseaOffer"))
                            campaign.setOverseaOffer((jsonCampaign.getBoolean("IsOverseaOffer")));

                        /*
                        타겟/디타겟 패키지 설치 여부로 캠페인 노출 여부 판단
                        */
                        boolean isCampaignInstalled = true;	//empty case of app_targets
                        try{
                            //인스톨 앱 디텍션
                            boolean isMatchedTarget = false;

                            if(jsonCampaign.has("TargetPackageName") && !jsonCampaign.isNull("TargetPackageName")){
                                String targetPackageNames = jsonCampaign.getString("TargetPackageName");

                                if(targetPackageNames != null && targetPackageNames.length() > 0){

                                    // Here the target list must be a JSON array string such as
                                    // ["a.b","c.d"]. A comma-separated string fails to parse,
                                    // leaves the array null, and falls to the else branch, which
                                    // treats the campaign as untargeted and shows it.
                                    String[] arr_target_package = null;
                                    try{
                                        JSONArray target_package_arr = new JSONArray(targetPackageNames);
                                        arr_target_package = new String[target_package_arr.length()];

                                        for(int x=0; x<target_package_arr.length();x++){
                                            arr_target_package[x] = target_package_arr.getString(x);
                                        }
                                    }
                                    catch(Exception ex){
                                        arr_target_package = null;
                                    }


                                    // This is the same first-installed-wins scan as in the
                                    // scheduled section. A lookup failure for one name is
                                    // swallowed, and the loop goes on to the next name.
                                    if(arr_target_package != null && arr_target_package.length > 0){
                                        for(int n = 0 ; n < arr_target_package.length ; n++){
                                            try{
                                                arr_target_package[n] = arr_target_package[n].trim();
                                                if(arr_target_package[n] != null && arr_target_package[n].length() > 0){
                                                    isMatchedTarget = isPackageInstalled(context, arr_target_package[n]);
                                                    if(isMatchedTarget){
                                                        break;
                                                    }
                                                }
                                            }
                                            catch(Exception ex){

                                            }
                                        }
                                    }
                                    else{
                                        isMatchedTarget = true;
                                    }
                                }
                                else{
                                    isMatchedTarget = true;
                                }
                            }
                            else{
                                isMatchedTarget = true;
                            }

                            if(isMatchedTarget){
                                if(jsonCampaign.has("DetargetPackageName") && !jsonCampaign.isNull("DetargetPackageName")){
                                    try{

                                        String targetPackageNames = jsonCampaign.getString("DetargetPackageName");

                                        if(targetPackageNames != null && targetPackageNames.length() > 0){

                                            // Detarget lists are also JSON arrays. A parse failure
                                            // here lands in the catch below, which shows the
                                            // campaign.
                                            JSONArray target_package_arr = new JSONArray(targetPackageNames);
                                            String[] arr_target_package = new String[target_package_arr.length()];

                                            for(int x=0; x<target_package_arr.length();x++){
                                                arr_target_package[x] = target_package_arr.getString(x);
                                            }

                                            if(arr_target_package != null && arr_target_package.length > 0){
                                                for(int n = 0 ; n < arr_target_package.length ; n++){
                                                    arr_target_package[n] = arr_target_package[n].trim();
                                                    if(arr_target_package[n] != null && arr_target_package[n].length() > 0){
                                                        // Same inversion as in the scheduled loop: an
                                                        // installed package hides the campaign and stops the
                                                        // scan, while a missing one keeps it visible for
                                                        // now.
                                                        isMatchedTarget = isPackageInstalled(context, arr_target_package[n]);
                                                        if(isMatchedTarget){
                                                            isMatchedTarget = false;
                                                            break;
                                                        }
                                                        else{
                                                            isMatchedTarget = true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    catch(Exception ex){
                                        // Unreadable detarget data never hides a campaign.
                                        isMatchedTarget = true;
                                    }
                                }
                            }

                            // If an exception escapes the targeting block, this is skipped and the
                            // default of true stands.
                            if(isMatchedTarget)
                                isCampaignInstalled = true;
                            else
                                isCampaignInstalled = false;
                        }
                        catch(Exception ex){

                        }

                        if(jsonCampaign.has("Reward") && !jsonCampaign.isNull("Reward"))
                            campaign.setReward(jsonCampaign.getString("Reward"));
                        // Title fills both the title and the feed title. A FeedTitle key read
                        // later overwrites the feed title, so the plain title is only a fallback
                        // and the order of these two reads matters.
                        if(jsonCampaign.has("Title") && !jsonCampaign.isNull("Title")) {
                            campaign.setTitle(jsonCampaign.getString("Title"));
                            campaign.setFeedTitle(jsonCampaign.getString("Title"));
                        }

                        if(jsonCampaign.has("IsSpecialOffer") && !jsonCampaign.isNull("IsSpecialOffer"))
                            campaign.setSpecialOffer(jsonCampaign.getBoolean("IsSpecialOffer"));
                        // The special offer image also becomes the feed main image.
                        // FeedMainImgURL, read later, replaces it when present.
                        if(jsonCampaign.has("SpecialOfferImgURL") && !jsonCampaign.isNull("SpecialOfferImgURL")) {
                            campaign.setSpecialOfferImgUrl(jsonCampaign.getString("SpecialOfferImgURL"));
                            campaign.setFeedMainImgUrl(jsonCampaign.getString("SpecialOfferImgURL"));
                        }

                        if(jsonCampaign.has("RewardCondition") && !jsonCampaign.isNull("RewardCondition"))
                            campaign.setRewardCondition(jsonCampaign.getString("RewardCondition"));

                        if (jsonCampaign.has("UseRedirectURL") && !jsonCampaign.isNull("UseRedirectURL"))
                            campaign.setUseRedirectUrl(jsonCampaign.getBoolean("UseRedirectURL"));
                        if (jsonCampaign.has("RedirectURL") && !jsonCampaign.isNull("RedirectURL"))
                            campaign.setRedirectUrl(jsonCampaign.getString("RedirectURL"));

                        // RewardDetail may arrive as a nested object or as a string holding one;
                        // getString yields text either way, which is then parsed again. This step
                        // has no local try, so an invalid RewardDetail ends the whole parse and
                        // the campaign list is never stored in the result.
                        if(jsonCampaign.has("RewardDetail") && !jsonCampaign.isNull("RewardDetail")){
                        	String rewardDetailInfoStr = jsonCampaign.getString("RewardDetail");
                        	JSONObject json_reward_detail_info = new JSONObject(rewardDetailInfoStr);
                        	
                        	if(json_reward_detail_info.has("Quantity") && !json_reward_detail_info.isNull("Quantity"))
                        		campaign.setRewardQuantity(json_reward_detail_info.getLong("Quantity"));
                        	if(json_reward_detail_info.has("Unit") && !json_reward_detail_info.isNull("Unit"))
                        		campaign.setRewardUnit(json_reward_detail_info.getString("Unit"));
                        	
                        }
                        
                        if(jsonCampaign.has("FeedTitle") && !jsonCampaign.isNull("FeedTitle"))
                            campaign.setFeedTitle(jsonCampaign.getString("FeedTitle"));
                        if(jsonCampaign.has("FeedDesc") && !jsonCampaign.isNull("FeedDesc"))
                            campaign.setFeedDesc(jsonCampaign.getString("FeedDesc"));
                        if(jsonCampaign.has("FeedMainImgURL") && !jsonCampaign.isNull("FeedMainImgURL"))
                            campaign.setFeedMainImgUrl(jsonCampaign.getString("FeedMainImgURL"));
                        if(jsonCampaign.has("FeedDetailImgURL") && !jsonCampaign.isNull("FeedDetailImgURL"))
                            campaign.setFeedDetailImgUrl(jsonCampaign.getString("FeedDetailImgURL"));
                        if(jsonCampaign.has("FeedParticipationStep") && !jsonCampaign.isNull("FeedParticipationStep"))
                            campaign.setFeedParticipationStep(jsonCampaign.getString("FeedParticipationStep"));
                        if(jsonCampaign.has("FeedParticipationImgURL") && !jsonCampaign.isNull("FeedParticipationImgURL"))
                            campaign.setFeedParticipationImgUrl(jsonCampaign.getString("FeedParticipationImgURL"));

                        if(jsonCampaign.has("FeedMustReadDesc") && !jsonCampaign.isNull("FeedMustReadDesc"))
                            campaign.setFeedMustReadDesc(jsonCampaign.getString("FeedMustReadDesc"));

                        if(jsonCampaign.has("SubTabNo") && !jsonCampaign.isNull("SubTabNo")) // 서브탭 번호
                            campaign.setSubTabNo(jsonCampaign.getInt("SubTabNo"));

                        //리워드조건 메시지
                        try{
                            // An explicit message list from the server is used as given. Only a
                            // missing or null key falls through to the built-in defaults.
                            if ( jsonCampaign.has("DetailRewardConditionMessageList") && !jsonCampaign.isNull("DetailRewardConditionMessageList") ) {
                                String detailRewardConditionMessageList = jsonCampaign.getString("DetailRewardConditionMessageList");
                                // A present but empty string sets no messages at all, neither the
                                // server's nor the defaults.
                                if(detailRewardConditionMessageList != null && detailRewardConditionMessageList.length() > 0){
                                    JSONArray jsonDetailRewardConditionMessageList = new JSONArray(detailRewardConditionMessageList);
                                    List<String> list_detail_reward_conditions = new ArrayList<String>();

                                    for(int j=0; j<jsonDetailRewardConditionMessageList.length();j++){
                                        list_detail_reward_conditions.add(jsonDetailRewardConditionMessageList.getString(j));
                                    }

                                    campaign.setDetailRewardConditionMessages(list_detail_reward_conditions);
                                }
                            }
                            else{
                                List<String> list_detail_reward_conditions = new ArrayList<String>();
                                AppStrings str = AppStrings.getInstance();

                                // Participation type 35 gets two fixed messages from AppStrings;
                                // every other type gets the single default message.
                                if(parti_type_code == 35){
                                    list_detail_reward_conditions.add(str.rewardConditionMessageType35First);
                                    list_detail_reward_conditions.add(str.rewardConditionMessageType35Second);
                                }
                                else{
                                    list_detail_reward_conditions.add(str.defaultRewardConditionMessage);
                                }

                                campaign.setDetailRewardConditionMessages(list_detail_reward_conditions);
                            }
                        }
                        catch(Exception ex){

                        }

                        //참여스텝 메시지
                        try{
                            // Unlike reward condition messages, participation steps have no
                            // default. A missing key leaves the Campaign2 value unset.
                            if ( jsonCampaign.has("ParticipationStepMessageList") && !jsonCampaign.isNull("ParticipationStepMessageList") ) {
                                String participationStepMessageList = jsonCampaign.getString("ParticipationStepMessageList");
                                if(participationStepMessageList != null && participationStepMessageList.length() > 0){
                                    JSONArray jsonParticipationStepMessageList = new JSONArray(participationStepMessageList);
                                    List<String> list_participation_step = new ArrayList<String>();

                                    for(int j=0; j<jsonParticipationStepMessageList.length();j++){
                                        list_participation_step.add(jsonParticipationStepMessageList.getString(j));
                                    }

                                    campaign.setParticipationStepMessages(list_participation_step);
                                }
                            }
                        }catch(Exception ex){

                        }

                        // Regular campaigns are marked as not scheduled.
                        campaign.setScheduled(false);

                        // For this type, the target and detarget result computed above is ignored.
                        // Only the lookup of pkg_name decides whether the campaign is kept.
                        if(parti_type_code == 10){	// 캠페인 자신의 패키지 설치 여부로 판단
                        	if(isPackageInstalled(context, pkg_name))
                        		campaign_list.add(campaign);
                        }
                        else{
                        	if(isCampaignInstalled)
                        		campaign_list.add(campaign);
                        }
                    }
                }
            }

            /**
             * CPM Campaign 파싱
             */
            try {
                // The CPM section has its own try block, so a failure partway through keeps the
                // CPM campaigns already added, skips the rest of this section, and still lets news
                // campaigns be parsed. CPM entries are never filtered by installed packages.
                if ( json.has("CPMCampaigns") && !json.isNull("CPMCampaigns") && json.getJSONArray("CPMCampaigns").length() > 0 ) {
                        JSONArray jsonCampaignArray = new JSONArray(json.getString("CPMCampaigns"));

                        if(campaign_list == null)
                            campaign_list = new ArrayList<Campaign2>();

                        int count = jsonCampaignArray.length();
                        for (int i=0;i<count;i++) {
                            Campaign2 campaign = new Campaign2();
                            JSONObject jsonCampaign = jsonCampaignArray.getJSONObject(i);

                            if(jsonCampaign.has("Auth") && !jsonCampaign.isNull("Auth"))
                                campaign.setAuth(jsonCampaign.getString("Auth"));

                            // The participation type read here also decides the banner and
                            // fullscreen flags at the bottom of this loop.
                            if(jsonCampaign.has("PartiTypeCode") && !jsonCampaign.isNull("PartiTypeCode")) {
                                parti_type_code = jsonCampaign.getInt("PartiTypeCode");
                                campaign.setParticipationTypeCode(parti_type_code);
                            }

                            // Id, Key and Name go into CPM-specific fields, not the generic key
                            // used by regular campaigns.
                            if(jsonCampaign.has("Id") && !jsonCampaign.isNull("Id")) {
                                campaign.setCpmId(jsonCampaign.getInt("Id"));
                            }

                            if(jsonCampaign.has("Key") && !jsonCampaign.isNull("Key")) {
                                campaign.setCpmKey(jsonCampaign.getString("Key"));
                            }

                            if(jsonCampaign.has("Name") && !jsonCampaign.isNull("Name")) {
                                campaign.setCpmName(jsonCampaign.getString("Name"));
                            }

                            // The URL list is read as a JSON array string. An empty array leaves
                            // the impression URLs unset rather than setting an empty list.
                            if(jsonCampaign.has("ImpressionURLs") && !jsonCampaign.isNull("ImpressionURLs")) {
                                JSONArray arrImpressions = new JSONArray(jsonCampaign.getString("ImpressionURLs"));

                                if(arrImpressions.length() > 0) {
                                    List<String> impressionUrls = new ArrayList<>();

                                    for(int j = 0; j < arrImpressions.length(); j++) {
                                        impressionUrls.add(arrImpressions.getString(j));
                                    }

                                    campaign.setImpressionUrls(impressionUrls);
                                }
                            }

                            // Same rule for click tracking URLs: they are set only when the array
                            // has at least one entry.
                            if(jsonCampaign.has("ClickTrackingURLs") && !jsonCampaign.isNull("ClickTrackingURLs")) {
                                JSONArray arrClicks = new JSONArray(jsonCampaign.getString("ClickTrackingURLs"));

                                if(arrClicks.length() > 0) {
                                    List<String> clickUrls = new ArrayList<>();

                                    for(int j = 0; j < arrClicks.length(); j++) {
                                        clickUrls.add(arrClicks.getString(j));
                                    }

                                    campaign.setClickTrackingUrls(clickUrls);
                                }
                            }

                            // Reward is read as an int here, while regular campaigns keep Reward
                            // as a string. A non-numeric value throws and ends the CPM section.
                            if(jsonCampaign.has("Reward") && !jsonCampaign.isNull("Reward")) {
                                campaign.setCpmReward(jsonCampaign.getInt("Reward"));
                            }
                            if(jsonCampaign.has("Title") && !jsonCampaign.isNull("Title")) {
                                campaign.setCpmTitle(jsonCampaign.getString("Title"));
                            }
                            if(jsonCampaign.has("Description") && !jsonCampaign.isNull("Description")) {
                                campaign.setCpmDescription(jsonCampaign.getString("Description"));
                            }
                            if(jsonCampaign.has("ClickUrl") && !jsonCampaign.isNull("ClickUrl")) {
                                campaign.setCpmClickUrl(jsonCampaign.getString("ClickUrl"));
                            }
                            if(jsonCampaign.has("CTA") && !jsonCampaign.isNull("CTA")) {
                                campaign.setCpmCta(jsonCampaign.getString("CTA"));
                            }
                            // The icon is also copied into the generic icon field, so code reading
                            // only the shared fields still finds it.
                            if(jsonCampaign.has("IconUrl") && !jsonCampaign.isNull("IconUrl")) {
                                campaign.setCpmIconUrl(jsonCampaign.getString("IconUrl"));
                                campaign.setIconImgUrl(jsonCampaign.getString("IconUrl"));
                            }
                            // The CPM image is likewise copied into the feed main image field.
                            if(jsonCampaign.has("ImageUrl") && !jsonCampaign.isNull("ImageUrl")) {
                                campaign.setCpmImageUrl(jsonCampaign.getString("ImageUrl"));
                                campaign.setFeedMainImgUrl(jsonCampaign.getString("ImageUrl"));
                            }
                            if(jsonCampaign.has("Width") && !jsonCampaign.isNull("Width")) {
                                campaign.setCpmWidth(jsonCampaign.getInt("Width"));
                            }
                            if(jsonCampaign.has("Height") && !jsonCampaign.isNull("Height")) {
                                campaign.setCpmHeight(jsonCampaign.getInt("Height"));
                            }
                            if(jsonCampaign.has("IsDeeplink") && !jsonCampaign.isNull("IsDeeplink")) {
                                campaign.setCpmDeeplink(jsonCampaign.getBoolean("IsDeeplink"));
                            }
                            if(jsonCampaign.has("IntegrationTypeCode") && !jsonCampaign.isNull("IntegrationTypeCode")) {
                                campaign.setCpmIntegrationTypeCode(jsonCampaign.getInt("IntegrationTypeCode"));
                            }
                            if(jsonCampaign.has("ConditionText") && !jsonCampaign.isNull("ConditionText")){
                                campaign.setCpmConditionText(jsonCampaign.getString("ConditionText"));
                            }
                            // Type 43 sets banner only, type 48 sets fullscreen only, and any
                            // other type clears both. Both flags are always set explicitly.
                            if(parti_type_code == 43) {
                                campaign.setCpmBanner(true);
                                campaign.setCpmFullscreen(false);
                            }
                            else if(parti_type_code == 48) {
                                campaign.setCpmBanner(false);
                                campaign.setCpmFullscreen(true);
                            }
                            else {
                                campaign.setCpmBanner(false);
                                campaign.setCpmFullscreen(false);
                            }

                            campaign.setScheduled(false);
                            // The unit comes from the header's RewardCurrency read earlier, not
                            // from the campaign object.
                            campaign.setRewardUnit(result.getRewardCurrency());
                            campaign_list.add(campaign);
                        }
                    }

            } catch(Exception ex) {
                ex.printStackTrace();
            }

            /**
             * News Campaign 파싱
             */
            try {
                // The news section has its own try block too: earlier news campaigns stay in the
                // list if a later one fails, and the final setCampaigns still runs.
                if ( json.has("NewsCampaigns") && !json.isNull("NewsCampaigns") && json.getJSONArray("NewsCampaigns").length() > 0 ) {
                        JSONArray jsonCampaignArray = new JSONArray(json.getString("NewsCampaigns"));

                        if(campaign_list == null)
                            campaign_list = new ArrayList<Campaign2>();

                        int count = jsonCampaignArray.length();
                        for (int i=0;i<count;i++) {
                            Campaign2 campaign = new Campaign2();
                            JSONObject jsonCampaign = jsonCampaignArray.getJSONObject(i);

                            // The participation type is stored directly, without updating the
                            // local parti_type_code used by the other sections.
                            if(jsonCampaign.has("PartiTypeCode") && !jsonCampaign.isNull("PartiTypeCode")) {
                                campaign.setParticipationTypeCode(jsonCampaign.getInt("PartiTypeCode"));
                            }

                            if(jsonCampaign.has("Id") && !jsonCampaign.isNull("Id")) {
                                // A news Id is kept as a string, unlike the int CPM Id.
                                campaign.setNewsId(jsonCampaign.getString("Id"));
                            }

                            if(jsonCampaign.has("Key") && !jsonCampaign.isNull("Key")) {
                                campaign.setNewsKey(jsonCampaign.getString("Key"));
                            }

                            if(jsonCampaign.has("Reward") && !jsonCampaign.isNull("Reward")) {
                                campaign.setNewsReward(jsonCampaign.getInt("Reward"));
                            }

                            if(jsonCampaign.has("Title") && !jsonCampaign.isNull("Title")) {
                                campaign.setNewsTitle(jsonCampaign.getString("Title"));
                            }

                            if(jsonCampaign.has("Description") && !jsonCampaign.isNull("Description")) {
                                campaign.setNewsDescription(jsonCampaign.getString("Description"));
                            }

                            if(jsonCampaign.has("ClickUrl") && !jsonCampaign.isNull("ClickUrl")) {
                                String clickUrl = jsonCampaign.getString("ClickUrl");

                                if (clickUrl == null || clickUrl.contains("https://")) {
                                
                                } else {
                                    clickUrl = clickUrl.replace("http", "https");
                                }

                                campaign.setNewsClickUrl(clickUrl);
                            }

                            if(jsonCampaign.has("CTA") && !jsonCampaign.isNull("CTA")) {
                                campaign.setNewsCta(jsonCampaign.getString("CTA"));
                            }

                            if(jsonCampaign.has("ImageUrl") && !jsonCampaign.isNull("ImageUrl")) {
                                campaign.setNewsImageUrl(jsonCampaign.getString("ImageUrl"));
                                campaign.setFeedMainImgUrl(jsonCampaign.getString("ImageUrl"));
                            }

                            if(jsonCampaign.has("IconUrl") && !jsonCampaign.isNull("IconUrl")) {
                                campaign.setIconImgUrl(jsonCampaign.getString("IconUrl"));
                            }

                            if(jsonCampaign.has("IntegrationTypeCode") && !jsonCampaign.isNull("IntegrationTypeCode")) {
                                campaign.setNewsIntegrationTypeCode(jsonCampaign.getInt("IntegrationTypeCode"));
                            }

                            if(jsonCampaign.has("ConditionText") && !jsonCampaign.isNull("ConditionText")) {
                                campaign.setNewsConditionText(jsonCampaign.getString("ConditionText"));
                            }

                            // A missing or null RewardConditionSec falls back to 31.
                            if(jsonCampaign.has("RewardConditionSec") && !jsonCampaign.isNull("RewardConditionSec")) {
                                campaign.setNewsRewardConditionSec(jsonCampaign.getInt("RewardConditionSec"));
                            } else {
                                campaign.setNewsRewardConditionSec(31);
                            }

                            if(jsonCampaign.has("UseWebViewCache") && !jsonCampaign.isNull("UseWebViewCache")) {
                                campaign.setUseWebViewCache(jsonCampaign.getBoolean("UseWebViewCache"));
                            }

                            if(jsonCampaign.has("WebViewScrollThreshold") && !jsonCampaign.isNull("WebViewScrollThreshold")) {
                                campaign.setWebViewScrollThreshold(jsonCampaign.getInt("WebViewScrollThreshold"));
                            }

                            if(jsonCampaign.has("NewslandingWebBrowser") && !jsonCampaign.isNull("NewslandingWebBrowser")) {
                                campaign.setNewsLandingWebBrowser(jsonCampaign.getBoolean("NewslandingWebBrowser"));
                            }

                            // This flag marks the entry as a news campaign, and the news-specific
                            // fields above go with it.
                            campaign.setNewsCampaign(true);

                            campaign.setScheduled(false);
                            campaign.setRewardUnit(result.getRewardCurrency());
                            campaign_list.add(campaign);
                        }
                    }

            } catch(Exception ex) {
                ex.printStackTrace();
            }

            // This is reached only when no exception escaped the scheduled or regular sections.
            // The list may still be null if no section had elements.
            result.setCampaigns(campaign_list);

        }catch (Exception e) {
            // The exception is only printed, and execution falls through to return the partly
            // filled result.
            e.printStackTrace();
        }

        return result;
	}
	
	/**
	 * Builds one campaign from a single JSON object. Any exception yields null rather than a
	 * partly filled object, so callers must check for null.
	 */
	public static Campaign2 parseCampaign(Context context, String response){
		Campaign2 campaign = new Campaign2();

		try{
			// A malformed response throws here and leads to the null return.
			JSONObject json = new JSONObject(response);

			if(json.has("Auth") && !json.isNull("Auth"))
				campaign.setAuth(json.getString("Auth"));
			if(json.has("Desc") && !json.isNull("Desc"))
				campaign.setDesc(json.getString("Desc"));
			if(json.has("IconImgURL") && !json.isNull("IconImgURL"))
				campaign.setIconImgUrl(json.getString("IconImgURL"));
			if(json.has("IsChoiceOffer") && !json.isNull("IsChoiceOffer"))
				campaign.setChoiceOffer(json.getBoolean("IsChoiceOffer"));
			if(json.has("Key") && !json.isNull("Key"))
				campaign.setKey(json.getString("Key"));
			if(json.has("PackageName") && !json.isNull("PackageName"))
				campaign.setPackageName(json.getString("PackageName"));
			if(json.has("PartiTypeCode") && !json.isNull("PartiTypeCode"))
				campaign.setParticipationTypeCode(json.getInt("PartiTypeCode"));
			if(json.has("BadgeTypeCode") && !json.isNull("BadgeTypeCode"))
				campaign.setBadgeTypeCode(json.getInt("BadgeTypeCode"));
			if(json.has("IsOverseaOffer") && !json.isNull("IsOverseaOffer"))
				campaign.setOverseaOffer((json.getBoolean("IsOverseaOffer")));
				
			//안드로이드 디텍션 앱패키지 검색 (결과는 여기서 사용하지 않음)
			boolean isMatchedTarget = false;
            // Target detection follows the regular campaign rules: JSON array format, with an
            // empty or unparseable list meaning untargeted. It still performs package lookups
            // until one target is found installed.
            if(json.has("TargetPackageName") && !json.isNull("TargetPackageName")){
                String targetPackageNames = json.getString("TargetPackageName");
                
                if(targetPackageNames != null && targetPackageNames.length() > 0){
                	
                	String[] arr_target_package = null;
                	try{
                		JSONArray target_package_arr = new JSONArray(targetPackageNames);
                		arr_target_package = new String[target_package_arr.length()];
                    
                		for(int x=0; x<target_package_arr.length();x++){
                			arr_target_package[x] = target_package_arr.getString(x);
                		}
                	}
                	catch(Exception ex){
                		arr_target_package = null;
                	}
                	
                	
                    if(arr_target_package != null && arr_target_package.length > 0){
                        for(int n = 0 ; n < arr_target_package.length ; n++){
                        	arr_target_package[n] = arr_target_package[n].trim();
                        	if(arr_target_package[n] != null && arr_target_package[n].length() > 0){
                        		isMatchedTarget = isPackageInstalled(context, arr_target_package[n]);	
                        		if(isMatchedTarget){
                        			break;
                        		}
                        	}
                        }
                    }
                    else{
                    	isMatchedTarget = true;
                    }
                
                }
                else{
                	isMatchedTarget = true;	
                }
            }
            else{
            	isMatchedTarget = true;
            }

            if(isMatchedTarget){	//타겟 패키지 적합
                // Detarget lookups run only when the target test passed; any read failure sets the
                // flag back to true.
                if(json.has("DetargetPackageName") && !json.isNull("DetargetPackageName")){
                	try{
                		String targetPackageNames = json.getString("DetargetPackageName");
                        if(targetPackageNames != null && targetPackageNames.length() > 0){
                        	
                        	JSONArray target_package_arr = new JSONArray(targetPackageNames);
                            String[] arr_target_package = new String[target_package_arr.length()];
                            
                            for(int x=0; x<target_package_arr.length();x++){
                            	arr_target_package[x] = target_package_arr.getString(x);
                            }
                        	
                        	
                            if(arr_target_package != null && arr_target_package.length > 0){
                                for(int n = 0 ; n < arr_target_package.length ; n++){
                                	arr_target_package[n] = arr_target_package[n].trim();
                                	if(arr_target_package[n] != null && arr_target_package[n].length() > 0){
                                		isMatchedTarget = isPackageInstalled(context, arr_target_package[n]);	
                                		if(isMatchedTarget){
                                			isMatchedTarget = false;
                                			break;
                                		}
                                	}
                                }
                            }
                    	}
                	}
                	catch(Exception ex){
                		isMatchedTarget = true;
                	}
                }
            }

				if(json.has("Reward") && !json.isNull("Reward"))
					campaign.setReward(json.getString("Reward"));
				// As in the list parser, Title seeds the feed title and the later FeedTitle key
				// overrides it.
				if(json.has("Title") && !json.isNull("Title")) {
					campaign.setTitle(json.getString("Title"));
					campaign.setFeedTitle(json.getString("Title"));
				}
				if(json.has("IsSpecialOffer") && !json.isNull("IsSpecialOffer"))
					campaign.setSpecialOffer(json.getBoolean("IsSpecialOffer"));
				// The special offer image seeds the feed main image; FeedMainImgURL, read further
				// down, takes precedence.
				if(json.has("SpecialOfferImgURL") && !json.isNull("SpecialOfferImgURL")) {
					campaign.setSpecialOfferImgUrl(json.getString("SpecialOfferImgURL"));
					campaign.setFeedMainImgUrl(json.getString("SpecialOfferImgURL"));
				}

				if(json.has("RewardCondition") && !json.isNull("RewardCondition"))
					campaign.setRewardCondition(json.getString("RewardCondition"));

				if (json.has("UseRedirectURL") && !json.isNull("UseRedirectURL"))
					campaign.setUseRedirectUrl(json.getBoolean("UseRedirectURL"));
				if (json.has("RedirectURL") && !json.isNull("RedirectURL"))
					campaign.setRedirectUrl(json.getString("RedirectURL"));

				// An unparseable RewardDetail throws and makes the method return null.
				if(json.has("RewardDetail") && !json.isNull("RewardDetail")){
	            	String reward_detail_info_str = json.getString("RewardDetail");
	            	JSONObject json_reward_detail_info = new JSONObject(reward_detail_info_str);

	            	if(json_reward_detail_info.has("Quantity") && !json_reward_detail_info.isNull("Quantity"))
	            		campaign.setRewardQuantity(json_reward_detail_info.getLong("Quantity"));
	            	if(json_reward_detail_info.has("Unit") && !json_reward_detail_info.isNull("Unit"))
	            		campaign.setRewardUnit(json_reward_detail_info.getString("Unit"));
	            }

				if(json.has("FeedTitle") && !json.isNull("FeedTitle"))
					campaign.setFeedTitle(json.getString("FeedTitle"));
				if (json.has("FeedDesc") && !json.isNull("FeedDesc"))
					campaign.setFeedDesc(json.getString("FeedDesc"));
				if (json.has("FeedMainImgURL") && !json.isNull("FeedMainImgURL"))
					campaign.setFeedMainImgUrl(json.getString("FeedMainImgURL"));
				if (json.has("FeedDetailImgURL") && !json.isNull("FeedDetailImgURL"))
					campaign.setFeedDetailImgUrl(json.getString("FeedDetailImgURL"));
				if (json.has("FeedParticipationStep") && !json.isNull("FeedParticipationStep"))
					campaign.setFeedParticipationStep(json.getString("FeedParticipationStep"));
				if (json.has("FeedParticipationImgURL") && !json.isNull("FeedParticipationImgURL"))
					campaign.setFeedParticipationImgUrl(json.getString("FeedParticipationImgURL"));

				if(json.has("FeedMustReadDesc") && !json.isNull("FeedMustReadDesc"))
					campaign.setFeedMustReadDesc(json.getString("FeedMustReadDesc"));

				// A single parsed campaign is always marked as not scheduled.
				campaign.setScheduled(false);

				return campaign;

		}catch (Exception e) {
		}
		// Reached only through the catch, since the success path returns inside the try.
		return null;
	}

	/**
	 * getApplicationInfo throws when the package is not installed. Every exception is mapped to
	 * false, so a lookup failure reads the same as not installed.
	 */
	private static boolean isPackageInstalled(Context context, String packagename){

        try{
        	// The flag 0 asks for no extra metadata; only whether the lookup succeeds matters.
        	context.getPackageManager().getApplicationInfo(packagename, 0);
            return true;
        }
        catch(Exception ex){
            return false;
        }
	}

	/**
	 * Always returns a non-empty list. Parse failures are printed, and the finally block supplies
	 * a default tab.
	 */
	public static List<SubTab> parseSubTabs(Context context, String response){
        List<SubTab> list = new ArrayList<>();
		try{
            JSONObject json = new JSONObject(response);

            if(json.has("SubTabInfos") && !json.isNull("SubTabInfos")){
                // getJSONArray throws if SubTabInfos is not an array, which leaves the list empty
                // and triggers the default tab.
                JSONArray array = json.getJSONArray("SubTabInfos");

                if(array != null && array.length() > 0){
                    for(int i=0; i<array.length(); i++){
                        JSONObject object = array.getJSONObject(i);
                        SubTab subTab = new SubTab();

                        // A tab without SubTabNo or SubTabTitle keeps the SubTab defaults but is
                        // still added.
                        if(object.has("SubTabNo") && !object.isNull("SubTabNo")){
                            subTab.setSubTabNo(object.getInt("SubTabNo"));
                        }

                        if(object.has("SubTabTitle") && !object.isNull("SubTabTitle")){
                            subTab.setSubTabTitle(object.getString("SubTabTitle"));
                        }

                        list.add(subTab);
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // finally runs after success and failure alike. Tabs added before a failure are kept,
            // and only a completely empty list gets the single default tab, numbered 0 with the
            // title "전체". For example {"SubTabInfos":[]} returns exactly that one tab.
            if(list.size() == 0){
                SubTab subTab = new SubTab();
                subTab.setSubTabTitle("전체");
                subTab.setSubTabNo(0);
                list.add(subTab);
            }
        }

		return list;
	}

}
