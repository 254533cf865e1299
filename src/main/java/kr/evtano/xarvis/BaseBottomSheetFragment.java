/*
 * Base for the app's bottom sheets, applying a custom style, window animation, fixed height and
 * shape. onAttach keeps the Context in context for setSheetHeight and the expanded-state callback,
 * and onDetach clears it. When the dialog is shown, the sheet is sized to 92% of the screen
 * height, expanded and made non-draggable. Each time it reaches the expanded state, its background
 * is replaced with one built from the custom shape appearance. Subclasses set progressWrap, and
 * both showDialog and hideProgress require an OfferwallFragment parent.
 */
package kr.evtano.xarvis;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * The subclass must set this in its onCreateView before hideProgress is called.
     */
    public FrameLayout progressWrap;
    /**
     * Holds the attached Context only between onAttach and onDetach, and is null outside that
     * span.
     */
    public Context context;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created, for it to take effect.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sizing needs the sheet's container view, which can be found only once the dialog is
        // showing.
        dialog.setOnShowListener(dialogInterface -> {
            final Dialog d = (Dialog) dialogInterface;
            setSheetHeight((BottomSheetDialog) d);
            FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (null != bottomSheet) {
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                // Turning off dragging keeps the sheet from being swiped down or resized by hand.
                bottomSheetBehavior.setDraggable(false);
            }
        });
        ((BottomSheetDialog) dialog).getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Only the expanded state triggers the swap. The new drawable copies fill, tint,
                // elevation and stroke from the current background, so only the shape changes, and
                // that background must be a MaterialShapeDrawable for the cast.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    final ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel
                            .builder(
                                    context,
                                    0,
                                    R.style.CustomShapeAppearanceBottomSheetDialog)
                            .build();
                    final MaterialShapeDrawable currentMaterialShapeDrawable = (MaterialShapeDrawable) bottomSheet.getBackground();
                    final MaterialShapeDrawable newMaterialShapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
                    newMaterialShapeDrawable.initializeElevationOverlay(getContext());
                    newMaterialShapeDrawable.setFillColor(currentMaterialShapeDrawable.getFillColor());
                    newMaterialShapeDrawable.setTintList(currentMaterialShapeDrawable.getTintList());
                    newMaterialShapeDrawable.setElevation(currentMaterialShapeDrawable.getElevation());
                    newMaterialShapeDrawable.setStrokeWidth(currentMaterialShapeDrawable.getStrokeWidth());
                    newMaterialShapeDrawable.setStrokeColor(currentMaterialShapeDrawable.getStrokeColor());
                    ViewCompat.setBackground(bottomSheet, newMaterialShapeDrawable);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    /**
     * context must be an Activity for the display metrics cast, and the sheet container must
     * exist, so this is called from the show listener.
     */
    public final void setSheetHeight(BottomSheetDialog bottomSheetDialog) {
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The multiplication comes before the division so integer math keeps precision, e.g. a
        // 2000-pixel-tall display gives 2000 * 92 / 100 = 1840.
        int height = displayMetrics.heightPixels * 92 / 100;
        layoutParams.height = height;
        bottomSheet.setLayoutParams(layoutParams);
        // Expanding at once opens the sheet at full height instead of its peek height.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * The parent must be an OfferwallFragment, which adds the dialog to its child fragment manager
     * on the UI thread.
     */
    public void showDialog(String title, String message) {
        OfferwallFragment parentFragment = (OfferwallFragment) getParentFragment();
        AlertDialogFragment dialog = AlertDialogFragment.newInstance();
        AlertDialogFragment.setTitle(dialog, title);
        AlertDialogFragment.setMessage(dialog, message);
        parentFragment.showDialog(dialog);
    }

    public void hideProgress() {
        progressWrap.setVisibility(View.GONE);
    }
}
