/*
 * Shows a bottom sheet that explains which permissions the screen needs and why. The requested
 * permission names come from the fragment arguments and are turned into permission groups. Each
 * known group gets a fixed PermissionItem unless an item for that group was already added with
 * addCustomPermissionItem. onViewCreated reads the arguments, builds the item list and then fills
 * the title, message and RecyclerView, in that order. Title, message and custom items have effect
 * only if they are set before the view is created. A location request also gates the bottom button
 * behind a consent checkbox.
 */
package com.dalrenex.timetable2.v2.permission

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.BottomSheetPermissionBinding
import com.dalrenex.timetable2.v2.inapp.CommonWebviewActivity

/**
 * 권한 안내를 위한 BottomSheet 입니다.
 * arguments 의 EXTRA_PERMISSION_LIST 로 요청권한을 가져옵니다.
 * addCustomPermissionItem() 으로 아이템을 추가할 수 있습니다.
 * 이때, 이미 리스트에 같은 group 의 아이템이 있으면 교체됩니다.
 */
class PermissionBottomSheet : BaseBottomSheet() {

    companion object {
        const val EXTRA_PERMISSION_LIST = "PERMISSION_LIST"

        fun getInstance(bundle: Bundle) =
                PermissionBottomSheet().apply {
                    arguments = bundle
                }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: BottomSheetPermissionBinding? = null

    private var permissions: List<String> = emptyList()
    private var bottomSheetTitle: CharSequence = ""
    private var bottomSheetMessage: CharSequence = ""
    /**
     * May already hold custom items before onViewCreated runs; initPermissionList only appends,
     * and initView hands this same list to the adapter.
     */
    private val permissionItemList = ArrayList<PermissionItem>()

    /**
     * Uses the application context, so the string-resource setters below work even before the
     * fragment is attached.
     */
    private val ctx: Context
        get() = TSApplication.instance()

    private val binding
        get() = _binding!!

    var title: CharSequence = ""
        get() = ""
        set(value) {
            field = value
            // Only the backing bottomSheetTitle is read, by initView, so the value must be set
            // before the view is created to appear.
            bottomSheetTitle = value
        }

    var titleId: Int = -1
        get() = -1
        @StringRes
        set(value) {
            field = value
            // The resource is resolved immediately, so an id that does not exist throws here
            // rather than at display time.
            bottomSheetTitle = ctx.getString(field)
        }

    var message: CharSequence = ""
        get() = ""
        set(value) {
            field = value
            bottomSheetMessage = value
        }

    var messageId: Int = -1
        get() = -1
        @StringRes
        set(value) {
            field = value
            bottomSheetMessage = ctx.getString(field)
        }

    override fun addCustomView(): View = binding.root

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflated before super.onCreateView because addCustomView dereferences binding and would
        // throw on a null _binding.
        _binding = BottomSheetPermissionBinding.inflate(inflater, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // permissions must be loaded before the list is built, and the list (which may replace
        // bottomSheetMessage for location) must be built before initView reads the title, message
        // and items.
        loadData()

        initPermissionList(permissions)

        initView()
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = BottomSheetDialog(requireContext(), theme)
        // The sheet's behavior can only be reached once the dialog is shown and its
        // design_bottom_sheet container exists.
        dialog.setOnShowListener { dialogInterface ->
            val d: BottomSheetDialog? = dialogInterface as? BottomSheetDialog
            val bottomSheet: FrameLayout? = d?.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.run {
                BottomSheetBehavior.from(this).state = BottomSheetBehavior.STATE_EXPANDED
                // With skipCollapsed and isHideable, dragging the expanded sheet down dismisses it
                // instead of stopping at a collapsed height.
                BottomSheetBehavior.from(this).skipCollapsed = true
                BottomSheetBehavior.from(this).isHideable = true
            }
        }
        return dialog
    }

    private fun loadData() {
        // Missing arguments or a missing key both give an empty list.
        permissions = arguments?.getStringArrayList(EXTRA_PERMISSION_LIST) ?: arrayListOf()
    }

    /**
     * 자주 사용하는 권한 아이콘을 설정합니다.
     * 이미 같은 group 의 아이템이 리스트에 있으면 추가하지 않습니다.
     */
    private fun initPermissionList(permissions: List<String>) {
        val groups = PermissionUtils.getPermissionsGroup(permissions)
        // Groups that already have an item, for example one added through addCustomPermissionItem,
        // are skipped, so custom items win over the defaults.
        val deps = groups.filter { gr -> (permissionItemList.find { it.group == gr } == null) }

        if (deps.isEmpty()) return
        deps.forEach {
            // Groups other than these five add nothing; only phone and storage are marked
            // isRequired = true.
            when (it) {
                Manifest.permission_group.PHONE ->
                    permissionItemList.add(
                            PermissionItem(
                                    group = Manifest.permission_group.PHONE,
                                    iconId = R.drawable.ic_allow_call_copy,
                                    title = ctx.getString(R.string.permission_phone_title),
                                    description = ctx.getString(R.string.permission_phone_desc),
                                    isRequired = true
                            )
                    )
                Manifest.permission_group.LOCATION -> {
                    permissionItemList.add(
                            PermissionItem(
                                    group = Manifest.permission_group.LOCATION,
                                    iconId = R.drawable.ic_allow_location,
                                    title = ctx.getString(R.string.permission_location_title),
                                    description = ctx.getString(R.string.permission_location_desc)
                            )
                    )
                    // Touches binding, which is safe here only because initPermissionList runs
                    // from onViewCreated.
                    initLocationPermissionView()
                }
                Manifest.permission_group.STORAGE ->
                    permissionItemList.add(
                            PermissionItem(
                                    group = Manifest.permission_group.STORAGE,
                                    iconId = R.drawable.ic_allow_storage_copy,
                                    title = ctx.getString(R.string.permission_storage_title),
                                    description = ctx.getString(R.string.permission_storage_desc),
                                    isRequired = true
                            )
                    )
                Manifest.permission_group.CAMERA ->
                    permissionItemList.add(
                            PermissionItem(
                                    group = Manifest.permission_group.CAMERA,
                                    iconId = R.drawable.ic_allow_storage_copy,
                                    title = ctx.getString(R.string.dalrenex),
                                    description = ctx.getString(R.string.permission_camera_desc)
                            )
                    )
                Manifest.permission_group.NOTIFICATIONS ->
                    permissionItemList.add(
                            PermissionItem(
                                    group = Manifest.permission_group.NOTIFICATIONS,
                                    iconId = R.drawable.ic_allow_notice,
                                    title = ctx.getString(R.string.permission_notification_title),
                                    description = ctx.getString(R.string.permission_notification_desc)
                            )
                    )
            }
        }
    }

    private fun initView() {
        binding.run {
            tvTitle.text = bottomSheetTitle
            tvMessage.run {
                if (bottomSheetMessage.isEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = bottomSheetMessage
                }
            }
            rvPermission.run {
                if (permissionItemList.isNotEmpty()) {
                    visibility = View.VISIBLE
                    layoutManager = LinearLayoutManager(context)
                    adapter = PermissionBottomSheetAdapter(permissionItemList)

                    // permission list 를 사용하는 fragment에서 custom item 을 초기 추가한 경우 크기가 3개 이상될 수 있음
                    if (permissionItemList.size > 3) {
                        binding.ivListBottomDim.visibility = View.VISIBLE
                    } else {
                        binding.ivListBottomDim.visibility = View.GONE
                    }
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Replaces the item with the same group in place, or appends one. For example, with [PHONE,
     * STORAGE], a custom STORAGE item replaces index 1, while a custom CAMERA item is appended at
     * index 2. Call this before the view is created so that initPermissionList skips that group
     * and initView passes the item to the adapter.
     */
    fun addCustomPermissionItem(customItem: PermissionItem) {
        val existItem = permissionItemList.firstOrNull { it.group == customItem.group }
        val position = if (existItem != null) permissionItemList.indexOf(existItem) else -1

        if (position >= 0) {
            // already exist item -> replace
            permissionItemList[position] = customItem
        } else {
            // new item -> add
            permissionItemList.add(customItem)
        }
    }

    private fun initLocationPermissionView() {
        binding.clLocationDescription.isVisible = true
        bottomButtonEnable(false)
        // Cancelling the sheet while location is requested finishes the host activity.
        onCancelListener = { activity?.finish() }

        // Overwrites any message set through message or messageId, because initView runs after
        // this.
        bottomSheetMessage = context?.getString(R.string.permission_location_checkbox_description) ?: ""
        // The bottom button, disabled just above, follows the checkbox state, so it can be used
        // only while consent is checked.
        binding.cbLocation.setOnCheckedChangeListener { _, checked ->
            bottomButtonEnable(isEnable = checked)
        }
        binding.tvLocationTextButton.setOnClickListener {
            context?.let {
                startActivity(CommonWebviewActivity.newIntent(it, "https://terms.app.example/privacy/location.html"))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view is not held past the fragment's view
        // lifecycle.
        _binding = null
    }
}
