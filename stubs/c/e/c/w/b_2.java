package c.e.c.w;

import android.graphics.Typeface;

import com.mikepenz.materialdrawer.model.BaseDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MaterialDrawer's AbstractDrawerItem / BaseDrawerItem (com.mikepenz:materialdrawer
 * 6.1.2) under the short name Main uses. Each instance holds a real item: b(int) and a(int) set its
 * name and icon at once, the fields Main assigns are applied by toDrawerItem(). The real item's tag
 * is this object, so a click on it leads back here.
 */
public abstract class b_2 implements c.e.c.w.j.b_2 {

    public long a = -1L;                // identifier
    public boolean d = true;            // selectable
    public List<c.e.c.w.j.b_2> h;       // sub items (null: none)
    public boolean m_2;                 // icon tinting
    public Typeface n_2;                // typeface
    public int p_3 = 1;                 // level

    private final BaseDrawerItem<?, ?> item;

    protected b_2(BaseDrawerItem<?, ?> item) {
        this.item = item;
        item.withTag(this);
    }

    /** withName(resource). */
    public b_2 b(int nameRes) {
        item.withName(nameRes);
        return this;
    }

    /** withIcon(resource). */
    public b_2 a(int iconRes) {
        item.withIcon(iconRes);
        return this;
    }

    /** withParent. */
    public b_2 a(c.e.c.w.j.b_2 parent) {
        item.withParent(parent.toDrawerItem());
        return this;
    }

    @Override
    public IDrawerItem toDrawerItem() {
        item.withIdentifier(a);
        item.withSelectable(d);
        item.withIconTintingEnabled(m_2);
        item.withTypeface(n_2);
        item.withLevel(p_3);
        if (h != null) {
            List<IDrawerItem> subItems = new ArrayList<>();
            for (c.e.c.w.j.b_2 subItem : h) {
                subItems.add(subItem.toDrawerItem());
            }
            item.withSubItems(subItems);
        }
        return item;
    }
}
