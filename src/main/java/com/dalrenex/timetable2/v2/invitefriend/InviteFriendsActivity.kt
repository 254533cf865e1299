/*
 * Runs the invite-friends screen. It shows the user's referral code, shares it by clipboard,
 * KakaoLink or SMS with a Firebase short dynamic link, and shows the reward milestones. The
 * activity is the InviteFriendContract.View of an InviteFriendPresenter: onCreate attaches itself
 * and asks for event info, and the presenter answers through setEventInfo and, only when no code
 * is stored, setMyCode. The three coin view lists are filled in the same order, so each index
 * points at the same milestone slot in all of them. When isLockScreenStart is set, the header is
 * recoloured and resume and pause are broadcast through LockScreenActivityV2.
 */
package com.dalrenex.timetable2.v2.invitefriend

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.bumptech.glide.request.RequestOptions
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityInviteFriendsBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.tracking.InviteFriendTracking
import com.dalrenex.timetable2.util.ClipBoardUtil
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.DynamicLinkUtil
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2
import com.dalrenex.timetable2.v2.model.FriendsEventVO
import com.dalrenex.timetable2.v2.utils.DialogUtil
import com.dalrenex.timetable2.v2.utils.GlideUtil
import com.dalrenex.timetable2.v2.utils.KakaoLinkUtil

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor

class InviteFriendsActivity : BaseActivity(), InviteFriendContract.View, View.OnClickListener {

    private lateinit var viewDataBinding: ActivityInviteFriendsBinding

    private var presenter = InviteFriendPresenter()

    /**
     * Parallel lists filled in init; setInviteCompleteBadge reads index i from all three together,
     * so they must stay the same length and order.
     */
    private val ivCoins = mutableListOf<ImageView>()
    private val tvCoins = mutableListOf<TextView>()
    private val tvCoinCash = mutableListOf<TextView>()

    private lateinit var mDialogUtil: DialogUtil

    private val maxInviteCnt = 100  //  최대 초대 명 수

    companion object {
        /**
         * The extra records whether the lock-screen variant is wanted; only then are the new-task
         * and exclude-from-recents flags added, which keeps the screen out of the recent tasks
         * list.
         */
        fun newIntent(context: Context, isLockScreenStart: Boolean = false): Intent {
            val intent = Intent(context, InviteFriendsActivity::class.java)
            intent.putExtra("is_lock_screen_start", isLockScreenStart)
            if (isLockScreenStart) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before takeView and init, because both the presenter callbacks
        // and init reach views through it.
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_invite_friends)
        presenter.takeView(this)
        mDialogUtil = DialogUtil(this, applicationContext)
        InviteFriendTracking.initInapp(isLockScreenStart)
        // init must run before reqEventInfo: setEventInfo divides by tvCoins.size, which is zero
        // until init has filled the lists.
        init()
        presenter.reqEventInfo()
    }

    override fun onResume() {
        super.onResume()
        if (isLockScreenStart) {
            // Sent after super.onResume; onPause sends the matching "off" broadcast before
            // super.onPause, so the two always come in pairs while the lock-screen variant is
            // shown.
            LockScreenActivityV2.setInnerResumeOnWithSendBroadcast(this)
        }
    }

    override fun onPause() {
        if (isLockScreenStart) {
            LockScreenActivityV2.setInnerResumeOffWithSendBroadcast(this)
        }
        super.onPause()
    }


