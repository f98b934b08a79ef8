/*
 * Callbacks for a popup item choice, given text and float index, and dismissal.
 */
package com.ixrovia.common.interf;

public interface OnPopListener {
     void onItemClick(String text, float index);

     void dismiss();
}
