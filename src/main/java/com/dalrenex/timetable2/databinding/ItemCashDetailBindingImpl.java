/*
 * Fills the title, date and cash text views of item_cash_detail from a MyCashDetailModel. Two
 * dirty bits drive it: setItem sets 0x1 and invalidateAll sets 0x2. executeBindings writes text
 * only when one of them, mask 0x3, is set. Each pass snapshots and clears the flags under the
 * lock, reads mItem once, derives the three strings and pushes them through
 * TextViewBindingAdapter.setText.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ItemCashDetailBindingImpl extends ItemCashDetailBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the divider needs an id mapping here. The title, date and cash views fill slots 1 to 3
    // through the layout's binding tags.
    sViewsWithIds.put(R.id.viewDivider, 4);
  }
  /**
   * Every bit is set at start, so the 0x3 mask test passes on the first bind pass.
   */
  private long mDirtyFlags = -1L;

  @Override
  public void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false and changes nothing for any id other than 26.
    boolean variableSet = true;
    // 26 is the binding id of "item"
    if (26 == variableId) {
      setItem((com.dalrenex.timetable2.v2.mycash.detail.MyCashDetailModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the item before raising bit 0x1, so the pass that requestRebind schedules reads the new
   * value. notifyPropertyChanged(26) informs observers of the item property.
   */
  public void setItem(@Nullable com.dalrenex.timetable2.v2.mycash.detail.MyCashDetailModel Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public ItemCashDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemCashDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[4]
        );
    // Clears the layout tags that were used to find these views while the bindings were mapped.
    this.clContainer.setTag(null);
    this.tvCashCount.setTag(null);
    this.tvDate.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copy and reset under the lock. A setItem that arrives during this pass then sets fresh bits
    // for the next pass instead of being wiped out.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dalrenex.timetable2.v2.mycash.detail.MyCashDetailModel item = mItem;
    java.lang.String cashCount = null;
    java.lang.String title = null;
    boolean itemTitleIsNull = false;
    java.lang.String androidTextViewCashCountAndroidStringMyCashItemCashCountPlus = null;
    java.lang.String tvTitleTextViewAndroidStringMyCashDetailItemChallengeDefaultTitle = null;
    java.lang.String date = null;

    if ((dirtyFlags & 0x3L) != 0) {


      // With a null item, title, cashCount and date all stay null. The title then falls back to
      // the default string, the date view is cleared and the cash format string gets a null
      // argument.
      if (item != null) {
        // read item.title
        title = item.getTitle();
        // read item.toCashCountString()
        cashCount = item.toCashCountString();
        // read item.dateString()
        date = item.dateString();
      }


      // read item.title == null
      itemTitleIsNull = (title) == (null);
      // Bit 0x8 marks the null-title branch and 0x4 the non-null branch, in the local copy of the
      // flags only.
      if((dirtyFlags & 0x3L) != 0) {
        if(itemTitleIsNull) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }


      // read @string/my_cash_item_cash_count_plus
      androidTextViewCashCountAndroidStringMyCashItemCashCountPlus = tvCashCount.getResources().getString(R.string.my_cash_item_cash_count_plus, cashCount);
    }

    // Example: an item whose getTitle returns null shows
    // my_cash_detail_item_challenge_default_title, and a title of "Daily" is shown unchanged.
    if ((dirtyFlags & 0x3L) != 0) {

        // read item.title == null ? @string/my_cash_detail_item_challenge_default_title : item.title
        tvTitleTextViewAndroidStringMyCashDetailItemChallengeDefaultTitle = ((itemTitleIsNull) ? (tvTitle.getResources().getString(R.string.my_cash_detail_item_challenge_default_title)) : (title));
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The views are written only in this dirty case, so a pass with no bit of 0x3 set leaves the
      // current text as it was.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCashCount, androidTextViewCashCountAndroidStringMyCashItemCashCountPlus);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, date);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, tvTitleTextViewAndroidStringMyCashDetailItemChallengeDefaultTitle);
    }
  }
}
