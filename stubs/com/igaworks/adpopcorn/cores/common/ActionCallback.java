// Stand-in for the AdPopcorn SDK's action callback (not the vendor's code): a completed action runs onAction.
package com.igaworks.adpopcorn.cores.common;

public abstract class ActionCallback {

    public void onAction() {
    }

    public void onComplete() {
        onAction();
    }
}
