/*
 * Turns a menu resource into bottom navigation items. The constructor inflates the resource into a
 * Menu, and buildItems converts each entry's title and icon into a BottomNavigationItem, then
 * replaces every item on the given AHBottomNavigation.
 */
package com.beldalia.commodity.bottomnavigation;

import android.app.Activity;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class BottomMenu {

    private Menu menu;
    private List<BottomNavigationItem> items;

    public BottomMenu(Activity activity, int menuRes) {
        // A PopupMenu with a null anchor that is never shown, used only to obtain an empty Menu to
        // inflate into.
        menu = new PopupMenu(activity, null).getMenu();
        activity.getMenuInflater().inflate(menuRes, menu);
    }

    public void buildItems(AHBottomNavigation bottomNavigation) {
        buildItems(bottomNavigation, null);
    }

    public void buildItems(AHBottomNavigation bottomNavigation, int[] colors) {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            // Clearing the reused list keeps repeated builds from duplicating items.
            items.clear();
        }
        if (menu != null) {
            for (int i=0; i<menu.size(); i++){
                MenuItem item = menu.getItem(i);
                BottomNavigationItem navigationItem;
                // Colors apply only if the array covers every item and the entry is nonzero: with
                // 3 items and 2 colors, no item gets one.
                if (colors == null || colors.length < menu.size() || colors[i] == 0) {
                    navigationItem = new BottomNavigationItem(String.valueOf(item.getTitle()), item.getIcon());
                } else {
                    navigationItem = new BottomNavigationItem(String.valueOf(item.getTitle()), item.getIcon(), colors[i]);
                }
                items.add(navigationItem);
            }

            bottomNavigation.removeAllItems();
            bottomNavigation.addItems(items);
        }
    }
}
