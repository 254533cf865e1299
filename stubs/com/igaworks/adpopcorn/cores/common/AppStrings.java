// Stand-in for the AdPopcorn SDK's offerwall texts (not the vendor's code): the words the offerwall shows, in English.
package com.igaworks.adpopcorn.cores.common;

public class AppStrings {

    private static final AppStrings instance = new AppStrings();

    public String agreeCheckText = "I agree to the terms above.";
    public String agreeText = "Agree";
    public String agreementDialogButtonText = "OK";
    public String agreementDialogMessage = "You can join campaigns after agreeing to the terms of use.";
    public String agreementDialogTitle = "Terms of use";
    public String alreadyParticipatedMessage = "You have already joined this campaign.";
    public String appExecuteGuideMessage = "Open the app to get the reward.";
    public String blockedMessage = "The offerwall is not available now.";
    public String browserOpenFailedMessage = "The browser could not be opened.";
    public String cancelText = "Cancel";
    public String checkFailedMessage = "The campaign could not be checked.";
    public String commonTitle = "Notice";
    public String completedText = "Done";
    public String confirm = "OK";
    public String confirmDescription = "Please check the points below.";
    public String confirmText = "OK";
    public String contentPointLabel = "Content points";
    public String contentPointValue = "0";
    public String defaultRewardConditionMessage = "The reward is paid once the campaign is completed.";
    public String defaultButtonText = "Join";
    public String defaultDescriptionText = "Campaign";
    public String defaultTitle = "Offerwall";
    public String disagreeText = "Disagree";
    public String errorText = "Error";
    public String executeGuideMessage = "Run the app after installing it.";
    public String externalLinkMessage = "This opens an external page. Continue?";
    public String faqText = "FAQ";
    public String filteredCampaignMessage = "No campaigns match this tab.";
    public String firstExecuteMessage = "Run the app for the first time to get the reward.";
    public String installGuideMessage = "Install the app to get the reward.";
    public String listDialogTitle = "Select";
    public String listLoadFailedMessage = "The campaign list could not be loaded.";
    public String listLoadingMessage = "Loading campaigns...";
    public String loadMoreText = "Loading more...";
    public String loginFailMessage = "Login failed.";
    public String loginRequiredMessage = "Please log in first.";
    public String loginSuccessMessage = "Logged in.";
    public String multiRewardCompletedText = "Completed";
    public String multiWindowUnsupportedMessage = "The offerwall does not work in multi-window mode.";
    public String networkErrorMessage = "Please check your network connection.";
    public String newsContinue = "Continue";
    public String newsGuideMessage = "Read the article to the end to get the reward.";
    public String newsGuideTitle = "Read and earn";
    public String newsResultCompleteButton = "OK";
    public String newsResultCompleteMessage = "The reward has been paid.";
    public String newsResultCompleteTitle = "Completed";
    public String newsResultIncompleteMessage = "Read for at least %d seconds to get the reward.";
    public String newsResultIncompleteTitle = "Not completed";
    public String newsRewardMessage = "Points are paid after reading.";
    public String newsStop = "Stop";
    public String noCampaignGuideMessage = "Please come back later.";
    public String noCampaignMessage = "There are no campaigns now.";
    public String noText = "No";
    public String noticeTitle = "Notice";
    public String offerwallTitle = "Offerwall";
    public String openAppMessage = "Open the app?";
    public String openAppText = "Open";
    public String participateConfirmMessage = "Join this campaign?";
    public String participateErrorTitle = "Could not join";
    public String participateLoadingMessage = "Joining...";
    public String participateText = "Join";
    public String participatedButtonText = "Joined";
    public String participatedType25ButtonText = "Get reward";
    public String privacyPolicyText = "Privacy policy";
    public String productPointLabel = "Product points";
    public String productPointValue = "0";
    public String retryText = "Retry";
    public String rewardCompleteMessage = "The reward has been paid.";
    public String rewardConditionMessageType35First = "Complete the action in the app.";
    public String rewardConditionMessageType35Second = "The reward is paid after the action is confirmed.";
    public String serverErrorMessage = "A server error occurred.";
    public String totalRewardFormat = "Total reward: %s";
    public String totalRewardLabel = "Total reward";
    public String userAgreementMessage = "Please agree to the terms of use to join campaigns.";
    public String yesText = "Yes";

    public static AppStrings getInstance() {
        return instance;
    }

    /** The texts are fixed, so loading keeps them as they are. */
    public void load() {
    }
}
