// Stand-in for the PowerfulStickyDecoration library's PowerGroupListener (only what this app calls).
package com.gavin.com.library.listener;

import android.view.View;

/** Tells the decoration the groups of the rows. */
public interface PowerGroupListener {
    /** Name of the group of the row at position (equal names next to each other form one group), or null for none. */
    String getGroupName(int position);

    /** Header view for the group of the row at position, or null. */
    View getGroupView(int position);
}
