/*
 * Stand-in for com.chad.library.adapter.base.entity.MultiItemEntity (the 2.x list library; the
 * served 3.x is for androidx and lacks it): an item that names its row type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
