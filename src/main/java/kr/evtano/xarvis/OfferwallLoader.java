/*
 * Loads pages of offerwall ads from the server and collects them in items. loadOfferwalls builds
 * an OfferwallRequest from the context's Android id and UserSession and posts it with
 * HttpPostTask. handleOfferwallResponse then maps the reply, drops ads by os type, appends the
 * rest and reports the whole collected list. The listener must be an AdListFragment, because
 * results and errors are delivered only through that cast.
 */
package kr.evtano.xarvis;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public class OfferwallLoader {

    public interface OfferwallLoadListener {
    }

    /**
     * Grows with every successful page and is not cleared in this class, so a new loader starts a
     * fresh list; the same list instance goes to onAdsLoaded each time.
     */
    public ArrayList<AdItem> items;

    public OfferwallLoader() {
        this.items = new ArrayList<>();
    }

    private void handleOfferwallResponse(JsonMapper jsonMapper, OfferwallLoadListener listener,
                                         int limit, String result) {
        try {
            OfferwallResponse res = jsonMapper.fromJson(new JSONObject(result),
                    OfferwallResponse.class);

            res.getStatus();
            res.getMsg();
            boolean success = false;
            String msg = null;

            if (TextUtils.equals(res.getStatus(), "0")
                    || TextUtils.equals(res.getStatus(), "")) {
                success = true;
            } else {
                success = false;
                msg = res.getMsg();
            }

            if (success) {
                ArrayList<AdItem> adItems = res.getList();
                // The page counts as last when fewer than limit ads arrive, counted before
                // filtering, e.g. 7 ads with limit 20 ends paging even if filtering leaves 3. A
                // missing data key leaves the list null, and the resulting exception goes to
                // showError.
                boolean isLastPage = res.getList().size() < limit;

                // OS 유형에 따라 광고 제거
                filterByOs(adItems);

                // Appending after filtering keeps ads that appear on more than one page.
                items.addAll(adItems);
                String totReward = res.getTotReward();
                ((AdListFragment) listener).onAdsLoaded(isLastPage, totReward, items);
            } else {
                ((AdListFragment) listener).showError(msg);
            }
        } catch (Exception e) {
            String errorMessage = e.getMessage();
            ((AdListFragment) listener).showError(errorMessage);
        }
    }

    /**
     * page and limit are sent as given, and idfa is set to null, which toJson leaves out. cate is
     * set only when positive; otherwise the int field stays 0 and is still sent, since toJson
     * writes every primitive.
     */
    public void loadOfferwalls(Context context, int cate, int page, int limit,
                        OfferwallLoader.OfferwallLoadListener listener) {
        OfferwallRequest requestData = new OfferwallRequest();
        requestData.setDeviceId(AppUtils.getAndroidId(context));
        requestData.setUserId(UserSession.getUserId());
        requestData.setAdid(UserSession.getAdId());
        requestData.setIdfa(null);
        requestData.setAppCode(UserSession.getAppCode());
        requestData.setPage(page);
        requestData.setLimit(limit);
        if (cate > 0) {
            requestData.setCate(cate);
        }

        try {
            JsonMapper jsonMapper = new JsonMapper();
            int encodingFlag = HttpPostTask.DEFAULT_CODE;
            JSONObject body = jsonMapper.toJson(requestData);
            HttpPostTask.ResultCallback resultCallback = (result) ->
                    handleOfferwallResponse(jsonMapper, listener, limit, result);
            new HttpPostTask("https://prod.offerwall.example/legacy/offerwalls", body, resultCallback)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            // Reached only if building the body or starting the task throws; network failures
            // arrive later through the handler.
            String errorMessage = e.getMessage();
            ((AdListFragment) listener).showError(errorMessage);
        }
    }

    /**
     * Removes ads in place through the iterator, which avoids ConcurrentModificationException;
     * upper-casing with Locale.ROOT keeps the comparison independent of the device locale.
     */
    public final void filterByOs(ArrayList<AdItem> items) {
        Iterator<AdItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            AdItem item = iterator.next();
            if (TextUtils.equals(item.getOsType().toUpperCase(Locale.ROOT), "")) {
                item.getAdId();
                iterator.remove();
            }
        }
    }
}