    private fun init() {
        setTop()
        // A code cached in preferences is shown at once; only an empty or null value triggers a
        // request, which comes back through setMyCode.
        SharedPreferencesUtil.getInviteCode(this).run {
            if (TextUtils.isEmpty(this)) presenter.reqMyCode() else viewDataBinding.tvMyCode.text = this
        }

        viewDataBinding.btnCopyCode.setOnClickListener(this)
        viewDataBinding.ivInviteKakao.setOnClickListener(this)
        viewDataBinding.ivInviteSms.setOnClickListener(this)

        ivCoins.add(viewDataBinding.ivInviteOne)
        ivCoins.add(viewDataBinding.ivInviteTwo)
        ivCoins.add(viewDataBinding.ivInviteThree)

        tvCoins.add(viewDataBinding.tvInviteOne)
        tvCoins.add(viewDataBinding.tvInviteTwo)
        tvCoins.add(viewDataBinding.tvInviteThree)

        tvCoinCash.add(viewDataBinding.tvInviteCashOne)
        tvCoinCash.add(viewDataBinding.tvInviteCashTwo)
        tvCoinCash.add(viewDataBinding.tvInviteCashTree)

    }


    private fun setTop() {
        viewDataBinding.incTop.run {
            tvTitle.text = resources.getText(R.string.invite_friend)
            ivBack.setOnClickListener { finish() }
            // Only the lock-screen variant gets the white title and back icon on the main-colour
            // bar; otherwise the layout's own colours stay.
            if (isLockScreenStart) {
                tvTitle.textColor = ContextCompat.getColor(this@InviteFriendsActivity, R.color.whiteColor)
                ivBack.setColorFilter(ContextCompat.getColor(this@InviteFriendsActivity, R.color.whiteColor))
                root.backgroundColor = ContextCompat.getColor(this@InviteFriendsActivity, R.color.mainColor)
            }

        }

    }


    override fun setMyCode(code: String) {
        viewDataBinding.tvMyCode.text = code
    }

    override fun setEventInfo(info: FriendsEventVO) {
        viewDataBinding.run {
            tvTotalCash.text = CommonUtils.convertWon(info.inviteAmount)

            // A null cost is shown as 0 won; the same formatted amount is used in the notice and
            // in every coin caption.
            val inviteCash = CommonUtils.convertWon(info.cost ?: 0)
            tvNoticeDetail.text = String.format(
                resources.getString(R.string.invite_notice),
                inviteCash,
                info.inviteMaxCount.toString(),
                info.maxNumber.toString()
            )

            val userInviteCount = info.inviteCount ?: "0"
            // A missing invite count counts as "0" and a missing maximum as "200".
            setInviteCompleteBadge(userInviteCount, info.inviteMaxCount ?: "200", inviteCash)


            GlideUtil.loadImage(
                context = this@InviteFriendsActivity,
                requestOptions = RequestOptions(),
                image = info.image,
                imageView = viewDataBinding.ivHeadline
            )

        }
    }


    /**
     * Both count and maxCount must parse as integers, because toInt() runs before any other check.
     * Each full round of invites advances the three slots by three people.
     */
    private fun setInviteCompleteBadge(count: String, maxCount: String, inviteCash: String) {
        val userCnt = count.toInt()
        val maxCnt = maxCount.toInt()
        viewDataBinding.tvMaxInviteCount.text = String.format(getString(R.string.invite_6), maxCnt)
        if (count.isNotEmpty() && !TextUtils.equals(count, "0")) {
            viewDataBinding.tvInviteCount.text = userCnt.toString() + "명"
        } else {
            viewDataBinding.tvInviteCount.text = "0명"
        }

        // Example with 3 slots and count 4: index = 1 and plusCount = 1, so slot 0 shows as
        // completed and slots 1 and 2 read 5명 and 6명.
        val index = userCnt % tvCoins.size
        val plusCount = userCnt / tvCoins.size
        for (i in 0 until tvCoins.size) {
            // Once userCnt reaches maxCnt, every slot shows as completed, whatever the index is.
            if (i < index || userCnt >= maxCnt) {  //  조건을 만족 하였을 경우
                tvCoins[i].visibility = View.GONE
                tvCoinCash[i].visibility = View.GONE
                // The last slot is the box reward: it gets the box image, and its separate box
                // label is hidden.
                if (i == tvCoins.size - 1) {
                    viewDataBinding.tvInviteThreeBox.visibility = View.GONE
                    ivCoins[i].setImageResource(R.drawable.invite_complete_box)
                } else {
                    ivCoins[i].setImageResource(R.drawable.invite_complete_coin)
                }

            } else {  //  조건을 만족 시키지 못하였을 경우
                // The milestone number is the slot position plus the people in the finished
                // rounds: (i + 1) + plusCount * 3.
                tvCoins[i].text = ((i + 1) + plusCount * tvCoins.size).toString() + "명"
                tvCoinCash[i].text = "${inviteCash}캐시"

            }

        }

    }


