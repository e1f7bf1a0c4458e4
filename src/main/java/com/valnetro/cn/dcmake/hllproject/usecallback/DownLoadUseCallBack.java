/*
 * Every method of the xUtils ProgressCallback<File> has an empty body. A subclass that overrides
 * none of them still compiles and ignores every download event, including errors.
 */
package com.valnetro.cn.dcmake.hllproject.usecallback;

import org.xutils.common.Callback;

import java.io.File;

/**
 * Download callback that does nothing; callers override only the steps they need.
 */
public class DownLoadUseCallBack implements Callback.ProgressCallback<File> {

    @Override
    public void onWaiting() {
    }

    @Override
    public void onStarted() {
    }

    /**
     * Receives total and current byte counts during the transfer.
     */
    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
    }

    @Override
    public void onSuccess(File result) {
    }

    /**
     * Errors pass silently unless a subclass overrides this.
     */
    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
