// Stand-in for the PowerfulStickyDecoration library's OnGroupClickListener (only what this app calls).
package com.gavin.com.library.listener;

/** Told when a group header is tapped. */
public interface OnGroupClickListener {
    /** groupPosition: adapter position of the group's first row; childPosition: of the row under the header. */
    void onClick(int groupPosition, int childPosition);
}
