// Stand-in for the Momento ads SDK start options (not the vendor's code): the browsers to open ad landings in.
package com.veldatra.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MomentoInitializeOption {

    private final List<String> targetBrowser;
    private final List<String> ignoreBrowser;

    private MomentoInitializeOption(Builder builder) {
        targetBrowser = new ArrayList<>(builder.targetBrowser);
        ignoreBrowser = new ArrayList<>(builder.ignoreBrowser);
    }

    public List<String> getTargetBrowser() {
        return targetBrowser;
    }

    public List<String> getIgnoreBrowser() {
        return ignoreBrowser;
    }

    public static class Builder {
        private final List<String> targetBrowser = new ArrayList<>();
        private final List<String> ignoreBrowser = new ArrayList<>();

        public Builder setTargetBrowser(String... packageNames) {
            targetBrowser.addAll(Arrays.asList(packageNames));
            return this;
        }

        public Builder setTargetBrowsers(List<String> packageNames) {
            targetBrowser.addAll(packageNames);
            return this;
        }

        public Builder setIgnoredBrowser(String... packageNames) {
            ignoreBrowser.addAll(Arrays.asList(packageNames));
            return this;
        }

        public MomentoInitializeOption build() {
            return new MomentoInitializeOption(this);
        }
    }
}
