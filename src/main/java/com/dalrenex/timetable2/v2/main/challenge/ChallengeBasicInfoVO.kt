package com.dalrenex.timetable2.v2.main.challenge

/**
 * Basic challenge settings read from the basic-info endpoint.
 */
data class ChallengeBasicInfoVO(
    val additionalRewardName: String,       // 부가 보상 이름 (ex: 타임차트, 아이스 아메리카노)
    val challengePoint: Int,    // 도전 포인트
    val challengeTotalCash: Int,    // 선착순 챌린지 전용 : 전체 총 상금
    val defaultPointAmount: Int,                 // 기본 보상 (ex:100)
    val defaultReward: Int,                 // 스탬프 인증시 기본 보상
    val joinRequiredPoint: Int,             // 참여에 필요한 포인트
    val maxConcurrentParticipation: Int,    // 동시에 참여할 수 있는 챌린지 수
    val userCash: Int? = null,              // 선착순 챌린지 전용 : 유저의 상금
)
