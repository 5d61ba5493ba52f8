// Stand-in for the unserved date-picker popup library (vendor.datepicker.core): only the members the app calls.
// A bottom popup with a date picker; "确定" writes the chosen date into the target TextView in the given format.
package vendor.datepicker.core;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DatePopupWindow {
    public final PopupWindow popup;
    public final DatePicker datePicker;
    public final Button confirmButton;

    public DatePopupWindow(Activity activity, TextView target, SimpleDateFormat format) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(activity);
        confirmButton = new Button(activity);
        confirmButton.setText("确定");
        layout.addView(confirmButton);
        layout.addView(datePicker);
        popup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        confirmButton.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            target.setText(format.format(calendar.getTime()));
            popup.dismiss();
        });
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popup.showAtLocation(parent, gravity, x, y);
    }
}
