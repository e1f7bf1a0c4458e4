// Stand-in for the ViewFlow library's FlowIndicator (only what this app calls).
package org.taptwo.android.widget;

import android.view.View;

/** Shows which page of a ViewFlow is current. */
public interface FlowIndicator {
    /** The ViewFlow this indicator follows. */
    void setViewFlow(ViewFlow view);

    /** The ViewFlow switched to position, showing view. */
    void onSwitched(View view, int position);
}
