/*
 * Records user actions on the board, post, comment, reply, report and profile screens as analytics
 * events. Each method forwards one fixed event name and one Korean description to
 * TSApplication.sendFirebaseLogEvent. The object holds no state, so the methods can be called in
 * any order and any number of times. Throughout, "Reply" event names carry 댓글 (comment)
 * descriptions and "Comment" event names carry 답글 (reply to a comment) descriptions. Pick a method
 * by its description string rather than by the English word in its name.
 */
package com.dalrenex.timetable2.v2.main.board

import com.dalrenex.timetable2.TSApplication

/**
 * A Kotlin object, so callers use BoardTracking.viewPost() and so on, with no instance to create
 * or hold.
 */
object BoardTracking {

    fun viewComment(){
        // The first argument is the event name and the second a human-readable description;
        // editing the first string changes the event name that every call site reports under.
        TSApplication.sendFirebaseLogEvent("IA_Post_View","댓글 화면 진입")
    }
    fun viewTotalView(){
        TSApplication.sendFirebaseLogEvent("IA_Post_Allview","전체글 화면 노출")
    }
    fun viewPopularView(){
        TSApplication.sendFirebaseLogEvent("IA_Post_Bestview","인기글 화면 노출")
    }
    fun clickFilterAround(){
        // The three filter methods (near me, my school, all schools) each log their own click
        // event; none of them records which filter was active before the click.
        TSApplication.sendFirebaseLogEvent("IA_Nearschool_Click","전체글에서 내근처만 필터 클릭")
    }
    fun clickFilterMySchool(){
        TSApplication.sendFirebaseLogEvent("IA_Myschool_Click","전체글에서 우리학교만 필터 클릭")
    }
    fun clickFilterTotal(){
        TSApplication.sendFirebaseLogEvent("IA_Allschool_Click","전체글에서 전체학교 필터 클릭")
    }
    fun viewSelectCategory(){
        TSApplication.sendFirebaseLogEvent("IA_Write_Placeview","게시판 선택 팝업 노출 ")
    }
    fun viewWrite(){
        TSApplication.sendFirebaseLogEvent("IA_Write_View","글쓰기 화면 노출")
    }
    fun clickImageAtPost(){
        TSApplication.sendFirebaseLogEvent("IA_Post_Pictureclick","글상세 사진버튼 클릭")
    }
    fun clickInputAtPost(){
        TSApplication.sendFirebaseLogEvent("IA_Post_Write","글상세 입력 버튼 클릭")
    }
    fun clickInputAtCommentEdit(){
        TSApplication.sendFirebaseLogEvent("IA_Post_Edit","글상세 수정 버튼 클릭")
    }
    fun viewPost(){
        TSApplication.sendFirebaseLogEvent("IA_Post_Wirteview","게시글 진입")
    }
    fun clickImageAtReply(){
        TSApplication.sendFirebaseLogEvent("IA_Reply_Pictureclick","댓글 사진 버튼 클릭")
    }
    fun clickInputAtReply(){
        TSApplication.sendFirebaseLogEvent("IA_Reply_Write","댓글 입력 버튼 클릭")
    }
    fun viewReport(){
        TSApplication.sendFirebaseLogEvent("IA_Postreport_View","신고 페이지 진입")
    }
    fun clickReport(){
        // clickReport logs the post report, clickReplyReport the 댓글 report and clickCommentReport
        // the 답글 report, following the same Reply/Comment split as the rest of the object.
        TSApplication.sendFirebaseLogEvent("IA_Postreport_Click","게시글 신고하기 클릭")
    }
    fun clickReplyReport(){
        TSApplication.sendFirebaseLogEvent("IA_Reply_Reportclick","댓글 신고하기 클릭")
    }
    fun clickCommentReport(){
        TSApplication.sendFirebaseLogEvent("IA_Comment_Reportclick","답글 신고하기 클릭")
    }
    fun viewInputError(){
        // Both error methods log only that the error was shown; no error code or message is passed
        // with the event.
        TSApplication.sendFirebaseLogEvent("IA_Postwrite_Netpopupview","댓글 및 답글 입력시 네트워크 에러가 보여진 수")
    }
    fun viewLoadError(){
        TSApplication.sendFirebaseLogEvent("IA_Schoolmeal_Netview","댓글 및 답글 리스트 호출 에러")
    }

    /**
     * 게시판에서 프로필 사진 클릭 시
     */
    fun postProfileClick() {
        TSApplication.sendFirebaseLogEvent("IA_Post_Profileclick", "게시판에서 프로필 이미지를 누른다.")
    }

    /**
     * 마이페이지가 노출될 시
     */
    fun postProfileView() {
        TSApplication.sendFirebaseLogEvent("IA_Profile_View", "마이페이지가 노출된다.")
    }

    /**
     * 마이페이지에서 작성글 화면이 노출될 시
     */
    fun postProfileMyPostView() {
        TSApplication.sendFirebaseLogEvent("IA_Profile_Mypostview", "마이페이지에서 작성글 화면이 노출된다.")
    }

