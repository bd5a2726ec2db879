/*
 * Wraps the fragment's showTermsDialog in a Runnable so it can be posted and run later.
 */
package com.welrilia.dmbosna.ui.Frizure;

class TermsDialogRunnable implements Runnable {
    final FrizureFragment fragment;

    TermsDialogRunnable(FrizureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showTermsDialog();
    }
}
