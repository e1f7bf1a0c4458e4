/*
 * Hosts three child fragments in one container as tabs and switches between them by showing one
 * and hiding the one shown before, using the Fragmentation library. prePosition records which
 * index of mFragments is visible. Button clicks, selectTwoProject and a PushTwoEvent from EventBus
 * all update it, and it is saved and restored across state loss. Child fragments are created and
 * added only on first creation; after a restore the existing ones are looked up instead.
 */
package com.valnetro.cn.dcmake.hllproject.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.event.PushTwoEvent;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainTwoFragment extends me.yokeyword.fragmentation.SupportFragment{

    /**
     * Indices into mFragments and the only values prePosition is given here.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;

    private SupportFragment[] mFragments = new SupportFragment[3];

    ImageView iv_tab1;
    ImageView iv_tab2;
    ImageView iv_tab3;
    TextView tv_tab1;
    TextView tv_tab2;
    TextView tv_tab3;

    private Unbinder unbinder;

    /**
     * Starts at FIRST because loadMultipleRootFragment is told to show index FIRST.
     */
    int prePosition=FIRST;

    public static MainTwoFragment newInstance() {
        Bundle args = new Bundle();
        MainTwoFragment fragment = new MainTwoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so onEvent receives events for the fragment's
        // whole created lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_second_fragment, container, false);
        // unbinder is kept for onDestroyView. The binding fills iv_tab1 to tv_tab3 and routes
        // clicks on rl_tab1 to rl_tab3 to buttonClick.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If a SecondOneFragment is already in the child manager, the children were restored along
        // with this fragment, and creating new ones would add duplicates.
        SupportFragment firstFragment = findChildFragment(SecondOneFragment.class);

        if (firstFragment == null) {
            mFragments[FIRST] = SecondOneFragment.newInstance();
            mFragments[SECOND] = CustomerMainTwoFragment.newInstance();
            mFragments[THIRD] = SecondThreeFragment.newInstance();

            // Adds all three children to fl_tab_container and shows only the one at index FIRST.
            loadMultipleRootFragment(R.id.fl_tab_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD]);
        }else {
            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = findChildFragment(CustomerMainTwoFragment.class);
            mFragments[THIRD] = findChildFragment(SecondThreeFragment.class);
            // Reads the index that onSaveInstanceState wrote, falling back to FIRST if it is absent.
            prePosition=savedInstanceState.getInt("prePosition",FIRST);
            System.out.println("savedInstanceState prePosition--:"+prePosition);
            // Only the icons and prePosition are set here. Which child is visible is left as it
            // was restored.
            resetTab(prePosition);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }
    /**
     * Calls this host's start with targetFragment and does nothing else.
     */
    public void startBrotherFragment(SupportFragment targetFragment) {
        start(targetFragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Example: prePosition is THIRD and rl_tab2 is tapped. Tab two's icon is lit,
     * mFragments[SECOND] is shown and mFragments[THIRD] hidden, and prePosition becomes SECOND.
     */
    public void buttonClick(View v) {
        switch (v.getId()){
            case R.id.rl_tab1:
                selectTabOne();
                // Skips showHideFragment when the first tab is already the shown one.
                if (prePosition!= FIRST) {
                    showHideFragment(mFragments[FIRST], mFragments[prePosition]);
                }
                prePosition= FIRST;
                break;
            case R.id.rl_tab2:
                selectTabTwo();
                showHideFragment(mFragments[SECOND], mFragments[prePosition]);
                prePosition= SECOND;
                break;
            case R.id.rl_tab3:
                selectTabThree();
                showHideFragment(mFragments[THIRD], mFragments[prePosition]);
                prePosition= THIRD;
                break;
            default:
                break;
        }
    }

    /**
     * Performs the same switch as tapping rl_tab2, without needing a click.
     */
    public void selectTwoProject(){
        selectTabTwo();
        showHideFragment(mFragments[SECOND], mFragments[prePosition]);
        prePosition= SECOND;
    }

    /**
     * Sets prePosition and the icons only. A position outside 0 to 2 is still stored but leaves
     * the icons unchanged.
     */
    public void resetTab(int position){
        this.prePosition = position;
        switch (position){
            case FIRST:
                selectTabOne();
                break;
            case SECOND:
                selectTabTwo();
                break;
            case THIRD:
                selectTabThree();
                break;
            default:
                break;
        }
    }

    /**
     * Because the parameter type is Object, every event posted to the default bus is delivered
     * here on the main thread. Only a PushTwoEvent acts, switching back to the first tab the same
     * way rl_tab1 does.
     */
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onEvent(Object object){
        if(object instanceof PushTwoEvent){
            selectTabOne();
            if (prePosition!= FIRST) {
                showHideFragment(mFragments[FIRST], mFragments[prePosition]);
            }
            prePosition= FIRST;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * All three labels get the same colour in each selectTab method, so the selected tab differs
     * only by its icon.
     */
    private void selectTabOne(){
        iv_tab1.setBackgroundResource(R.mipmap.tab1on);
        tv_tab1.setTextColor(getResources().getColor(R.color.zi_gray));
        iv_tab2.setBackgroundResource(R.mipmap.tab3off);
        tv_tab2.setTextColor(getResources().getColor(R.color.zi_gray));
        iv_tab3.setBackgroundResource(R.mipmap.tab5off);
        tv_tab3.setTextColor(getResources().getColor(R.color.zi_gray));
    }

    private void selectTabTwo() {
        iv_tab1.setBackgroundResource(R.mipmap.tab1off);
        tv_tab1.setTextColor(getResources().getColor(R.color.zi_gray));
        iv_tab2.setBackgroundResource(R.mipmap.tab3on);
        tv_tab2.setTextColor(getResources().getColor(R.color.zi_gray));
        iv_tab3.setBackgroundResource(R.mipmap.tab5off);
        tv_tab3.setTextColor(getResources().getColor(R.color.zi_gray));
    }

    private void selectTabThree() {
        iv_tab1.setBackgroundResource(R.mipmap.tab1off);
        tv_tab1.setTextColor(getResources().getColor(R.color.zi_gray));
        iv_tab2.setBackgroundResource(R.mipmap.tab3off);
        tv_tab2.setTextColor(getResources().getColor(R.color.zi_gray));
        iv_tab3.setBackgroundResource(R.mipmap.tab5on);
        tv_tab3.setTextColor(getResources().getColor(R.color.zi_gray));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written before super, so it is in the bundle that onActivityCreated reads after a
        // restore.
        outState.putInt("prePosition",prePosition);
        super.onSaveInstanceState(outState);
    }
}
