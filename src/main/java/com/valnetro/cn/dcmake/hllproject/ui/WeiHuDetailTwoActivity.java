package com.valnetro.cn.dcmake.hllproject.ui;

import android.support.v4.app.Fragment;

import com.valnetro.cn.dcmake.hllproject.fragment.weihuzu.ProjectFuJianTwoFragment;

/**
 * 维护详情 for staff (extra "id"): a tab with the recommendation summary and its attachments,
 * and a tab with its maintenance records.
 */
public class WeiHuDetailTwoActivity extends WeiHuDetailActivity {

    @Override
    protected Fragment filesPage(String id) {
        return ProjectFuJianTwoFragment.newInstance(id);
    }
}