    /**
     * 마이페이지에서 작성글 리스트를 클릭 시
     */
    fun postProfileMyPostClick() {
        TSApplication.sendFirebaseLogEvent("IA_Profile_Mypostclick", "마이페이지에서 작성글 리스트 클릭")
    }

    /**
     * 마이페이지에서 작성 댓글 리스트가 보여질 때
     */
    fun postProfileReplyView() {
        TSApplication.sendFirebaseLogEvent("IA_Profile_Replyview", "마이페이지에서 작성댓글 화면이 노출된다.")
    }

    /**
     * 마이페이지에서 작성 댓글 리스트를 클릭 시
     */
    fun postProfileReplyClick() {
        TSApplication.sendFirebaseLogEvent("IA_Profile_Replyclick", "마이페이지에서 작성글 리스트 클릭")
    }

    /**
     * 마이페이지에서 저장글이 보여졌을 시
     */
    fun postProfileSavePostView() {
        TSApplication.sendFirebaseLogEvent("IA_Profile_Savepostview", "마이페이지에서 저장글 화면이 노출된다")
    }

    /**
     * 마이페이지에서 저장글 리스트를 클릭 시
     */
    fun postProfileSavePostClick() {
        TSApplication.sendFirebaseLogEvent("IA_Profile_Savepostclick", "저장글에서 클릭")
    }

    /**
     * 자신의 댓글 롱 클릭 시 나오는 팝업창 => 삭제
     */
    fun postReplyDeleteClick() {
        // The four long-press popup methods vary on two axes: Reply or Comment selects 댓글 or 답글,
        // and Delete or Reply selects the action chosen in the popup.
        TSApplication.sendFirebaseLogEvent("IA_Reply_Deletclick", "댓글 삭제")
    }

    /**
     * 자신의 댓글 롱 클릭 시 나오는 팝업창 => 답글쓰기
     */
    fun postReplyReplyClick() {
        TSApplication.sendFirebaseLogEvent("IA_Reply_Replyclick", "댓글의 답글쓰기 클릭")
    }

    /**
     * 자신의 답글 롱 클릭 시 나오는 팝업창 => 삭제
     */
    fun postCommentDeleteClick() {
        TSApplication.sendFirebaseLogEvent("IA_Comment_Deletclick", "답글 삭제")
    }

    /**
     * 자신의 답글 롱 클릭 시 나오는 팝업창 => 답글쓰기
     */
    fun postCommentReplyClick() {
        TSApplication.sendFirebaseLogEvent("IA_Comment_Replyclick", "답글의 답글쓰기 클릭")
    }

    /**
     * 하단탭의 댓글 입력 클릭
     */
    fun postReplyWriteClick() {
        // postReplyWriteClick is the bottom tab's "try writing a comment" prompt, while
        // postReplyClick is the separate comment button; the two log distinct events.
        TSApplication.sendFirebaseLogEvent("IA_Reply_Writeclick", "하단탭에서 댓글입력해보세요 버튼을 누른다.")
    }

    /**
     * 댓글 버튼을 누를 시 (입력해보세요 말고 댓글 버튼)
     */
    fun postReplyClick() {
        TSApplication.sendFirebaseLogEvent("IA_Reply_Click", "하단탭에서 댓글 버튼을 누른다.")
    }

    /**
     * 북마크 클릭
     */
    fun postBookmarkClick() {
        TSApplication.sendFirebaseLogEvent("IA_Bookmark_Click", "하단탭에서 북마크 버튼을 누른다.")
    }

    /**
     * 좋아요 클릭
     */
    fun postLikeClick() {
        TSApplication.sendFirebaseLogEvent("IA_like_Click", "하단탭에서 좋아요 버튼을 누른다.")
    }

    /**
     * 댓글 페이지가 노출됐을 시
     */
    fun postReplyView() {
        TSApplication.sendFirebaseLogEvent("IA_Reply_View", "댓글페이지가 노출된다")
    }

    /**
     * 답글의 사진 추가 버튼
     */
    fun clickImageAtComment() {
        TSApplication.sendFirebaseLogEvent("IA_Comment_Pictureclick", "답글 사진 버튼 클릭")
    }

    /**
     * 답글의 입력 버튼
     */
    fun clickInputAtComment() {
        TSApplication.sendFirebaseLogEvent("IA_Comment_Write", "답글 입력 버튼 클릭")
    }

    /**
     * 답글리스트가 보여질 때
     */
    fun postCommentView() {
        TSApplication.sendFirebaseLogEvent("IA_Comment_Listview", "답글리스트페이지가 노출된다.")
    }

    /**
     * Logs only that the image-selection limit notice appeared; the limit value itself is not part
     * of the event.
     */
    fun viewImageLimitPopup() {
        TSApplication.sendFirebaseLogEvent("IA_Image_Limitview", "이미지 선택 제한 안내가 노출된다.")
    }
}
