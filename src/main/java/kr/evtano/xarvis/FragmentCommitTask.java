/*
 * Runnable that adds an AlertDialogFragment to an OfferwallActivity's support fragment manager,
 * meant to be run on the UI thread.
 */
package kr.evtano.xarvis;

import kr.evtano.xarvis.activity.OfferwallActivity;

public class FragmentCommitTask implements Runnable {
    public final OfferwallActivity activity;
    public final AlertDialogFragment fragment;

    public FragmentCommitTask(OfferwallActivity activity, AlertDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Unlike commit, commitAllowingStateLoss does not throw after state is saved, and with an
        // empty tag the dialog cannot be looked up by tag later.
        this.activity.getSupportFragmentManager().beginTransaction().add(this.fragment, "").commitAllowingStateLoss();
    }
}
