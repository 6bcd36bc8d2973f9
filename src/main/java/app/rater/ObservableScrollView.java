package app.rater;

import android.widget.ScrollView;

import java.util.ArrayList;

public class ObservableScrollView extends ScrollView {
	
	public ArrayList<ScrollListener> listeners ;   // list of listeners which are notified of events on the view

	 
	  /**
	   * Overrides onScrollChanged of ScrollView, notifies the listeners
	   * of the scroll change.
	   * @param l the scroll x offset.
	   * @param t the scroll y offset.
	   * @param oldl the previous scroll x offset.
	   * @param oldt the previous scroll y offset.
	   */
	  @Override
	  public void onScrollChanged(int l, int t, int oldl, int oldt) {
		  // The base class runs first, so the view's scroll position is already updated when
		  // listeners are told.
		  super.onScrollChanged(l, t, oldl, oldt);
		  
		  // Notify the listeners that an event occured
		  for (ScrollListener listener : listeners){
			  // Listeners are reached through their owner's target, and no offsets are passed on.
			  listener.owner.target.onScroll();
		  }
	  }

	  protected ObservableScrollView() {
		  super(null);
	  }
}
