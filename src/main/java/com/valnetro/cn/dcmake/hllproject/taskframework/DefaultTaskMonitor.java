/*
 * ITaskMonitor whose callbacks do nothing, so subclasses override only the one they need.
 */
package com.valnetro.cn.dcmake.hllproject.taskframework;

public class DefaultTaskMonitor implements ITaskMonitor {

	@Override
	public void done(Object taskResult) {

	}

	@Override
	public void taskFailed(Throwable e) {

	}

}
