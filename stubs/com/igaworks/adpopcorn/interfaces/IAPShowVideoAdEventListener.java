// Stand-in for the AdPopcorn SDK IAPShowVideoAdEventListener (not the vendor's code): the callers only pass it on, so it declares no callback.
package com.igaworks.adpopcorn.interfaces;

public interface IAPShowVideoAdEventListener {
}
