/*
 * Callback pair for a task: done receives its result, taskFailed the throwable it raised.
 */
package com.valnetro.cn.dcmake.hllproject.taskframework;

public interface ITaskMonitor {

	public void done(Object taskResult);

	public void taskFailed(Throwable e);

}
