package app.invalidate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialize.view.ScrimInsetsRelativeLayout;

/**
 * Stand-in adapter for MaterialDrawer's DrawerBuilder (com.mikepenz:materialdrawer 6.1.2) under the
 * short name Main's drawer code uses. Main sets the builder's settings as fields; a() hands them to
 * the real DrawerBuilder this class extends and builds a real Drawer. After the build q_2, r_2 and x
 * hold the real DrawerLayout, slider and drawer gravity, which Main uses to open and close the
 * drawer itself.
 */
public class j extends DrawerBuilder {

    public Activity d;                  // the activity the drawer is built into
    public ViewGroup f_3;               // withRootView
    public boolean h;                   // withTranslucentStatusBar
    public boolean i;                   // withDisplayBelowStatusBar
    public Toolbar k;                   // withToolbar
    public boolean z;                   // withActionBarDrawerToggleAnimated
    public int w_2;                     // withDrawerWidthPx
    public final Items X = new Items(); // the drawer's item list
    public c.e.c.a_2.a_3 h0;            // withOnDrawerItemClickListener
    public c.e.c.a_2.c_2 g0;            // withOnDrawerListener
    public Bundle o0;                   // withSavedInstance

    public DrawerLayout q_2;            // the built DrawerLayout
    public ScrimInsetsRelativeLayout r_2; // the built slider
    public Integer x;                   // the drawer gravity

    public j(Activity activity) {
        super(activity);
        d = activity;
    }

    /** The item list: a(items) adds items to the drawer (ItemAdapter.add). */
    public class Items {
        public void a(c.e.c.w.j.b_2... items) {
            addDrawerItems(real(items));
        }
    }

    /** addStickyDrawerItems: items stuck to the bottom of the drawer. */
    public j a(c.e.c.w.j.b_2... items) {
        addStickyDrawerItems(real(items));
        return this;
    }

    /** build(): builds the real drawer from the fields set so far. */
    public c.e.c.a_2 a() {
        withRootView(f_3);
        withTranslucentStatusBar(h);
        withToolbar(k);
        withDisplayBelowStatusBar(i);
        withActionBarDrawerToggleAnimated(z);
        withDrawerWidthPx(w_2);
        withOnDrawerItemClickListener((view, position, drawerItem) ->
                h0.a(view, position, (c.e.c.w.j.b_2) drawerItem.getTag()));
        withOnDrawerListener(new Drawer.OnDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                g0.b(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                g0.a(drawerView);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }
        });
        withSavedInstance(o0);
        Drawer drawer = build();
        q_2 = mDrawerLayout;
        r_2 = mSliderLayout;
        x = mDrawerGravity;
        return new c.e.c.a_2(this, drawer);
    }

    private static IDrawerItem[] real(c.e.c.w.j.b_2[] items) {
        IDrawerItem[] real = new IDrawerItem[items.length];
        for (int n = 0; n < items.length; n++) {
            real[n] = items[n].toDrawerItem();
        }
        return real;
    }
}
