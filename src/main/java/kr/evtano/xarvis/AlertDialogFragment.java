/*
 * Centered alert dialog with a title, a message and one or two buttons, configured through its
 * public fields before it is shown. onCreateView reads those fields once, so later changes do not
 * reach the built view. buttonMode 2 shows both buttons with custom labels, 1 shows only the left
 * button with a custom label, and any other value shows only the left button with the layout's own
 * label. Each press on either button runs that button's optional listener and then dismisses the
 * dialog.
 */
package kr.evtano.xarvis;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AlertDialogFragment extends TransparentDialogFragment implements View.OnClickListener {
    public String message;
    public String title;
    public String leftText;
    public String rightText;
    /**
     * Defaults to 0, which shows the single left button with its label from the layout.
     */
    public int buttonMode = 0;
    public View.OnClickListener leftClickListener;
    public View.OnClickListener rightClickListener;

    public static AlertDialogFragment newInstance() {
        return new AlertDialogFragment();
    }

    public static void setMessage(AlertDialogFragment alertDialog, String message) {
        alertDialog.message = message;
    }

    public static void setTitle(AlertDialogFragment alertDialog, String title) {
        alertDialog.title = title;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_dialog_left) {
            if (leftClickListener != null) {
                leftClickListener.onClick(v);
            }
        } else if (id == R.id.btn_dialog_right) {
            if (rightClickListener != null) {
                rightClickListener.onClick(v);
            }
        }
        // Dismissal follows either button even without a listener, so listeners do not need to
        // close the dialog themselves.
        this.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.xarvis_dialog_alert_fragment, container, false);
        view.setBackgroundColor(Color.TRANSPARENT);
        TextView msgTv = view.findViewById(R.id.tv_dialog_title);
        msgTv.setText(title);

        TextView contentTv = view.findViewById(R.id.tv_dialog_contents);
        contentTv.setText(message);

        Button leftButton = view.findViewById(R.id.btn_dialog_left);
        Button rightButton = view.findViewById(R.id.btn_dialog_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        switch(buttonMode) {
            case 2:
                leftButton.setText(leftText);
                rightButton.setText(rightText);
                break;
            case 1:
                leftButton.setText(leftText);
                // falls through: single-button mode hides the right button
            default:
                // Every mode except 2 reaches this branch, hiding the right button and the view
                // with id v_line_dialog_1 together.
                rightButton.setVisibility(View.GONE);
                view.findViewById(R.id.v_line_dialog_1).setVisibility(View.GONE);
                break;
        }

        return view;
    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);

        // Width is 80% of the display width in pixels, cut to an int, e.g. a 1080 px display gives
        // 864; the height wraps the content.
        int width = (int) (size.x * 0.8);
        int height = FrameLayout.LayoutParams.WRAP_CONTENT;

        window.setLayout(width, height);
        window.setGravity(Gravity.CENTER);

        super.onResume();
    }
}
