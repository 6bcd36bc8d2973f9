package c.e.c.w;

import com.mikepenz.materialdrawer.model.ExpandableDrawerItem;

/**
 * Stand-in for MaterialDrawer's ExpandableDrawerItem (com.mikepenz:materialdrawer 6.1.2) under the
 * short name Main uses: an item that opens to show its sub items.
 */
public class g extends b_2 {

    public g() {
        super(new ExpandableDrawerItem());
    }
}
