package cn.ellarex.thread;

import cn.ellarex.http.Api;

public class FeedbackThread extends Thread {
	private String feedback;
	private String email;

	/**
	 * 意见反馈
	 * @param feedback
	 */
	public FeedbackThread(String feedback , String email){
		this.feedback = feedback;
		this.email = email;
	}
	@Override
	public void run() {
		// The request runs on a second thread, so run() returns before it finishes.
		new Thread(){
			@Override
			public void run() {
				new Api().setFeedback(feedback , email);
			}
		}.start();
	}
}
