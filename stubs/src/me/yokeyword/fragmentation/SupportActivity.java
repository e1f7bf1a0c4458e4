// Stand-in for the Fragmentation library's SupportActivity (only what this app calls).
package me.yokeyword.fragmentation;

import android.support.v4.app.FragmentActivity;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/** Activity hosting SupportFragments; back goes to the visible fragments first, then to onBackPressedSupport(). */
public class SupportActivity extends FragmentActivity {

    @Override
    public void onBackPressed() {
        if (!Transactions.dispatchBack(getSupportFragmentManager())) {
            onBackPressedSupport();
        }
    }

    /** Called when no fragment consumed back: pops the back stack while it has more than one entry, else finishes. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /** The transition style for started fragments. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    /** Adds toFragment to containerId as the root (back stack entry one), tagged with its class name. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Transactions.loadRoot(getSupportFragmentManager(), containerId, toFragment, true);
    }

    /** The fragment of class cls loaded into this activity, or null. */
    public <T extends ISupportFragment> T findFragment(Class<T> cls) {
        return Transactions.find(getSupportFragmentManager(), cls);
    }
}
