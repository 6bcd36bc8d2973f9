package c.e.c;

import android.os.Bundle;
import android.view.View;

import com.mikepenz.materialdrawer.Drawer;

import app.invalidate.j;

/**
 * Stand-in adapter for MaterialDrawer's Drawer (com.mikepenz:materialdrawer 6.1.2) under the short
 * name Main uses: wraps the real Drawer that j.a() builds.
 */
public class a_2 {

    public final j a;           // the builder the drawer was built from
    private final Drawer drawer;

    public a_2(j builder, Drawer drawer) {
        this.a = builder;
        this.drawer = drawer;
    }

    /** isDrawerOpen. */
    public boolean b() {
        return drawer.isDrawerOpen();
    }

    /** getCurrentSelection: the identifier of the selected item, -1 if none. */
    public long a() {
        return drawer.getCurrentSelection();
    }

    /** setSelection(identifier, fireOnClick). */
    public void a(long identifier, boolean fireOnClick) {
        drawer.setSelection(identifier, fireOnClick);
    }

    /** saveInstanceState: stores the selection in outState. */
    public Bundle a(Bundle outState) {
        return drawer.saveInstanceState(outState);
    }

    /** Drawer.OnDrawerItemClickListener: true when the click is consumed. */
    public interface a_3 {
        boolean a(View view, int position, c.e.c.w.j.b_2 drawerItem);
    }

    /** Drawer.OnDrawerListener: a is onDrawerClosed, b is onDrawerOpened. */
    public interface c_2 {
        void a(View drawerView);

        void b(View drawerView);
    }
}
