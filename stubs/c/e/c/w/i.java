package c.e.c.w;

import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;

/**
 * Stand-in for MaterialDrawer's SecondaryDrawerItem (com.mikepenz:materialdrawer 6.1.2) under the
 * short name Main uses: a smaller entry.
 */
public class i extends b_2 {

    public i() {
        super(new SecondaryDrawerItem());
    }
}
