/*
 * When the image loader's pool rejects a task, drops the oldest queued task and its callback and
 * queues the new task in its place. Once the executor is shut down, rejected tasks are ignored.
 */
package com.mobvista.sdk.utils;

import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

final class TaskRejectedHandler implements RejectedExecutionHandler {

	final AsyncImageLoader loader;

	TaskRejectedHandler(AsyncImageLoader loader) {
		this.loader = loader;
	}

	/*
	 * 取消执行最先加入的任务，执行当前任务
	 * 
	 * @see java.util.concurrent.RejectedExecutionHandler#rejectedExecution(java
	 * .lang.Runnable, java.util.concurrent.ThreadPoolExecutor)
	 */
	@Override
	public final void rejectedExecution(final Runnable r,
			final ThreadPoolExecutor executor) {
		if (!executor.isShutdown()) {
			final BlockingQueue<Runnable> queue = executor.getQueue();
			// 取出最先进入任务
			final Runnable firstIn = queue.poll();
			// If the queue was empty or its head was not a LoadTask, that head is still removed
			// and the new task is dropped without touching callbacks.
			if (firstIn instanceof LoadTask) {
				final String key = ((LoadTask) firstIn).key;
				// 删除最先进入的callback
				this.loader.callbacks.remove(key);
				Log.d("tag", "---rejected task. " + key);
				// If the queue refuses the new task, its callback is removed so it never waits; r
				// must be a LoadTask for this cast.
				if (!queue.offer(r)) {
					final String currentKey = ((LoadTask) r).key;
					this.loader.callbacks.remove(currentKey);
				}
			}
		}
	}

}
