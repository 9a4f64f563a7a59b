// Stand-in for RongCloud Push (pre-5.x): the vendor push channels to enable. None can be enabled
// here, so the builder has no options.
package io.rong.push.pushconfig;

public class PushConfig {

    public static class Builder {
        public PushConfig build() {
            return new PushConfig();
        }
    }
}
