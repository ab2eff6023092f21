/*
 * Shows the splash layout and, on a background thread, waits up to _splashTime milliseconds before
 * finishing this activity and starting MainBabyActivity. A touch down wakes the wait early.
 * onDestroy sets splashLeft and wakes it too, so the thread returns without starting the main
 * screen.
 */
package com.quamenix.engbaby;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

public class Baby extends Activity {

	private Thread splashTread;
	/**
	 * Volatile because onDestroy writes it on the UI thread while the splash thread reads it.
	 */
	private volatile boolean splashLeft;
	protected int _splashTime = 4000;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		final Baby baby = this;
		splashTread = new Thread() {
			@Override
			public void run() {
				try {
					synchronized (this) {
						// Here this is the thread object itself, the monitor that onTouchEvent and
						// onDestroy notify, so either ends the wait early.
						wait(_splashTime);
					}

				} catch (InterruptedException e) {
					finish();
					Intent i = new Intent();
					i.setClass(baby, MainBabyActivity.class);
					startActivity(i);
					
					try {
						sleep(_splashTime);
						return;
				} catch (InterruptedException e1) {
				
					e1.printStackTrace();
					return;
		} 
				} catch (Throwable t) {
					finish();
					Intent i = new Intent();
					i.setClass(baby, MainBabyActivity.class);
					startActivity(i);
					
					try {
						sleep(_splashTime);
					} catch (InterruptedException e) {
					
						e.printStackTrace();
					}
					 throw t;
			}
				
				// Reached after a timeout or a notify, so this flag is what tells a destroyed
				// splash from a finished wait.
				if (splashLeft) {
					return;
				}
				finish();
				Intent i = new Intent();
				i.setClass(baby, MainBabyActivity.class);
				startActivity(i);
				
				try {
					sleep(_splashTime);
				} catch (InterruptedException e) {
				
					e.printStackTrace();
				} 
				
			}
			
		};
			

		splashTread.start();

		}

	// end the splash wait early on touch
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// notifyAll must hold the thread's monitor, or it throws IllegalMonitorStateException.
			synchronized (splashTread) {
				splashTread.notifyAll();
			}
		}
		return true;
	}

	// a splash left or re-created ends its wait and starts no main screen
	@Override
	protected void onDestroy() {
		super.onDestroy();
		splashLeft = true;
		synchronized (splashTread) {
			splashTread.notifyAll();
		}
	}
}
