/*
 * Keeps the message card's views in step with three values: the coupon flag, the message text and
 * the message-length text. Each setter stores its value, sets one dirty bit (0x1 coupon, 0x2
 * length, 0x4 message), notifies its property id and requests a rebind. invalidateAll sets 0x8,
 * which every mask in executeBindings contains. executeBindings takes and clears the bits under
 * the instance lock and then updates only the views whose inputs changed. The coupon flag drives
 * the background, the length label's visibility, touch focus and outline clipping, and, together
 * with the message, whether the editor is hidden.
 */
package com.dalrenex.timetable2.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.dalrenex.timetable2.R;

public class ViewPresentMessageCardBindingImpl extends ViewPresentMessageCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two image views are located by id, at slots 3 and 4 of the five-slot bindings
        // array. The constructor reads the root, editor and length label from slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCardImage, 3);
        sViewsWithIds.put(R.id.ivPlaceHolder, 4);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x8 so the
     * first pass applies every binding.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public ViewPresentMessageCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The casts depend on slot order: 1 is the editor, 3 and 4 are the images, 2 is the length
     * label and 0 is the root layout.
     */
    private ViewPresentMessageCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            );
        // Clears the tags on the three bound views once they have been mapped.
        this.etMessage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMessageLength.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because 0x8 alone is enough: each mask below (0x9,
                // 0xa, 0xc, 0xd) includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while a setter or invalidateAll has set a bit that executeBindings has
            // not yet taken.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setIsCoupon((Boolean) variable);
        }
        else if (32 == variableId) {
            setMessageLength((String) variable);
        }
        else if (31 == variableId) {
            setMessage((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsCoupon(@Nullable Boolean IsCoupon) {
        this.mIsCoupon = IsCoupon;
        synchronized(this) {
            // Marks bit 0x1, then notifies property 19 and requests a rebind. The other two
            // setters follow the same steps with 0x2/32 and 0x4/31.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setMessageLength(@Nullable String MessageLength) {
        this.mMessageLength = MessageLength;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are read and cleared in one locked step, so a setter running during this pass
        // sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the lock is released; a value set in between is picked up by
        // the next pass.
        java.lang.Boolean isCoupon = mIsCoupon;
        java.lang.String messageLength = mMessageLength;
        java.lang.String message = mMessage;

        boolean isCouponUnboxed = false;
        boolean notCoupon = false;
        int tvMessageLengthVisibility = 0;
        Drawable mboundView0Background = null;
        boolean isMessageLengthNotNull = false;
        java.lang.String messageLengthText = null;
        boolean isMessageBlank = false;
        int etMessageVisibility = 0;

        // Mask 0xd covers coupon, message or full invalidate. The flag is needed both for its own
        // views and for the editor-visibility decision.
        if ((dirtyFlags & 0xdL) != 0) {
                isCouponUnboxed = ViewDataBinding.safeUnbox(isCoupon);
            // Of the branch bits 0x40 to 0x2000 set here, only 0x800 (flag true) is read later,
            // where it gates the blank test.
            if((dirtyFlags & 0x9L) != 0) {
                if(isCouponUnboxed) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(isCouponUnboxed) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                // For example, a true flag gives shape_r8b_ffffff, a GONE length label and
                // notCoupon false. A false or null flag gives shape_rect8_d5d5d5, a VISIBLE label
                // and notCoupon true.
                mboundView0Background = AppCompatResources.getDrawable(mboundView0.getContext(), ((isCouponUnboxed) ? (R.drawable.shape_r8b_ffffff) : (R.drawable.shape_rect8_d5d5d5)));
                tvMessageLengthVisibility = ((isCouponUnboxed) ? (View.GONE) : (View.VISIBLE));
                notCoupon = ViewDataBinding.safeUnbox(Boolean.valueOf(!isCouponUnboxed));
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // Runs when the length changes or on full invalidate (mask 0xa).
                isMessageLengthNotNull = (messageLength) != (null);
            if((dirtyFlags & 0xaL) != 0) {
                if(isMessageLengthNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Example: a length of "12" yields "12" followed by the store_present_message_length_label
        // string. The label is fetched from tvMessageLength's resources on every such pass.
        if ((dirtyFlags & 0xaL) != 0) {
                // a missing length is shown as 0
                messageLengthText = String.valueOf(((isMessageLengthNotNull) ? (messageLength) : (Integer.valueOf(0)))) + tvMessageLength.getResources().getString(R.string.store_present_message_length_label);
        }
        // Runs only when bit 0x800 is set, meaning the flag is true in this pass. A null message
        // leaves isMessageBlank false, so the editor stays visible.
        if ((dirtyFlags & 0x800L) != 0 && message != null) {
                isMessageBlank = message.isBlank();
        }
        if ((dirtyFlags & 0xdL) != 0) {
                // only a coupon hides a blank message field
                if (!isCouponUnboxed) {
                    isMessageBlank = false;
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(isMessageBlank) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // Example: on a coupon, a message of "  " makes the editor GONE. On a coupon, "hi"
                // keeps it VISIBLE, and on a non-coupon card every message keeps it VISIBLE.
                etMessageVisibility = ((isMessageBlank) ? (View.GONE) : (View.VISIBLE));
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // A coupon card turns off touch focus on the editor, and the same notCoupon value
            // drives outline clipping below.
            this.etMessage.setFocusableInTouchMode(notCoupon);
            ViewBindingAdapter.setBackground(this.mboundView0, mboundView0Background);
            this.tvMessageLength.setVisibility(tvMessageLengthVisibility);
            // setClipToOutline exists only from API 21, so builds below that skip it.
            if (getBuildSdkInt() >= 21) {
                this.mboundView0.setClipToOutline(notCoupon);
            }
        }
        // Message text is rebound on a message change or full invalidate (0xc), regardless of the
        // coupon flag.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.etMessage, message);
        }
        // Uses the 0xd mask, so visibility is refreshed when either the flag or the message
        // changes.
        if ((dirtyFlags & 0xdL) != 0) {
            this.etMessage.setVisibility(etMessageVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.tvMessageLength, messageLengthText);
        }
    }
}
