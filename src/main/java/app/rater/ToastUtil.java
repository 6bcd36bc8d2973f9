/*
 * Shows a short custom toast built from the custom_toast layout with a semi-transparent
 * background, taking its text either from a string resource id or from a plain string. Both
 * methods inflate the layout, set the text, optionally pin the toast to the top of the screen,
 * then show it.
 */
package app.rater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.draviren.abidawood.R;

@SuppressLint("InflateParams")
public class ToastUtil {
	public static void showToast(Context context, int textRes, int verticalMargin) {	
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.custom_toast,null);
		Drawable background = ContextCompat.getDrawable(context,R.drawable.background_toast); 
		// Alpha 220 of 255 leaves the background about 86 percent opaque.
		background.setAlpha(220);
		layout.setBackground(background);
		TextView text = layout.findViewById(R.id.text);
		text.setText(textRes);
		Toast toast = new Toast(context);
		// A margin of 0 keeps the system's default toast position; otherwise the dp value becomes
		// pixels, for example 48 dp at density 2.0 gives 96 px from the top.
		if (verticalMargin!=0) {
			float y = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, verticalMargin, context.getResources().getDisplayMetrics());
			toast.setGravity(Gravity.TOP , 0, Math.round(y));
		}
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	/**
	 * Same steps as showToast, but the text is a String rather than a resource id.
	 */
	public static void showTextToast(Context context, String textRes, int verticalMargin) {	
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.custom_toast,null);
		Drawable background = ContextCompat.getDrawable(context,R.drawable.background_toast); 
		background.setAlpha(220);
		layout.setBackground(background);
		TextView text = layout.findViewById(R.id.text);
		text.setText(textRes);
		Toast toast = new Toast(context);
		if (verticalMargin!=0) {
			float y = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, verticalMargin, context.getResources().getDisplayMetrics());
			toast.setGravity(Gravity.TOP , 0, Math.round(y));
		}
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}
}
