/*
 * Runnable that adds an AlertDialogFragment to an OfferwallFragment's child fragment manager.
 * OfferwallFragment passes it to runOnUiThread, so the transaction happens on the main thread.
 */
package kr.evtano.xarvis;

public class DialogShowTask implements Runnable {
    public final OfferwallFragment fragment;
    public final AlertDialogFragment dialog;

    public DialogShowTask(OfferwallFragment offerwallFragment, AlertDialogFragment alertDialogFragment) {
        this.fragment = offerwallFragment;
        this.dialog = alertDialogFragment;
    }

    @Override
    public void run() {
        // commitAllowingStateLoss still commits after state has been saved, where commit would
        // throw. The empty tag means the dialog cannot be found by tag later.
        this.fragment.getChildFragmentManager().beginTransaction().add(this.dialog, "").commitAllowingStateLoss();
    }
}
