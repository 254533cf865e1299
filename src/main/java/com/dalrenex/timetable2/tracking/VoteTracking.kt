package com.dalrenex.timetable2.tracking

import com.dalrenex.timetable2.TSApplication

/**
 * Events follow the vote flow in order. Click, then feed view, then detail view, then the vote
 * button. Then the cash-vote popup, then the purchase-confirm popup, then the confirm click.
 */
class VoteTracking {
    companion object {
        //IA_Voting_Click	인앱 홈 화면에서 최애투표를 클릭	인앱 홈 화면에서 최애투표를 클릭
        fun iaVotingClick() {
            TSApplication.sendFirebaseLogEvent("IA_Voting_Click", "인앱 홈 화면에서 최애투표를 클릭")
        }

        //IA_Voting_FeedView	최애투표 피드 화면이 노출	최애투표 피드 화면이 노출
        fun iaVotingFeedView() {
            TSApplication.sendFirebaseLogEvent("IA_Voting_FeedView", "최애투표 피드 화면이 노출")
        }

        //IA_Voting_View	최애투표 상세화면이 노출	최애투표 상세화면이 노출
        fun iaVotingView() {
            TSApplication.sendFirebaseLogEvent("IA_Voting_View", "최애투표 상세화면이 노출")
        }

        //IA_Voting_GuideView	최애투표 ? 화면이 노출	최애투표 ? 화면이 노출
        fun iaVotingGuideView() {
            // The "?" in the description is part of the string as written.
            TSApplication.sendFirebaseLogEvent("IA_Voting_GuideView", "최애투표 ? 화면이 노출")
        }

        //IA_Voting_VotingClick	최애투표 투표하기 버튼을 클릭	최애투표 투표하기 버튼을 클릭
        fun iaVotingVotingClick() {
            TSApplication.sendFirebaseLogEvent("IA_Voting_VotingClick", "최애투표 투표하기 버튼을 클릭")
        }

        //IA_VotingList_View	최애투표 캐시로 투표하기 팝업이 노출	최애투표 캐시로 투표하기 팝업이 노출
        fun iaVotingListView() {
            // The event name starts with IA_VotingList even though it logs the cash-vote popup.
            TSApplication.sendFirebaseLogEvent("IA_VotingList_View", "최애투표 캐시로 투표하기 팝업이 노출")
        }

        //IA_CashCheck_View	최애투표 투표구매확인 팝업이 노출	최애투표 투표구매확인 팝업이 노출
        fun iaCashCheckView() {
            TSApplication.sendFirebaseLogEvent("IA_CashCheck_View", "최애투표 투표구매확인 팝업이 노출")
        }

        //IA_CashCheck_VotingClick	최애투표 투표구매확인 팝업에서 투표하기 버튼을 클릭
        fun iaCashCheckVotingClick() {
            TSApplication.sendFirebaseLogEvent("IA_CashCheck_VotingClick", "최애투표 투표구매확인 팝업에서 투표하기 버튼을 클릭")
        }

        //IA_BestPost_VotingBannerClick	게시판에서 인기글에서 최애투표배너를 클릭
        fun iaBestPostVotingBannerClick() {
            TSApplication.sendFirebaseLogEvent("IA_BestPost_VotingBannerClick", "게시판에서 인기글에서 최애투표배너를 클릭")
        }

        //IA_Post_VotingBannerClick	게시판에서 상세화면에서 최애투표배너를 클릭
        fun iaPostVotingBannerClick() {
            TSApplication.sendFirebaseLogEvent("IA_Post_VotingBannerClick", "게시판에서 상세화면에서 최애투표배너를 클릭")
        }
    }
}
