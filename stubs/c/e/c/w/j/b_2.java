package c.e.c.w.j;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

/**
 * Stand-in for MaterialDrawer's IDrawerItem (com.mikepenz:materialdrawer 6.1.2) under the short name
 * Main uses: a drawer item that can hand over the real item it stands for.
 */
public interface b_2 {

    /** The real MaterialDrawer item, with the fields set so far applied. */
    IDrawerItem toDrawerItem();
}
