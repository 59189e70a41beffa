/*
 * Cancels the activity's follow-state dialog when run, posted one second after each follow answer.
 */
package com.selrevan.carsj.activity;

/**
 * 弹出框取消
 */
class DismissDialogTask implements Runnable {

	final BicycleRidersTranslateBaseActivity activity;

	DismissDialogTask(BicycleRidersTranslateBaseActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// 取消关注提示框
			activity.mMyDialog.cancel();
	}

}
