package c.e.c.w;

import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

/**
 * Stand-in for MaterialDrawer's PrimaryDrawerItem (com.mikepenz:materialdrawer 6.1.2) under the
 * short name Main uses: a main entry.
 */
public class h extends b_2 {

    public h() {
        super(new PrimaryDrawerItem());
    }
}
