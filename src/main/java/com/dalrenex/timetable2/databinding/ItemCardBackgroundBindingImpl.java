/*
 * Binds the item_card_background layout, which declares no variables, so a bind pass does nothing
 * but clear the dirty state. The constructor maps the view tree into five slots, passes them to
 * the base class, stores the binding on the root and calls invalidateAll. invalidateAll marks bit
 * 1 dirty and asks for a rebind. executeBindings then zeroes the flags under the same lock that
 * hasPendingBindings reads.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ItemCardBackgroundBindingImpl extends ItemCardBackgroundBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Maps layout ids to slots in the array built by mapBindings. Slot 0 is the root CardView, so
   * only indices 1 to 4 appear here.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.imageFrame, 1);
    sViewsWithIds.put(R.id.mygallery, 2);
    sViewsWithIds.put(R.id.imageUrl, 3);
    sViewsWithIds.put(R.id.backgroundImage, 4);
  }
  /**
   * Starts with every bit set, so hasPendingBindings reports true before the first bind pass runs.
   */
  private long mDirtyFlags = -1L;

  @Override
  public void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 1L;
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
  public boolean setVariable(int variableId, Object variable) {
    
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public ItemCardBackgroundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemCardBackgroundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        );
    // Clears the tag the layout placed on the root card for view lookup, before setRootTag records
    // this binding on the root.
    this.backgroundCard.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
