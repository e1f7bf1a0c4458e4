package com.valnetro.cn.dcmake.hllproject.fragmentbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's fragments: inflates getLayoutView(), binds it, hands over the arguments (only
 * when there are some), then runs processBusiness(). Registered with EventBus while it exists.
 */
public abstract class BaseMainFragment extends SupportFragment {

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            getNeedArguments(arguments);
        }
        processBusiness();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected abstract int getLayoutView();

    protected abstract void getNeedArguments(Bundle arguments);

    protected abstract void processBusiness();

    /** Every event reaches here; subclasses override to react to the ones they care about. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
    }
}
