/*
 * Posted when a load fails; removing the task's callback means no image is ever delivered for that
 * key.
 */
package com.mobvista.sdk.utils;

import com.mobvista.base.util.LogUtil;

final class LoadFailureTask implements Runnable {

	final LoadTask task;

	LoadFailureTask(LoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		this.task.loader.callbacks.remove(this.task.key);
		LogUtil.debug("AsyncImageLoader", "loadImageFromUrl faile.");
	}
}
