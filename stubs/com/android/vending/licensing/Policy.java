// Stand-in for the licence library class of this name: the licence server is not reachable, so every check is refused.
package com.android.vending.licensing;

public interface Policy {
}
