// Stand-in for the Fragmentation library's SupportFragment (only what this app calls).
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * Fragment with visibility callbacks. It is visible to the user while resumed, not hidden, its
 * user-visible hint set (ViewPager pages) and its parent fragment visible. The first time it
 * becomes visible with its view made, onLazyInitView runs; then onSupportVisible /
 * onSupportInvisible on every change.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    private boolean mResumed;
    private boolean mSupportVisible;
    private boolean mLazyInitDone;
    private Bundle mSavedState;

    /** Runs once per view, when the fragment first becomes visible to the user. */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /** The fragment became visible to the user. */
    public void onSupportVisible() {
    }

    /** The fragment stopped being visible to the user. */
    public void onSupportInvisible() {
    }

    /** Back was pressed while this fragment was visible; true consumes it. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Result of a fragment started for result; none is, so it is never called here. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** Whether the fragment is now visible to the user. */
    public final boolean isSupportVisible() {
        return mSupportVisible;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSavedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLazyInitDone = false;
    }

    private boolean shouldBeVisible() {
        if (!mResumed || getView() == null || isHidden() || !getUserVisibleHint()) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).mSupportVisible;
        }
        return !parent.isHidden() && parent.getUserVisibleHint();
    }

    private void updateVisibility() {
        boolean visible = shouldBeVisible();
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateVisibility();
                }
            }
        }
    }

    /** Adds f to containerId in this fragment's child manager, tagged with its class name. */
    public void loadRootFragment(int containerId, ISupportFragment f) {
        Transactions.loadRoot(getChildFragmentManager(), containerId, f, false);
    }

    /** Adds all fragments to containerId in the child manager, showing the one at showPosition and hiding the rest. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... fragments) {
        Transactions.loadMultipleRoot(getChildFragmentManager(), containerId, showPosition, fragments);
    }

    /** Shows show and hides hide (both children of this fragment); with show == hide it only shows. */
    public void showHideFragment(ISupportFragment show, ISupportFragment hide) {
        Transactions.showHide(getChildFragmentManager(), show, hide);
    }

    /** The child fragment of class cls, or null. */
    public <T extends ISupportFragment> T findChildFragment(Class<T> cls) {
        return Transactions.find(getChildFragmentManager(), cls);
    }

    /** Adds f over this fragment in the same container, hiding this one, on the back stack. */
    public void start(ISupportFragment f) {
        String tag = f.getClass().getName();
        getFragmentManager().beginTransaction()
                .add(getId(), (Fragment) f, tag)
                .hide(this)
                .addToBackStack(tag)
                .commit();
    }
}
