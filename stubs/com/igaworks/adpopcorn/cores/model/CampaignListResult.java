// Stand-in for the AdPopcorn SDK's campaign list reply (not the vendor's code): the result flag, code, pages, reward total and campaigns.
package com.igaworks.adpopcorn.cores.model;

import java.util.List;

public class CampaignListResult {

    private boolean result;
    private int resultCode;
    private int totalPageIdx;
    private long totalRewardQuantity;
    private String rewardCurrency;
    private List<Campaign2> campaigns;

    public void setResult(boolean result) {
        this.result = result;
    }

    public boolean isSuccess() {
        return result;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setTotalPageIdx(int totalPageIdx) {
        this.totalPageIdx = totalPageIdx;
    }

    public int getTotalPage() {
        return totalPageIdx;
    }

    public void setTotalRewardQuantity(long totalRewardQuantity) {
        this.totalRewardQuantity = totalRewardQuantity;
    }

    public void setRewardCurrency(String rewardCurrency) {
        this.rewardCurrency = rewardCurrency;
    }

    public String getRewardCurrency() {
        return rewardCurrency;
    }

    public void setCampaigns(List<Campaign2> campaigns) {
        this.campaigns = campaigns;
    }

    public List<Campaign2> getCampaignList() {
        return campaigns;
    }
}
