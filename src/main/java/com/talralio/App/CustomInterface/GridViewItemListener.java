/*
 * Callback with one method that takes an overall position and a current position.
 */
package com.talralio.App.CustomInterface;

public interface GridViewItemListener {
    public void itemClick(int allPosition, int currentPosition);
}
