/*
 * Hosts a five-tab bottom bar whose child fragments share one container. Tapping a tab row, or
 * receiving one of three EventBus events, restyles the tab icons, shows the chosen child and hides
 * the previously visible one. prePosition is the single shared record of the visible tab: every
 * switch reads it as the tab to hide and then overwrites it. It is saved in onSaveInstanceState
 * and read back in onActivityCreated to re-highlight the right tab. The view fields exist only
 * between the binding in onCreateView and the unbinding in onDestroyView, while the EventBus
 * registration runs from onCreate to onDestroy.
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
import com.valnetro.cn.dcmake.hllproject.event.GoToBuyHouse;
import com.valnetro.cn.dcmake.hllproject.event.GoToTuiJian;
import com.valnetro.cn.dcmake.hllproject.event.PushOneEvent;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends SupportFragment {

    /**
     * Returned by ButterKnife.bind. Unbinding it nulls the tab view fields, and onEvent relies on
     * that to detect a missing view.
     */
    private Unbinder unbinder;

    /**
     * These values index mFragments and are also what gets saved under "prePosition"; resetTab
     * switches on them.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOUR = 3;
    public static final int FIVE = 4;

     /**
      * Filled by MainFragment_ViewBinding. iv_tab1 being null is the signal that no view is bound.
      */
     ImageView iv_tab1;
     ImageView iv_tab2;
     ImageView iv_tab3;
     ImageView iv_tab4;
     ImageView iv_tab5;

    TextView tv_tab1;
    TextView tv_tab2;
    TextView tv_tab3;
    TextView tv_tab4;
    TextView tv_tab5;

    /**
     * One child per tab, indexed by FIRST..FIVE. onActivityCreated fills it, either fresh or from
     * the restored children, so every tab switch must come after that call.
     */
    private SupportFragment[] mFragments = new SupportFragment[5];

    /**
     * The arguments bundle is empty, and nothing in this class reads it.
     */
    public static MainFragment newInstance() {

        Bundle args = new Bundle();

        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy rather than onDestroyView, so events can arrive while
        // the view is gone. onEvent guards against that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.main_fragment, container, false);
        // Fills the icon and label fields and attaches the row click listeners that call
        // buttonClick.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An existing MainOneFragment child means the fragment manager restored the tabs. Loading
        // them again would duplicate all five.
        SupportFragment firstFragment = findChildFragment(MainOneFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = MainOneFragment.newInstance();
            mFragments[SECOND] = TabTwoSecondFragment.newInstance();
            mFragments[THIRD] = TabThreeFragment.newInstance();
            mFragments[FOUR] = TabFourFragment.newInstance();
            mFragments[FIVE] = TabFiveFragment.newInstance();
            // Adds all five children to fl_tab_container and shows the one at index FIRST. This
            // matches the initial prePosition value of FIRST.
            loadMultipleRootFragment(R.id.fl_tab_container, FIRST,
                    new ISupportFragment[]{
                            mFragments[FIRST],
                            mFragments[SECOND],
                            mFragments[THIRD],
                            mFragments[FOUR],
                            mFragments[FIVE]});
        } else {
            // 恢复时从子Fragment中取回各个tab的引用
            mFragments[FIRST] = firstFragment;
            // Each restored child is looked up by its class, so each tab class must appear only
            // once among the children.
            mFragments[SECOND] = findChildFragment(TabTwoSecondFragment.class);
            mFragments[THIRD] = findChildFragment(TabThreeFragment.class);
            mFragments[FOUR] = findChildFragment(TabFourFragment.class);
            mFragments[FIVE] = findChildFragment(TabFiveFragment.class);

            // For example, a saved value of 3 makes resetTab highlight tab four and set
            // prePosition to 3. resetTab only restyles the icons and does not call
            // showHideFragment.
            int pre = savedInstanceState.getInt("prePosition", FIRST);
            System.out.println("savedInstanceState prePosition--:" + pre);
            resetTab(pre);
        }
    }

    /**
     * Only delegates to the superclass, so results are not handled here.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    /**
     * 启动同级Fragment
     */
    public void startBrotherFragment(SupportFragment targetFragment) {
        // start is called on MainFragment itself, not on a tab child. targetFragment therefore
        // opens alongside MainFragment instead of inside the tab container.
        start(targetFragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and nulls the view fields. Any later tab styling would
        // need a new bind.
        unbinder.unbind();
    }

    /**
     * The index of the tab currently shown, and the one hidden on the next switch.
     */
    int prePosition = FIRST;

    /**
     * The binding's listeners call this for the five tab rows. Each case restyles the icons, shows
     * the target child, hides mFragments[prePosition] and records the new index. For example, with
     * prePosition 2, tapping rl_tab2 calls showHideFragment(mFragments[1], mFragments[2]) and then
     * sets prePosition to 1. Only the first tab's case skips showHideFragment when it is already
     * selected.
     */
    public void buttonClick(View view) {
        switch (view.getId()) {
            case R.id.rl_tab1:
                selectTabOne();
                if (prePosition != FIRST) {

                    showHideFragment(mFragments[FIRST], mFragments[prePosition]);
                }
                prePosition = FIRST;
                break;
            case R.id.rl_tab2:
                selectTabTwo();
                showHideFragment(mFragments[SECOND], mFragments[prePosition]);
                prePosition = SECOND;

                break;

            case R.id.rl_tab3:
                selectTabThree();
                showHideFragment(mFragments[THIRD], mFragments[prePosition]);
                prePosition = THIRD;
                break;

            case R.id.rl_tab4:
                selectTabFour();
                showHideFragment(mFragments[FOUR], mFragments[prePosition]);
                prePosition = FOUR;
                break;
            case R.id.rl_tab5:
                selectTabFive();
                showHideFragment(mFragments[FIVE], mFragments[prePosition]);
                prePosition = FIVE;
                break;

        }
    }

    /**
     * Gives outside callers the same switch as tapping the second tab row.
     */
    public void selectTwoProject() {
        selectTabTwo();
        showHideFragment(mFragments[SECOND], mFragments[prePosition]);
        prePosition = SECOND;
    }

    /**
     * Sets prePosition before the switch, so a value outside 0..4 is still stored even though the
     * icons stay unchanged.
     */
    public void resetTab(int pre)  {
        prePosition = pre;
        switch (pre) {
            case FIRST:
                selectTabOne();
                break;
            case SECOND:
                selectTabTwo();
                break;
            case THIRD:
                selectTabThree();
                break;
            case FOUR:
                selectTabFour();
                break;
            case FIVE:
                selectTabFive();
                break;
        }


    }

    /**
     * The Object parameter receives every event posted to the default bus, on the main thread.
     * Only three event types act, and all others fall through untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        // When the view is unbound the icon fields are null and the selectTab methods would throw.
        // Such events are therefore dropped, and prePosition stays as it was.
        if (iv_tab1 == null) {
            return;
        }
        // GoToTuiJian selects tab four, GoToBuyHouse selects tab two, and PushOneEvent selects tab
        // one. Each mirrors the matching buttonClick case.
        if (event instanceof GoToTuiJian) {
            selectTabFour();
            showHideFragment(mFragments[FOUR], mFragments[prePosition]);
            prePosition = FOUR;
        } else if (event instanceof GoToBuyHouse) {
            selectTabTwo();
            showHideFragment(mFragments[SECOND], mFragments[prePosition]);
            prePosition = SECOND;
        } else if (event instanceof PushOneEvent){

            selectTabOne();

            if (prePosition != FIRST) {

                showHideFragment(mFragments[FIRST], mFragments[prePosition]);
            }
            prePosition = FIRST;



        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, which stops delivery to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets the chosen tab's icon to its "on" image and the other four to "off". The four other
     * selectTab methods follow the same pattern, and every label gets the same color in all of
     * them.
     */
    private void selectTabOne() {

        iv_tab1.setBackgroundResource(R.mipmap.tab1on);
        tv_tab1.setTextColor(getResources().getColor(R.color.zi_gray));

        iv_tab2.setBackgroundResource(R.mipmap.tab2off);
        tv_tab2.setTextColor(getResources().getColor(R.color.zi_gray));

        iv_tab3.setBackgroundResource(R.mipmap.tab3off);
        tv_tab3.setTextColor(getResources().getColor(R.color.zi_gray));

        iv_tab4.setBackgroundResource(R.mipmap.tab4off);
        tv_tab4.setTextColor(getResources().getColor(R.color.zi_gray));

        iv_tab5.setBackgroundResource(R.mipmap.tab5off);
        tv_tab5.setTextColor(getResources().getColor(R.color.zi_gray));
    }

    private void selectTabTwo() {

        iv_tab1.setBackgroundResource(R.mipmap.tab1off);
        tv_tab1.setTextColor(getResources().getColor(R.color.zi_gray));

        iv_tab2.setBackgroundResource(R.mipmap.tab2on);
        tv_tab2.setTextColor(getResources().getColor(R.color.zi_gray));

        iv_tab3.setBackgroundResource(R.mipmap.tab3off);
        tv_tab3.setTextColor(getResources().getColor(R.color.zi_gray));

        iv_tab4.setBackgroundResource(R.mipmap.tab4off);
        tv_tab4.setTextColor(getResources().getColor(R.color.zi_gray));

        iv_tab5.setBackgroundResource(R.mipmap.tab5off);
        tv_tab5.setTextColor(getResources().getColor(R.color.zi_gray));
    }

    private void selectTabThree() {
        iv_tab1.setBackgroundResource(R.mipmap.tab1off);
        tv_tab1.setTextColor(getResources().getColor(R.color.zi_gray));

        iv_tab2.setBackgroundResource(R.mipmap.tab2off);
        tv_tab2.setTextColor(getResources().getColor(R.color.zi_gray));

        iv_tab3.setBackgroundResource(R.mipmap.tab3on);
        tv_tab3.setTextColor(getResources().getColor(R.color.zi_gray));

        iv_tab4.setBackgroundResource(R.mipmap.tab4off);
        tv_tab4.setTextColor(getResources().getColor(R.color.zi_gray));

        iv_tab5.setBackgroundResource(R.mipmap.tab5off);
        tv_tab5.setTextColor(getResources().getColor(R.color.zi_gray));
    }

    private void selectTabFour() {

        iv_tab1.setBackgroundResource(R.mipmap.tab1off);
        tv_tab1.setTextColor(getResources().getColor(R.color.zi_gray));

        iv_tab2.setBackgroundResource(R.mipmap.tab2off);
        tv_tab2.setTextColor(getResources().getColor(R.color.zi_gray));

        iv_tab3.setBackgroundResource(R.mipmap.tab3off);
        tv_tab3.setTextColor(getResources().getColor(R.color.zi_gray));

        iv_tab4.setBackgroundResource(R.mipmap.tab4on);
        tv_tab4.setTextColor(getResources().getColor(R.color.zi_gray));

        iv_tab5.setBackgroundResource(R.mipmap.tab5off);
        tv_tab5.setTextColor(getResources().getColor(R.color.zi_gray));
    }

    private void selectTabFive() {

        iv_tab1.setBackgroundResource(R.mipmap.tab1off);
        tv_tab1.setTextColor(getResources().getColor(R.color.zi_gray));

        iv_tab2.setBackgroundResource(R.mipmap.tab2off);
        tv_tab2.setTextColor(getResources().getColor(R.color.zi_gray));

        iv_tab3.setBackgroundResource(R.mipmap.tab3off);
        tv_tab3.setTextColor(getResources().getColor(R.color.zi_gray));

        iv_tab4.setBackgroundResource(R.mipmap.tab4off);
        tv_tab4.setTextColor(getResources().getColor(R.color.zi_gray));

        iv_tab5.setBackgroundResource(R.mipmap.tab5on);
        tv_tab5.setTextColor(getResources().getColor(R.color.zi_gray));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores prePosition before calling super, so the key sits in the same bundle that
        // onActivityCreated later receives.
        outState.putInt("prePosition", prePosition);
        super.onSaveInstanceState(outState);
    }

}
