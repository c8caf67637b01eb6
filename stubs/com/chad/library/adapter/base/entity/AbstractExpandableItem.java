/*
 * Stand-in for com.chad.library.adapter.base.entity.AbstractExpandableItem (the 2.x list library;
 * the served 3.x is for androidx and lacks it): an item of a given level holding its sub items, with
 * the members the app calls.
 */
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> {
    private final List<T> subItems = new ArrayList<>();

    public abstract int getLevel();

    public List<T> getSubItems() {
        return subItems;
    }

    public void addSubItem(T subItem) {
        subItems.add(subItem);
    }
}
