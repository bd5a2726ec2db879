/*
 * Backing out of the loading dialog cancels the image task with interruption and shows a short
 * cancelled toast.
 */
package com.welrilia.dmbosna.ui.Frizure;

import android.content.DialogInterface;
import android.widget.Toast;

import com.welrilia.dmbosna.R;

class LoadImageCancelListener implements DialogInterface.OnCancelListener {
    final LoadImageTask task;

    LoadImageCancelListener(LoadImageTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The call is skipped when the task is already cancelled, so a second cancel adds nothing.
        if (!task.isCancelled())
            task.cancel(true);

        Toast.makeText(task.fragment.getActivity(),
                task.fragment.getActivity().getResources().getString(R.string.prekinuto),
                Toast.LENGTH_SHORT).show();
    }
}
