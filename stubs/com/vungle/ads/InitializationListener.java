// Stand-in for the Vungle (Liftoff) SDK initialisation listener (not the vendor's code).
package com.vungle.ads;

public interface InitializationListener {
    void onSuccess();

    void onError(VungleError vungleError);
}
