// Stand-in for the AdPopcorn SDK's native reward campaign (not the vendor's code), written from the
// native ad cards' calls (CardViewHolder, CampaignPagerAdapter): a campaign's texts, image, reward and
// whether it is done. The SDK's campaign parser, which fills it, is not in the build.
package com.igaworks.adpopcorn.cores.model;

public class Campaign {
    private String title;
    private String description;
    private String ctaText;
    private String imageUrl;
    private int rewardQuantity;
    private boolean completed;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getRewardQuantity() {
        return rewardQuantity;
    }

    public boolean isCompleted() {
        return completed;
    }
}
