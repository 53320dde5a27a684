/*
 * Click callback that passes an item's position, a view type and the item object.
 */
package com.Utility;

public interface OnItemClickCustom {

    public void onClick(int position,int TypeView, Object object);
}
