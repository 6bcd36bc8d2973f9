/*
 * Animation callback that, when the animation it is attached to ends, sets the Main activity's
 * toolbar title and fades the given view from transparent to opaque over 300 ms. Start and repeat
 * events are ignored.
 */
package app.hadith;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.draviren.abidawood.Main;

// Sets the toolbar title and fades the view back in once the previous animation ends.
public class TitleFadeListener implements Animation.AnimationListener {

	public final Main	activity;
	public final String	title;
	public final View		view;

	public TitleFadeListener(Main activity, String title, View view)
	{
		super();
		this.activity = activity;
		this.title = title;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		activity.toolbar.setTitle(title);
		// Starting at alpha 0.0 makes the view invisible at the moment the new title is set; it
		// then becomes fully visible.
		AlphaAnimation animFadein = new AlphaAnimation(0.0F, 1.0F);
		animFadein.setDuration(300L);
		view.startAnimation(animFadein);
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}
}
