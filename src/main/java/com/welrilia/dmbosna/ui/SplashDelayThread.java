package com.welrilia.dmbosna.ui;

import android.content.Intent;
import android.os.Bundle;

class SplashDelayThread extends Thread {
	final Splash splash;
	
	SplashDelayThread(Splash s) {
		splash = s;
	}
	
	public void run() {
		int countdown = 0;
        try {
        	// Ten sleeps of 100 ms give about one second of splash before the main screen. Back on
        	// the splash sets loadCancelled, and then the main screen is not opened.
        	while(countdown < 1000) {
                sleep(100);
                countdown+=100;
                if(splash.loadCancelled) return;
        	} 

            Intent openDMMain = new Intent("com.welrilia.dmbosna.DMMAIN");
            // CLEAR_TOP removes activities above an existing main screen instead of stacking
            // another copy.
            openDMMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            
            /* Bundle used to deliver data to next Activity */
            Bundle b = new Bundle();
            b.putBoolean("POP", splash.popFlag);
            b.putBoolean("SPL", true);
            openDMMain.putExtras(b);
                
            splash.startActivity(openDMMain);
        } catch(InterruptedException e) {
            e.printStackTrace();
        } finally {
            // The splash finishes even when interrupted or cancelled, but then without starting
            // the main screen.
            splash.finish();
        }   
	}
}
