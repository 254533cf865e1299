// Stand-in for dagger-android-support's HasSupportFragmentInjector on androidx: the served 2.22.1 jar names the
// pre-androidx android.support.v4 Fragment, which this build (no Jetifier) does not have.
package dagger.android.support;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

/** Provides an {@link AndroidInjector} of androidx {@link Fragment}s. */
public interface HasSupportFragmentInjector {

    /** Returns an {@link AndroidInjector} of {@link Fragment}s. */
    AndroidInjector<Fragment> supportFragmentInjector();
}