    override fun onClick(v: View?) {
        when (v) {
            viewDataBinding.btnCopyCode -> {
                InviteFriendTracking.copyCode(isLockScreenStart)
                // Copies the code as it is shown, so it is whatever setMyCode or the cached
                // preference wrote last.
                ClipBoardUtil.stringCopyToClipBoard(this, viewDataBinding.tvMyCode.text.toString())
                CommonUtils.showToast(this, getString(R.string.copy_referral_code))
            }

            viewDataBinding.ivInviteKakao -> {
                InviteFriendTracking.inviteKakao(isLockScreenStart)
                KakaoLinkUtil(this).sendKakaoLink(viewDataBinding.tvMyCode.text.toString())
            }


            viewDataBinding.ivInviteSms -> {
                // The amount comes from preferences and falls back to "200"; it is read before the
                // async link request, so the message uses this value.
                val cash = SharedPreferencesUtil.getFriendInviteCash(this) ?: "200"
                InviteFriendTracking.inviteMessage(isLockScreenStart)

                val dynamicLink =
                    DynamicLinkUtil.createInviteFriendLink(viewDataBinding.tvMyCode.text.toString())

                // Builds the short link asynchronously. The SMS is composed only in the success
                // listener, so nothing is sent until Firebase returns the link.
                val shortLinkTask = FirebaseDynamicLinks.getInstance()
                    .createDynamicLink()
                    .setLongLink(Uri.parse(dynamicLink))
                    .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
                shortLinkTask.addOnSuccessListener { shortDynamicLink ->
                    val userName =  Manager.User.getUserName()
                    val shortLink = shortDynamicLink.shortLink

                    // The name and the amount each appear twice, to match the order of the
                    // placeholders in invite_friends_sms_msg. trimMargin strips leading whitespace
                    // up to a '|' on each line of the result.
                    val shareMessage = String.format(
                        resources.getString(R.string.invite_friends_sms_msg),
                        userName,
                        cash,
                        userName,
                        viewDataBinding.tvMyCode.text,
                        cash,
                        shortLink
                    ).trimMargin()

                    sendInviteFriendSms(shareMessage)

                }.addOnFailureListener {
                    // On failure, no SMS is sent; the user only sees a toast.
                    DLog.d("Create Dynamic Link Failed")
                    CommonUtils.showToast(
                        applicationContext,
                        resources.getString(R.string.luckybox_toast_share_luckybox_opened_result_disabled_to_get_inform)
                    )

                }


            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // dropView runs after super.onDestroy, so the presenter keeps its view reference until
        // teardown has finished.
        presenter.dropView()
    }

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        // Every launch from this activity goes through this override, including the SMS intent, so
        // each one slides in from the left.
        overridePendingTransition(R.anim.slide_in_left, R.anim.stay_still)
    }

    override fun finish() {
        super.finish()
        // The transition has to be set right after super.finish to replace the default exit
        // animation with a slide-out to the right.
        overridePendingTransition(R.anim.stay_still, R.anim.slide_out_right)
    }



    private fun sendInviteFriendSms(msg: String) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("smsto:")  // This ensures only SMS apps respond
            putExtra("sms_body", msg)
        }
        try {
            // If no app can handle smsto:, the ActivityNotFoundException is caught and only its
            // stack trace is printed, so the screen stays open with no message to the user.
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
