// Stand-in for the Audience Network ad SDK, which no registry serves: only what the adapters call.
package com.facebook.ads;

public interface Ad {
}
