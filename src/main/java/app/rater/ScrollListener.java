package app.rater;

/**
 * A listener of ObservableScrollView: the view reaches it through its owner's target
 * (listener.owner.target.onScroll()).
 */
public class ScrollListener {

  public final Owner owner ;

  public ScrollListener(Owner owner){
    this.owner = owner ;
  }

  /** Holds the target that is told of a scroll. */
  public static class Owner {
    public final Target target ;

    public Owner(Target target){
      this.target = target ;
    }
  }

  /** What is told of a scroll (no offsets are passed on). */
  public interface Target {
    void onScroll();
  }
}
